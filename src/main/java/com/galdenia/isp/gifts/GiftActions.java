/*
 * Commands the gift screen issues: reload the gift categories, add gifts and distribute gifts.
 */
package com.galdenia.isp.gifts;

import com.galdenia.data.gift.models.GiftAddDetails;

public interface GiftActions {

    void refreshGiftData();

    void addGift(GiftAddDetails giftAddDetails);

    void distributeGift(GiftAddDetails giftAddDetails);
}
