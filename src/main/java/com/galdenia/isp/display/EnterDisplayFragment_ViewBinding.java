/*
 * Assigns the fragment's four injected views by id from the inflated layout, checking that each
 * one is present and of the right type.
 */
package com.galdenia.isp.display;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.isp.R;

public class EnterDisplayFragment_ViewBinding implements Unbinder {

    /**
     * Each lookup fails with an error naming the field if its id is missing or the view has
     * another type, so the layout ids and field types must stay in step.
     */
    public EnterDisplayFragment_ViewBinding(EnterDisplayFragment target, View source) {
        target.categorySpinner = Utils.findRequiredViewAsType(source, R.id.display_category, "field 'categorySpinner'", Spinner.class );
        target.subCategorySpinner = Utils.findRequiredViewAsType(source, R.id.display_sub_category, "field 'subCategorySpinner'", Spinner.class );
        target.sorpicSelectedStoreNameTextView = Utils.findRequiredViewAsType(source, R.id.display_sorpci_selected_store_name, "field 'sorpicSelectedStoreNameTextView'", TextView.class );
        target.brandLayout = Utils.findRequiredViewAsType(source, R.id.display_product_list, "field 'brandLayout'", LinearLayout.class );

    }

    @Override
    public void unbind() {

    }
}
