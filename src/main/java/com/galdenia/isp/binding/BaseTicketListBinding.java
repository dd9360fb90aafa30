/*
 * Abstract base for the ticket list binding. Its constructor takes the list, date texts, date
 * containers, load button and type spinner in the subclass's order, but passes only the component,
 * root and field count to ViewDataBinding.
 */
package com.galdenia.isp.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

abstract public class BaseTicketListBinding extends ViewDataBinding {
    protected BaseTicketListBinding(Object bindingComponent, View root_, int localFieldCount, RecyclerView allTicketDataList, TextView fromDate, LinearLayout fromDateContainer, AppCompatButton load, Spinner ticketType, TextView toDate, LinearLayout toDateContainer
) {
        super(bindingComponent, root_, localFieldCount); }

    }
