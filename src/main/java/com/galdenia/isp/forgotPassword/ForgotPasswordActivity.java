package com.galdenia.isp.forgotPassword;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.galdenia.base.BaseActivity;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.net.ApiResponse;
import com.galdenia.util2.DialogUtils;

import h.d_2;
import h.r;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ForgotPasswordActivity extends BaseActivity {

    /**
     * ForgotPasswordActivity_ViewBinding assigns this field, so it must not be private.
     * onSubmitClick is its only reader.
     */
    EditText phoneNumberEditText;

    private void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        a(toolbar);
        r().a(title);
        r().a(getResources().getDrawable(R.drawable.ic_arrow_back));
        r().d(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.a(this);

        setupToolbar("Forgot Password");

    }

    /**
     * Runs when the submit button is clicked. Only an exactly empty field is rejected; a field
     * holding only spaces is still sent.
     */
    public void onSubmitClick() {
        String phoneNumber = phoneNumberEditText.getText().toString();
        if (phoneNumber.equals("")) {
            DialogUtils.showError(this, "Please Enter Username");
            return;
        }
        h.b_2<ApiResponse> forgotPassCall = ServiceLocator.createAppComponent(this)
                .getApiService()
                .forgotPassword(phoneNumber);
        // Shown before the request is queued; both callbacks below dismiss it before doing
        // anything else.
        showLoading("Please Wait...");
        forgotPassCall.a(new d_2<ApiResponse>() {
            @Override
            public void a(h.b_2<ApiResponse> call, r<ApiResponse> response) {
                dismissProgress();

                if (response.d()) {
                    // A response flagged as an error shows the server's message and leaves the
                    // screen open. Otherwise a toast confirms it and the screen closes.
                    if (response.a().isError()) {
                        DialogUtils.showError(ForgotPasswordActivity.this, response.a().getMessage());
                    } else {
                        Toast.makeText(ForgotPasswordActivity.this, "Password Sent To Registered Phone", Toast.LENGTH_LONG).show();
                        onBackPressed();
                    }
                }

            }

            @Override
            public void a(h.b_2<ApiResponse> call, Throwable t) {
                dismissProgress();
                // An unreachable host and a timeout both show one generic message. Any other
                // failure shows its own localized message.
                DialogUtils.showError(ForgotPasswordActivity.this,
                        t instanceof UnknownHostException || t instanceof SocketTimeoutException ?
                                "Cannot Connect To Server" : t.getLocalizedMessage());
            }
        });


    }

    @Override
    public boolean t() {
        onBackPressed();
        return super.t();
    }
}
