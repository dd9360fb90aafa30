/*
 * Assigns the four view fields of CompetitionFragment by looking up their ids in the inflated
 * view; ButterKnife.bind in the fragment runs this constructor. Each lookup throws an exception
 * naming the field if the id is missing or the view has another type.
 */
package com.galdenia.isp.competition;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.isp.R;

public class CompetitionFragment_ViewBinding implements Unbinder {
  public CompetitionFragment_ViewBinding(CompetitionFragment target, View source) {
    target.categorySpinner = Utils.findRequiredViewAsType(source, R.id.display_category, "field 'categorySpinner'", Spinner.class);
    target.subCategorySpinner = Utils.findRequiredViewAsType(source, R.id.display_sub_category, "field 'subCategorySpinner'", Spinner.class);
    target.brandLayout = Utils.findRequiredViewAsType(source, R.id.display_product_list, "field 'brandLayout'", LinearLayout.class);
    target.sorpicSelectedStoreNameTextView = Utils.findRequiredViewAsType(source, R.id.display_sorpci_selected_store_name, "field 'sorpicSelectedStoreNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {

  }
}
