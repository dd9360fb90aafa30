/*
 * Assigns the incentive fragment's view fields by looking each view up by id in the bound view.
 */
package com.galdenia.isp.dashboard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.galdenia.isp.R;

import org.honorato.multistatetogglebutton.MultiStateToggleButton;

public class DashboardIncentiveFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup throws an exception naming the field if its id is missing or the view has another
   * type, so a layout mismatch fails at bind time.
   */
  public DashboardIncentiveFragment_ViewBinding(DashboardIncentiveFragment target, View source) {
    target.mChart = Utils.findRequiredViewAsType(source, R.id.main_fragment_incentive_piechart, "field 'mChart'", PieChart.class);
    target.catWiseTargetLayout = Utils.findRequiredViewAsType(source, R.id.main_incentive_catwise_layout, "field 'catWiseTargetLayout'", LinearLayout.class);
    target.targetTotalTV = Utils.findRequiredViewAsType(source, R.id.incentive_overview_target, "field 'targetTotalTV'", TextView.class);
    target.achievedTotalTV = Utils.findRequiredViewAsType(source, R.id.incentive_overview_achieved, "field 'achievedTotalTV'", TextView.class);
    target.multiStateToggleButton = Utils.findRequiredViewAsType(source, R.id.select_details_type_multistate, "field 'multiStateToggleButton'", MultiStateToggleButton.class);
  }

  /**
   * Nothing is cleared here, so the fragment keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
