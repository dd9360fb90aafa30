/*
 * Abstract data-binding base for the stock screen. It exposes the two date text views, the fetch
 * button, the loading and no-data layouts, the RecyclerView and the root ConstraintLayout as
 * public final fields. The subclass locates these views and passes them in once through the
 * constructor. Because the fields cannot be reassigned, callers reach each view directly for the
 * life of the binding instead of looking it up again.
 */
package com.galdenia.isp.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseStockBinding extends ViewDataBinding {
  public final TextView dateFromTextView;

  public final TextView dateToTextView;

  public final Button getStockButton;

  public final LinearLayout loadingLayout;

  public final LinearLayout noDataFoundLayout;

  public final RecyclerView recyclerView;

  public final ConstraintLayout rootLayout;

  protected BaseStockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View SplitLine_hor1, TextView dateFromTextView, TextView dateToTextView, Button getStockButton,
      LinearLayout loadingLayout, LinearLayout noDataFoundLayout, RecyclerView recyclerView,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateFromTextView = dateFromTextView;
    this.dateToTextView = dateToTextView;
    this.getStockButton = getStockButton;
    this.loadingLayout = loadingLayout;
    this.noDataFoundLayout = noDataFoundLayout;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }
}
