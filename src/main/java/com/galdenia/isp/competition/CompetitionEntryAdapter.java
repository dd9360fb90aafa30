/*
 * RecyclerView adapter that shows a list of DisplayEntry rows, each inflated from a data-binding
 * layout and bound by setting the entry as the row binding's competitionItem variable. Callers
 * replace the list with setItems and must call notifyDataSetChanged themselves.
 */
package com.galdenia.isp.competition;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.data.displayCompetition.models.DisplayEntry;
import com.galdenia.isp.R;
import com.galdenia.isp.binding.BaseCompetitionItemBinding;

import java.util.List;

public class CompetitionEntryAdapter extends RecyclerView.Adapter<CompetitionEntryAdapter.CompetitionRowHolder> {
    /**
     * Null until setItems is called, so getItemCount needs setItems first; ViewCompetitionFragment
     * sets an empty list before any data arrives.
     */
    private List<DisplayEntry> items;
    /**
     * Holds only the most recently bound entry.
     */
    private DisplayEntry currentItem;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(CompetitionRowHolder holder, int position) {
        currentItem = items.get(position);
        holder.binding.setCompetitionItem(currentItem);
    }
    public void setItems(List<DisplayEntry> items) {
        this.items = items;
    }
    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so holders are never reused
        // between positions and a new binding is inflated for each row.
        return position;
    }
    @Override
    public CompetitionRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseCompetitionItemBinding rowBinding = DataBindingUtil.inflate(inflater, R.layout.recycler_row_display_competition, parent, false);
        return new CompetitionRowHolder(rowBinding);
    }


    public class CompetitionRowHolder extends RecyclerView.ViewHolder {

        public BaseCompetitionItemBinding binding;
        public CompetitionRowHolder(BaseCompetitionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
