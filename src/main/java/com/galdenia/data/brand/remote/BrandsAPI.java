/*
 * Declares a Retrofit endpoint that fetches brand groups with a parameterless GET, resolved
 * relative to the client's base URL.
 */
package com.galdenia.data.brand.remote;

import com.galdenia.data.brand.models.BrandGroups;
import com.galdenia.net.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface BrandsAPI {
    @GET("merchandising/brands/")
    Call<ApiResponse<BrandGroups>> getBrandList();
}
