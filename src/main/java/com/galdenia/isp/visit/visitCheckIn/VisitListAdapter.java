/*
 * Shows a list of visits, one data-bound row per Visit, and reports a tapped row's visit to an
 * OnVisitClickListener. The list and the listener are supplied through setters. setVisits does not
 * notify the adapter, so the list has to be set before the RecyclerView first asks for the item
 * count, or the caller must notify it.
 */
package com.galdenia.isp.visit.visitCheckIn;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.data.visit.models.Visit;
import com.galdenia.isp.R;
import com.galdenia.isp.binding.BaseVisitBinding;

import java.util.List;

public class VisitListAdapter extends RecyclerView.Adapter<VisitListAdapter.VisitViewHolder> {

    private List<Visit> visits;
    private Visit currentVisit;


   public class VisitViewHolder extends RecyclerView.ViewHolder {
       public BaseVisitBinding binding;

        public VisitViewHolder(BaseVisitBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;

            binding.getRoot().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The visit is read at tap time from the holder's current position, so a
                    // recycled row reports the visit it now shows.
                    listener.openVisitDetails(visits.get(getAdapterPosition()));
                }
            });
       }
   }

    @Override
    public VisitListAdapter.VisitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        BaseVisitBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.recycler_row_display_visits, parent, false);
        return new VisitListAdapter.VisitViewHolder(binding);
    }


    @Override
    public void onBindViewHolder(VisitListAdapter.VisitViewHolder holder, int position) {
        // Holds the most recently bound visit, which is the last row drawn, not a selected one.
        currentVisit = visits.get(position);
        holder.binding.setVisit(currentVisit);
    }


    @Override
    public int getItemCount() {
        return visits.size();
    }


    interface OnVisitClickListener {
        void openVisitDetails(Visit visit);
    }

    private OnVisitClickListener listener;

    public void setListener(OnVisitClickListener listener) {
        this.listener = listener;
    }

    public void setVisits(List<Visit> visits) {
        this.visits = visits;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is created for every position and is
        // only reused for that same position; onCreateViewHolder ignores viewType.
        return position;
    }
}
