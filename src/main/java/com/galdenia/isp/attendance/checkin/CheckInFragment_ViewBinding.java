/*
 * Connects CheckInFragment to its inflated layout: for each view field it finds the required view
 * by id, checks its type and assigns it, so every field is set once ButterKnife.bind runs in
 * onCreateView. It also gives the map refresh button a click listener that calls the fragment's
 * refreshMap.
 */
package com.galdenia.isp.attendance.checkin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.galdenia.isp.R;

public class CheckInFragment_ViewBinding implements Unbinder {
    public CheckInFragment_ViewBinding(CheckInFragment target, View source) {
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name is used in that error message.
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.mark_attendance_date, "field 'dateTextView'", TextView.class);
        target.employeeCodeTextView = Utils.findRequiredViewAsType(source, R.id.mark_attendance_emp_code, "field 'employeeCodeTextView'", TextView.class);
        target.remarksET = Utils.findRequiredViewAsType(source, R.id.mark_attendance_remarks, "field 'remarksET'", EditText.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.attendanceOptionSpinner = Utils.findRequiredViewAsType(source, R.id.mark_attendance_options, "field 'attendanceOptionSpinner'", Spinner.class);
        target.attendanceAlreadyMarkedLayout = Utils.findRequiredViewAsType(source, R.id.checkin_already_marked_layout, "field 'attendanceAlreadyMarkedLayout'", LinearLayout.class);
        target.attendancePresentInPendingLayout = Utils.findRequiredViewAsType(source, R.id.checkin_present_in_pending_layout, "field 'attendancePresentInPendingLayout'", LinearLayout.class);
        target.errorFullScreenLayout = Utils.findRequiredViewAsType(source, R.id.checkin_error_layout, "field 'errorFullScreenLayout'", LinearLayout.class);
        target.attendanceProgressLayout = Utils.findRequiredViewAsType(source, R.id.checkin_progress_layout, "field 'attendanceProgressLayout'", LinearLayout.class);
        target.cameraControlsLayout = Utils.findRequiredViewAsType(source, R.id.attendance_camera_submit_controls, "field 'cameraControlsLayout'", LinearLayout.class);
        target.locationRefreshingProgressBar = Utils.findRequiredViewAsType(source, R.id.location_refreshing_progress_bar, "field 'locationRefreshingProgressBar'", ProgressBar.class);
        target.attendanceMainLayout = Utils.findRequiredViewAsType(source, R.id.checkin_main_content_layout, "field 'attendanceMainLayout'", ScrollView.class);
        target.cameraImageClicked = Utils.findRequiredViewAsType(source, R.id.sublayout_proof_image_imageview, "field 'cameraImageClicked'", ImageView.class);
        // mapLayout is a plain View field, so only presence is checked and no cast is needed.
        target.mapLayout = Utils.findRequiredView(source, R.id.attendance_checkin_map, "field 'mapLayout'");
        target.clickImageLabel = Utils.findRequiredViewAsType(source, R.id.sublayout_proof_image_select_text, "field 'clickImageLabel'", TextView.class);
        target.saveButton = Utils.findRequiredViewAsType(source, R.id.attendance_save_button, "field 'saveButton'", Button.class);
        // The debouncing listener drops repeat clicks that arrive before the first has been
        // handled, so one tap starts at most one refresh.
        Utils.findRequiredView(source, R.id.map_refresh_button, "method 'refreshMap'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.refreshMap(view);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
