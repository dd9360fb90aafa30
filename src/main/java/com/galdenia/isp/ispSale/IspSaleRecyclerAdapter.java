/*
 * Lists SaleCounter rows, each with counter name, code and one inflated sub-row per product sale,
 * and reports a tapped row's position and counter to an OnSaleItemClickListener. setSales only
 * stores the list, so callers must follow it with notifyDataSetChanged and must call it before the
 * RecyclerView counts items. Every position gets its own view type, and each holder rebuilds its
 * product sub-rows on every bind.
 */
package com.galdenia.isp.ispSale;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.ispsales.model.ProductSale;
import com.galdenia.ispsales.model.SaleCounter;
import com.galdenia.isp.R;

import java.util.List;

public class IspSaleRecyclerAdapter extends RecyclerView.Adapter<IspSaleRecyclerAdapter.IspSaleViewHolder> {
    /**
     * Null until setSales; getItemCount and binding read it directly.
     */
    private List<SaleCounter> sales;
    private OnSaleItemClickListener itemClickListener;

    private SaleCounter currentSale;

    public void setItemClickListener(OnSaleItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only stores the list. Callers follow it with notifyDataSetChanged().
     */
    public void setSales(List<SaleCounter> sales) {
        this.sales = sales;
    }

    @Override
    public IspSaleRecyclerAdapter.IspSaleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View saleItemLayout = layoutInflater.inflate(R.layout.view_isp_sale_recycler_row, parent, false);
        return new IspSaleViewHolder(saleItemLayout, layoutInflater);
    }

    @Override
    public void onBindViewHolder(IspSaleRecyclerAdapter.IspSaleViewHolder holder, int position) {
        currentSale = sales.get(position);
        holder.bind(currentSale);
    }

    @Override
    public int getItemCount() {
        return sales.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With the position as view type, a holder is reused only for the same position: the
        // holder made for row 2 is never bound to row 3. onCreateViewHolder ignores viewType, so
        // every row uses the same layout.
        return position;
    }

    public class IspSaleViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView codeText;
        public LinearLayout container;
        public LayoutInflater inflater;

        public IspSaleViewHolder(final View itemView, LayoutInflater inflater) {
            super(itemView);
            // The parent's inflater is kept so bind can inflate product sub-rows without another
            // lookup.
            this.inflater  = inflater;
            this.container = itemView.findViewById(R.id.productSaleContainerLayout);
            this.nameText = itemView.findViewById(R.id.name);
            this.codeText = itemView.findViewById(R.id.code);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The counter is read from sales at click time. itemClickListener must be set
                    // by then. A row being removed or rebound has no position and is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    itemClickListener.onItemClick(getAdapterPosition(), sales.get(getAdapterPosition()));

                }
            });
        }

        private void bind(SaleCounter counter) {
            nameText.setText(counter.getCounterName());
            codeText.setText(counter.getCounterCode());

            // A reused holder still has the product sub-rows from its previous bind, and clearing
            // first stops them piling up. For a counter with three sales, the container ends with
            // exactly three children.
            container.removeAllViews();
            for(ProductSale sale: counter.getSaleList()) {
                // With a null root the sub-row's own layout_ attributes are not applied; addView
                // below gives it the container's default layout parameters.
                View productSaleLayout = inflater.inflate(R.layout.counter_product_layout, null, false);
                TextView productText = productSaleLayout.findViewById(R.id.product);
                TextView saleText = productSaleLayout.findViewById(R.id.sale);
                productText.setText(sale.getProduct());
                saleText.setText(sale.getSale());
                container.addView(productSaleLayout);
            }
        }
    }

    interface OnSaleItemClickListener {
        void onItemClick(int position, SaleCounter counter);
    }
}
