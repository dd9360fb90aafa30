/*
 * Binds each pending SaleRequest to one row showing its date, counter name, one card per product
 * line and a total quantity. Each row has a popup whose choices go to the SaleActionListener the
 * fragment passes in. setSales swaps the list whole and redraws every row. The adapter never
 * changes the list itself and leaves update and delete to the listener.
 */
package com.galdenia.isp.sale.pending;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.data.sale.models.SaleRequest;
import com.galdenia.data.sale.models.SaleRequestItem;
import com.galdenia.isp.R;
import com.galdenia.util2.DateUtils;

import java.util.Collections;
import java.util.List;

/**
 * Lists the sales still waiting for upload, one card per sale with its products, and offers update
 * and delete through the row's popup menu.
 */
public class PendingSaleAdapter extends RecyclerView.Adapter<PendingSaleAdapter.SaleViewHolder> {

    /**
     * Implemented by PendingSaleFragment. Each call receives the SaleRequest bound to the row
     * whose menu was used.
     */
    interface SaleActionListener {
        void onUpdateSale(SaleRequest sale);

        void onDeleteSale(SaleRequest sale);
    }

    private final SaleActionListener listener;
    /**
     * Starts empty so getItemCount is 0 before setSales. setSales keeps the caller's list as
     * given, and changes to it show only after another notify.
     */
    private List<SaleRequest> sales = Collections.emptyList();

    PendingSaleAdapter(SaleActionListener listener) {
        this.listener = listener;
    }

    void setSales(List<SaleRequest> sales) {
        this.sales = sales;
        // No diffing is done, so every visible row is rebound even when only one sale changed.
        notifyDataSetChanged();
    }

    @Override
    public SaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SaleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_pending_stock_recycler_row, parent, false));
    }

    @Override
    public void onBindViewHolder(SaleViewHolder holder, int position) {
        final SaleRequest sale = sales.get(position);
        holder.dateTV.setText("Date :" + DateUtils.convertIsoToDisplay(sale.getDate()));
        holder.counterNameTV.setText(sale.getCounterName());
        // A holder can be bound again, so the cards of an earlier bind are dropped first.
        holder.skuLayout.removeAllViews();
        // Summed over all product lines, so items with qty 3 and 5 show "Total Qty : 8".
        int totalQty = 0;
        for (SaleRequestItem item : sale.getProductDetails()) {
            // Inflated with skuLayout as parent but not attached, so the card gets proper layout
            // params and addView below attaches it once.
            View card = LayoutInflater.from(holder.itemView.getContext())
                    .inflate(R.layout.sale_summary_sku_cardview, holder.skuLayout, false);
            ((TextView) card.findViewById(R.id.sale_summary_sku_title)).setText(item.getProductName());
            ((TextView) card.findViewById(R.id.sale_summary_qty)).setText("Qty : " + item.getQty());
            holder.skuLayout.addView(card);
            totalQty += item.getQty();
        }
        // A zero sale shows "Zero Sale" instead of the total, whatever its items add up to.
        holder.totalQtyTV.setText(sale.isZeroSale() ? "Zero Sale" : "Total Qty : " + totalQty);
        // A new listener on each bind captures this row's sale, so a recycled holder never opens
        // the menu for an earlier sale.
        holder.optionsView.setOnClickListener(v -> showOptionMenu(v, sale));
    }

    private void showOptionMenu(View anchor, final SaleRequest sale) {
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        popup.getMenuInflater().inflate(R.menu.sale_stock_card_option_menu, popup.getMenu());
        // Returning false for an unknown item leaves it unhandled, while true marks the click as
        // consumed.
        popup.setOnMenuItemClickListener(menuItem -> {
            if (menuItem.getItemId() == R.id.sale_stock_card_update_option) {
                listener.onUpdateSale(sale);
            } else if (menuItem.getItemId() == R.id.sale_stock_card_delete_option) {
                listener.onDeleteSale(sale);
            } else {
                return false;
            }
            return true;
        });
        popup.show();
    }

    @Override
    public int getItemCount() {
        return sales.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so each bind skips findViewById.
     */
    static class SaleViewHolder extends RecyclerView.ViewHolder {
        final TextView dateTV;
        final TextView counterNameTV;
        final TextView totalQtyTV;
        final LinearLayout skuLayout;
        final View optionsView;

        SaleViewHolder(View view) {
            super(view);
            dateTV = view.findViewById(R.id.pending_checkin_row_date);
            counterNameTV = view.findViewById(R.id.pending_checkin_attendace);
            totalQtyTV = view.findViewById(R.id.pending_stock_qty_sold);
            skuLayout = view.findViewById(R.id.pending_stock_sku_layout);
            optionsView = view.findViewById(R.id.pending_checkin_options);
        }
    }
}
