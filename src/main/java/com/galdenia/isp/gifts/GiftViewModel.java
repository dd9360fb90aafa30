package com.galdenia.isp.gifts;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p;
import androidx.lifecycle.u;

import com.galdenia.data.gift.models.GiftAddDetails;
import com.galdenia.data.gift.models.GiftCategory;
import com.galdenia.f.gifts.GiftRepository;

import java.util.List;

/**
 * Implements both interfaces itself. The actions and viewState fields are this same object seen
 * through a narrower type.
 */
public final class GiftViewModel extends u implements GiftActions, GiftViewState {
    private final p<String> refreshStatus = new p<>();
    private final p<List<GiftCategory>> giftCategories = new p<>();
    private final p<String> refreshError = new p<>();
    private final p<String> addStatus = new p<>();
    private final p<String> addSuccess = new p<>();
    private final p<String> addError = new p<>();
    private final p<String> distributeStatus = new p<>();
    private final p<String> distributeSuccess = new p<>();
    private final p<String> distributeError = new p<>();

    private final GiftRepository giftRepository;
    private final GiftActions actions = this;
    private final GiftViewState viewState = this;

    @Override
    public void refreshGiftData() {
        // The status is posted before the load starts. The result then goes to giftCategories on
        // success or to refreshError on failure.
        refreshStatus.b("Refreshing Gift Data...");
        this.giftRepository.loadAvailableGiftCount(new GiftRepository.AvailableGiftCountCallback() {
            @Override
            public void onSuccess(List<GiftCategory> giftCategory) {
                GiftViewModel.getCategoriesLiveData(GiftViewModel.this).b(giftCategory);
            }

            @Override
            public void onError(Throwable e) {
                // Only the exception message is passed on, and it may be null.
                GiftViewModel.getRefreshError(GiftViewModel.this).b(e.getMessage());
            }
        });
    }

    /**
     * Returns the repository's LiveData on every call, not a field of this model.
     */
    @Override
    public LiveData<List<GiftCategory>> getCategoryLiveData() {
        LiveData<List<GiftCategory>> categories = this.giftRepository.getCategoriesLiveData();
        return categories;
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
        addStatus.b("Adding Gift...");
        giftRepository.addGift(giftAddedDetails, new GiftRepository.GiftAddCallback() {
            @Override
            public void onSuccess() {
                getAddSuccess(GiftViewModel.this).a("Gift Added");
            }

            @Override
            public void onError(Throwable e) {
                getAddError(GiftViewModel.this).b(e.getMessage());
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
        distributeStatus.b("Distributing Gift...");
        // distributed quantities are sent as negative amounts
        for (GiftCategory category : giftDetails.getGiftCategories()) {
            // For example, a qty of 5 becomes -5, and a qty that is already negative becomes
            // positive.
            category.setQty(category.getQty() * -1);
        }

        giftRepository.distributeGift(giftDetails, new GiftRepository.GiftAddCallback() {
            @Override
            public void onSuccess() {
                getDistributeSuccess(GiftViewModel.this).a("Gift Distributed");
            }

            @Override
            public void onError(Throwable e) {
                getDistributeError(GiftViewModel.this).b(e.getMessage());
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
     * The repository is the only dependency, and GiftViewModelFactory supplies it.
     */
    public GiftViewModel(GiftRepository giftRepository) {
        super();
        this.giftRepository = giftRepository;
        // created but never kept
        new p<>();
    }

    /**
     * The repository callbacks above reach the private streams through these static accessors.
     */
    public static final p<String> getRefreshError(GiftViewModel viewModel) {
        return viewModel.refreshError;
    }

    public static final p<String> getAddSuccess(GiftViewModel viewModel) {
        return viewModel.addSuccess;
    }

    public static final p<String> getAddError(GiftViewModel viewModel) {
        return viewModel.addError;
    }

    public static final p<List<GiftCategory>> getCategoriesLiveData(GiftViewModel viewModel) {
        return viewModel.giftCategories;
    }

    public static final p<String> getDistributeSuccess(GiftViewModel viewModel) {
        return viewModel.distributeSuccess;
    }

    public static final p<String> getDistributeError(GiftViewModel viewModel) {
        return viewModel.distributeError;
    }
}
