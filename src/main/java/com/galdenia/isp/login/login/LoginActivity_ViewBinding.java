/*
 * Wires the view with id login_register_forgot to LoginActivity.forgotPassword through a
 * debouncing click listener, so repeated taps in quick succession collapse into one.
 * findRequiredView fails if the layout lacks that id, and unbind does nothing, so the listener
 * stays set for the view's lifetime.
 */
package com.galdenia.isp.login.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.isp.R;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity_ViewBinding(final LoginActivity target, View view) {
        Utils.findRequiredView(view, R.id.login_register_forgot, "method 'forgotPassword'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgotPassword();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
