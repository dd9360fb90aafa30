/*
 * Binds a list of attendance records to rows showing the date, check-in and check-out times, how
 * far from the counter each was recorded, and a colored status label. Each row's status comes from
 * a one-letter option code, matched in either case, that picks both the label and the background
 * color. Missing times and deviations are shown as NA.
 */
package com.galdenia.isp.attendance.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.data.attendance.models.ViewAttendanceResponse;
import com.galdenia.isp.R;

import java.util.List;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.AttendanceViewHolder> {


    /**
     * Used only to resolve status colors from resources.
     */
    Context context;
    /**
     * The list reference is kept as given, so changes made to it later show only after a notify
     * call.
     */
    private List<ViewAttendanceResponse> items;
    /**
     * Overwritten on every bind; it only holds the item most recently bound and is not tied to any
     * particular row.
     */
    ViewAttendanceResponse currentResponse;

    public AttendanceAdapter(Context context, List<ViewAttendanceResponse> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public int getItemViewType(int position) {
        return position;

    }

    /**
     * Provide a reference to the type of views you're using
     */
    public class AttendanceViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText;
        public TextView statusColorView;
        public TextView statusText;

        public TextView markTimeText;
        public TextView checkOutTimeText;
        public TextView checkInDeviationText;
        public TextView checkOutDeviationText;


        public AttendanceViewHolder(View itemView) {
            super(itemView);

            dateText = itemView.findViewById(R.id.pending_sale_row_date);
            statusColorView = itemView.findViewById(R.id.view_attendance_row_status_color);
            statusText = itemView.findViewById(R.id.view_attendance_row_status);
            markTimeText = itemView.findViewById(R.id.view_attendance_row_mark_time);
            checkOutTimeText = itemView.findViewById(R.id.view_attendance_row_checkout_time);
            checkInDeviationText = itemView.findViewById(R.id.view_attendance_row_checkin_deviation);
            checkOutDeviationText = itemView.findViewById(R.id.view_attendance_row_checkout_deviation);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AttendanceViewHolder holder, int position) {

        //Pick the current item using position
        currentResponse = items.get(position);

        //set the date of current item to respective TextView
        holder.dateText.setText("Date : " + currentResponse.getDate());
        // Any exception from reading or showing the two times is swallowed, leaving those two
        // fields with whatever text the row held before.
        try {
            holder.markTimeText.setText("CheckIn / Marking Time : " + (currentResponse.getCheckInTime() == null ? "NA" : currentResponse.getCheckInTime()));
            holder.checkOutTimeText.setText("CheckOut Time : " + (currentResponse.getCheckOutTime() == null ? "NA" : currentResponse.getCheckOutTime()));
        } catch (Exception ignore) {
        }
        // A non-null deviation is shown with a fixed suffix; for example, a value of 15 reads
        // "CheckIn Deviation: 15 Away From Counter".
        holder.checkInDeviationText.setText("CheckIn Deviation: " + (currentResponse.getCheckInDeviation() == null ? "NA" : currentResponse.getCheckInDeviation() + " Away From Counter"));
        holder.checkOutDeviationText.setText("CheckOut Deviation: " + (currentResponse.getCheckOutDeviation() == null ? "NA" : currentResponse.getCheckOutDeviation() + " Away From Counter"));
        //set the status text and background color
        switch (currentResponse.getOption()) {
            case "P":
            case "p": {
                holder.statusText.setText("Present");
                holder.statusColorView.setBackgroundColor(context.getResources().getColor(R.color.graph_green));
                break;
            }
            case "a":
            case "A": {
                holder.statusText.setText("Absent");
                holder.statusColorView.setBackgroundColor(context.getResources().getColor(R.color.graph_red));
                break;
            }
            case "L":
            case "l": {
                holder.statusText.setText("Leave");
                holder.statusColorView.setBackgroundColor(context.getResources().getColor(R.color.graph_blue));
                break;
            }
            case "m":
            case "M": {
                holder.statusText.setText("Meeting");
                holder.statusColorView.setBackgroundColor(context.getResources().getColor(R.color.graph_orange_light));
                break;
            }
            case "T":
            case "t": {
                holder.statusText.setText("Training");
                holder.statusColorView.setBackgroundColor(context.getResources().getColor(R.color.graph_dark_blue));
                break;
            }
            case "o":
            case "O": {
                holder.statusText.setText("Weekly Off");
                holder.statusColorView.setBackgroundColor(context.getResources().getColor(R.color.graph_voilet));
                break;
            }
            case "H":
            case "h": {
                holder.statusText.setText("Holiday");
                holder.statusColorView.setBackgroundColor(context.getResources().getColor(R.color.wet_asphalt));
                break;
            }
        }

    }

    @Override
    public AttendanceAdapter.AttendanceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        //Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_attendance_recycler_row, viewGroup, false);
        return new AttendanceViewHolder(v);

    }


}
