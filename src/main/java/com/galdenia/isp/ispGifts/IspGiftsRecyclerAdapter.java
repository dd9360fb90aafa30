/*
 * Lists IspGifts rows in a RecyclerView, showing shop name, promoter, promoter mobile and
 * available gifts, and forwards a tapped row's IspGifts to an OnItemClickListener. setGifts
 * installs the list and redraws all rows. setClickListener must be called before the first tap,
 * since onClick calls the listener without a check.
 */
package com.galdenia.isp.ispGifts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.ispgifts.IspGifts;
import com.galdenia.isp.R;

import java.util.List;

/**
 * gifts stays null until setGifts is called, so getItemCount() and binding throw NullPointerException before
 * that.
 */
public class IspGiftsRecyclerAdapter extends RecyclerView.Adapter<IspGiftsRecyclerAdapter.IspGiftsViewHolder> {
    private List<IspGifts> gifts;
    private IspGiftsRecyclerAdapter.OnItemClickListener clickListener;


    @Override
    public IspGiftsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.isp_gifts_recycler_items, parent, false);
        return new IspGiftsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IspGiftsViewHolder holder, int position) {
        holder.bind(gifts.get(position));
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }

    public void setGifts(List<IspGifts> gifts) {
        // Kept by reference; a caller that changes the list afterwards must call
        // notifyDataSetChanged itself for the rows to follow.
        this.gifts = gifts;
        notifyDataSetChanged();
    }

    public void setClickListener(IspGiftsRecyclerAdapter.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class IspGiftsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private TextView counterText;
        private TextView userNameText;
        private TextView userMobileText;
        private TextView userGiftText;

        public IspGiftsViewHolder(View itemView) {
            super(itemView);
            this.counterText = itemView.findViewById(R.id.counter);
            this.userNameText = itemView.findViewById(R.id.user_name);
            this.userMobileText = itemView.findViewById(R.id.user_mobile);
            this.userGiftText = itemView.findViewById(R.id.user_gift);
            // this::onClick hands the holder itself in as the listener, so every row tap reaches
            // the onClick below.
            itemView.setOnClickListener(this::onClick);
        }

        public void bind(IspGifts ispGifts) {
            // The view named counterText receives the shop name.
            counterText.setText(ispGifts.getShopName());
            userNameText.setText(ispGifts.getPromoter());
            userMobileText.setText(ispGifts.getPromoterMobile());
            userGiftText.setText(ispGifts.getAvailableGifts());
        }

        @Override
        public void onClick(View v) {
            // The gift is looked up by the holder's current adapter position at tap time, so a row
            // moved by an update still reports the entry it now shows.
            clickListener.onItemClick(gifts.get(getAdapterPosition()));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(IspGifts ispGift);
    }
}
