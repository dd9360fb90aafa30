/*
 * Abstract binding for the attendance screen. It exposes the date range fields, the fetch button,
 * the result list and three state panels for empty, error and progress. A subclass passes every
 * mapped view in, including a separator line and a retry button, but only the seven fields below
 * are kept.
 */
package com.galdenia.isp.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

abstract public class BaseAttendanceBinding extends ViewDataBinding {
    public final TextView dateFromTextview;
    public final TextView dateToTextview;
    public final Button getAttendanceButton;
    public final LinearLayout emptyView;
    public final LinearLayout errorView;
    public final LinearLayout progressLayout;
    public final RecyclerView recyclerView;

    protected BaseAttendanceBinding(Object bindingComponent, View root_, int localFieldCount, View SplitLineHor1, TextView dateFromTextview, TextView dateToTextview, Button getAttendanceButton, LinearLayout noDataFoundLayout, LinearLayout noInternetLayout, LinearLayout progressLayout, RecyclerView recyclerView, Button retryButton
) {
        super(bindingComponent, root_, localFieldCount);
        this.dateFromTextview = dateFromTextview;
        this.dateToTextview = dateToTextview;
        this.getAttendanceButton = getAttendanceButton;
        // The empty and error panels are published under names that differ from their parameters:
        // noDataFoundLayout becomes emptyView and noInternetLayout becomes errorView.
        this.emptyView = noDataFoundLayout;
        this.errorView = noInternetLayout;
        this.progressLayout = progressLayout;
        this.recyclerView = recyclerView;
    }

    }
