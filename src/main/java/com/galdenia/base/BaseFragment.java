package com.galdenia.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.galdenia.util2.MessageDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class BaseFragment extends Fragment {

  private MessageDialog presenter;
  public ProgressDialog progressDialog;
  public SimpleDateFormat displayDateFormat = new SimpleDateFormat("dd-MM-yyyy");
  public SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd");

  /**
   * Today's date in the default time zone, formatted day-month-year.
   */
  public String formatToday() {
    Calendar calendar = Calendar.getInstance();
    return displayDateFormat.format(calendar.getTime());
  }

  // returns today's date as yyyy-MM-dd
  public String formatTodayIso() {
    Calendar calendar = Calendar.getInstance();
    return apiDateFormat.format(calendar.getTime());
  }

  public void dismissProgress() {
    if (isFragmentShown()) {
      if (progressDialog != null && progressDialog.isShowing()) {
        progressDialog.dismiss();
      }
    }
  }


  /**
   * Returns quietly when getActivity() returns null or no input service is available.
   */
  public void hideKeyboard() {
    Activity activity = getActivity();
    if (activity == null) {
      return;
    }

    // Check if no view has focus:
    InputMethodManager inputManager = (InputMethodManager)
        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (inputManager == null) {
      return;
    }

    View keyView = activity.getCurrentFocus();
    if (keyView != null) {
      inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }
  }

  /**
   * Any exception, such as getActivity() returning null, counts as not shown.
   */
  public boolean isFragmentShown() {
    try {
      return (getActivity().getWindow().getDecorView().isShown());
    } catch (Exception ignored) {
      return false;
    }
  }


  // check if network connectivity exists
  public boolean isNetworkConnected() {
    ConnectivityManager connectivityManager
        = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

    // No active network info means false.
    return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
  }

  /**
   * presenter is set only in onActivityCreated, so this, showErrorDialog and showInfo need it run first.
   */
  public void showTitledInformation(String title, String message, com.galdenia.util2.MessageDialog.OkListener okListener) {
    presenter.showTitledInformation(title, message, okListener);
  }

  /**
   * Builds the dialog on the first call and reuses it after, so dismissProgress closes the one
   * shown.
   */
  public void showProgress(String msg, boolean isCancelable) {
      if (progressDialog == null)
        progressDialog = new ProgressDialog(getActivity());
      progressDialog.setCancelable(isCancelable);
      progressDialog.setMessage(msg);
      progressDialog.show();
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    presenter = new MessageDialog(getActivity());
  }

  public void showErrorDialog(String message) {
    presenter.showInformation(message);
  }

  public void showInfo(String message) {
    presenter.showInformation(message);
  }

  public void showProgressNonCancelable(String msg) {
    showProgress(msg,false);
  }

  public void showLoading(String msg){
    showProgress(msg,true);
  }

}
