/*
 * Abstract base for the visit list binding. Its constructor is where a subclass delivers the
 * spacer view, the from and to date texts with their containers, and the visit recycler view.
 */
package com.galdenia.isp.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

abstract public class BaseVisitListBinding extends ViewDataBinding {
    protected BaseVisitListBinding(Object bindingComponent, View root_, int localFieldCount
                                                                    , View centerDummyLayout
                                                                    , TextView fromDate
                                                                    , LinearLayout fromDateContainer
                                                                    , TextView toDate
                                                                    , LinearLayout toDateContainer
                                                                    , RecyclerView visitRecyclerview
) {
        // Only the first three arguments reach ViewDataBinding, and this class keeps none of the
        // views as fields.
        super(bindingComponent, root_, localFieldCount); }

    }
