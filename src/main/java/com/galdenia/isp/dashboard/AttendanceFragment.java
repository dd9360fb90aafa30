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

import c.b.a.a.a.b_2;
import c.b.a.a.c.c_2;
import c.b.a.a.c.h_2;

import com.github.mikephil.charting.charts.PieChart;
import com.galdenia.dashboard.repository.DashboardRepository;
import com.galdenia.data.dashboardStats.models.AttendanceSummary;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;

import java.util.ArrayList;

/**
 * Attendance breakdown as a pie plus a count row per category. A category with a zero count is
 * left out of both the chart and the list.
 */
public class AttendanceFragment extends Fragment {
    private PieChart pieChart;

    private TextView totalTV, presentTV, absentTV, leaveTV, weeklyOffTV, meetingTV, trainingTV, holidaysTV;
    private View presentLayout, absentLayout, leaveLayout, weeklyOffLayout, meetingLayout, trainingLayout, holidaysLayout;
    private View rootView;
    private DashboardRepository viewModel;

    private void setupChart() {
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().a(false);
        pieChart.a(5, 10, 5, 5);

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
        pieChart.a(1400, b_2.c_2.EaseInOutQuad);

        c.b.a.a.b.e_2 l = pieChart.getLegend();
        l.a(c.b.a.a.b.e_2.g_2.TOP);
        l.a(c.b.a.a.b.e_2.d_2.RIGHT);
        l.a(c.b.a.a.b.e_2.e_3.VERTICAL);
        l.b(false);
        l.b(7f);
        l.c(0f);
        l.a(0f);

        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTextSize(12f);
    }

    /**
     * data must not be null; both callers check before calling.
     */
    private void updateAttendance(AttendanceSummary data) {
        // All seven categories are summed, including weekly off and holidays: 20 present, 2
        // absent, 4 off and 1 holiday give 27.
        int total = data.getAbsent() + data.getPresent() + data.getLeave() + data.getOff() + data.getTraining() + data.getMeeting() + data.getHoliday();

        totalTV.setText("" + total);

        ArrayList<h_2> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        // Each block appends an entry and its colour together so colour indexes stay aligned, and
        // block order sets slice order. When every count is zero the chart gets an empty entry
        // list while the total still shows 0.
        if (data.getPresent() != 0) {
            entries.add(new h_2(data.getPresent(), "Present"));
            colors.add(Color.rgb(46, 204, 113));
            presentLayout.setVisibility(View.VISIBLE);
            // A hidden row's count text is not updated and keeps its previous value.
            presentTV.setText("" + data.getPresent());
        } else {
            presentLayout.setVisibility(View.GONE);
        }

        if (data.getAbsent() != 0) {
            entries.add(new h_2(data.getAbsent(), "Absent"));
            colors.add(Color.rgb(249, 127, 81));
            absentLayout.setVisibility(View.VISIBLE);
            absentTV.setText("" + data.getAbsent());
        } else {
            absentLayout.setVisibility(View.GONE);
        }

        if (data.getLeave() != 0) {
            entries.add(new h_2(data.getLeave(), "Leave"));
            colors.add(Color.rgb(65, 172, 224));
            leaveLayout.setVisibility(View.VISIBLE);
            leaveTV.setText("" + data.getLeave());
        } else {
            leaveLayout.setVisibility(View.GONE);
        }

        if (data.getOff() != 0) {
            entries.add(new h_2(data.getOff(), "Weekly Off"));
            colors.add(Color.rgb(155, 89, 182));
            weeklyOffLayout.setVisibility(View.VISIBLE);
            weeklyOffTV.setText("" + data.getOff());
        } else {
            weeklyOffLayout.setVisibility(View.GONE);
        }

        if (data.getMeeting() != 0) {
            entries.add(new h_2(data.getMeeting(), "Meeting"));
            colors.add(Color.rgb(30, 55, 153));
            meetingLayout.setVisibility(View.VISIBLE);
            meetingTV.setText("" + data.getMeeting());
        } else {
            meetingLayout.setVisibility(View.GONE);
        }

        if (data.getTraining() != 0) {
            entries.add(new h_2(data.getTraining(), "Training"));
            colors.add(Color.rgb(250, 130, 49));
            trainingLayout.setVisibility(View.VISIBLE);
            trainingTV.setText("" + data.getTraining());
        } else {
            trainingLayout.setVisibility(View.GONE);
        }

        if (data.getHoliday() != 0) {
            entries.add(new h_2(data.getHoliday(), "Holidays"));
            colors.add(Color.rgb(52, 73, 94));
            holidaysLayout.setVisibility(View.VISIBLE);
            holidaysTV.setText("" + data.getHoliday());
        } else {
            holidaysLayout.setVisibility(View.GONE);
        }

        c.b.a.a.c.g_2 dataSet = new c.b.a.a.c.g_2(entries, "Attendance");
        // space between slices
        dataSet.a(false);
        dataSet.c(3f);
        dataSet.a(new c.b.a.a.i.d_2(0f, 40f));
        dataSet.b(5f);
        dataSet.a(colors);

        c_2<c.b.a.a.f.b.g_2> pieData = new c.b.a.a.c.f_2(dataSet);
        pieData.a(new c.b.a.a.d.e_2());
        pieData.a(11f);
        pieData.b(Color.WHITE);
        pieChart.setData(pieData);

        SpannableString string = buildCenterText(data.getDate());
        pieChart.setCenterText(string);

        // undo all highlights
        pieChart.a(null);

        // Any exception from invalidate is dropped so a failed redraw never reaches the observer.
        try {
            pieChart.invalidate();
        } catch (Exception ignored) {
        }
    }

    /**
     * Offsets are fixed to the label. "Attendance" is 0–10, 10 is the newline and 11 is the space
     * before rs, so changing the label means changing 10 and 11. A null rs is appended as the text
     * "null".
     */
    private SpannableString buildCenterText(String rs) {
        SpannableString s = new SpannableString("Attendance\n " + rs);

        s.setSpan(new RelativeSizeSpan(1.7f), 0, 10, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 11, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(c.b.a.a.i.a_2.a()), 11, s.length() , 0);
        return s;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_attendance, container, false);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        rootView = g0();
        pieChart = rootView.findViewById(R.id.main_fragment_attendance_piechart);
        // Styling is set once here, before any data arrives.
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

        viewModel = ServiceLocator.provideCartRepository(N());
        // States without data are skipped, keeping the last drawn chart.
        viewModel.getOverviewLiveData().a(this, dataState -> {
            if (dataState.getData() != null)
                updateAttendance(dataState.getData());
        });

        // Draws immediately when an overview is already cached.
        AttendanceSummary rs = viewModel.getOverview();
        if (rs != null) {
            updateAttendance(rs);
        }
    }
}
