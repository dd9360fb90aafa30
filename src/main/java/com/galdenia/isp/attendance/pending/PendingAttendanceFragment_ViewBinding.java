/*
 * Assigns PendingAttendanceFragment's three public view fields from its inflated layout by
 * resource id, and ButterKnife.bind in onCreateView runs this constructor.
 * Utils.findRequiredViewAsType throws when the id is absent or the view has another type, and the
 * quoted text names the field in that error. unbind clears nothing, so the fields keep their
 * views.
 */
package com.galdenia.isp.attendance.pending;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.isp.R;

public class PendingAttendanceFragment_ViewBinding implements Unbinder {

    public PendingAttendanceFragment_ViewBinding(PendingAttendanceFragment target, View source) {
        target.pendingSaleRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'pendingSaleRecyclerView'", RecyclerView.class);
        target.noPendingSaleDataLayout = Utils.findRequiredViewAsType(source, R.id.pending_checkin_no_data_found_layout,
                "field 'noPendingSaleDataLayout'", LinearLayout.class);
        target.pendingSaleListLayout = Utils.findRequiredViewAsType(source, R.id.pending_sale_list_layout,
                "field 'pendingSaleListLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
