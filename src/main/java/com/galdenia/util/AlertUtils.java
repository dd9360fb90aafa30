/*
 * Builds and shows a dialog with a fixed title, an information icon and a single OK button. It
 * returns at once when the activity cannot host it.
 */
package com.galdenia.util;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.galdenia.resources.DrawableIds;
import com.galdenia.util2.DialogUtils;

/**
 * A plain alert with an OK button, for input the user has to correct.
 */
public class AlertUtils {

    public static void showAlert(Activity activity, String message) {
        // Nothing is shown when the activity is null or its window is not visible.
        if (!DialogUtils.isActivityShown(activity)) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.setMessage(message);
        dialog.setIcon(DrawableIds.ic_information);
        dialog.setTitle("Alert");
        // OK only dismisses; the caller is not told when the dialog closes.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", (d, which) -> d.dismiss());
        dialog.show();
    }
}
