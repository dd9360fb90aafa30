/*
 * Looks up the message field, the submit button and the ISP spinner by resource id in the given
 * source view. It assigns them to the activity's package-private fields and requires each view to
 * be present with the stated type. unbind does nothing.
 */
package com.galdenia.isp.messaging;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.isp.R;

public class SendMessageActivity_ViewBinding implements Unbinder {
    public SendMessageActivity_ViewBinding(SendMessageActivity target, View source) {
        // The description string names the field in the error ButterKnife raises when the view is
        // missing or has another type.
        target.messageEditText = Utils.findRequiredViewAsType(source, R.id.messages_messgage_editext
                , "field 'messageEditText'", EditText.class);
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.messages_submit_button
                , "field 'submitButton'", Button.class);
        target.userSpinner = Utils.findRequiredViewAsType(source, R.id.message_user_spinner
                , "field 'userSpinner'", Spinner.class);

    }

    @Override
    public void unbind() {
    }
}
