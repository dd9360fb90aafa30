/*
 * Read-only LiveData streams the gift screen observes: status, success and error text for refresh,
 * add and distribute, plus two category lists, one filled on refresh and one taken from the
 * repository.
 */
package com.galdenia.isp.gifts;

import androidx.lifecycle.LiveData;

import com.galdenia.data.gift.models.GiftCategory;

import java.util.List;

public interface GiftViewState {

    LiveData<List<GiftCategory>> getCategories();

    LiveData<String> getAddStatus();

    LiveData<String> getAddSuccess();

    LiveData<String> getAddError();

    LiveData<String> getRefreshError();

    LiveData<String> getRefreshStatus();

    LiveData<String> getDistributeSuccess();

    LiveData<String> getDistributeError();

    LiveData<String> getDistributeStatus();

    LiveData<List<GiftCategory>> getCategoryLiveData();
}
