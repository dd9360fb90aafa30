package com.galdenia.data.catalogue.remote;

import com.galdenia.net.ApiResponse;
import com.galdenia.catalogue.model.Catalogue;

import f.j0;

import h.b_2;
import h.w.e_2;
import h.w.r;
import h.w.v;

public interface CatalogueAPI {
    @e_2("catelog/view/")
    b_2<ApiResponse<Catalogue>> getCatalogueList(@r("user") String user_id);

    /**
     * There is no fixed path here. The caller supplies the whole attachment path on each call.
     */
    @e_2
    b_2<j0> downloadCatalogueAttachments(@v String path);
}
