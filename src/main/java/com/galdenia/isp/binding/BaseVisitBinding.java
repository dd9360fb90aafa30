/*
 * Abstract data-binding base for a visit row: it keeps the bound Visit in a protected field, set
 * through setVisit and read by subclasses when binding.
 */
package com.galdenia.isp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galdenia.data.visit.models.Visit;

public abstract class BaseVisitBinding extends ViewDataBinding {
  protected Visit mVisit;

  protected BaseVisitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVisit(Visit Visit);
}
