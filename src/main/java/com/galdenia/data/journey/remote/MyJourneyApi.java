package com.galdenia.data.journey.remote;

import com.galdenia.net.ApiResponse;
import com.galdenia.journey.model.JourneyEntry;

import h.b_2;
import h.w.e_2;
import h.w.q;

public interface MyJourneyApi {
    /**
     * userId is the only input. No date range is sent.
     */
    @e_2("/user/journey/history/{userId}")
    b_2<ApiResponse<JourneyEntry>> getMyJourneyData(@q("userId") String userId);
}
