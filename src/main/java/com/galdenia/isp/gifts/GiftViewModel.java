/*
 * Holds the gift screen's state as LiveData and runs its three operations through GiftRepository.
 * Each operation first sets a status string, then its repository callback publishes to that
 * operation's success or error holder; a successful refresh fills giftCategories. The class acts
 * as both GiftActions and GiftViewState, so the activity sends commands and observes results on
 * the same object. Category totals come from the repository's own LiveData, not from
 * giftCategories.
 */
package com.galdenia.isp.gifts;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galdenia.data.gift.models.GiftAddDetails;
import com.galdenia.data.gift.models.GiftCategory;
import com.galdenia.f.gifts.GiftRepository;

import java.util.List;

public final class GiftViewModel extends ViewModel implements GiftActions, GiftViewState {
    /**
     * Set to the same text on every refresh; LiveData still notifies observers each time, which
     * the activity uses to show its progress panel.
     */
    private final MutableLiveData<String> refreshStatus = new MutableLiveData<>();
    private final MutableLiveData<List<GiftCategory>> giftCategories = new MutableLiveData<>();
    private final MutableLiveData<String> refreshError = new MutableLiveData<>();
    private final MutableLiveData<String> addStatus = new MutableLiveData<>();
    private final MutableLiveData<String> addSuccess = new MutableLiveData<>();
    private final MutableLiveData<String> addError = new MutableLiveData<>();
    private final MutableLiveData<String> distributeStatus = new MutableLiveData<>();
    private final MutableLiveData<String> distributeSuccess = new MutableLiveData<>();
    private final MutableLiveData<String> distributeError = new MutableLiveData<>();

    private final GiftRepository giftRepository;
    /**
     * Both fields point to this object, so getActions and getViewState return the view model
     * itself under narrower types.
     */
    private final GiftActions actions = this;
    private final GiftViewState viewState = this;

    @Override
    public void refreshGiftData() {
        // The status is set before the repository call, so observers switch to loading before any
        // callback can fire.
        refreshStatus.setValue("Refreshing Gift Data...");
        this.giftRepository.loadAvailableGiftCount(new GiftRepository.AvailableGiftCountCallback() {
            @Override
            public void onSuccess(List<GiftCategory> giftCategory) {
                GiftViewModel.getCategoriesLiveData(GiftViewModel.this).setValue(giftCategory);
            }

            @Override
            public void onError(Throwable e) {
                GiftViewModel.getRefreshError(GiftViewModel.this).setValue(e.getMessage());
            }
        });
    }

    /**
     * Unlike getCategories, this returns the repository's own LiveData; nothing in this class
     * writes to it.
     */
    @Override
    public LiveData<List<GiftCategory>> getCategoryLiveData() {
        return this.giftRepository.getCategoriesLiveData();
    }

    @Override
    public LiveData<String> getRefreshStatus() {
        return this.refreshStatus;
    }

    @Override
    public LiveData<String> getRefreshError() {
        return this.refreshError;
    }

    @Override
    public LiveData<List<GiftCategory>> getCategories() {
        return this.giftCategories;
    }

    @Override
    public LiveData<String> getAddStatus() {
        return this.addStatus;
    }

    @Override
    public LiveData<String> getAddError() {
        return this.addError;
    }

    @Override
    public LiveData<String> getAddSuccess() {
        return this.addSuccess;
    }

    @Override
    public LiveData<String> getDistributeStatus() {
        return this.distributeStatus;
    }

    @Override
    public void addGift(GiftAddDetails giftAddedDetails) {
        addStatus.setValue("Adding Gift...");
        giftRepository.addGift(giftAddedDetails, new GiftRepository.GiftAddCallback() {
            @Override
            public void onSuccess() {
                // postValue may be called from any thread and delivers on the main thread later,
                // while the error paths use setValue, which has to run on the main thread.
                getAddSuccess(GiftViewModel.this).postValue("Gift Added");
            }

            @Override
            public void onError(Throwable e) {
                getAddError(GiftViewModel.this).setValue(e.getMessage());
            }
        });
    }

    @Override
    public LiveData<String> getDistributeSuccess() {
        return this.distributeSuccess;
    }

    @Override
    public LiveData<String> getDistributeError() {
        return this.distributeError;
    }

    @Override
    public void distributeGift(GiftAddDetails giftDetails) {
        distributeStatus.setValue("Distributing Gift...");
        // distributed quantities are sent as negative amounts
        for (GiftCategory category : giftDetails.getGiftCategories()) {
            category.setQty(category.getQty() * -1);
        }

        giftRepository.distributeGift(giftDetails, new GiftRepository.GiftAddCallback() {
            @Override
            public void onSuccess() {
                getDistributeSuccess(GiftViewModel.this).postValue("Gift Distributed");
            }

            @Override
            public void onError(Throwable e) {
                getDistributeError(GiftViewModel.this).setValue(e.getMessage());
            }
        });
    }

    public final GiftActions getActions() {
        return this.actions;
    }

    public final GiftViewState getViewState() {
        return this.viewState;
    }

    /**
     * The repository is supplied by GiftViewModelFactory.
     */
    public GiftViewModel(GiftRepository giftRepository) {
        super();
        this.giftRepository = giftRepository;
        // created but never kept
        new MutableLiveData<>();
    }

    /**
     * These static accessors return the mutable holders that the anonymous callbacks publish
     * through; any caller holding the view model can set values through them as well.
     */
    public static final MutableLiveData<String> getRefreshError(GiftViewModel viewModel) {
        return viewModel.refreshError;
    }

    public static final MutableLiveData<String> getAddSuccess(GiftViewModel viewModel) {
        return viewModel.addSuccess;
    }

    public static final MutableLiveData<String> getAddError(GiftViewModel viewModel) {
        return viewModel.addError;
    }

    public static final MutableLiveData<List<GiftCategory>> getCategoriesLiveData(GiftViewModel viewModel) {
        return viewModel.giftCategories;
    }

    public static final MutableLiveData<String> getDistributeSuccess(GiftViewModel viewModel) {
        return viewModel.distributeSuccess;
    }

    public static final MutableLiveData<String> getDistributeError(GiftViewModel viewModel) {
        return viewModel.distributeError;
    }
}
