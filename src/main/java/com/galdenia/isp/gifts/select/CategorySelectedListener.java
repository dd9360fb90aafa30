/*
 * Callback that receives the GiftCategory the user picked from the category list.
 */
package com.galdenia.isp.gifts.select;

import com.galdenia.data.gift.models.GiftCategory;

public interface CategorySelectedListener {
    void onCategorySelected(GiftCategory giftCategory);
}
