/*
 * Shows sale rows in a RecyclerView, with a layout that depends on the session role. Area managers
 * see only product, quantity and value, while others also see the sale date and counter name. The
 * list is given with setSales, and callers call notifyDataSetChanged afterwards.
 */
package com.galdenia.isp.sale.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.data.sale.models.SaleResponse;
import com.galdenia.isp.R;
import com.galdenia.net.SessionStore;

import java.util.List;

public class SaleAdapter extends RecyclerView.Adapter<SaleAdapter.SaleViewHolder> {

    private SessionStore session;
    /**
     * Null until setSales is called; getItemCount reads it directly, so a list must be set before
     * the adapter is attached.
     */
    private List<SaleResponse> sales;

    SaleAdapter(SessionStore session) {
        this.session = session;
    }

    @Override
    public SaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_sale_recycler_row_cardview, parent, false);
        return new SaleViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return sales.size();
    }

    @Override
    public void onBindViewHolder(final SaleViewHolder holder, int position) {
        SaleResponse sale = sales.get(position);
        holder.bind(sale);
    }

    public void setSales(List<SaleResponse> sales) {
        this.sales = sales;
    }

    // Each row gets its own view type so recycled rows are not shared
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public class SaleViewHolder extends RecyclerView.ViewHolder {

        public TextView dateView;
        public TextView quantityView;
        public TextView counterNameView;
        public TextView productView;
        public TextView valueView;

        public SaleViewHolder(View itemView) {
            super(itemView);

            dateView = itemView.findViewById(R.id.pending_sale_row_date);
            quantityView = itemView.findViewById(R.id.sale_row_qty_sold);
            counterNameView = itemView.findViewById(R.id.sale_row_counter_name);
            productView = itemView.findViewById(R.id.sale_row_product_sold);
            valueView = itemView.findViewById(R.id.sale_row_value);

        }

        private void bind(SaleResponse sale) {
            // The role is read from the session on each bind. For an area manager, the date and
            // counter name views are hidden and only product, quantity and value are filled in.
            if (session.isAreaManager()) {
                dateView.setVisibility(View.GONE);
                counterNameView.setVisibility(View.GONE);

                productView.setText(sale.getProduct());
                // Values are appended to fixed labels, so a quantity of 3 shows as Qty: 3.
                quantityView.setText("Qty: " + sale.getQuantity());
                valueView.setText("Value: " + sale.getValue());

            } else {
                dateView.setText(sale.getDate());
                counterNameView.setText(sale.getCounterName());
                productView.setText(sale.getProduct());
                quantityView.setText("Qty: " + sale.getQuantity());
                valueView.setText("Value: " + sale.getValue());
            }
        }
    }
}
