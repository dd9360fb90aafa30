/*
 * Displays one row per attendance record in a RecyclerView and hands row taps back to its owner.
 * The owner supplies the list through setItems and two listeners, and each holder reads the
 * adapter's current list by position when it is bound or clicked. A tap on the row body goes to
 * the row-click listener. A tap on the location view goes to the action listener, which is told
 * either to show the location or that no check-in GPS exists.
 */
package com.galdenia.isp.ispAttendance;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.f.attendance.model.IspAttendanceModel;
import com.galdenia.isp.R;

import java.util.List;

public class AttendanceRecyclerAdapter extends RecyclerView.Adapter<AttendanceRecyclerAdapter.AttendanceViewHolder> {

    /**
     * Set only through setItems and kept as given. It must be set before the RecyclerView asks for
     * the item count, since getItemCount reads its size directly.
     */
    private List<IspAttendanceModel> items;

    private AttendanceActionListener actionListener;
    private OnRowClickListener rowClickListener;

    public AttendanceRecyclerAdapter() {
    }

    /**
     * Receives taps on the row body, with the adapter position and the record at that position.
     */
    interface OnRowClickListener {
        void onRowClick(int rowPosition, IspAttendanceModel m);
    }

    /**
     * Receives taps on the location view: onLocationClick when the record has a usable check-in
     * GPS value, onGpsUnavailable otherwise.
     */
    interface AttendanceActionListener {
        public void onLocationClick(int rowPos, IspAttendanceModel m);
        public void onGpsUnavailable();
    }

    @Override
    public AttendanceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_isp_attendance_recycler_row, parent, false);

        return new AttendanceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AttendanceViewHolder holder, int position) {
        IspAttendanceModel item = items.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemViewType(int pos) {
        return pos;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setRowClickListener(OnRowClickListener rowClickListener) {
        this.rowClickListener = rowClickListener;
    }

    public void setActionListener(AttendanceActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public class AttendanceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameView, counterView, attendanceView, mobileView, locationView, checkInView, checkOutView;
        public RelativeLayout rootLayout;

        public AttendanceViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.isp_attendance_row_isp_name);
            mobileView = view.findViewById(R.id.isp_attendance_row_isp_mobile_value);
            attendanceView = view.findViewById(R.id.isp_attendance_row_attendance);
            counterView = view.findViewById(R.id.isp_attendance_row_counter_name);
            checkInView = view.findViewById(R.id.isp_attendance_row_checkin_time);
            checkOutView = view.findViewById(R.id.isp_attendance_row_checkout_time);
            locationView = view.findViewById(R.id.isp_attendance_row_view_location);
            rootLayout = view.findViewById(R.id.rootLayout);
            // The holder handles both clicks itself and tells them apart by view id in onClick.
            rootLayout.setOnClickListener(this);
            locationView.setOnClickListener(this);
        }

        public void bind(IspAttendanceModel model) {
            if (!items.isEmpty()) {
                // String concatenation turns a null counter name into the text "null", so such a
                // row reads "Counter : null".
                counterView.setText("Counter : " + (model.getCounterName() + ""));
                mobileView.setText(model.getIspMobile());
                nameView.setText("Promoter : " + model.getIspName());
                attendanceView.setText(model.getAttendance());
                checkInView.setText("CheckIn : " + model.getCheckIn());
                checkOutView.setText("CheckOut : " + model.getCheckOut());
            }
        }

        @Override
        public void onClick(View view) {

            // NO_POSITION comes back while the holder is detached, or after the data changed and
            // before layout has run; such a click is dropped instead of indexing the list.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION)
                return;
            IspAttendanceModel m = items.get(pos);
            switch (view.getId()) {
                case R.id.isp_attendance_row_view_location:

                    // "-" marks a missing check-in location
                    if (m.getCheckInGps() != null && !m.getCheckInGps().trim().equals("-"))
                    {
                        // Reached only when the GPS text is non-null and, after trimming, not "-".
                        // So " - " also counts as missing, and a null value goes to
                        // onGpsUnavailable.
                        actionListener.onLocationClick(pos, m);
                    }
                    else{
                        actionListener.onGpsUnavailable();
                    }

                    break;
                case R.id.rootLayout:
                    // Both listeners are read at click time, so they must be set before the first
                    // tap arrives.
                    rowClickListener.onRowClick(pos, m);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Replaces the reference only, so the caller must call notifyDataSetChanged afterward, as the
     * list activity does after each load.
     */
    public void setItems(List<IspAttendanceModel> items) {
        this.items = items;
    }
}
