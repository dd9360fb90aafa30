/*
 * Maps the ticket list layout onto BaseTicketListBinding. Seven id entries give slots 1 to 7, and
 * mapBindings returns an eight-slot array with the root first. The private constructor casts the
 * slots in the base constructor's order. A single dirty flag, set by invalidateAll and cleared by
 * executeBindings, is the only state.
 */
package com.galdenia.isp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.isp.R;

public class TicketListBindingImpl extends BaseTicketListBinding  {

        /**
         * The layout has no includes, so mapBindings gets null for them.
         */
        private static final ViewDataBinding.IncludedLayouts includedLayouts=null;
        private static final SparseIntArray viewsWithIds;
    static {
            viewsWithIds = new SparseIntArray();
                // Table order sets the slot numbers; for example, ticket_type is slot 1 and
                // becomes the Spinner argument.
                viewsWithIds.put(R.id.ticket_type, 1);
                viewsWithIds.put(R.id.from_date_container, 2);
                viewsWithIds.put(R.id.from_date, 3);
                viewsWithIds.put(R.id.to_date_container, 4);
                viewsWithIds.put(R.id.to_date, 5);
                viewsWithIds.put(R.id.load, 6);
                viewsWithIds.put(R.id.all_ticket__data_list, 7);
        }

    public TicketListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_) {
            // The size 8 is the root plus the seven id entries.
            this(bindingComponent, root_, mapBindings(bindingComponent, root_, 8, includedLayouts, viewsWithIds));
        }
    private TicketListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
            // The list at bindings[7] is passed first because the base constructor lists it first.
            super(bindingComponent, root_, 0
            , (RecyclerView) bindings[7]
            , (TextView) bindings[3]
            , (LinearLayout) bindings[2]
            , (AppCompatButton) bindings[6]
            , (Spinner) bindings[1]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[4]
        );
        // The LinearLayout root is held only here; its tag is cleared after mapping.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root_);
        // Sets the flag from -1 to 1 and queues the initial rebind, so this must stay last.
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
            // The flag is read under the same lock that executeBindings and invalidateAll use to
            // write it.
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
