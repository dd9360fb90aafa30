/*
 * Shows a day's attendance breakdown as a donut chart and a set of per-category count rows.
 * onViewCreated finds the chart, count texts and row layouts, and styles the chart once with
 * setupChart. It then subscribes to the repository's overview LiveData and also draws any overview
 * that getOverview already returns. Both paths go through updateAttendance, which rebuilds the
 * chart data and row visibility from a single AttendanceSummary, so each update replaces the
 * previous state instead of merging with it. The views must be found before the first update,
 * because updateAttendance writes to them directly.
 */
package com.galdenia.isp.dashboard;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieEntry;

import com.github.mikephil.charting.charts.PieChart;
import com.galdenia.dashboard.repository.DashboardRepository;
import com.galdenia.data.dashboardStats.models.AttendanceSummary;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;

import java.util.ArrayList;

public class AttendanceFragment extends Fragment {
    /**
     * All view fields are assigned in onViewCreated and are null until then, so updateAttendance
     * must not run earlier.
     */
    private PieChart pieChart;

    private TextView totalTV, presentTV, absentTV, leaveTV, weeklyOffTV, meetingTV, trainingTV, holidaysTV;
    private View presentLayout, absentLayout, leaveLayout, weeklyOffLayout, meetingLayout, trainingLayout, holidaysLayout;
    private View rootView;
    /**
     * Provides both the overview LiveData and the direct getOverview read.
     */
    private DashboardRepository dashboardRepository;

    /**
     * Sets the styling that does not depend on data, once per view and before any data is set.
     * Slice values are shown as percentages of the total. The hole covers 58% of the radius and
     * the translucent ring reaches 61%, which leaves a 3% halo around the center text.
     */
    private void setupChart() {
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(61f);
        pieChart.setDrawCenterText(true);
        pieChart.setRotationAngle(0);
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);
        // The Y animation starts here at setup, so it plays once per view and not on each data
        // update.
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        // The legend sits outside the chart, stacked vertically at the top right.
        com.github.mikephil.charting.components.Legend l = pieChart.getLegend();
        l.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
    }

    /**
     * Rebuilds the chart and rows from one summary. Each category with a non-zero count adds its
     * slice and its color in the same step, which keeps entries and colors index-aligned, and
     * shows its row. A zero count hides the row and adds no empty slice. Each category has a fixed
     * color, whatever its index ends up being.
     */
    private void updateAttendance(AttendanceSummary data) {
        // The total sums all seven counts, zero ones included. Example: present 20, absent 5,
        // leave 3 and the rest 0 give a total of 28 and three slices of about 71.4%, 17.9% and
        // 10.7%.
        int total = data.getAbsent() + data.getPresent() + data.getLeave() + data.getOff() + data.getTraining() + data.getMeeting() + data.getHoliday();

        // The empty-string prefix turns the int into text, so setText receives a String and not a
        // number.
        totalTV.setText("" + total);

        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        if (data.getPresent() != 0) {
            entries.add(new PieEntry(data.getPresent(), "Present"));
            colors.add(Color.rgb(46, 204, 113));
            presentLayout.setVisibility(View.VISIBLE);
            presentTV.setText("" + data.getPresent());
        } else {
            presentLayout.setVisibility(View.GONE);
        }

        if (data.getAbsent() != 0) {
            entries.add(new PieEntry(data.getAbsent(), "Absent"));
            colors.add(Color.rgb(249, 127, 81));
            absentLayout.setVisibility(View.VISIBLE);
            absentTV.setText("" + data.getAbsent());
        } else {
            absentLayout.setVisibility(View.GONE);
        }

        if (data.getLeave() != 0) {
            entries.add(new PieEntry(data.getLeave(), "Leave"));
            colors.add(Color.rgb(65, 172, 224));
            leaveLayout.setVisibility(View.VISIBLE);
            leaveTV.setText("" + data.getLeave());
        } else {
            leaveLayout.setVisibility(View.GONE);
        }

        if (data.getOff() != 0) {
            entries.add(new PieEntry(data.getOff(), "Weekly Off"));
            colors.add(Color.rgb(155, 89, 182));
            weeklyOffLayout.setVisibility(View.VISIBLE);
            weeklyOffTV.setText("" + data.getOff());
        } else {
            weeklyOffLayout.setVisibility(View.GONE);
        }

        if (data.getMeeting() != 0) {
            entries.add(new PieEntry(data.getMeeting(), "Meeting"));
            colors.add(Color.rgb(30, 55, 153));
            meetingLayout.setVisibility(View.VISIBLE);
            meetingTV.setText("" + data.getMeeting());
        } else {
            meetingLayout.setVisibility(View.GONE);
        }

        if (data.getTraining() != 0) {
            entries.add(new PieEntry(data.getTraining(), "Training"));
            colors.add(Color.rgb(250, 130, 49));
            trainingLayout.setVisibility(View.VISIBLE);
            trainingTV.setText("" + data.getTraining());
        } else {
            trainingLayout.setVisibility(View.GONE);
        }

        if (data.getHoliday() != 0) {
            entries.add(new PieEntry(data.getHoliday(), "Holidays"));
            colors.add(Color.rgb(52, 73, 94));
            holidaysLayout.setVisibility(View.VISIBLE);
            holidaysTV.setText("" + data.getHoliday());
        } else {
            holidaysLayout.setVisibility(View.GONE);
        }

        com.github.mikephil.charting.data.PieDataSet dataSet = new com.github.mikephil.charting.data.PieDataSet(entries, "Attendance");
        // space between slices
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0f, 40f));
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);

        ChartData<com.github.mikephil.charting.interfaces.datasets.IPieDataSet> pieData = new com.github.mikephil.charting.data.PieData(dataSet);
        // PercentFormatter adds a percent sign to values that setUsePercentValues has already
        // turned into shares of the total.
        pieData.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        // New data replaces the previous summary's slices entirely.
        pieChart.setData(pieData);

        // The center text puts the summary's date under the heading.
        pieChart.setCenterText(buildCenterText(data.getDate()));

        // undo all highlights
        pieChart.highlightValues(null);

        try {
            // Redraws the chart with the new slices, center text and cleared highlights.
            pieChart.invalidate();
        } catch (Exception ignored) {
        }
    }

    /**
     * Offsets are fixed to the label. "Attendance" is 0–10, 10 is the newline and 11 is the space
     * before date, so changing the label means changing 10 and 11. A null date is appended as the text
     * "null".
     */
    private SpannableString buildCenterText(String date) {
        // The heading gets 1.7x size. Everything from index 11 to the end, which is the date, gets
        // normal style and the holo blue color. The newline at 10 falls in neither span.
        SpannableString s = new SpannableString("Attendance\n " + date);

        s.setSpan(new RelativeSizeSpan(1.7f), 0, 10, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 11, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue()), 11, s.length() , 0);
        return s;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager attaches the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_dashboard_attendance, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // At this point getView returns the view just created in onCreateView, the same object as
        // the view parameter.
        rootView = getView();
        pieChart = rootView.findViewById(R.id.main_fragment_attendance_piechart);
        setupChart();

        totalTV = rootView.findViewById(R.id.attendance_overview_total);
        presentTV = rootView.findViewById(R.id.attendance_overview_present);
        absentTV = rootView.findViewById(R.id.attendance_overview_absent);
        leaveTV = rootView.findViewById(R.id.attendance_overview_leave);
        weeklyOffTV = rootView.findViewById(R.id.attendance_overview_off);
        meetingTV = rootView.findViewById(R.id.attendance_overview_meeting);
        trainingTV = rootView.findViewById(R.id.attendance_overview_training);
        holidaysTV = rootView.findViewById(R.id.attendance_overview_holidays);

        presentLayout = rootView.findViewById(R.id.present_count_layout);
        absentLayout = rootView.findViewById(R.id.absent_count_layout);
        leaveLayout = rootView.findViewById(R.id.leave_count_layout);
        weeklyOffLayout = rootView.findViewById(R.id.weekly_off_count_layout);
        meetingLayout = rootView.findViewById(R.id.meeting_count_layout);
        holidaysLayout = rootView.findViewById(R.id.holidays_count_layout);
        trainingLayout = rootView.findViewById(R.id.training_count_layout);

        // The observer follows the fragment's lifecycle. States with null data are skipped, which
        // leaves the last drawn summary on screen.
        dashboardRepository = ServiceLocator.provideDashboardRepository(getContext());
        dashboardRepository.getOverviewLiveData().observe(this, dataState -> {
            if (dataState.getData() != null)
                updateAttendance(dataState.getData());
        });

        // Draws a non-null overview at once, without waiting for a LiveData change. If the result
        // is null, the chart stays empty until an update arrives.
        AttendanceSummary overview = dashboardRepository.getOverview();
        if (overview != null) {
            updateAttendance(overview);
        }
    }
}
