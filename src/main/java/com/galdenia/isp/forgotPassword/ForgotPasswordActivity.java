/*
 * Lets a user request a password reset by phone number: the entered number is posted to the API's
 * forgotPassword call, and the outcome is shown as a dialog or a toast. ButterKnife.bind in
 * onCreate runs the binding class, which fills phoneNumberEditText and routes the submit button to
 * onSubmitClick, so onSubmitClick only works after onCreate. A loading indicator covers the
 * request and is dismissed in both Retrofit callbacks.
 */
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

import retrofit2.Callback;
import retrofit2.Response;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ForgotPasswordActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind and null until onCreate has run.
     */
    EditText phoneNumberEditText;

    private void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar ran just before.
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        // Must follow setContentView, since the binding looks up views in the inflated layout.
        ButterKnife.bind(this);

        setupToolbar("Forgot Password");

    }

    public void onSubmitClick() {
        String phoneNumber = phoneNumberEditText.getText().toString();
        // Only an exactly empty string is rejected; a value made of spaces is sent as it is.
        if (phoneNumber.equals("")) {
            DialogUtils.showError(this, "Please Enter Username");
            return;
        }
        retrofit2.Call<ApiResponse> forgotPassCall = ServiceLocator.createApiClient(this)
                .getApiService()
                .forgotPassword(phoneNumber);
        showLoading("Please Wait...");
        forgotPassCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {
                dismissProgress();

                if (response.isSuccessful()) {
                    // The body's isError flag chooses between showing the server message and the
                    // success path.
                    if (response.body().isError()) {
                        DialogUtils.showError(ForgotPasswordActivity.this, response.body().getMessage());
                    } else {
                        Toast.makeText(ForgotPasswordActivity.this, "Password Sent To Registered Phone", Toast.LENGTH_LONG).show();
                        // On success the screen closes by going back.
                        onBackPressed();
                    }
                }

            }

            @Override
            public void onFailure(retrofit2.Call<ApiResponse> call, Throwable t) {
                dismissProgress();
                // DNS lookup failures and timeouts get a generic message; any other throwable
                // shows its own localized message.
                DialogUtils.showError(ForgotPasswordActivity.this,
                        t instanceof UnknownHostException || t instanceof SocketTimeoutException ?
                                "Cannot Connect To Server" : t.getLocalizedMessage());
            }
        });


    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
