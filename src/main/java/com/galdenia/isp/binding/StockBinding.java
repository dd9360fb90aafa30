/*
 * Binds the stock screen layout, which has no data variables. The static id map places seven views
 * in slots 1 to 7, and mapBindings fills an eight-slot array with the root ConstraintLayout at
 * slot 0. The constructor passes the slots to the base class in its own parameter order. Views are
 * then used through the base fields, and executeBindings only clears the dirty flag.
 */
package com.galdenia.isp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.isp.R;

public class StockBinding extends BaseStockBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These slot numbers are the indices the private constructor reads. The base constructor takes
    // its views in a different order, so both places must change together.
    sViewsWithIds.put(R.id.date_from_textview, 1);
    sViewsWithIds.put(R.id.SplitLine_hor1, 2);
    sViewsWithIds.put(R.id.date_to_textview, 3);
    sViewsWithIds.put(R.id.get_stock_button, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.no_data_found_layout, 6);
    sViewsWithIds.put(R.id.loading_layout, 7);
  }

  private long mDirtyFlags = -1L;

  public StockBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private StockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base parameter order, not the slot order: slot 2 goes to the divider, 1
    // and 3 to the date texts, 4 to the button, 7 to loadingLayout, 6 to noDataFoundLayout, 5 to
    // the RecyclerView and 0 to rootLayout.
    super(bindingComponent, root, 0, (View) bindings[2], (TextView) bindings[1], (TextView) bindings[3], (Button) bindings[4], (LinearLayout) bindings[7], (LinearLayout) bindings[6], (RecyclerView) bindings[5], (ConstraintLayout) bindings[0]);
    // rootLayout is the base field just assigned from slot 0. Its tag is cleared before the
    // binding is tied to the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // this layout declares no variables
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
