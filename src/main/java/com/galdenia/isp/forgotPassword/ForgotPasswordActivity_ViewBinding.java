/*
 * Finds the edit text and the submit button in the source view, stores the edit text in the
 * activity's field, and attaches a debounced click listener that calls onSubmitClick.
 */
package com.galdenia.isp.forgotPassword;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.isp.R;

public class ForgotPasswordActivity_ViewBinding  implements Unbinder {

    /**
     * The required lookups throw if either ID is missing from the layout, rather than leaving a
     * null.
     */
    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
        // Required view field bindings
        target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.forgot_password_edittext,"field 'phoneNumberEditText'", EditText.class);
        // Click binding for onSubmitClick
        Utils.findRequiredView(source, R.id.forgot_password_button,"method 'onSubmitClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSubmitClick();
            }
        });
    }

    /**
     * Releases nothing, so the field and the click listener stay set.
     */
    @Override
    public void unbind() {
    }
}
