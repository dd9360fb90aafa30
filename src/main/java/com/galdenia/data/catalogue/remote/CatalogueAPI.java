/*
 * Declares Retrofit endpoints for one user's catalogue list and for downloading a catalogue
 * attachment as a raw, unparsed body.
 */
package com.galdenia.data.catalogue.remote;

import com.galdenia.net.ApiResponse;
import com.galdenia.catalogue.model.Catalogue;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface CatalogueAPI {
    @GET("catelog/view/")
    Call<ApiResponse<Catalogue>> getCatalogueList(@Query("user") String user_id);

    @GET
    Call<ResponseBody> downloadCatalogueAttachments(@Url String path);
}
