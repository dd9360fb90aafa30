/*
 * Turns the inflated visit form layout into a BaseVisitFormBinding. The id table numbers six
 * views, and mapBindings returns seven slots with the root at index 0. The private constructor
 * casts them in the base constructor's order. The form binds no variables, so the flag methods
 * only record and clear a pending rebind.
 */
package com.galdenia.isp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import com.galdenia.isp.R;

public class VisitFormBindingImpl extends BaseVisitFormBinding  {

        /**
         * The form has no includes, so mapBindings gets null for them.
         */
        private static final ViewDataBinding.IncludedLayouts includedLayouts=null;
        private static final SparseIntArray viewsWithIds;
    static {
            viewsWithIds = new SparseIntArray();
                // Slots 1 to 6 follow this order, from the ticket spinner down to the submit
                // button.
                viewsWithIds.put(R.id.new_ticket_spinner, 1);
                viewsWithIds.put(R.id.issue_edittext, 2);
                viewsWithIds.put(R.id.remarks, 3);
                viewsWithIds.put(R.id.captured_image, 4);
                viewsWithIds.put(R.id.take_photo, 5);
                viewsWithIds.put(R.id.submit_button, 6);
        }

    public VisitFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_) {
            // The size 7 is the root plus the six table entries.
            this(bindingComponent, root_, mapBindings(bindingComponent, root_, 7, includedLayouts, viewsWithIds));
        }
    private VisitFormBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
            // Both edit texts are AppCompatEditText, so bindings[2] (issue_edittext) and
            // bindings[3] (remarks) can only be told apart by their position here.
            super(bindingComponent, root_, 0
            , (ImageView) bindings[4]
            , (AppCompatEditText) bindings[2]
            , (AppCompatSpinner) bindings[1]
            , (AppCompatEditText) bindings[3]
            , (AppCompatButton) bindings[6]
            , (TextView) bindings[5]
        );
        // Unlike the list screens, this root is a ScrollView; the cast must match the layout's
        // root element.
        this.rootLayout = (ScrollView) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root_);
        // Runs last, moving the flag from -1 to 1 and scheduling the first rebind.
        invalidateAll();
    }
        /**
         * Nonzero means work is pending: -1 until invalidateAll() sets 1, executeBindings() sets 0.
         */
        private long mDirtyFlags = -1;
        private final ScrollView rootLayout;
        protected void executeBindings() {
            // Resetting the flag is all executeBindings does, since there are no expressions to
            // evaluate.
            synchronized(this) {
                    this.mDirtyFlags = 0;
                        }
        }

        public boolean hasPendingBindings() {
            synchronized(this) {
                    if (this.mDirtyFlags != 0) {
                            return true;
                        }
                }
            return false;
        }

    public void invalidateAll() {
            synchronized(this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
        }
