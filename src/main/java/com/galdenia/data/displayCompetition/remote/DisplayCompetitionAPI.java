package com.galdenia.data.displayCompetition.remote;

import com.galdenia.data.displayCompetition.models.CompetitionDisplayRequest;
import com.galdenia.data.displayCompetition.models.DisplayEntry;
import com.galdenia.net.ApiResponse;

import h.b_2;
import h.w.e_2;
import h.w.m;
import h.w.q;
import h.w.r;

public interface DisplayCompetitionAPI {
    /**
     * The display and competition submits share one request type and both return an untyped
     * ApiResponse.
     */
    @m("display/submit/")
    b_2<ApiResponse> submitDisplayData(@h.w.a_2 CompetitionDisplayRequest displayData);

    /**
     * startDate and endDate go out as the given Strings. Their format is not checked here.
     */
    @e_2("display/view/{userId}")
    b_2<ApiResponse<DisplayEntry>> getDisplay(@q("userId") String userId, @r("sDate") String startDate, @r("eDate") String endDate);

    @m("comp/submit/")
    b_2<ApiResponse> submitCompetitionData(@h.w.a_2 CompetitionDisplayRequest compData);

    @e_2("comp/view/{userId}")
    b_2<ApiResponse<DisplayEntry>> getCompetition(@q("userId") String userId, @r("sDate") String startDate, @r("eDate") String endDate);
}
