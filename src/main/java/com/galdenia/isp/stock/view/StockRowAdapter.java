/*
 * Shows stock records in a RecyclerView, one row per record with its date, counter name, product
 * code and quantity. setItems supplies the list, and the caller then calls notifyDataSetChanged
 * itself. setItems must run before the list is laid out, because getItemCount reads the list
 * directly.
 */
package com.galdenia.isp.stock.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.data.stock.models.StockRecord;
import com.galdenia.isp.R;

import java.util.List;

public class StockRowAdapter extends RecyclerView.Adapter<StockRowAdapter.StockRowHolder> {


    private List<StockRecord> items;
    /**
     * Holds the record most recently bound; each bind overwrites it.
     */
    StockRecord currentItem;

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(StockRowHolder stockRowHolder, int position) {
        currentItem = items.get(position);
        stockRowHolder.dateView.setText(currentItem.getDate());
        stockRowHolder.counterNameView.setText(currentItem.getCounterName());
        stockRowHolder.productSoldView.setText(currentItem.getProductCode());
        // Concatenating with "" turns the quantity into text for setText.
        stockRowHolder.qtySoldView.setText(currentItem.getQuantity() + "");
    }

    /**
     * Stores the list reference as given and does not notify the adapter.
     */
    public void setItems(List<StockRecord> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public StockRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.view_stock_recycler_row, parent, false);
        return new StockRowHolder(view);
    }

    /**
     * Looks up the four text views once per row view, so binding only has to set their text.
     */
    public class StockRowHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView qtySoldView;
        public TextView productSoldView;
        public TextView counterNameView;

        public StockRowHolder(View viewItem) {
            super(viewItem);
            dateView = viewItem.findViewById(R.id.stock_row_date);
            qtySoldView = viewItem.findViewById(R.id.stock_row_qty_sold);
            counterNameView = viewItem.findViewById(R.id.stock_row_counter_name);
            productSoldView = viewItem.findViewById(R.id.stock_row_product_sold);
        }
    }
}
