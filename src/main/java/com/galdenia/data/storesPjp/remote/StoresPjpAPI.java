package com.galdenia.data.storesPjp.remote;

import com.galdenia.data.storesPjp.models.NewStores;
import com.galdenia.data.storesPjp.models.StoreResponse;
import com.galdenia.net.ApiResponse;

import h.b_2;
import h.w.e_2;
import h.w.r;

/**
 * This interface spells the user key "userid" in lowercase; other interfaces use "userId".
 * getStores takes no arguments.
 */
public interface StoresPjpAPI {

    @e_2("pjp/view/")
    b_2<ApiResponse<StoreResponse>> getPjp(@r("userid") String userid,
                                           @r("date") String date);

    @e_2("counter/isp/visit")
    b_2<ApiResponse<NewStores>> getStores();

}
