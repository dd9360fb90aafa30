/*
 * Abstract data-binding base for a counter row: it keeps the bound CounterDetails in a protected
 * field that subclasses set through setCounterItem and read during binding.
 */
package com.galdenia.isp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galdenia.counter.model.CounterDetails;

public abstract class BaseCounterItemBinding extends ViewDataBinding {
  protected CounterDetails mCounterItem;

  protected BaseCounterItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCounterItem(CounterDetails CounterItem);
}
