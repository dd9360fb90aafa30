/*
 * Binds CheckOutFragment's view fields to ids in the inflated layout and wires two clicks: the
 * proof preview calls showClickedImage and the refresh button calls refreshMap. The constructor
 * assigns fields directly, so those fields must not be private, and ButterKnife's required lookups
 * throw if an id is missing or holds another view type.
 */
package com.galdenia.isp.attendance.checkout;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.galdenia.isp.R;

public class CheckOutFragment_ViewBinding implements Unbinder {
  /**
   * source is the root view passed to ButterKnife.bind in onCreateView; every field is set before
   * that call returns, which is why the fragment can use them right after binding.
   */
  public CheckOutFragment_ViewBinding(final CheckOutFragment target, View source) {
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.checkOutLayout = Utils.findRequiredViewAsType(source, R.id.checkin_main_content_layout,
        "field 'checkOutLayout'", ScrollView.class);
    target.informationLayout = Utils.findRequiredViewAsType(source, R.id.checkin_already_marked_layout,
        "field 'informationLayout'", LinearLayout.class);
    target.informationLayoutMessage = Utils.findRequiredViewAsType(source, R.id.error_layout_text,
        "field 'informationLayoutMessage'", TextView.class);
    target.informationLayoutExtraMessage = Utils.findRequiredViewAsType(source, R.id.extra_layout_text,
        "field 'informationLayoutExtraMessage'", TextView.class);
    target.informationLayoutProgress = Utils.findRequiredViewAsType(source, R.id.no_data_progressbar,
        "field 'informationLayoutProgress'", ProgressBar.class);
    target.informationLayoutImageView = Utils.findRequiredViewAsType(source, R.id.no_data_imageview,
        "field 'informationLayoutImageView'", ImageView.class);
    target.remarksET = Utils.findRequiredViewAsType(source, R.id.mark_attendance_remarks, "field 'remarksET'",
        EditText.class);
    target.clickImageTextView =
        Utils.findRequiredViewAsType(source, R.id.sublayout_proof_image_select_text, "field 'clickImageTextView'",
            TextView.class);
    // The preview is looked up once and serves as both field and click target, hence a plain
    // lookup followed by a cast.
    View view = Utils.findRequiredView(source, R.id.sublayout_proof_image_imageview,
        "field 'imageClickedPreview' and method 'showClickedImage'");
    target.imageClickedPreview =
        Utils.castView(view, R.id.sublayout_proof_image_imageview, "field 'imageClickedPreview'",
            ImageView.class);
    // DebouncingOnClickListener ignores a repeat click that arrives before the first is handled,
    // so a quick double tap opens the viewer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showClickedImage(v);
      }
    });
    target.attendanceCameraSubmitControlsLayout = Utils.findRequiredViewAsType(source,
        R.id.attendance_camera_submit_controls, "field 'attendanceCameraSubmitControlsLayout'",
        LinearLayout.class);
    target.locationRefreshingProgressBar =
        Utils.findRequiredViewAsType(source, R.id.location_refreshing_progress_bar,
            "field 'locationRefreshingProgressBar'", ProgressBar.class);
    // The refresh button gets no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.map_refresh_button, "method 'refreshMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.refreshMap(v);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
