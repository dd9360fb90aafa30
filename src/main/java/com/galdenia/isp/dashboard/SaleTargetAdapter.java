/*
 * Feeds a list of counters into a RecyclerView, one row per item, showing the counter name, sale
 * and market share.
 */
package com.galdenia.isp.dashboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.data.dashboardStats.models.CounterMarketShare;
import com.galdenia.isp.R;

import java.util.List;

/**
 * Items are null until setItems is called, and getItemCount() dereferences them, so setItems must run before
 * the RecyclerView asks for its size.
 */
public class SaleTargetAdapter extends RecyclerView.Adapter<SaleTargetAdapter.SaleTargetViewHolder> {
    private List<CounterMarketShare> items;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SaleTargetViewHolder holder, int position) {
        // The position indexes directly into the list last passed to setItems.
        final CounterMarketShare item = items.get(position);
        holder.bindItem(item);
    }

    /**
     * Keeps the given list itself, not a copy, and notifyDataSetChanged makes every visible row
     * rebind.
     */
    public void setItems(List<CounterMarketShare> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public SaleTargetViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.promoters_sale_tgt_recycler_items, viewGroup, false);
        return new SaleTargetViewHolder(view);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class SaleTargetViewHolder extends RecyclerView.ViewHolder {
        private TextView promoterNameTV, saleTV, marketShareTV;

        /**
         * The text views are found once per inflated row and reused each time the row is bound to
         * another item.
         */
        public SaleTargetViewHolder(View view) {
            super(view);
            promoterNameTV = view.findViewById(R.id.promoterName);
            saleTV = view.findViewById(R.id.sale);
            marketShareTV = view.findViewById(R.id.marketShare);
        }

        private void bindItem(CounterMarketShare item){
            promoterNameTV.setText(item.getCounterName());
            saleTV.setText(item.getSale());
            marketShareTV.setText(item.getMarketShare());
        }
    }
}
