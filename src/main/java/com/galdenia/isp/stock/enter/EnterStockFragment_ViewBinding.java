/*
 * Assigns EnterStockFragment's five view fields from the inflated layout by id;
 * findRequiredViewAsType throws, naming the field, if a view is missing or has the wrong type.
 * ButterKnife.bind in the fragment's onCreateView runs this constructor, which is why the target
 * fields it writes are not private.
 */
package com.galdenia.isp.stock.enter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galdenia.isp.R;

public class EnterStockFragment_ViewBinding implements Unbinder {
  public EnterStockFragment_ViewBinding(EnterStockFragment target, View source) {
    target.addNewProductFab = Utils.findRequiredViewAsType(source, R.id.enter_stock_fab, "field 'addNewProductFab'", FloatingActionButton.class);
    target.totalStockQty = Utils.findRequiredViewAsType(source, R.id.enter_stock_total_value, "field 'totalStockQty'", TextView.class);
    target.storeNameTextView = Utils.findRequiredViewAsType(source, R.id.enter_stock_store_name, "field 'storeNameTextView'", TextView.class);
    target.productsLayout = Utils.findRequiredViewAsType(source, R.id.enter_stock_products_layout, "field 'productsLayout'", LinearLayout.class);
    target.submitStockButton = Utils.findRequiredViewAsType(source, R.id.enter_stock_submit, "field 'submitStockButton'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
