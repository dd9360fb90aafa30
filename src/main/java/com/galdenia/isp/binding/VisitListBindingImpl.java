/*
 * Maps the visit list layout onto BaseVisitListBinding. Six id entries fill slots 1 to 6 after the
 * root at 0. The private constructor casts the slots into the base constructor's parameters in the
 * order the base declares them. A single flag records whether a rebind is pending.
 */
package com.galdenia.isp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.isp.R;

public class VisitListBindingImpl extends BaseVisitListBinding  {

        /**
         * The layout has no includes, so mapBindings gets null for them.
         */
        private static final ViewDataBinding.IncludedLayouts includedLayouts=null;
        private static final SparseIntArray viewsWithIds;
    static {
            viewsWithIds = new SparseIntArray();
                // The spacer, date containers, date texts and recycler view take slots 1 to 6 in
                // this order.
                viewsWithIds.put(R.id.center_dummy_layout, 1);
                viewsWithIds.put(R.id.from_date_container, 2);
                viewsWithIds.put(R.id.from_date, 3);
                viewsWithIds.put(R.id.to_date_container, 4);
                viewsWithIds.put(R.id.to_date, 5);
                viewsWithIds.put(R.id.visit_recyclerview, 6);
        }

    public VisitListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_) {
            // The size 7 is the root plus six entries.
            this(bindingComponent, root_, mapBindings(bindingComponent, root_, 7, includedLayouts, viewsWithIds));
        }
    private VisitListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
            // Both date texts are TextViews, at slots 3 and 5, so their order here alone decides
            // which is from and which is to.
            super(bindingComponent, root_, 0
            , (View) bindings[1]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[6]
        );
        // The root must be a LinearLayout; its tag is cleared after mapping.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root_);
        // Moves the flag from -1 to 1 and queues the first rebind, so it must be the last step.
        invalidateAll();
    }
        /**
         * Nonzero means work is pending: -1 until invalidateAll() sets 1, executeBindings() sets 0.
         */
        private long mDirtyFlags = -1;
        private final LinearLayout rootLayout;
        protected void executeBindings() {
            synchronized(this) {
                    this.mDirtyFlags = 0;
                        }
        }

        public boolean hasPendingBindings() {
            // The flag is read under the same lock its writers use.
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
