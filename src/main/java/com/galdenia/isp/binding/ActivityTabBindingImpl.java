/*
 * Builds the tab screen binding from an inflated root. The static tables tell mapBindings where
 * each view belongs, and the private constructor casts the resulting array into the base fields.
 * The dirty-flag methods keep this binding and the included permission binding rebinding together.
 * The layout has no data variables, so executeBindings only clears the flag and forwards to the
 * include.
 */
package com.galdenia.isp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galdenia.isp.R;

public class ActivityTabBindingImpl extends ActivityTabBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * A nonzero value means bindings are pending. It stays -1 until invalidateAll() runs at the end of
     * the constructor.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 0 (the root) contains one include of layout_permission_required, and that include's
        // binding lands at index 1. The 5 above matches the array length passed to mapBindings.
        sIncludes.setIncludes(0, new String[]{"layout_permission_required"}, new int[]{1}, new int[]{R.layout.layout_permission_required});
        sViewsWithIds = new SparseIntArray();
        // Views found by id go to indices 2 to 4; index 0 always holds the root.
        sViewsWithIds.put(R.id.main_layout, 2);
        sViewsWithIds.put(R.id.tablayout, 3);
        sViewsWithIds.put(R.id.viewpager, 4);
    }

    public ActivityTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_) {
        this(bindingComponent, root_, mapBindings(bindingComponent, root_, 5, sIncludes, sViewsWithIds));
    }

    private ActivityTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // The index order must match the tables above. For example, bindings[2] is main_layout and
        // is stored as contentLayout, and bindings[1] is the included binding.
        super(bindingComponent, root_, 1
                , (LinearLayout) bindings[2]
                , (BasePermissionBinding) bindings[1]
                , (CoordinatorLayout) bindings[0]
                , (TabLayout) bindings[3]
                , (ViewPager) bindings[4]
        );
        this.rootLayout.setTag(null);

        setRootTag(root_);
        // Overwrites the initial -1 with 2 and schedules the first executeBindings().
        invalidateAll();
    }

    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Runs the included binding's pending work now, in the same pass, rather than waiting for
        // a separate frame.
        ViewDataBinding.executeBindingsOn(this.permissionBinding);
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so anyone waiting on this binding
        // waits for both.
        if (this.permissionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Invalidating the include as well keeps both bindings in step before the rebind is
        // requested.
        this.permissionBinding.invalidateAll();
        requestRebind();
    }
}
