/*
 * Binds one CounterDetails to a row of five labelled TextViews: date, counter name, subcategory,
 * brand and category. Assigning the item through setCounterItem sets dirty bit 0x1 and schedules a
 * rebind. executeBindings then consumes the flags, builds the "Label : value" strings and pushes
 * them into the views. The dirty-flag field is the only state shared between the setter and the
 * binding pass.
 */
package com.galdenia.isp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galdenia.counter.model.CounterDetails;

public class CounterItemBinding extends BaseCounterItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Bit 0x1 tracks a new counter item and bit 0x2 a full invalidation. The constructor replaces
   * the initial all-ones value with 2 through invalidateAll.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;

  private final TextView dateTextView;

  private final TextView counterTextView;

  private final TextView subCategoryTextView;

  private final TextView brandTextView;

  private final TextView categoryTextView;

  public CounterItemBinding(DataBindingComponent bindingComponent, View root) {
    // The six-slot array from mapBindings holds the root at slot 0 and the text views at slots 1
    // to 5, in the order the private constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CounterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.dateTextView = (TextView) bindings[1];
    this.dateTextView.setTag(null);
    this.counterTextView = (TextView) bindings[2];
    this.counterTextView.setTag(null);
    this.subCategoryTextView = (TextView) bindings[3];
    this.subCategoryTextView.setTag(null);
    this.brandTextView = (TextView) bindings[4];
    this.brandTextView.setTag(null);
    this.categoryTextView = (TextView) bindings[5];
    this.categoryTextView.setTag(null);
    // The root tag ties the view back to this binding. The final invalidateAll guarantees a first
    // pass that fills the labels, even with no item.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment rather than OR: any pending item bit is replaced, which is harmless because
      // both bits trigger the same full refresh.
      mDirtyFlags = 2L;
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

  /**
   * Only variable id 2 maps to this layout. Other ids return false without touching state, and a
   * non-CounterDetails value would fail on the cast.
   */
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch(variableId) {
      case 2 :
      setCounterItem((CounterDetails) variable);
      break;
      default:
      variableSet = false;
      break;
    }
    return variableSet;
  }

  @Override
  public void setCounterItem(CounterDetails CounterItem) {
    this.mCounterItem = CounterItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // The change notification goes out before the rebind is queued. The views update later, when
    // executeBindings runs, not within this call.
    notifyPropertyChanged(2);
    super.requestRebind();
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
    // The flags are read and reset atomically under the object's lock, so a concurrent setter's
    // bit survives for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CounterDetails counterItem = mCounterItem;

    java.lang.String counterItemCategory = null;
    java.lang.String counterItemCounterName = null;
    java.lang.String counterItemDate = null;
    java.lang.String counterItemBrandName = null;
    java.lang.String counterItemSubCategory = null;

    // Mask 0x3 covers both dirty bits. A new item or an invalidation leads to the same recompute
    // of all five strings.
    if ((dirtyFlags & 0x3L) != 0) {

        // When the item is null, every value stays null and each text becomes its label followed
        // by "null", e.g. "Counter : null". A counter named X gives "Counter : X".
        if (counterItem != null) {
          // read counterItem.category
          counterItemCategory = counterItem.getCategory();
          // read counterItem.counterName
          counterItemCounterName = counterItem.getCounterName();
          // read counterItem.date
          counterItemDate = counterItem.getDate();
          // read counterItem.brandName
          counterItemBrandName = counterItem.getBrandName();
          // read counterItem.subCategory
          counterItemSubCategory = counterItem.getSubCategory();
        }

        // read ("Category : ")  + (counterItem.category)
        counterItemCategory = ("Category : ")  + (counterItemCategory);
        // read ("Counter : ")  + (counterItem.counterName)
        counterItemCounterName = ("Counter : ")  + (counterItemCounterName);
        // read ("Date : ")  + (counterItem.date)
        counterItemDate = ("Date : ")  + (counterItemDate);
        // read ("Brand Name : ")  + (counterItem.brandName)
        counterItemBrandName = ("Brand Name : ")  + (counterItemBrandName);
        // read ("SubCategory : ")  + (counterItem.subCategory)
        counterItemSubCategory = ("SubCategory : ")  + (counterItemSubCategory);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.dateTextView, counterItemDate);
        TextViewBindingAdapter.setText(this.counterTextView, counterItemCounterName);
        TextViewBindingAdapter.setText(this.subCategoryTextView, counterItemSubCategory);
        TextViewBindingAdapter.setText(this.brandTextView, counterItemBrandName);
        TextViewBindingAdapter.setText(this.categoryTextView, counterItemCategory);
    }
  }
}
