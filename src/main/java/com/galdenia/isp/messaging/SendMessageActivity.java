/*
 * Sends a text message to one ISP or to all ISPs assigned to the signed-in user. onCreate binds
 * the views, then loads the user's ISP list by stored user id into a spinner with two placeholder
 * entries prepended. On submit, the spinner choice becomes a list of ISP id strings. If the
 * message is not empty, a MessageRequest carrying the stored name as sender is passed to
 * UserRepository. Both request callbacks close the progress dialog; after a successful send the
 * screen goes back.
 */
package com.galdenia.isp.messaging;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.galdenia.base.BaseActivity;
import com.galdenia.di.ServiceLocator;
import com.galdenia.isp.R;
import com.galdenia.net.SessionStore;
import com.galdenia.users.UserContract;
import com.galdenia.users.UserRepository;
import com.galdenia.users.model.IspInfo;
import com.galdenia.users.model.MessageRequest;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class SendMessageActivity extends BaseActivity {

    /**
     * These three fields are package-private so SendMessageActivity_ViewBinding can assign them
     * during ButterKnife.bind in onCreate.
     */
    EditText messageEditText;

    Button submitButton;

    Spinner userSpinner;

    /**
     * The same field is reused for both placeholders, so afterwards it holds the "All" entry.
     */
    private IspInfo placeholder;
    private SessionStore prefs;
    private UserRepository messageRepository;

    UserContract.MessageCallback sendCallback = new UserContract.MessageCallback() {
        @Override
        public void onError(Throwable ex) {

            // Dismisses the "Sending Messages..." progress before showing any dialog.
            dismissProgress();
            if (ex instanceof SocketTimeoutException || ex instanceof UnknownHostException) {
                showErrorDialog("Cannot Connect To Internet , Check Internet Connection");
            } else {
                showErrorDialog(ex.getMessage());
            }
        }

        @Override
        public void onSuccess(List<Object> messages) {

            dismissProgress();
            Toast.makeText(SendMessageActivity.this, "Messages Sent", Toast.LENGTH_SHORT).show();
            // Closes this screen after a successful send.
            onBackPressed();

        }
    };


    View.OnClickListener submitClickListener = new View.OnClickListener() {


        // The first two spinner entries are "Select ISP" and "All"; the rest are ISPs
        public List<String> getRecipients() {

            // The adapter is still null if the ISP list failed to load or has not arrived yet.
            if (userSpinner.getAdapter() == null || userSpinner.getAdapter().getCount() == 0) {
                showErrorDialog("Error, ISP List Not Available,Check Your Internet Connection");
                return null;
            }
            // A count of 2 means only the two placeholders are present, so there is no real ISP.
            if (userSpinner.getAdapter().getCount() == 2) {
                showWarning("You Cannot Send Any Message,As There is no ISP Assigned To You");
                return null;
            }
            if (userSpinner.getSelectedItemPosition() == 0) {
                showErrorDialog("Please Select ISP Name whom you want to send Message");
                return null;
            }
            List<String> recipients = new ArrayList<>();

            // For "All", every real ISP from index 2 onward is collected. For example, a count of
            // 5 gives indices 2, 3 and 4, so three ids.
            if (userSpinner.getSelectedItemPosition() == 1) {
                for (int i = 2; i < userSpinner.getAdapter().getCount(); i++) {

                    recipients.add("" + ((IspInfo) userSpinner.getAdapter().getItem(i)).getIspId());
                }
            } else {

                recipients.add("" + ((IspInfo) userSpinner.getSelectedItem()).getIspId());
            }

            return recipients;
        }

        @Override
        public void onClick(View v) {

            // getRecipients runs before the empty-text check, so a spinner error dialog can be
            // followed by the empty-message dialog.
            List<String> recipients = getRecipients();
            String messageText = messageEditText.getText().toString();
            //validate inputs
            if (messageText.length() == 0) {
                showErrorDialog("Error, Cannot Send Empty Message");
                return;
            }
            // A null result means getRecipients has already shown the reason, and nothing is sent.
            if (recipients != null) {
                MessageRequest body = new MessageRequest();
                body.addRecipients(recipients);
                body.setMessage(messageText);
                body.setSender(prefs.getName());
                messageRepository.sendMessages(body, sendCallback);
                // The progress is shown after the request is issued; sendCallback dismisses it.
                showLoading("Sending Messages...");
            }
        }
    };


    /**
     * Inserts the placeholders into the caller's list, which shifts the real ISPs to index 2 and
     * up. That is the layout getRecipients relies on. ArrayAdapter shows each entry by its
     * toString.
     */
    private void populateSpinner(List<IspInfo> users) {
        placeholder = new IspInfo();
        placeholder.setIspName("Select ISP");
        users.add(0, placeholder);
        placeholder = new IspInfo();
        placeholder.setIspName("All");
        users.add(1, placeholder);

        ArrayAdapter<IspInfo> userAdapter = new ArrayAdapter<>(SendMessageActivity.this, android.R.layout.simple_spinner_dropdown_item, users);
        userSpinner.setAdapter(userAdapter);
    }

    private void setupToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_back));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void loadUsers() {
        showLoading("Getting Users...");
        // The list is fetched for the user id stored in SessionStore.
        messageRepository.fetchUserList(prefs.getUserId(), new UserContract.UserListCallback() {
            @Override
            public void onError(Throwable ex) {
                dismissProgress();
                if (ex instanceof SocketTimeoutException || ex instanceof UnknownHostException) {
                    showErrorDialog("Cannot Connect To Internet , Check Internet Connection");
                } else {
                    showErrorDialog(ex.getMessage());
                }
            }

            @Override
            public void onSuccess(List<IspInfo> users) {

                dismissProgress();
                // The spinner gets an adapter only on success; after an error it stays empty and
                // getRecipients reports that.
                populateSpinner(users);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message);
        ButterKnife.bind(this);
        setupToolbar("Send Message");
        prefs = new SessionStore(this);
        messageRepository = ServiceLocator.provideUserRepository(getApplicationContext());
        submitButton.setOnClickListener(submitClickListener);
        loadUsers();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Goes back first, then returns the superclass result.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
