/*
 * Shows a simple error dialog on an activity, and skips it when the activity's window is not
 * visible. isActivityShown guards showError, so no dialog is built for a null, hidden or
 * windowless activity.
 */
package com.galdenia.util2;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.galdenia.resources.DrawableIds;

public class DialogUtils {

    public static void showError(Activity activity, String message) {

        if(!isActivityShown(activity)){
            return;
        }

        final AlertDialog dialog = new AlertDialog.Builder(activity).create();

        dialog.setMessage(message);
        dialog.setIcon(DrawableIds.ic_error);
        dialog.setTitle("Error");
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

                dialog.cancel();

            }
        });

        dialog.show();

    }

    public static boolean isActivityShown(Activity context) {

        if (context != null) {

            try {

                // isShown is true only when the decor view and all its ancestors are visible and
                // attached. Any exception, such as one from a missing window, counts as not shown.
                return context.getWindow().getDecorView().isShown();
            } catch (Exception e) {

                return false;

            }
        }

        return false;
    }
}
