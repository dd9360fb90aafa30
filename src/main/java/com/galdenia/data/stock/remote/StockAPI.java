package com.galdenia.data.stock.remote;

import com.galdenia.data.stock.models.StockRecord;
import com.galdenia.data.stock.models.StockRequest;
import com.galdenia.net.ApiResponse;

import h.b_2;
import h.w.a_2;
import h.w.e_2;
import h.w.m;
import h.w.q;
import h.w.r;

/**
 * The date keys are "SDate" and "EDate" with capitals, while VisitAPI.getVisits uses "sDate" and
 * "eDate". Each interface keeps its own spelling.
 */
public interface StockAPI {

    @m("stock/submit/")
    b_2<ApiResponse> submitStock(@a_2 StockRequest data);


    @e_2("stock/view/{userId}")
    b_2<ApiResponse<StockRecord>> getStock(@q("userId") String userId, @r("SDate") String startDate, @r("EDate") String endDate);
}
