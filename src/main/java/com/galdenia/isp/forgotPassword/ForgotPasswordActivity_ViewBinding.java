package com.galdenia.isp.forgotPassword;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.galdenia.isp.R;

/**
 * Connects forgot_password_edittext to phoneNumberEditText and clicks on forgot_password_button to
 * onSubmitClick.
 */
public class ForgotPasswordActivity_ViewBinding  implements Unbinder {

    /**
     * The quoted names only label failures. Renaming the field or method still means editing the
     * assignments here.
     */
    public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
        // Required view field bindings
        target.phoneNumberEditText = c_2.b(source, R.id.forgot_password_edittext,"field 'phoneNumberEditText'", EditText.class);
        // Click binding for onSubmitClick
        c_2.a(source, R.id.forgot_password_button,"method 'onSubmitClick'").setOnClickListener(new b_2() {
            @Override
            public void a(View clickedView) {
                target.onSubmitClick();
            }
        });
    }

}
