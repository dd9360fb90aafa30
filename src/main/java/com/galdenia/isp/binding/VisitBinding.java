/*
 * Binds one Visit to a row of five TextViews: date, counter name, address, check-in and check-out.
 * Only the date and the two check times receive a label prefix. setVisit stores the visit, sets
 * dirty bit 0x1 and schedules a rebind. executeBindings snapshots and clears the flags under the
 * object's lock, then reads the visit and writes every view.
 */
package com.galdenia.isp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galdenia.data.visit.models.Visit;

public class VisitBinding extends BaseVisitBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Bit 0x1 marks a newly set visit and bit 0x2 an invalidation. The -1 start value is replaced by
   * 2 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;

  private final LinearLayout rootLayout;

  private final TextView dateTextView;

  private final TextView counterNameTextView;

  private final TextView addressTextView;

  private final TextView checkInTextView;

  private final TextView checkOutTextView;

  public VisitBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings returns six slots: the root at index 0, then the five text views in the order
    // the private constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private VisitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.dateTextView = (TextView) bindings[1];
    this.dateTextView.setTag(null);
    this.counterNameTextView = (TextView) bindings[2];
    this.counterNameTextView.setTag(null);
    this.addressTextView = (TextView) bindings[3];
    this.addressTextView.setTag(null);
    this.checkInTextView = (TextView) bindings[4];
    this.checkInTextView.setTag(null);
    this.checkOutTextView = (TextView) bindings[5];
    this.checkOutTextView.setTag(null);
    // The constructor's closing invalidateAll forces one full pass, so every view is written even
    // before any visit is assigned.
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
   * Variable id 1 is the only one accepted here. Every other id yields false and leaves the
   * binding unchanged.
   */
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch(variableId) {
      case 1 :
      setVisit((Visit) variable);
      break;
      default:
      variableSet = false;
      break;
    }
    return variableSet;
  }

  @Override
  public void setVisit(Visit Visit) {
    this.mVisit = Visit;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // The property change for id 1 is announced first. requestRebind then defers the view update
    // to executeBindings.
    notifyPropertyChanged(1);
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
    long dirtyFlags = 0;
    // The flags are taken and zeroed under one lock, so a setVisit arriving mid-pass leaves its
    // bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Visit visit = mVisit;

    java.lang.String visitCheckIn = null;
    java.lang.String visitCounterName = null;
    java.lang.String visitAddress = null;
    java.lang.String visitCheckOut = null;
    java.lang.String visitDate = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null visit, the counter name and address stay null and reach their views as null
        // text. The labelled fields become "Date :null", "Check In :null" and "Check Out :null". A
        // check-in of 09:30 gives "Check In :09:30".
        if (visit != null) {
          // read visit.counterName
          visitCounterName = visit.getCounterName();
          // read visit.checkIn
          visitCheckIn = visit.getCheckIn();
          // read visit.checkOut
          visitCheckOut = visit.getCheckOut();
          // read visit.date
          visitDate = visit.getDate();
          // read visit.address
          visitAddress = visit.getAddress();
        }

        // read ("Check In :")  + (visit.checkIn)
        visitCheckIn = ("Check In :")  + (visitCheckIn);
        // read ("Check Out :")  + (visit.checkOut)
        visitCheckOut = ("Check Out :")  + (visitCheckOut);
        // read ("Date :")  + (visit.date)
        visitDate = ("Date :")  + (visitDate);
    }
    // This block uses the same 0x3 mask as the compute step, so the views are written exactly when
    // the strings above were rebuilt.
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.dateTextView, visitDate);
        TextViewBindingAdapter.setText(this.counterNameTextView, visitCounterName);
        TextViewBindingAdapter.setText(this.addressTextView, visitAddress);
        TextViewBindingAdapter.setText(this.checkInTextView, visitCheckIn);
        TextViewBindingAdapter.setText(this.checkOutTextView, visitCheckOut);
    }
  }
}
