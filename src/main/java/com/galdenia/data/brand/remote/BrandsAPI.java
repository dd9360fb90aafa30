package com.galdenia.data.brand.remote;

import com.galdenia.data.brand.models.BrandGroups;
import com.galdenia.net.ApiResponse;

import h.b_2;
import h.w.e_2;

/**
 * Takes no parameters. The brand list comes back as BrandGroups inside ApiResponse.
 */
public interface BrandsAPI {
    @e_2("merchandising/brands/")
    b_2<ApiResponse<BrandGroups>> getBrandList();
}
