/*
 * Shows sales against target as a two-slice donut chart, with one row per target-vs-achievement
 * item below it, and a toggle that switches between two sets of figures. ButterKnife injects the
 * views in onCreateView. onViewCreated then gets the repository and sets up the toggle and chart.
 * It wires three triggers, the toggle, the overview LiveData and the target list LiveData, to the
 * update methods. Those methods ignore any emitted payload and re-read the repository's current
 * values, so the screen shows the repository's latest state whichever trigger fires.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieEntry;

import com.github.mikephil.charting.charts.PieChart;
import com.galdenia.dashboard.repository.DashboardRepository;
import com.galdenia.data.dashboardStats.models.AttendanceSummary;
import com.galdenia.data.dashboardStats.models.TargetAchievement;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.honorato.multistatetogglebutton.MultiStateToggleButton;

public class DashboardIncentiveFragment extends Fragment {

    /**
     * Package-private rather than private, so the binding class in this package can assign these
     * fields directly.
     */
    PieChart mChart;
    LinearLayout catWiseTargetLayout;
    TextView targetTotalTV;
    TextView achievedTotalTV;
    MultiStateToggleButton multiStateToggleButton;

    private DashboardRepository dashboardRepository;
    /**
     * Assigned in onViewCreated and used to inflate rows, so it must be set before
     * updateCategoryTargets runs.
     */
    private androidx.fragment.app.FragmentActivity activity;

    /**
     * A null overview returns early and leaves the previous chart unchanged.
     */
    private void updateSaleChart() {
        AttendanceSummary overview = dashboardRepository.getOverview();
        if (overview == null) return;

        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        com.github.mikephil.charting.data.PieDataSet dataSet = new com.github.mikephil.charting.data.PieDataSet(entries, "Sale");

        targetTotalTV.setText("\u2022 Target :" + overview.getTarget());
        achievedTotalTV.setText("\u2022 Achieved :" + overview.getSale());

        // When sales reach or exceed target, the Left slice is zero and Achieved fills the whole
        // ring. Otherwise Left is the shortfall: a target of 100 and a sale of 60 give slices 60
        // and 40, shown as 60% and 40%.
        if (((float)overview.getTarget()) <= overview.getSale()){
            entries.add(new PieEntry(overview.getSale(), "Achieved"));
            colors.add(Color.rgb(46, 204, 113));
            entries.add(new PieEntry(0f, "Left"));
            colors.add(Color.rgb(249, 127, 81));
        }else {
            entries.add(new PieEntry(overview.getSale(), "Achieved"));
            colors.add(Color.rgb(46, 204, 113));
            entries.add(new PieEntry((float) overview.getTarget() - overview.getSale(), "Left"));
            colors.add(Color.rgb(249, 127, 81));
        }

        // space between slices
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new com.github.mikephil.charting.utils.MPPointF(0f, 40f));
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);

        ChartData<com.github.mikephil.charting.interfaces.datasets.IPieDataSet> data = new com.github.mikephil.charting.data.PieData(dataSet);
        data.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);

        mChart.setCenterText(buildCenterText(overview.getDate()));

        // undo all highlights
        mChart.highlightValues(null);
        // The animation replays on every update here, not just once at setup.
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        try {
            mChart.invalidate();
        } catch (Exception ignored) {
        }
    }

    /**
     * Rebuilds every row from scratch: removeAllViews clears the old rows before one row is
     * inflated per item, so repeated updates do not pile up rows. Nothing is cleared when no
     * toggle option is selected (value -1) or when the list is null.
     */
    private void updateCategoryTargets() {
        int type = multiStateToggleButton.getValue();

        if (type == -1) return;

        List<TargetAchievement> targetAchievements = dashboardRepository.getTargetVsAchList();
        if (targetAchievements == null) return;

        catWiseTargetLayout.removeAllViews();
        int percentage;

        for (TargetAchievement item : targetAchievements) {
            // With attachToRoot set to true, inflate adds the row to the layout and returns the
            // layout, not the row. The new row is therefore read back as the last child.
            activity.getLayoutInflater().inflate(R.layout.recycler_row_target_vs_achievement, catWiseTargetLayout, true);

            FrameLayout layout = (CardView) catWiseTargetLayout.getChildAt(catWiseTargetLayout.getChildCount() - 1);

            ((TextView) layout.findViewById(R.id.target_ach_row_sku_name)).setText(item.getSubCategory());

            // Type 0 uses getTgt and getAch, and type 1 uses getTgtValue and getAchValue. Any
            // other toggle value leaves the row with only its name set.
            if (type == 0) {
                ((TextView) layout.findViewById(R.id.target_ach_row_target)).setText(item.getTgt() + "");
                ((TextView) layout.findViewById(R.id.target_ach_row_achieved)).setText(item.getAch() + "");
                if (item.getTgt() == 0) {
                    percentage = 0;
                } else {
                    // Integer division truncates: 45 achieved out of a target of 60 gives 75, and
                    // 59 out of 60 gives 98. A zero target shows as 0% instead of dividing by
                    // zero.
                    percentage = item.getAch() * 100 / item.getTgt();
                }

                ProgressBar progressBar = layout.findViewById(R.id.target_ach_row_progress);
                // The bar is capped at 100 while the text keeps the raw figure, so 130 shows a
                // full bar next to "130 %".
                if (percentage == 0)
                    progressBar.setProgress(0);
                else
                    progressBar.setProgress(percentage > 100 ? 100 : percentage);
                ((TextView) layout.findViewById(R.id.target_ach_row_achieved_percentage)).setText(percentage + " %");
            } else if (type == 1) {
                ((TextView) layout.findViewById(R.id.target_ach_row_target)).setText(item.getTgtValue() + "");
                ((TextView) layout.findViewById(R.id.target_ach_row_achieved)).setText(item.getAchValue() + "");
                if (item.getTgtValue() == 0) {
                    percentage = 0;
                } else {
                    // Multiplying by 100.0 makes the division floating point, and the cast then
                    // truncates toward zero, so 2.5 out of 3.0 gives 83.
                    percentage = (int) (item.getAchValue() * 100.0 / item.getTgtValue());
                }
                ProgressBar progressBar = layout.findViewById(R.id.target_ach_row_progress);
                if (percentage == 0)
                    progressBar.setProgress(0);
                else
                    progressBar.setProgress(percentage > 100 ? 100 : percentage);
                ((TextView) layout.findViewById(R.id.target_ach_row_achieved_percentage)).setText(percentage + " %");
            }
        }
    }

    /**
     * The same styling as the attendance chart, except that the animation starts in
     * updateSaleChart.
     */
    private void setupChart() {
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);
        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);
        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);
        mChart.setDrawCenterText(true);
        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        com.github.mikephil.charting.components.Legend l = mChart.getLegend();
        l.setVerticalAlignment(com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(com.github.mikephil.charting.components.Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(com.github.mikephil.charting.components.Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        mChart.setEntryLabelColor(Color.WHITE);
        mChart.setEntryLabelTextSize(12f);
    }

    /**
     * The first line, "Sale Till" plus the month label, is enlarged 1.7x. From the first newline
     * to the end, the date gets normal style and holo blue. A null date is appended as "null".
     */
    private SpannableString buildCenterText(String date) {
        SpannableString s = new SpannableString("Sale Till " + DateUtils.getMonthShortLabel() + "\n" + date);
        s.setSpan(new RelativeSizeSpan(1.7f), 0, s.toString().indexOf("\n"), 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), s.toString().indexOf("\n"), s.length(), 0);
        s.setSpan(new ForegroundColorSpan(com.github.mikephil.charting.utils.ColorTemplate.getHoloBlue()), s.toString().indexOf("\n"), s.length() , 0);
        return s;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dashboard_incentive, container, false);
        // Binding fills mChart and the other view fields from v through the binding class, so they
        // are null before this call.
        butterknife.ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity = getActivity();
        dashboardRepository = ServiceLocator.provideDashboardRepository(getContext());

        // Option 0 is selected at first, so the first updateCategoryTargets call draws type 0
        // figures.
        multiStateToggleButton.setElements(R.array.incentive_dashboard_options, 0);
        multiStateToggleButton.setOnValueChangedListener(position -> {
            updateSaleChart();
            updateCategoryTargets();
        });

        // setupChart runs before the first updateSaleChart, so the styling applies to the first
        // data drawn.
        setupChart();
        dashboardRepository.getOverviewLiveData().observe(this, state -> updateSaleChart());
        dashboardRepository.getTargetVsAchLiveData().observe(this, state -> updateCategoryTargets());

        // These direct calls draw whatever the repository already holds, without waiting for a
        // LiveData emission.
        updateSaleChart();
        updateCategoryTargets();
    }
}
