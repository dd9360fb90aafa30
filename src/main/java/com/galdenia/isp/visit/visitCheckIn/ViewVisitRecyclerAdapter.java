/*
 * Shows a list of visit products, each row with a name, a quantity and an image fetched from the
 * server. setProductList replaces the whole data set and rebinds every row. onCreateViewHolder
 * inflates rows and records the parent's Context, which bind later needs for Glide and for reading
 * the server URL string. Tapping a row's image passes that row's item to the registered listener.
 */
package com.galdenia.isp.visit.visitCheckIn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galdenia.data.visit.models.VisitDetails;
import com.galdenia.isp.R;

import java.util.Collections;
import java.util.List;

public final class ViewVisitRecyclerAdapter extends RecyclerView.Adapter<ViewVisitRecyclerAdapter.VisitDetailsViewHolder> {

    /**
     * Starts as an empty list, so getItemCount is 0 until setProductList is called.
     */
    private List<VisitDetails> productList = Collections.emptyList();
    private Context context;
    private VisitDetailsListener clickListener;


    @Override
    public int getItemCount() {
        return productList.size();
    }


    @Override
    public void onBindViewHolder(VisitDetailsViewHolder holder, int position) {
        holder.bind(productList.get(position));
    }

    @Override
    public VisitDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Saved for bind, which RecyclerView only calls on a holder created through this method,
        // so context is set by then.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_visit_recycler_adapter_items_layout, parent, false);
        return new VisitDetailsViewHolder(view);

    }

    public final void setProductList(List<VisitDetails> productList) {
        // Keeps the caller's list itself; notifyDataSetChanged redraws every row because no
        // per-item change is reported.
        this.productList = productList;
        notifyDataSetChanged();
    }


    public final void setClickListener(VisitDetailsListener onProductClickListener) {
        clickListener = onProductClickListener;
    }


    public final class VisitDetailsViewHolder extends RecyclerView.ViewHolder {

        private final TextView productNameView;
        private final TextView qtyView;
        private final ImageView productImageView;


        public VisitDetailsViewHolder(View itemView) {
            super(itemView);
            productNameView = itemView.findViewById(R.id.enterStockProductName);
            qtyView = itemView.findViewById(R.id.enterProductQty);
            productImageView = itemView.findViewById(R.id.productImage);
            // The item is looked up by the holder's adapter position at tap time, so a reused
            // holder reports the row it now shows; nothing happens when no listener is set.
            productImageView.setOnClickListener(view -> {
                if (clickListener != null) clickListener.onProductImageClicked(productList.get(getAdapterPosition()));
            });
        }


        public final void bind(VisitDetails visitDetails) {

            productNameView.setText(visitDetails.getProductName());
            qtyView.setText(visitDetails.getProductQty());
            // The image URL is the server's file path followed by the item's pic value.
            Glide
                    .with(context)
                    .load(context.getString(R.string.server_url) + "file/" + visitDetails.getPic())
                    .into(productImageView);
        }
    }



}
