/*
 * Binds a list of stores to rows showing chain, counter code, counter name and address. The list
 * is passed in and later replaced by setStores as the same reference, without copying. Callers
 * call notifyDataSetChanged themselves after replacing it.
 */
package com.galdenia.isp.pjp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.data.storesPjp.models.Stores;
import com.galdenia.isp.R;

import java.util.ArrayList;
import java.util.List;

public class StoreAdapter extends RecyclerView.Adapter<StoreAdapter.StoreViewHolder> {

    /**
     * Replaced by the constructor argument; getItemCount reads whatever list is held here.
     */
    private List<Stores> stores = new ArrayList<>();
    /**
     * These hold only the most recently inflated row and bound store; each call overwrites them.
     */
    View itemView;
    Stores currentStore;

    public StoreAdapter(List<Stores> stores) {
        this.stores = stores;
    }

    @Override
    public StoreAdapter.StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_pjp_recycler_row, parent, false);
        return new StoreAdapter.StoreViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StoreAdapter.StoreViewHolder holder, int position) {
        currentStore = stores.get(position);
        holder.chainText.setText(currentStore.getChain());
        holder.codeText.setText(currentStore.getCounterCode());
        holder.nameText.setText(currentStore.getCounterName());
        holder.addressText.setText(currentStore.getAddress());

    }


    @Override
    public int getItemCount() {
        return stores.size();
    }

    public void setStores(List<Stores> stores) {
        this.stores = stores;
    }


    /**
     * Looks up the four text views once per row, so binding only sets their text.
     */
    public class StoreViewHolder extends RecyclerView.ViewHolder {

        public TextView chainText,codeText,nameText,addressText;

        public StoreViewHolder(View itemView) {
            super(itemView);
            chainText = itemView.findViewById(R.id.view_pjp_list_row_chain);
            codeText = itemView.findViewById(R.id.view_pjp_list_row_storecode);
            nameText = itemView.findViewById(R.id.view_pjp_list_row_name);
            addressText = itemView.findViewById(R.id.view_pjp_list_row_address);
        }
    }

}
