package com.galdenia.data.visit.remote;

import com.galdenia.data.visit.models.Visit;
import com.galdenia.data.visit.models.VisitCheckInRequest;
import com.galdenia.data.visit.models.VisitCheckInResponse;
import com.galdenia.data.visit.models.VisitDetails;
import com.galdenia.data.visit.models.VisitImageUploadRequest;
import com.galdenia.data.visit.models.VisitStockRequest;
import com.galdenia.net.ApiResponse;

import f.c0;

import h.b_2;
import h.w.a_2;
import h.w.e_2;
import h.w.j;
import h.w.m;
import h.w.o;
import h.w.q;
import h.w.r;

public interface VisitAPI {

    /**
     * This path starts with "/", unlike every other path in this interface.
     */
    @m("/visit/isp/checkin")
    b_2<ApiResponse<VisitCheckInResponse>> submitVisitCheckIn(@a_2 VisitCheckInRequest data);

    @e_2("visit/checkout/{visitId}")
    b_2<ApiResponse<String>> visitCheckOut(@q("visitId") String visitId);

    /**
     * Takes the request under the "data" key, followed by an unnamed c0.b_2 argument.
     * submitstockData below follows the same pattern.
     */
    @j
    @m("visit/upload/image/")
    b_2<ApiResponse> uploadVisitImage(@o("data") VisitImageUploadRequest data, @o c0.b_2 image);

    @e_2("visit/details/isp/{visitId}")
    b_2<ApiResponse<VisitDetails>> viewVisitDtails(@q("visitId") String visitId);


    /**
     * Uses the lowercase "sDate" and "eDate" keys, unlike StockAPI.
     */
    @e_2("visit/view/{userId}")
    b_2<ApiResponse<Visit>> getVisits(@q("userId") String userId,
                                      @r("sDate") String startDate,
                                      @r("eDate") String endDate);


    @j
    @m("visit/stock/{counterId}")
    b_2<ApiResponse<String>> submitstockData(@q("counterId") String counterId, @o("data") VisitStockRequest data,
                                             @o c0.b_2 image);
}
