package com.galdenia.isp.dashboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c_2;

import com.github.mikephil.charting.charts.PieChart;
import com.galdenia.isp.R;

import org.honorato.multistatetogglebutton.MultiStateToggleButton;

/**
 * Assigns the fragment's view fields by id, so those fields must stay non-private and each id must
 * exist in the layout with the listed type.
 */
public class DashboardIncentiveFragment_ViewBinding implements Unbinder {
  public DashboardIncentiveFragment_ViewBinding(DashboardIncentiveFragment target, View source) {
    target.mChart = c_2.b(source, R.id.main_fragment_incentive_piechart, "field 'mChart'", PieChart.class);
    target.catWiseTargetLayout = c_2.b(source, R.id.main_incentive_catwise_layout, "field 'catWiseTargetLayout'", LinearLayout.class);
    target.targetTotalTV = c_2.b(source, R.id.incentive_overview_target, "field 'targetTotalTV'", TextView.class);
    target.achievedTotalTV = c_2.b(source, R.id.incentive_overview_achieved, "field 'achievedTotalTV'", TextView.class);
    target.multiStateToggleButton = c_2.b(source, R.id.select_details_type_multistate, "field 'multiStateToggleButton'", MultiStateToggleButton.class);
  }
}
