/*
 * Drives the login, forgot-password, OTP, change-password, logout, remote-logout and settings
 * screens from end to end under Robolectric, and checks the result through SessionStore and
 * through the OTPs that server() reports for a session token. The private helpers build on one
 * another: tryLogin fills in the login form and submits it, and loggedIn then waits until
 * SessionStore reports a session. Validation done on the device is asserted straight after the
 * click. Anything the server answers arrives later on the looper, so those checks go through
 * waitUntil.
 */
package com.galdenia.isp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import com.galdenia.data.notifications.PushNotificationService;
import com.galdenia.isp.forgotPassword.ForgotPasswordActivity;
import com.galdenia.isp.login.login.LoginActivity;
import com.galdenia.isp.login.verifyOtp.VerifyOtpActivity;
import com.galdenia.net.RealmConfigProvider;
import com.galdenia.net.SessionStore;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.RemoteMessage;
import io.realm.Realm;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Login, forgot password, OTP, password change, logout, remote logout, settings. */
public class SessionJobsTest extends AppTest {

    /**
     * Every SessionStore and every preference read in these tests is built on this Robolectric
     * application context.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a new SessionStore on each call, so every check gets its view of the session at the
     * moment of the assertion rather than from an object kept across steps.
     */
    private static SessionStore session() {
        return new SessionStore(app());
    }

    /**
     * Takes a DialogInterface.BUTTON_* constant and clicks that button on the most recent dialog.
     * That dialog must be an androidx AlertDialog or the cast throws. The idle call runs the
     * click's effects before the caller asserts.
     */
    private static void press(int button) {
        ((AlertDialog) latestDialog()).getButton(button).performClick();
        idle();
    }

    /**
     * Always starts a new LoginActivity and does not wait after the tap. Callers can then assert
     * an immediate validation dialog, or wait for the server's reply themselves.
     */
    private LoginActivity tryLogin(String user, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_username_edittext, user);
        type(login, R.id.login_password_edittext, password);
        click(login, R.id.login_login_button);
        return login;
    }

    /** Logs in through the login screen, up to the start of the initial sync. */
    private LoginActivity loggedIn(String user, String password) {
        LoginActivity login = tryLogin(user, password);
        // Waits only for the session flag and leaves the screen that login moves on to alone,
        // which is why callers start the screen under test directly.
        waitUntil("login", () -> session().isLoggedIn());
        return login;
    }

    @Test
    public void loginKeepsCredentialsEncryptedAndFillsThemInNextTime() {
        signIn("isp1", "isp1@123");
        assertTrue(session().isLoggedIn());
        // The password preference must hold something other than the typed text. The next login
        // screen still fills in the original password, so the stored form must be reversible.
        assertNotEquals("isp1@123", PreferenceManager.getDefaultSharedPreferences(app()).getString("crervNerev3234weyyy", null));
        LoginActivity again = start(LoginActivity.class);
        assertEquals("isp1", textOf(again.findViewById(R.id.login_username_edittext)).trim());
        assertEquals("isp1@123", textOf(again.findViewById(R.id.login_password_edittext)).trim());
    }

    @Test
    public void loginChecksAndServerMessage() {
        // An empty username with a non-empty password fails before any request, so the dialog is
        // checked at once with no wait.
        tryLogin("", "x");
        assertTrue(dialogText().contains("Please Enter Username"));
        tryLogin("isp1", "");
        assertTrue(dialogText().contains("Please Enter Password"));
        tryLogin("isp1", "wrong");
        // A wrong password reaches the server, and its message arrives later. The null check
        // guards dialogText while no dialog exists yet.
        waitUntil("the server's message", () -> latestDialog() != null && dialogText().contains("Incorrect password"));
        assertFalse(session().isLoggedIn());
    }

    @Test
    public void forgotPasswordFromLoginLink() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_register_forgot);
        ForgotPasswordActivity forgot = follow(login, ForgotPasswordActivity.class);
        // Tapping with an empty field must give the local "Please Enter Username" dialog without a
        // request.
        click(forgot, R.id.forgot_password_button);
        assertTrue(dialogText().contains("Please Enter Username"));
        type(forgot, R.id.forgot_password_edittext, "isp1");
        click(forgot, R.id.forgot_password_button);
        // Success is reported by a toast, not by a dialog.
        waitUntil("confirmation", () -> "Password Sent To Registered Phone".equals(latestToast()));
    }

    @Test
    public void verifyOtpOpensMainAndResendIssuesANewOne() {
        loggedIn("isp1", "isp1@123");
        // The session token is also the key that server().issuedOtp uses to look up the OTP issued
        // for this login.
        String token = session().getToken();
        VerifyOtpActivity otp = start(VerifyOtpActivity.class, new Intent(app(), VerifyOtpActivity.class).putExtra("OTP_SESSION_TOKEN", token));
        // The first OTP is captured before the resend tap, so the test can show that resending
        // replaced it.
        String first = server().issuedOtp(token);
        click(otp, R.id.resend_otp_layout);
        waitUntil("resend", () -> "OTP Resent".equals(latestToast()));
        assertNotEquals(first, server().issuedOtp(token));
        type(otp, R.id.number, server().issuedOtp(token));
        click(otp, R.id.confirm);
        follow(otp, MainActivity.class);
        // Once an OTP is confirmed it is used up: the server no longer holds one for this token.
        assertNull(server().issuedOtp(token));
    }

    @Test
    public void otpChecks() {
        loggedIn("isp1", "isp1@123");
        VerifyOtpActivity otp = start(VerifyOtpActivity.class, new Intent(app(), VerifyOtpActivity.class).putExtra("OTP_SESSION_TOKEN", session().getToken()));
        // With the field empty, the local "Invalid Otp Entered" dialog appears. A seven-character
        // non-numeric entry gets past that check and draws the server's different "Invalid OTP"
        // message instead.
        click(otp, R.id.confirm);
        assertTrue(dialogText().contains("Invalid Otp Entered"));
        type(otp, R.id.number, "000000x");
        click(otp, R.id.confirm);
        waitUntil("the server's message", () -> dialogText().contains("Invalid OTP"));
    }

    @Test
    public void changePasswordThenInitialSync() {
        loggedIn("isp1", "isp1@123");
        // The old password arrives as an intent extra and matches the credentials used to log in.
        ChangePasswordActivity change = start(ChangePasswordActivity.class, new Intent(app(), ChangePasswordActivity.class).putExtra("old_password", "isp1@123"));
        // Two different non-empty values exercise the mismatch check.
        type(change, R.id.change_password_new_password, "a");
        type(change, R.id.change_password_confirm_new_password, "b");
        click(change, R.id.change_password_change_button);
        assertTrue(dialogText().contains("New Passwords doesn't match"));
        // Equal but empty values pass the match check and reach the empty-password check.
        type(change, R.id.change_password_new_password, "");
        type(change, R.id.change_password_confirm_new_password, "");
        click(change, R.id.change_password_change_button);
        assertTrue(dialogText().contains("New Password Cannot Be Empty"));
        type(change, R.id.change_password_new_password, "new@123");
        type(change, R.id.change_password_confirm_new_password, "new@123");
        click(change, R.id.change_password_change_button);
        waitUntil("confirmation", () -> dialogText().contains("Password Changed"));
        press(DialogInterface.BUTTON_POSITIVE);
        follow(change, ContentLoadingActivity.class);
        // Clears the local session, so the login that follows proves the server now accepts the
        // new password.
        session().resetSession();
        loggedIn("isp1", "new@123");
    }

    @Test
    public void logoutFromDrawerClearsEverythingAndNoKeepsSession() {
        MainActivity main = signIn("isp1", "isp1@123");
        String token = session().getToken();
        NavigationView nav = main.findViewById(R.id.main_nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_isp_logout));
        assertTrue(dialogText().contains("Would you like to logout ?"));
        // Cancelling must leave both the local session and the server's OTP for the token in
        // place.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(session().isLoggedIn());
        assertNotNull(server().issuedOtp(token));

        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.nav_isp_logout));
        press(DialogInterface.BUTTON_POSITIVE);
        // LoginActivity must be started with FLAG_ACTIVITY_CLEAR_TOP. The bitwise test is non-zero
        // only when that flag is set.
        assertTrue((follow(main, LoginActivity.class).getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(session().isLoggedIn());
        // A confirmed logout does clear the server's OTP for the token, unlike the cancel above.
        assertNull(server().issuedOtp(token));
        // Logout also empties the Product table of the local Realm.
        assertTrue(Realm.getInstance(RealmConfigProvider.getConfig()).where(com.galdenia.f.product.model.Product.class).findAll().isEmpty());
    }

    @Test
    public void pushWithShouldLogoutEndsTheSession() {
        loggedIn("isp1", "isp1@123");
        // Builds a RemoteMessage from a raw Bundle and hands it straight to a created service
        // instance. SHOULD_LOGOUT is carried as the string "true".
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("SHOULD_LOGOUT", "true");
        Robolectric.buildService(PushNotificationService.class).create().get().onMessageReceived(new RemoteMessage(bundle));
        assertFalse(session().isLoggedIn());
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the title of the first posted notification from its extras under "android.title",
        // the key used by Notification.EXTRA_TITLE.
        assertEquals("Session Expired", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
    }

    @Test
    public void settingsShowsTheUsersDetails() {
        loggedIn("isp1", "isp1@123");
        String text = screenText(start(SettingsActivity.class));
        // The screen text doubles as the assertion message, so a failure shows what the screen
        // held.
        assertTrue(text, text.contains("Asha Patil") && text.contains("9000000101") && text.contains("In-Store Promoter"));
    }

    @Test
    public void smsPermissionsGrantedStartTheResendCountdown() {
        // Started without the OTP_SESSION_TOKEN extra, because only the resend countdown is under
        // test here.
        VerifyOtpActivity otp = start(VerifyOtpActivity.class);
        String[] sms = {Manifest.permission.SEND_SMS, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(sms);
        // Uses request code 1 and a new int[3] of zeros. Zero equals
        // PackageManager.PERMISSION_GRANTED, so all three SMS permissions count as granted.
        otp.onRequestPermissionsResult(1, sms, new int[3]);
        // the window shows the chronometer, as a device's window does (Robolectric's does not tell it)
        otp.findViewById(R.id.chronometer).dispatchWindowVisibilityChanged(View.VISIBLE);
        // Advances the main looper by 61 seconds of virtual time, after which the resend control
        // must be enabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(otp.findViewById(R.id.resend).isEnabled());
    }
}
