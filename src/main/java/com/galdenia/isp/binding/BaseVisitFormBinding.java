/*
 * Abstract base for the visit form binding. Its constructor accepts the captured image, the issue
 * and remarks fields, the ticket spinner, the submit button and the photo link, and forwards only
 * the binding component, root and local field count to ViewDataBinding.
 */
package com.galdenia.isp.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

abstract public class BaseVisitFormBinding extends ViewDataBinding {
    protected BaseVisitFormBinding(Object bindingComponent, View root_, int localFieldCount, ImageView capturedImage, AppCompatEditText issueEdittext, AppCompatSpinner newTicketSpinner, AppCompatEditText remarks, AppCompatButton submitButton, TextView takePhoto
) {
        super(bindingComponent, root_, localFieldCount); }

    }
