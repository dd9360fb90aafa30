/*
 * Turns an inflated attendance screen into a BaseAttendanceBinding. The id table places nine views
 * at array indices 1 to 9, and mapBindings fills those slots plus the root at 0. The private
 * constructor then hands the slots to the base in the base's parameter order. The flag methods
 * only mark and clear a single pending rebind, since the layout binds no variables.
 */
package com.galdenia.isp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galdenia.isp.R;

public class AttendanceBindingImpl extends BaseAttendanceBinding  {

        /**
         * The layout includes no other layouts, so mapBindings receives null here.
         */
        private static final ViewDataBinding.IncludedLayouts includedLayouts=null;
        private static final SparseIntArray viewsWithIds;
    static {
            viewsWithIds = new SparseIntArray();
                viewsWithIds.put(R.id.date_from_textview, 1);
                viewsWithIds.put(R.id.SplitLine_hor1, 2);
                viewsWithIds.put(R.id.date_to_textview, 3);
                viewsWithIds.put(R.id.get_attendance_button, 4);
                viewsWithIds.put(R.id.recycler_view, 5);
                viewsWithIds.put(R.id.no_data_found_layout, 6);
                viewsWithIds.put(R.id.progress_layout, 7);
                viewsWithIds.put(R.id.no_internet_layout, 8);
                viewsWithIds.put(R.id.retry_button, 9);
        }

    public AttendanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_) {
            // The size 10 is the root plus the nine id entries; adding a view id means raising it.
            this(bindingComponent, root_, mapBindings(bindingComponent, root_, 10, includedLayouts, viewsWithIds));
        }
    private AttendanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
            // Arguments follow the base constructor's order, not the index order. The separator at
            // bindings[2] comes first, then the date texts at 1 and 3. bindings[6]
            // (no_data_found_layout) becomes emptyView, and bindings[8] (no_internet_layout)
            // becomes errorView.
            super(bindingComponent, root_, 0
            , (View) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (Button) bindings[4]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[5]
            , (Button) bindings[9]
        );
        // The root at index 0 must be a LinearLayout. It is kept privately, and its tag is cleared
        // once mapping is done.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root_);
        // This must stay last: the flag was set to -1 after super() and is now set to 1, with a
        // rebind queued.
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
