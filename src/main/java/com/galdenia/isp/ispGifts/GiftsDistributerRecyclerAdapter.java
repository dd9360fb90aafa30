package com.galdenia.isp.ispGifts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.f.ispgifts.model.CategoryGiftSummary;
import com.galdenia.isp.R;

import e.n.c.g_2;

import java.util.List;

/**
 * Lists gift totals per category: name, available, distributed and received.
 */
public final class GiftsDistributerRecyclerAdapter extends RecyclerView.g_2<GiftsDistributerRecyclerAdapter.DistributerViewHolder> {
    private List<CategoryGiftSummary> distributedGifts;

    @Override
    public GiftsDistributerRecyclerAdapter.DistributerViewHolder b(ViewGroup parent, int viewType) {
        g_2.b(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_distributer_recycler_items, parent, false);
        g_2.a(view, "view");
        return new GiftsDistributerRecyclerAdapter.DistributerViewHolder(view);
    }

    @Override
    public void b(GiftsDistributerRecyclerAdapter.DistributerViewHolder holder, int position) {
        g_2.b(holder, "holder");
        // The position indexes straight into the current list, so the list must not shrink except
        // through setDistributedGifts.
        holder.bind((CategoryGiftSummary)this.distributedGifts.get(position));
    }

    @Override
    public int a() {
        return this.distributedGifts.size();
    }

    /**
     * Replaces the whole list by reference, not by copy, then calls c(). Later changes by the
     * caller show up on the next bind.
     */
    public final void setDistributedGifts(List<CategoryGiftSummary> distributedGiftsList) {
        g_2.b(distributedGiftsList, "distributedGiftsList");
        this.distributedGifts = distributedGiftsList;
        this.c();
    }

    public GiftsDistributerRecyclerAdapter() {
        this.distributedGifts = (List)e.m.a_2.a();
    }

    public final class DistributerViewHolder extends RecyclerView.d0 {
        private final TextView nameText;
        private final TextView totalText;
        private final TextView distributedText;
        private final TextView receivedText;

        public final void bind(CategoryGiftSummary distribtedGifts) {
            g_2.b(distribtedGifts, "distribtedGifts");
            TextView giftName = this.nameText;
            g_2.a(giftName, "giftName");
            giftName.setText((CharSequence)distribtedGifts.getCatName());
            TextView totalGifts = this.totalText;
            g_2.a(totalGifts, "totalGifts");
            // The counts are cast to CharSequence, so these getters must return text. Any other
            // type throws ClassCastException here.
            totalGifts.setText((CharSequence)distribtedGifts.getAvailableGifts());
            TextView distributeGifts = this.distributedText;
            g_2.a(distributeGifts, "distributedGifts");
            distributeGifts.setText((CharSequence)distribtedGifts.getGiftsDistributed());
            TextView receivedGifts = this.receivedText;
            g_2.a(receivedGifts, "receivedGifts");
            receivedGifts.setText((CharSequence)distribtedGifts.getGiftsReceived());
        }

        public DistributerViewHolder(View itemView) {
            super(itemView);
            this.nameText = (TextView)itemView.findViewById(R.id.giftName);
            this.totalText = (TextView)itemView.findViewById(R.id.totalGift);
            this.distributedText = (TextView)itemView.findViewById(R.id.distributedGift);
            // The id is spelled recievedGift and must match the item layout as written.
            this.receivedText = (TextView)itemView.findViewById(R.id.recievedGift);
        }
    }
}
