/*
 * Shows a list of JourneyEntry records in a RecyclerView, one row per entry inflated from the
 * journey_data layout. The adapter holds the caller's list by reference and reads it on every
 * count and bind, so a caller must pass it in with setJourneys and then notify the adapter. Each
 * bind copies seven text fields into the row. It then colours the timeline line and circle green
 * when the end date is the literal "Present", and grey otherwise.
 */
package com.galdenia.isp.journey;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.journey.model.JourneyEntry;
import com.galdenia.isp.R;

import java.util.List;

public class JourneyAdapter extends RecyclerView.Adapter<JourneyAdapter.JourneyViewHolder> {

    /**
     * Null until setJourneys is called; getItemCount dereferences it, so a list must be set before
     * a RecyclerView asks this adapter for its count.
     */
    private List<JourneyEntry> journeys;
    private Context context;
    /**
     * Holds only the entry bound most recently; every bind overwrites it, so it carries no meaning
     * between calls.
     */
    private JourneyEntry currentJourney;


    public JourneyAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Throws NullPointerException if no list has been set yet.
        return journeys.size();
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindViewHolder(JourneyViewHolder viewHolder, int position) {
        currentJourney = journeys.get(position);
        viewHolder.counterName.setText(currentJourney.getCounterName());
        viewHolder.counterCity.setText(currentJourney.getCounterCity());
        viewHolder.startDate.setText(currentJourney.getStartDate());
        viewHolder.endDate.setText(currentJourney.getEndDate());
        viewHolder.timePeriod.setText(currentJourney.getTimePeriod());
        viewHolder.qty.setText(currentJourney.getQty());
        viewHolder.value.setText(currentJourney.getValue());

        // Exact, case-sensitive match, so "present" takes the grey branch; an entry with a null
        // end date throws NullPointerException here.
        if (currentJourney.getEndDate().equals("Present")) {
            // Both branches set the line and the circle, so a recycled row never keeps the colours
            // of the entry it showed before.
            viewHolder.viewLine.setBackgroundColor(Color.parseColor("#669900"));
            viewHolder.viewCircle.setBackgroundResource(R.drawable.circle_shape_journey_onchange);
        } else {
            viewHolder.viewLine.setBackgroundResource(android.R.color.darker_gray);
            viewHolder.viewCircle.setBackgroundResource(android.R.color.darker_gray);
        }

    }

    /**
     * Stores the given list itself and does not notify; callers follow it with
     * notifyDataSetChanged so the rows redraw.
     */
    public void setJourneys(List<JourneyEntry> journeys) {
        this.journeys = journeys;
    }

    @Override
    public JourneyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View v = LayoutInflater.from(context).inflate(R.layout.journey_data, viewGroup, false);
        return new JourneyViewHolder(v);
    }

    /**
     * Looks up the row's child views once so each bind can set them without repeated findViewById
     * calls.
     */
    public class JourneyViewHolder extends RecyclerView.ViewHolder {

        TextView counterName;
        TextView counterCity;
        TextView timePeriod;
        TextView qty;
        TextView value;
        TextView startDate;
        TextView endDate;
        View viewLine;
        View viewCircle;

        public JourneyViewHolder(final View itemView) {
            super(itemView);
            counterName = itemView.findViewById(R.id.counter_name);
            counterCity = itemView.findViewById(R.id.counter_city);
            timePeriod = itemView.findViewById(R.id.time_period);
            qty = itemView.findViewById(R.id.qty);
            value = itemView.findViewById(R.id.value);
            startDate = itemView.findViewById(R.id.start_date);
            endDate = itemView.findViewById(R.id.end_date);
            viewLine = itemView.findViewById(R.id.view_line);
            viewCircle = itemView.findViewById(R.id.view_circle);
        }
    }
}
