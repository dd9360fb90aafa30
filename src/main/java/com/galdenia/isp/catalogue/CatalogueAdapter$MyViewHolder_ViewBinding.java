/*
 * Assigns the six public view fields of a catalogue row holder from catalogue_recycler_row by id,
 * and CatalogueAdapter.MyViewHolder's ButterKnife.bind call runs this for each new holder. Each
 * Utils.findRequiredViewAsType call throws when the id is missing or the view has another type,
 * and its message names the field. The fields cover progress bar, title, description, two action
 * buttons and the download status text.
 */
package com.galdenia.isp.catalogue;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenia.isp.R;

public class CatalogueAdapter$MyViewHolder_ViewBinding implements Unbinder {

    public CatalogueAdapter$MyViewHolder_ViewBinding(CatalogueAdapter.MyViewHolder target, View source) {
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.catalogue_row_progress_bar,
                "field 'progressBar'", ProgressBar.class);
        target.titleTV = Utils.findRequiredViewAsType(source, R.id.catalogue_row_title,
                "field 'titleTV'", TextView.class);
        target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.catalogue_row_description,
                "field 'descriptionTV'", TextView.class);
        target.downloadActionBTN = Utils.findRequiredViewAsType(source, R.id.catalogue_row_download_action,
                "field 'downloadActionBTN'", Button.class);
        target.viewOnlineActionBTN = Utils.findRequiredViewAsType(source, R.id.catalogue_row_view_action,
                "field 'viewOnlineActionBTN'", Button.class);
        target.downloadStatusTV = Utils.findRequiredViewAsType(source, R.id.catalogue_row_download_status,
                "field 'downloadStatusTV'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
