/*
 * Wires the competition screen layout into CompetitionViewBinding. A static id table assigns ten
 * views to array slots 1 to 10, and mapBindings fills the array with the root at 0. The private
 * constructor casts the slots and reorders them into the base constructor's parameters. Rebind
 * bookkeeping is a single flag, since the layout has no data variables.
 */
package com.galdenia.isp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.isp.R;

public class CompetitionViewBindingImpl extends CompetitionViewBinding  {

        /**
         * The layout has no includes, so mapBindings gets null for them.
         */
        private static final ViewDataBinding.IncludedLayouts includedLayouts=null;
        private static final SparseIntArray viewsWithIds;
    static {
            viewsWithIds = new SparseIntArray();
                // Table order fixes the slot numbers; for example, center_dummy_layout is slot 1
                // and errorProduct is slot 10.
                viewsWithIds.put(R.id.center_dummy_layout, 1);
                viewsWithIds.put(R.id.from_date_container, 2);
                viewsWithIds.put(R.id.from_date, 3);
                viewsWithIds.put(R.id.to_date_container, 4);
                viewsWithIds.put(R.id.to_date, 5);
                viewsWithIds.put(R.id.get_commpetition_button, 6);
                viewsWithIds.put(R.id.visit_recyclerview, 7);
                viewsWithIds.put(R.id.visitProgressBar, 8);
                viewsWithIds.put(R.id.errorIcon, 9);
                viewsWithIds.put(R.id.errorProduct, 10);
        }

    public CompetitionViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_) {
            // The size 11 is the root plus the ten id entries. Adding a view id needs both a new
            // table entry and a larger size.
            this(bindingComponent, root_, mapBindings(bindingComponent, root_, 11, includedLayouts, viewsWithIds));
        }
    private CompetitionViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
            // For example, errorIcon is the second argument but comes from bindings[9]. Both date
            // texts are TextViews, at slots 3 and 5, so swapping them would compile and run
            // without error.
            super(bindingComponent, root_, 0
            , (View) bindings[1]
            , (ImageView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[2]
            , (Button) bindings[6]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[4]
            , (ProgressBar) bindings[8]
            , (RecyclerView) bindings[7]
        );
        // Root slot 0 must be a LinearLayout in the layout, or this cast throws.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root_);
        // Keep this as the last step so the fields above are set when the rebind runs; it moves
        // the flag from -1 to 1.
        invalidateAll();
    }
        /**
         * Nonzero means work is pending: -1 until invalidateAll() sets 1, executeBindings() sets 0.
         */
        private long mDirtyFlags = -1;
        private final LinearLayout rootLayout;
        protected void executeBindings() {
            synchronized(this) {
                    // The only work is clearing the flag; no expressions are evaluated.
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
