/*
 * Base activity that gives subclasses shared helpers: message dialogs through one lazily created
 * MessageDialog, a reusable progress dialog, keyboard hiding, a window-visibility check and a
 * network check. showInformation, showInfo and dismissProgress act only while the window is shown.
 */
package com.galdenia.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galdenia.util2.MessageDialog;

import java.text.SimpleDateFormat;

public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {

  /**
   * Created on first use by any of the show methods and then reused for the rest of the activity's
   * life.
   */
  private MessageDialog presenter;
  public ProgressDialog progressDialog;

  public BaseActivity() {
    new SimpleDateFormat("dd-MM-yyyy");
    new SimpleDateFormat("yyyy-MM-dd");
  }

  public void showInformation(String message, MessageDialog.OkListener okListener) {
    // If the window is not shown, the message is dropped and okListener is never called.
    if (isActivityShown()) {
      if (presenter == null) {
        presenter = new MessageDialog(this);
      }
      presenter.showInformationWithCallback(message, okListener);
    }
  }


  /**
   * Unlike showInformation, this shows the dialog without checking whether the window is visible.
   */
  public void showTitledInformation(String title, String message, MessageDialog.OkListener okListener) {
      if (presenter == null) {
        presenter = new MessageDialog(this);
      }
      presenter.showTitledInformation(title, message, okListener);

  }

  public void showProgress(String msg, boolean isCancelable){
    // The same dialog is reused, so a later call only changes its message and cancelable flag
    // before showing it again.
    if (progressDialog ==null)
      progressDialog = new ProgressDialog(this);
    progressDialog.setCancelable(isCancelable);
    progressDialog.setMessage(msg);
    progressDialog.show();
  }

  public void showErrorDialog(String message) {
    if (presenter == null) {
      presenter = new MessageDialog(this);
    }
    // This is the same dialog call as showWarning, so errors and warnings look alike.
    presenter.showInformation(message);
  }


  public void showWarning(String message) {
    if (presenter == null) {
      presenter = new MessageDialog(this);
    }
    presenter.showInformation(message);
  }

  public void showLoading(String msg){
    showProgress(msg,true);
  }

  public void showInfo(String message) {
    if (isActivityShown()) {
      if (presenter == null) {
        presenter = new MessageDialog(this);
      }
      presenter.showSuccess(message);
      }
    }

    public void dismissProgress(){
      // When the window is not shown, the dialog stays open even if it is showing.
      if (isActivityShown()){
        if    (progressDialog !=null && progressDialog.isShowing())
          progressDialog.dismiss();
        }
      }

   public void hideKeyboard(){
        // Check if no view has focus:
    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputManager==null)
         return;

    View keyView = getCurrentFocus();
    // With no focused view there is no window token to pass, so nothing is hidden.
    if (keyView != null) {
      inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
   }

   public boolean isActivityShown(){
    try {
      // Any exception while reaching the decor view, for example when there is no window, is
      // treated as not shown.
      return (getWindow().getDecorView().isShown());
    } catch (Exception ignored){
      return false;
    }
   }


  // check if network connectivity exists
  public boolean isNetworkAvailable() {
    ConnectivityManager connectivityManager
        = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    // Returns false when there is no active network, and otherwise true while that network is
    // connected or connecting.
    return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
 }
}
