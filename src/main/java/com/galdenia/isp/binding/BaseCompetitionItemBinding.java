/*
 * Abstract data-binding base for a competition row: it keeps the bound DisplayEntry in a protected
 * field that subclasses set through setCompetitionItem and read when filling views.
 */
package com.galdenia.isp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galdenia.data.displayCompetition.models.DisplayEntry;

public abstract class BaseCompetitionItemBinding extends ViewDataBinding {
  protected DisplayEntry mCompetitionItem;

  protected BaseCompetitionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCompetitionItem(DisplayEntry CompetitionItem);
}
