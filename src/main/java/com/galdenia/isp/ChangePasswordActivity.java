/*
 * Lets a user replace a password: the launching intent must carry the current password under
 * "old_password", the screen takes the new password twice, and the submit button runs validateForm
 * before submitPasswordChange. The request pairs the session's user id with both passwords and
 * goes to the login repository asynchronously. Success shows an information dialog whose OK marks
 * the session logged in and moves on to ContentLoadingActivity. Failure only shows a warning, so
 * the user can try again. The repository and the session manager are both built lazily on first
 * use.
 */
package com.galdenia.isp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.galdenia.base.BaseActivity;
import com.galdenia.data.login.LoginRepository;
import com.galdenia.data.userSession.models.ChangePasswordRequest;
import com.galdenia.di.ServiceLocator;
import com.galdenia.net.UserSessionManager;
import com.galdenia.util2.MessageDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Activity to change password
 */
public final class ChangePasswordActivity extends BaseActivity
{
    /**
     * Built on the first getValue rather than at construction, so the service locator receives
     * this activity only once it is in use.
     */
    private final Lazy<LoginRepository> loginRepository = LazyKt.lazy(new Function0<LoginRepository>()
    {
        @Override
        public LoginRepository invoke()
        {
            return ServiceLocator.provideLoginRepository(ChangePasswordActivity.this);
        }
    });

    private final Lazy<UserSessionManager> userSessionManager = LazyKt.lazy(new Function0<UserSessionManager>()
    {
        @Override
        public UserSessionManager invoke()
        {
            return new UserSessionManager(ChangePasswordActivity.this);
        }
    });

    private String oldPassword;

    private EditText newPasswordField;

    private EditText retypePasswordField;

    private Button submitButton;

    private UserSessionManager getUserSessionManager()
    {
        return userSessionManager.getValue();
    }

    private LoginRepository getLoginRepository()
    {
        return loginRepository.getValue();
    }

    private void onPasswordChanged()
    {
        showInformation("Password Changed", new MessageDialog.OkListener()
        {
            @Override
            public void onOk()
            {
                // Logged-in state is set only inside this OK handler, after the repository
                // reported success, and just before handing over to content loading.
                getUserSessionManager().setLoggedIn();

                startActivity(new Intent(ChangePasswordActivity.this, ContentLoadingActivity.class));
                // Finishing removes this screen from the back stack, so Back from the next screen
                // does not return here.
                finish();
            }
        });
    }

    private void submitPasswordChange()
    {
        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
        changePasswordRequest.setUserName(getUserSessionManager().getUserId());
        changePasswordRequest.setOldPassword(oldPassword);
        changePasswordRequest.setNewPassword(newPasswordField.getText().toString());

        getLoginRepository().changePassword(changePasswordRequest, new LoginRepository.ChangePasswordCallback()
        {
            @Override
            public void onSuccess()
            {
                ChangePasswordActivity.this.onPasswordChanged();
            }

            @Override
            public void onFailure(@Nullable Throwable cause)
            {
                // A null cause passes null to showWarning.
                showWarning(cause != null ? cause.getMessage() : null);
            }
        });
    }

    private boolean validateForm()
    {
        String newPassword = newPasswordField.getText().toString();
        String retypedPassword = retypePasswordField.getText().toString();

        // The mismatch check runs first and two empty fields are equal, so "" and "" pass here and
        // are caught by the length check below, while "abc" and "abd" stop here.
        if (!newPassword.equals(retypedPassword))
        {
            showWarning("New Passwords doesn't match");
            return false;
        }

        // EditText.length() is the length of the current text, so only a zero-length password is
        // rejected; spaces count as content.
        if (newPasswordField.length() < 1)
        {
            showWarning("New Password Cannot Be Empty");
            return false;
        }

        return true;
    }

    private void bindViews()
    {
        newPasswordField = findViewById(R.id.change_password_new_password);
        retypePasswordField = findViewById(R.id.change_password_confirm_new_password);

        submitButton = findViewById(R.id.change_password_change_button);
        submitButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View v)
            {
                if (validateForm())
                {
                    submitPasswordChange();
                }
            }
        });
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        bindViews();

        Intent callerIntent = getIntent();
        // Without the old password no request can be built, so the activity fails at launch
        // instead of at submit; because these checks throw before the assignment, oldPassword is
        // non-null whenever a submission runs.
        if (callerIntent == null)
        {
            throw new IllegalArgumentException("no old password in request");
        }

        String oldPassword = callerIntent.getStringExtra("old_password");
        if (oldPassword == null)
        {
            throw new IllegalArgumentException("no old password in request");
        }

        this.oldPassword = oldPassword;
    }
}
