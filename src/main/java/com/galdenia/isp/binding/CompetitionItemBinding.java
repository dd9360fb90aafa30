/*
 * Binds one DisplayEntry to a row of five labelled TextViews: date, subcategory, quantity, brand
 * and category. setCompetitionItem stores the entry, marks dirty bit 0x1 and schedules a rebind.
 * executeBindings later takes and clears the flags under the object's lock, reads the entry and
 * writes all five texts. mDirtyFlags is the state both sides share.
 */
package com.galdenia.isp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galdenia.data.displayCompetition.models.DisplayEntry;

public class CompetitionItemBinding extends BaseCompetitionItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Bit 0x1 means a new item was assigned and bit 0x2 means invalidateAll ran. The initial -1
   * marks everything dirty until invalidateAll overwrites it with 2 at the end of construction.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;

  private final TextView dateTextView;

  private final TextView subCategoryTextView;

  private final TextView qtyTextView;

  private final TextView brandTextView;

  private final TextView categoryTextView;

  public CompetitionItemBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects 6 views from the inflated root into an array indexed by binding slot.
    // No included layouts or id map are registered, so the private constructor's indices 0 to 5
    // cover the whole array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private CompetitionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.dateTextView = (TextView) bindings[1];
    this.dateTextView.setTag(null);
    this.subCategoryTextView = (TextView) bindings[2];
    this.subCategoryTextView.setTag(null);
    this.qtyTextView = (TextView) bindings[3];
    this.qtyTextView.setTag(null);
    this.brandTextView = (TextView) bindings[4];
    this.brandTextView.setTag(null);
    this.categoryTextView = (TextView) bindings[5];
    this.categoryTextView.setTag(null);
    // invalidateAll runs last so that the first binding pass fills every text view, even if no
    // item is ever set.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
   * Variable id 3 is the only id accepted. Any other id returns false, so the caller learns that
   * the variable does not belong to this layout.
   */
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch(variableId) {
      case 3 :
      setCompetitionItem((DisplayEntry) variable);
      break;
      default:
      variableSet = false;
      break;
    }
    return variableSet;
  }

  @Override
  public void setCompetitionItem(DisplayEntry CompetitionItem) {
    this.mCompetitionItem = CompetitionItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Listeners on this binding hear that variable 3 changed. requestRebind then schedules
    // executeBindings rather than updating the views immediately.
    notifyPropertyChanged(3);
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
    // Flags are copied and cleared under the lock, so a setter racing with this pass sets a fresh
    // bit instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DisplayEntry competitionItem = mCompetitionItem;

    int competitionItemQty = 0;
    java.lang.String qtyText = null;
    java.lang.String competitionItemSubCategory = null;
    java.lang.String competitionItemBrandName = null;
    java.lang.String competitionItemCategory = null;
    java.lang.String competitionItemDate = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null item, qty stays 0 and the strings stay null, so concatenation yields "Qty
        // :0" and "Date :null". With qty 12, the text is "Qty :12".
        if (competitionItem != null) {
          // read competitionItem.qty
          competitionItemQty = competitionItem.getQty();
          // read competitionItem.subCategory
          competitionItemSubCategory = competitionItem.getSubCategory();
          // read competitionItem.brandName
          competitionItemBrandName = competitionItem.getBrandName();
          // read competitionItem.category
          competitionItemCategory = competitionItem.getCategory();
          // read competitionItem.date
          competitionItemDate = competitionItem.getDate();
        }

        // read ("Qty :")  + (competitionItem.qty)
        qtyText = ("Qty :")  + (competitionItemQty);
        // read ("SubCategory :")  + (competitionItem.subCategory)
        competitionItemSubCategory = ("SubCategory :")  + (competitionItemSubCategory);
        // read ("Brand Name :")  + (competitionItem.brandName)
        competitionItemBrandName = ("Brand Name :")  + (competitionItemBrandName);
        // read ("Category :")  + (competitionItem.category)
        competitionItemCategory = ("Category :")  + (competitionItemCategory);
        // read ("Date :")  + (competitionItem.date)
        competitionItemDate = ("Date :")  + (competitionItemDate);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.dateTextView, competitionItemDate);
        TextViewBindingAdapter.setText(this.subCategoryTextView, competitionItemSubCategory);
        TextViewBindingAdapter.setText(this.qtyTextView, qtyText);
        TextViewBindingAdapter.setText(this.brandTextView, competitionItemBrandName);
        TextViewBindingAdapter.setText(this.categoryTextView, competitionItemCategory);
    }
  }
}
