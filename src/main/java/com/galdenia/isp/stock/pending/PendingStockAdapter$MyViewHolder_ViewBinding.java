/*
 * Copies the pending-stock row's eight child views onto the public fields of a
 * PendingStockAdapter.MyViewHolder, looking each one up by its resource id in the inflated row.
 * Each lookup requires the view to exist and to have the stated widget type; the quoted field name
 * is used in the failure message. The holder's constructor triggers this through ButterKnife.bind.
 */
package com.galdenia.isp.stock.pending;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.isp.R;

public class PendingStockAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public PendingStockAdapter$MyViewHolder_ViewBinding(final PendingStockAdapter.MyViewHolder target,
      View source) {
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.pending_checkin_row_date, "field 'dateTV'", TextView.class);
    target.errorMessageTV = Utils.findRequiredViewAsType(source, R.id.pending_checkin_row_error_message, "field 'errorMessageTV'", TextView.class);
    target.counterNameTV = Utils.findRequiredViewAsType(source, R.id.pending_checkin_attendace, "field 'counterNameTV'", TextView.class);
    target.totalSaleQtySoldTV = Utils.findRequiredViewAsType(source, R.id.pending_stock_qty_sold, "field 'totalSaleQtySoldTV'", TextView.class);
    target.skuAddedLayout = Utils.findRequiredViewAsType(source, R.id.pending_stock_sku_layout, "field 'skuAddedLayout'", LinearLayout.class);
    target.updatingImageView = Utils.findRequiredViewAsType(source, R.id.pending_stock_updating_imageview, "field 'updatingImageView'", ImageView.class);
    target.outerLayout = Utils.findRequiredViewAsType(source, R.id.pending_checkin_outer_layout, "field 'outerLayout'", LinearLayout.class);
    target.optionEllipses = Utils.findRequiredViewAsType(source, R.id.pending_checkin_options, "field 'optionEllipses'", ImageView.class);
  }

  /**
   * unbind clears nothing, so the holder keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
