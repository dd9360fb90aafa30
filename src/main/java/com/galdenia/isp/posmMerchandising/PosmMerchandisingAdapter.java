/*
 * Binds a list of CounterDetails into rows inflated from recycler_row_posm_merchandising, setting
 * each row's data-binding variable to the item at its position.
 */
package com.galdenia.isp.posmMerchandising;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.isp.R;
import com.galdenia.isp.binding.BaseCounterItemBinding;
import com.galdenia.counter.model.CounterDetails;

import java.util.List;

public class PosmMerchandisingAdapter extends RecyclerView.Adapter<PosmMerchandisingAdapter.PosmViewHolder> {
    private List<CounterDetails> items;
    private CounterDetails currentItem;


    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is only reused for
        // the same position and never shared between rows.
        return position;
    }

    @Override
    public PosmViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseCounterItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.recycler_row_posm_merchandising, parent, false);
        return new PosmViewHolder(binding);
    }


    @Override
    public int getItemCount() {
        // setItems must have supplied a list before RecyclerView asks for the count.
        return items.size();
    }

    @Override
    public void onBindViewHolder(PosmViewHolder holder, int position) {
        // currentItem ends up holding whichever item was bound last.
        currentItem = items.get(position);
        holder.binding.setCounterItem(currentItem);
    }

    public void setItems(List<CounterDetails> items) {
        this.items = items;
    }


    /**
     * Keeps the binding so onBindViewHolder can set the row's item without looking up views again.
     */
    public class PosmViewHolder extends RecyclerView.ViewHolder {
        public BaseCounterItemBinding binding;

        public PosmViewHolder(BaseCounterItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
