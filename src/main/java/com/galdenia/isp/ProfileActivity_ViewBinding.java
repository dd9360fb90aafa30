/*
 * Wires the profile_change_password view to ProfileActivity.showChangePasswordDialog through a
 * debouncing click listener. unbind clears both the listener and the stored view reference.
 */
package com.galdenia.isp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileActivity_ViewBinding implements Unbinder {
    private View changePasswordView;

    public ProfileActivity_ViewBinding(final ProfileActivity target, View view) {
        // findRequiredView fails with the given description if the layout lacks this view.
        changePasswordView = Utils.findRequiredView(view, R.id.profile_change_password, "method 'showChangePasswordDialog'");
        changePasswordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View v) {
                target.showChangePasswordDialog();
            }
        });
    }

    @Override
    public void unbind() {
        changePasswordView.setOnClickListener(null);
        changePasswordView = null;
    }
}
