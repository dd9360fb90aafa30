/*
 * Lists CheckInRequest rows and turns each row's popup menu choice into a numeric code for a
 * listener. The owner sets the list with setRequests and must call notifyDataSetChanged itself.
 * onBindViewHolder fills the row texts and makes the ellipsis icon open a PopupMenu built from
 * sale_stock_card_option_menu. OptionsMenuClickListener remembers the row position, maps the
 * update item to 2 and the delete item to 3, and passes the request at that position. Both the
 * list and the listener must be set before rows are bound or menu items clicked.
 */
package com.galdenia.isp.attendance.pending;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.galdenia.data.attendance.models.CheckInRequest;
import com.galdenia.isp.R;
import com.galdenia.util2.DateUtils;

import java.util.List;

public class PendingCheckInAdapter extends RecyclerView.Adapter<PendingCheckInAdapter.MyViewHolder> {

    /**
     * Null until setRequests is called; getItemCount reads its size with no null check.
     */
    private List<CheckInRequest> requests;
    /**
     * Overwritten on every bind, so it holds the most recently bound request.
     */
    private CheckInRequest currentRequest;
    private OnOptionSelectedListener optionListener;

    interface OnOptionSelectedListener {
        void onOptionSelected(int menuId, CheckInRequest request);
    }

    /**
     * The context is not kept; the popup takes its context from the clicked view instead.
     */
    public PendingCheckInAdapter(Context context) {
    }
    private void showOptionsMenu(View view, int position) {
        PopupMenu popupMenu = new PopupMenu(view.getContext(), view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.sale_stock_card_option_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new OptionsMenuClickListener(position));
        popupMenu.show();
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //set error message invisible at default
        holder.errorMessageTV.setVisibility(View.GONE);

        // Date text is the ISO date converted by DateUtils.convertIsoToDisplay with a "Date :"
        // prefix.
        this.currentRequest = requests.get(position);
        holder.dateTV.setText("Date :"+ DateUtils.convertIsoToDisplay(currentRequest.getDate()));
        holder.attendanceTV.setText(currentRequest.getOptions());
        holder.remarksTV.setText(currentRequest.getRemarks());
        holder.markingTime.setText(currentRequest.getMarkingTime());

        // The listener captures the position this row was bound at and passes it to the popup.
        holder.optionEllipses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOptionsMenu(holder.optionEllipses, position);
            }
        });
    }

    /**
     * Keeps the row position so the chosen item can be paired with requests.get(position) when
     * clicked.
     */
    class OptionsMenuClickListener implements PopupMenu.OnMenuItemClickListener {

        private int position;

        public OptionsMenuClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {

            // Returning false for unknown items tells PopupMenu the click was not handled.
            switch (menuItem.getItemId()) {
                case R.id.sale_stock_card_update_option:
                    optionListener.onOptionSelected(2, requests.get(position));
                    return true;
                case R.id.sale_stock_card_delete_option:
                    optionListener.onOptionSelected(3, requests.get(position));
                    return true;
                default:
                    return false;
            }
        }
    }

    public void setOptionListener(OnOptionSelectedListener listener) {
        this.optionListener = listener;
    }

    public void setRequests(List<CheckInRequest> requests) {
        this.requests = requests;
    }

    /**
     * Giving every position its own view type means a holder made for one position is only reused
     * for that same position. onCreateViewHolder ignores the type and inflates the same row
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_pending_checkin_recycler_row, parent, false);

        return new MyViewHolder(itemView);
    }

    /**
     * Fields are public so PendingCheckInAdapter$MyViewHolder_ViewBinding can assign them during
     * ButterKnife.bind.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView dateTV;

        public TextView errorMessageTV;

        public TextView attendanceTV;

        public TextView markingTime;

        public TextView remarksTV;

        public ImageView optionEllipses;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
