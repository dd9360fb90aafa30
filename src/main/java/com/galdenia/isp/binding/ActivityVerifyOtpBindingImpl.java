/*
 * Resolves the OTP verification layout's views into the base binding fields. mapBindings fills a
 * ten-slot array from the id table, and the private constructor casts each slot to the widget type
 * the base expects. The dirty-flag methods track a single pending rebind. With no variables or
 * includes, executeBindings only resets the flag.
 */
package com.galdenia.isp.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.galdenia.isp.R;

public class ActivityVerifyOtpBindingImpl extends ActivityVerifyOtpBinding  {

        /**
         * The layout has no include tags, so mapBindings gets null for includes.
         */
        private static final ViewDataBinding.IncludedLayouts sIncludes=null;
        private static final SparseIntArray sViewsWithIds;
    static {
            sViewsWithIds = new SparseIntArray();
            // Indices 1 to 9 follow this table, and index 0 is kept for the root. That gives the
            // array size of 10 used below.
            sViewsWithIds.put(R.id.secure, 1);
            sViewsWithIds.put(R.id.number, 2);
            sViewsWithIds.put(R.id.chronometer, 3);
            sViewsWithIds.put(R.id.space2, 4);
            sViewsWithIds.put(R.id.codemsg, 5);
            sViewsWithIds.put(R.id.confirm, 6);
            sViewsWithIds.put(R.id.resend_otp_layout, 7);
            sViewsWithIds.put(R.id.noOtp, 8);
            sViewsWithIds.put(R.id.resend, 9);
        }

    public ActivityVerifyOtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_) {
            this(bindingComponent, root_, mapBindings(bindingComponent, root_, 10, sIncludes, sViewsWithIds));
        }
    private ActivityVerifyOtpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
            // A wrong index here shows up as a ClassCastException at inflation. For example,
            // bindings[3] must be the Chronometer found by id chronometer.
            super(bindingComponent, root_, 0
            , (Chronometer) bindings[3]
            , (TextView) bindings[5]
            , (AppCompatButton) bindings[6]
            , (TextView) bindings[8]
            , (AppCompatEditText) bindings[2]
            , (TextView) bindings[9]
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[1]
            , (View) bindings[4]
        );
        // The root is a NestedScrollView held only by this class. This cast fails if the layout's
        // root element changes type.
        this.rootLayout = (NestedScrollView) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root_);
        // Field initializers have already run after super(), so this moves the flag from -1 to 1
        // and schedules a rebind.
        invalidateAll();
    }
        /**
         * Nonzero means work is pending. It is -1 until the constructor's invalidateAll() sets it to 1,
         * and executeBindings() clears it to 0.
         */
        private long mDirtyFlags = -1;
        private final NestedScrollView rootLayout;
        /**
         * Clearing the flag under the lock is the whole job, since the layout has no bound
         * expressions.
         */
        protected void executeBindings() {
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
            // Any nonzero value marks the binding dirty, and 1 is the only value this layout sets.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
        }
