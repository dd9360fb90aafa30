/*
 * Connects VisitCheckInFragment to its layout. It looks up the spinner, image and progress bar by
 * id and assigns them to the fragment's public fields; the required-view lookups throw when an id
 * is missing. Clicks on the check-in button go through a debouncing listener to
 * onCheckInButtonPressed.
 */
package com.galdenia.isp.visit.visitCheckIn;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenia.isp.R;

public class VisitCheckInFragment_ViewBinding implements Unbinder {

  public VisitCheckInFragment_ViewBinding(final VisitCheckInFragment target, View source) {
    
    target.storeSpinner = Utils.findRequiredViewAsType(source, R.id.visit_store, "field 'storeSpinner'", Spinner.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.visitImage, "field 'imageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.checkInProgressBar, "field 'progressBar'", ProgressBar.class);
    
    // The debouncing listener drops rapid repeat taps, so a double tap does not start two
    // check-ins.
    Utils.findRequiredView(source, R.id.visit_checkin_button, "method 'onCheckInButtonPressed'").setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
        target.onCheckInButtonPressed();
      }
    });
    
  }

  @Override
  public void unbind() {
  }
}
