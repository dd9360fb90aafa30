package com.galdenia.data.ispSale.remote;

import com.galdenia.net.ApiResponse;
import com.galdenia.ispsales.model.SaleCounter;

import h.b_2;
import h.w.e_2;
import h.w.r;

public interface IspSaleAPI {
    /**
     * date goes out as a String. Its format is left to the caller.
     */
    @e_2("/sale/TLUsers/")
    b_2<ApiResponse<SaleCounter>> getIspSale(@r("date") String date, @r("userId") String userId);
}
