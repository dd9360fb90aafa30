/*
 * Assigns the store-name TextView to the fragment when ButterKnife binds it;
 * findRequiredViewAsType fails if the layout lacks that id, and unbind releases nothing.
 */
package com.galdenia.isp.posmMerchandising;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.isp.R;

public class PosmMerchandisingFragment_ViewBinding implements Unbinder {
  public PosmMerchandisingFragment_ViewBinding(PosmMerchandisingFragment target,
      View source) {
    target.sorpicSelectedStoreNameTextView = Utils.findRequiredViewAsType(source, R.id.posm_merch_sorpic_selected_store_name, "field 'sorpicSelectedStoreNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
