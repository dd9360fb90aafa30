package com.galdenia.data.ispGifts.remote;

import com.galdenia.net.ApiResponse;
import com.galdenia.f.ispgifts.model.CategoryGiftSummary;
import com.galdenia.ispgifts.IspGifts;

import h.b_2;
import h.w.e_2;
import h.w.r;

public interface IspGiftsApi {
    @e_2("summary/giftsummaryformanager")
    b_2<ApiResponse<IspGifts>> getIspGifts(@r("userId") String userId);

    /**
     * Same path as GiftAPI.getAvailableGiftCount, but here the items are read as
     * CategoryGiftSummary.
     */
    @e_2("/user/getgiftcount")
    b_2<ApiResponse<CategoryGiftSummary>> getDistributedIspGifts(@r("userId") String userId);
}
