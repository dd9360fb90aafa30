/*
 * Lets ViewModelProvider build GiftViewModel with a repository from ServiceLocator, fetched once
 * per factory and shared by every view model it creates.
 */
package com.galdenia.isp.gifts;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galdenia.di.ServiceLocator;
import com.galdenia.f.gifts.GiftRepository;

public class GiftViewModelFactory implements ViewModelProvider.Factory {

    private GiftRepository giftRepository;

    public GiftViewModelFactory(Context context) {
        giftRepository = ServiceLocator.provideGiftRepository(context);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // True for GiftViewModel and for its supertypes such as ViewModel; any other class throws.
        if (modelClass.isAssignableFrom(GiftViewModel.class)) {
            //noinspection unchecked
            return (T) new GiftViewModel(giftRepository);
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
