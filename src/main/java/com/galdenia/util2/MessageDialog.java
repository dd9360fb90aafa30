/*
 * Shows one-button alert dialogs whose icon and title are picked by a numeric type: 0 for error, 1
 * for information and 2 for success. The static show and showWithTitle build the dialog, return
 * early unless the activity's window is visible, and call the optional OkListener after OK cancels
 * the dialog. The instance methods use a stored Context and fix the type and the cancelable flag
 * for common cases.
 */
package com.galdenia.util2;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.galdenia.resources.DrawableIds;

public class MessageDialog {

    private Context context;

    public MessageDialog(Context context) {
        this.context = context;
    }


    public static void show(final Context context, String message,int dialog_icon, boolean cancelable, final OkListener listener) {


        // The context must be an Activity. Any other Context fails this cast before the visibility
        // check runs.
        if(!isActivityShown((Activity) context)){
            return;
        }

        final AlertDialog dialog = new AlertDialog.Builder(context).create();

        dialog.setMessage(message);

        // A type other than 0, 1 or 2 leaves the dialog with neither icon nor title.
        if(dialog_icon==0){

            dialog.setIcon(DrawableIds.ic_error);

            dialog.setTitle("Error");
        }
        else if(dialog_icon==1){


            dialog.setIcon(DrawableIds.ic_information);

            dialog.setTitle("Information");

        }
        else if(dialog_icon==2){

            dialog.setIcon(DrawableIds.ic_success);

            dialog.setTitle("Success");

        }


        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

                dialog.cancel();

                // The listener runs only from the OK button. Closing a cancelable dialog with the
                // back key skips it.
                if (listener != null) {

                    listener.onOk();
                }
            }
        });

        dialog.setCancelable(cancelable);

        dialog.show();

    }


    public static void showWithTitle(final Context context, String title, String message, int dialog_icon, boolean cancelable, final OkListener listener) {


        if(!isActivityShown((Activity) context)){
            return;
        }

        final AlertDialog dialog = new AlertDialog.Builder(context).create();

        dialog.setMessage(message);

        if(dialog_icon==0){

            dialog.setIcon(DrawableIds.ic_error);

            dialog.setTitle("Error");
        }
        else if(dialog_icon==1){


            dialog.setIcon(DrawableIds.ic_information);

            dialog.setTitle("Information");

        }
        else if(dialog_icon==2){

            dialog.setIcon(DrawableIds.ic_success);

            dialog.setTitle("Success");

        }

        // A non-null title replaces the default title chosen from the type, and the icon stays as
        // set.
        if(title !=null){
            dialog.setTitle(title);
        }


        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

                dialog.cancel();

                if (listener != null) {

                    listener.onOk();
                }
            }
        });

        dialog.setCancelable(cancelable);

        dialog.show();
    }

    public static boolean isActivityShown(Activity context) {

        if (context != null) {

            try {

                return context.getWindow().getDecorView().isShown();
            } catch (Exception e) {

                return false;

            }
        }

        return false;
    }

    public void showInformation(String message){
        show(context,message, 1,true,null);
    }

    /**
     * Methods that take a listener make the dialog non-cancelable. OK, which runs the listener, is
     * then the only way to close the dialog.
     */
    public void showInformationWithCallback(String message,OkListener okListener){
        show(context,message, 1,false,okListener);
    }

    public void showTitledInformation(String title, String message,OkListener okListener){
        showWithTitle(context,title,message, 1,false,okListener);
    }

    public void showSuccess(String message){
        show(context,message, 2,true,null);
    }

    public interface OkListener {
        public void onOk();
    }
}
