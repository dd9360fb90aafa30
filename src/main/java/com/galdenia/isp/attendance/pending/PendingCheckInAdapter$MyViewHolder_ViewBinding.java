/*
 * Assigns the six public view fields of a pending check-in row holder from the row layout by id.
 * MyViewHolder's ButterKnife.bind call runs this for each new holder. Each lookup throws when the
 * id is missing from the row layout or the view has a different type, and the message names the
 * field. The fields cover date, error text, attendance option, marking time, remarks and the
 * options icon.
 */
package com.galdenia.isp.attendance.pending;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.isp.R;

public class PendingCheckInAdapter$MyViewHolder_ViewBinding implements Unbinder {

    public PendingCheckInAdapter$MyViewHolder_ViewBinding(PendingCheckInAdapter.MyViewHolder target, View source) {
        target.dateTV = Utils.findRequiredViewAsType(source, R.id.pending_checkin_row_date, "field 'dateTV'", TextView.class);
        target.errorMessageTV = Utils.findRequiredViewAsType(source, R.id.pending_checkin_row_error_message,
                "field 'errorMessageTV'", TextView.class);
        target.attendanceTV = Utils.findRequiredViewAsType(source, R.id.pending_checkin_attendace,
                "field 'attendanceTV'", TextView.class);
        target.markingTime = Utils.findRequiredViewAsType(source, R.id.pending_checkin_time,
                "field 'markingTime'", TextView.class);
        target.remarksTV = Utils.findRequiredViewAsType(source, R.id.pending_checkin_remarks,
                "field 'remarksTV'", TextView.class);
        target.optionEllipses = Utils.findRequiredViewAsType(source, R.id.pending_checkin_options,
                "field 'optionEllipses'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
