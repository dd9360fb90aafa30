/*
 * Binds the permission layout, which carries no data variables. It locates the root LinearLayout,
 * the permission list text view and the grant button, and hands the latter two to the base class.
 * executeBindings has nothing to write, so it only clears the dirty flag.
 */
package com.galdenia.isp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galdenia.isp.R;

public class PermissionBinding extends BasePermissionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The id map lets mapBindings find the two views by id and place them in slots 1 and 2. Slot 0
    // holds the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.permission_list, 1);
    sViewsWithIds.put(R.id.give_permissions_btn, 2);
  }

  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;

  public PermissionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast indices must match the id map above: slot 2 is the button and slot 1 is the list
    // text.
    super(bindingComponent, root, 0, (Button) bindings[2], (TextView) bindings[1]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single dirty bit suffices because no variable is tracked. It only records that the
      // initial pass has not yet run.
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
