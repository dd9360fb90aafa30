package com.galdenia.data.gift.remote;

import com.galdenia.data.gift.models.GiftCategory;
import com.galdenia.net.ApiResponse;

import h.b_2;
import h.w.a_2;
import h.w.e_2;
import h.w.m;
import h.w.r;

import java.util.List;

public interface GiftAPI {
    /**
     * Same path as IspGiftsApi.getDistributedIspGifts, but here the items are read as
     * GiftCategory.
     */
    @e_2("/user/getgiftcount")
    b_2<ApiResponse<GiftCategory>> getAvailableGiftCount(@r("userId") String userId);

    @m("user/add/giftcount")
    b_2<ApiResponse<GiftCategory>> distributeOrAddGift(@r("userId") String userId, @a_2 List<GiftCategory> letsDistributeGift);
}
