/*
 * Assigns the fragment's swipe-refresh layout, recycler view and empty-state layout from its
 * inflated view by resource id. Each lookup must find a view of the stated type, and unbind clears
 * none of them.
 */
package com.galdenia.isp.stock.pending;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.isp.R;

public class PendingStockFragment_ViewBinding implements Unbinder {
  public PendingStockFragment_ViewBinding(final PendingStockFragment target, View source) {
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.pStockRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'pStockRecyclerView'", RecyclerView.class);
    target.noStockDataLayout = Utils.findRequiredViewAsType(source, R.id.pending_stock_no_data_found_layout, "field 'noStockDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
