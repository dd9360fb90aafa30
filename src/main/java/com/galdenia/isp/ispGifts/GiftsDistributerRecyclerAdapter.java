/*
 * Shows a list of per-category gift summaries in a RecyclerView. Each row gives the category name,
 * available gifts, gifts distributed and gifts received. setDistributedGifts swaps in a whole new
 * list and redraws every row, and the adapter holds no other state. The RecyclerView calls
 * getItemCount, then onCreateViewHolder to inflate rows and onBindViewHolder to fill them from the
 * list entry at each position.
 */
package com.galdenia.isp.ispGifts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.f.ispgifts.model.CategoryGiftSummary;
import com.galdenia.isp.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GiftsDistributerRecyclerAdapter extends RecyclerView.Adapter<GiftsDistributerRecyclerAdapter.DistributerViewHolder> {
    /**
     * Never null: it starts as an empty list and setDistributedGifts rejects null, so getItemCount
     * can call size() without a check and a RecyclerView attached before any data shows zero rows.
     */
    private List<CategoryGiftSummary> distributedGifts;

    @Override
    public GiftsDistributerRecyclerAdapter.DistributerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is passed only so the row's layout attributes apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_distributer_recycler_items, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        return new GiftsDistributerRecyclerAdapter.DistributerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GiftsDistributerRecyclerAdapter.DistributerViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // RecyclerView asks only for positions below getItemCount, so get stays inside the list.
        holder.bind(this.distributedGifts.get(position));
    }

    @Override
    public int getItemCount() {
        return this.distributedGifts.size();
    }

    /**
     * Replaces the whole list by reference, not by copy, then calls notifyDataSetChanged(). Later changes by the
     * caller show up on the next bind.
     */
    public final void setDistributedGifts(List<CategoryGiftSummary> distributedGiftsList) {
        Intrinsics.checkParameterIsNotNull(distributedGiftsList, "distributedGiftsList");
        this.distributedGifts = distributedGiftsList;
        this.notifyDataSetChanged();
    }

    public GiftsDistributerRecyclerAdapter() {
        this.distributedGifts = kotlin.collections.CollectionsKt.emptyList();
    }

    public final class DistributerViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final TextView totalText;
        private final TextView distributedText;
        private final TextView receivedText;

        /**
         * Copies the four summary fields into the row's text views. Each Intrinsics check throws
         * if that view id was missing from the row layout, before any text is set on that view.
         */
        public final void bind(CategoryGiftSummary giftSummary) {
            Intrinsics.checkParameterIsNotNull(giftSummary, "giftSummary");
            TextView giftName = this.nameText;
            Intrinsics.checkExpressionValueIsNotNull(giftName, "giftName");
            giftName.setText(giftSummary.getCatName());
            TextView totalGifts = this.totalText;
            Intrinsics.checkExpressionValueIsNotNull(totalGifts, "totalGifts");
            totalGifts.setText(giftSummary.getAvailableGifts());
            TextView distributeGifts = this.distributedText;
            Intrinsics.checkExpressionValueIsNotNull(distributeGifts, "distributedGifts");
            distributeGifts.setText(giftSummary.getGiftsDistributed());
            TextView receivedGifts = this.receivedText;
            Intrinsics.checkExpressionValueIsNotNull(receivedGifts, "receivedGifts");
            receivedGifts.setText(giftSummary.getGiftsReceived());
        }

        public DistributerViewHolder(View itemView) {
            super(itemView);
            // Views are found once per holder and reused on every bind, so the row layout must
            // contain all four ids.
            this.nameText = itemView.findViewById(R.id.giftName);
            this.totalText = itemView.findViewById(R.id.totalGift);
            this.distributedText = itemView.findViewById(R.id.distributedGift);
            this.receivedText = itemView.findViewById(R.id.recievedGift);
        }
    }
}
