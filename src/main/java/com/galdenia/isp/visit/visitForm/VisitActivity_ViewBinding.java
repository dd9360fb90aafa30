/*
 * Wires the VisitActivity fields and click handlers for ButterKnife.bind: it finds the category
 * spinner, the form and permission layouts, the missing-permission text and the permissions
 * button. It routes taps on the permissions and submit buttons to askForPermissions and
 * onSubmitButtonPressed.
 */
package com.galdenia.isp.visit.visitForm;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.isp.R;

public class VisitActivity_ViewBinding implements Unbinder {
    public VisitActivity_ViewBinding(final VisitActivity target, View source) {
        // findRequiredViewAsType fails when the id is missing or the view has another type, so the
        // activity layout must contain each of these views.
        target.categorySpinner = Utils.findRequiredViewAsType(source, R.id.visit_category, "field 'categorySpinner'", Spinner.class);
        target.visitMainLayout = Utils.findRequiredViewAsType(source, R.id.visit_main_layout, "field 'visitMainLayout'", ScrollView.class);
        target.permissionRequiredLayout = Utils.findRequiredViewAsType(source, R.id.permission_required_layout, "field 'permissionRequiredLayout'", LinearLayout.class);
        target.permissionRequiredListTV = Utils.findRequiredViewAsType(source, R.id.permission_list, "field 'permissionRequiredListTV'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.give_permissions_btn, "field 'givePermissionsBtn' and method 'askForPermissions'");
        target.givePermissionsBtn = Utils.castView(view, R.id.give_permissions_btn, "field 'givePermissionsBtn'", Button.class);
        // Debouncing listeners drop rapid repeat taps, so a double tap does not request
        // permissions or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.askForPermissions(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.visit_submit, "method 'onSubmitButtonPressed'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitButtonPressed();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
