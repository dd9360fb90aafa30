/*
 * Maps a layout resource id and its inflated root view to the matching data-binding class for this
 * module's twelve layouts. A static table turns each resource id into a small local index.
 * getDataBinder switches on that index, checks the root view's tag against the expected
 * "layout/<name>_0" string and constructs the binding. Layouts not in the table yield null.
 * collectDependencies gives the data-binding runtime the library's base mapper, so lookups this
 * mapper does not answer can be tried there.
 */
package com.galdenia.isp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.galdenia.isp.binding.ActivityTabBindingImpl;
import com.galdenia.isp.binding.ActivityVerifyOtpBinding;
import com.galdenia.isp.binding.ActivityVerifyOtpBindingImpl;
import com.galdenia.isp.binding.VisitListBindingImpl;
import com.galdenia.isp.binding.CompetitionItemBinding;
import com.galdenia.isp.binding.CounterItemBinding;
import com.galdenia.isp.binding.TicketListBindingImpl;
import com.galdenia.isp.binding.CompetitionViewBindingImpl;
import com.galdenia.isp.binding.VisitFormBindingImpl;
import com.galdenia.isp.binding.AttendanceBindingImpl;
import com.galdenia.isp.binding.PermissionBinding;
import com.galdenia.isp.binding.StockBinding;
import com.galdenia.isp.binding.VisitBinding;

import java.util.ArrayList;
import java.util.List;

public class BindingMapper extends DataBinderMapper {
    /**
     * Resource ids are large, unordered ints, and mapping them to 1..12 lets getDataBinder use a
     * compact switch. Index 0 is never assigned because SparseIntArray.get returns 0 for an absent
     * key, and that value is used to mean "not one of ours". The capacity of 12 matches the number
     * of entries put below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

    static {
        // Each index here must match the case label that builds the binding for the same layout.
        // Renumbering one side without the other routes a layout to the wrong binding class.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_competition_tab_activity, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_otp, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_visit, 3);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_ticket, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_competition_view, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_tickets, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_sale, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_view_stock, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_permission_required, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_row_display_competition, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_row_display_visits, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_row_posm_merchandising, 12);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, final int layoutId) {
        // For example, R.layout.activity_verify_otp yields 2 and goes to case 2. A layout id
        // absent from the table yields 0, skips the whole block and reaches the final return of
        // null.
        final int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The root view's tag names the inflated layout variant. A known layout whose view has
            // no tag cannot be matched, so it fails with an exception instead of returning null.
            final Object viewTag = view.getTag();
            if (viewTag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                // Only the "_0" variant of each layout is accepted. Any other tag value throws
                // IllegalArgumentException naming the layout and the tag received, and every case
                // below follows the same pattern.
                case 1: {
                    if ("layout/activity_competition_tab_activity_0".equals(viewTag)) {
                        return new ActivityTabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for activity_competition_tab_activity is invalid. Received: " + viewTag);
                }
                case 2: {
                    if ("layout/activity_verify_otp_0".equals(viewTag)) {
                        return new ActivityVerifyOtpBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_verify_otp is invalid. Received: " + viewTag);
                }
                case 3: {
                    if ("layout/activity_view_visit_0".equals(viewTag)) {
                        return new VisitListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for activity_view_visit is invalid. Received: " + viewTag);
                }
                case 4: {
                    if ("layout/fragment_all_ticket_0".equals(viewTag)) {
                        return new TicketListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_all_ticket is invalid. Received: " + viewTag);
                }
                case 5: {
                    if ("layout/fragment_competition_view_0".equals(viewTag)) {
                        return new CompetitionViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for fragment_competition_view is invalid. Received: " + viewTag);
                }
                case 6: {
                    if ("layout/fragment_new_tickets_0".equals(viewTag)) {
                        return new VisitFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new_tickets is invalid. Received: " + viewTag);
                }
                case 7: {
                    if ("layout/fragment_view_sale_0".equals(viewTag)) {
                        return new AttendanceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_view_sale is invalid. Received: " + viewTag);
                }
                case 8: {
                    if ("layout/fragment_view_stock_0".equals(viewTag)) {
                        return new StockBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_view_stock is invalid. Received: " + viewTag);
                }
                case 9: {
                    if ("layout/layout_permission_required_0".equals(viewTag)) {
                        return new PermissionBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for layout_permission_required is invalid. Received: " + viewTag);
                }
                case 10: {
                    if ("layout/recycler_row_display_competition_0".equals(viewTag)) {
                        return new CompetitionItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for recycler_row_display_competition is invalid. Received: " + viewTag);
                }
                case 11: {
                    if ("layout/recycler_row_display_visits_0".equals(viewTag)) {
                        return new VisitBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for recycler_row_display_visits is invalid. Received: " + viewTag);
                }
                case 12: {
                    if ("layout/recycler_row_posm_merchandising_0".equals(viewTag)) {
                        return new CounterItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for recycler_row_posm_merchandising is invalid. Received: " + viewTag);
                }
            }
        }
        // Reached only for layout ids outside the table; null tells the caller this mapper does
        // not handle the layout.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, final int layoutId) {
        // For a known layout this only insists that the first view carries a tag. No binding is
        // ever built from an array, so every call that does not throw returns null, including
        // calls with a null or empty array.
        if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Returns a new one-element list on each call, holding only the base adapters mapper.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new DataBinderMapperImpl());
        return result;
    }

}
