/*
 * Keeps the counter's gift categories in memory and publishes them through LiveData. Each request
 * uses the counter id from the session store. On success, the returned list replaces the cached
 * list, is pushed into LiveData, and only then is the caller's callback invoked. Failures go
 * straight to the callback and leave the cache alone. A single process-wide repository is created
 * lazily by Companion.getInstance and can be dropped with clearInstance.
 */
package com.galdenia.f.gifts;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.galdenia.data.gift.models.GiftAddDetails;
import com.galdenia.data.gift.models.GiftCategory;
import com.galdenia.data.gift.remote.GiftAPI;
import com.galdenia.net.SessionStore;
import com.galdenia.util2.ListApiCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GiftRepository {

    /**
     * Supplies the counter id that every request sends as the user id.
     */
    private final SessionStore userSessionManager;
    private final GiftAPI giftApi;

    /**
     * Starts as an empty list and is replaced wholesale on each successful call. It never becomes
     * null, because setCategories rejects null.
     */
    private List<GiftCategory> categories;
    /**
     * The mutable holder stays private and is exposed read-only through getCategoriesLiveData.
     * LiveData.setValue is only allowed on the main thread.
     */
    private final MutableLiveData<List<GiftCategory>> categoriesLiveData;
    /**
     * Stays null until Companion.getInstance creates it, and becomes null again after
     * clearInstance.
     */
    private static GiftRepository instance;
    public static final Companion Companion = new Companion(null);

    public GiftRepository(SessionStore userSessionManager, GiftAPI giftAPI) {
        Intrinsics.checkParameterIsNotNull(userSessionManager, "userSessionManager");
        Intrinsics.checkParameterIsNotNull(giftAPI, "giftAPI");
        this.categoriesLiveData = new MutableLiveData<>();
        this.categories = kotlin.collections.CollectionsKt.emptyList();
        this.userSessionManager = userSessionManager;
        this.giftApi = giftAPI;
    }

    /**
     * Hands out the mutable LiveData of the given repository, which lets code outside the class
     * push values into it.
     */
    public static final MutableLiveData<List<GiftCategory>> getCategoriesLiveDataOf(GiftRepository repository) {
        return repository.categoriesLiveData;
    }

    public static final void setInstance(GiftRepository repository) {
        instance = repository;
    }

    public static final GiftRepository getInstance() {
        return instance;
    }

    /**
     * Sends the categories from giftAddedDetails to the same endpoint that distributeGift uses.
     */
    public final void addGift(GiftAddDetails giftAddedDetails, GiftAddCallback callback) {
        Intrinsics.checkParameterIsNotNull(giftAddedDetails, "giftAddedDetails");
        Intrinsics.checkParameterIsNotNull(callback, "addGiftCallback");
        String userId = this.userSessionManager.getCounterId();
        // If the session has no counter id, a NullPointerException is thrown before any request is
        // made.
        if (userId == null) {
            Intrinsics.throwNpe();
        }
        this.giftApi.distributeOrAddGift(userId, giftAddedDetails.getGiftCategories()).enqueue(new ListApiCallback<GiftCategory>() {
            @Override
            public void onSuccess(List<GiftCategory> response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                // The cache is set first, then LiveData, then the caller, so observers and
                // getCategories already hold the new list when onSuccess runs.
                setCategories(response);
                categoriesLiveData.setValue(getCategories());
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable t) {
                Intrinsics.checkParameterIsNotNull(t, "t");
                // On failure, the cache and LiveData keep their previous values.
                callback.onError(t);
            }
        });
    }

    public interface AvailableGiftCountCallback {
        void onSuccess(List<GiftCategory> gifts);

        void onError(Throwable error);
    }
    public interface GiftAddCallback{
        void onSuccess();
        void onError(Throwable error);
    }
    /**
     * Fetches the available gift counts and passes the same list both to LiveData and to the
     * caller.
     */
    public final void loadAvailableGiftCount(AvailableGiftCountCallback callback) {
        Intrinsics.checkParameterIsNotNull(callback, "getGiftAvailableCallback");
        String userId = this.userSessionManager.getCounterId();
        if (userId == null) {
            Intrinsics.throwNpe();
        }
        this.giftApi.getAvailableGiftCount(userId).enqueue(new ListApiCallback<GiftCategory>() {
            @Override
            public void onSuccess(List<GiftCategory> response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                setCategories(response);
                categoriesLiveData.setValue(getCategories());
                callback.onSuccess(response);
            }

            @Override
            public void onError(Throwable t) {
                Intrinsics.checkParameterIsNotNull(t, "t");
                callback.onError(t);
            }
        });
    }

    public final List<GiftCategory> getCategories() {
        return this.categories;
    }

    /**
     * Rejects null through the Intrinsics check, which keeps categories non-null.
     */
    public final void setCategories(List<GiftCategory> categories) {
        Intrinsics.checkParameterIsNotNull(categories, "<set-?>");
        this.categories = categories;
    }

    public final LiveData<List<GiftCategory>> getCategoriesLiveData() {
        return this.categoriesLiveData;
    }


    /**
     * Uses the same distributeOrAddGift call as addGift, so the only difference is the details
     * object passed in.
     */
    public final void distributeGift(GiftAddDetails giftDistributedDetails, GiftAddCallback callback) {
        Intrinsics.checkParameterIsNotNull(giftDistributedDetails, "giftDistributedDetails");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        String userId = this.userSessionManager.getCounterId();
        if (userId == null) {
            Intrinsics.throwNpe();
        }
        this.giftApi.distributeOrAddGift(userId, giftDistributedDetails.getGiftCategories()).enqueue(new ListApiCallback<GiftCategory>() {
            @Override
            public void onSuccess(List<GiftCategory> response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                setCategories(response);
                categoriesLiveData.setValue(getCategories());
                callback.onSuccess();
            }

            @Override
            public void onError(Throwable t) {
                Intrinsics.checkParameterIsNotNull(t, "t");
                callback.onError(t);
            }
        });
    }

    /**
     * Holds the lazy factory and the reset for the shared repository.
     */
    public static final class Companion {
        private Companion() {
        }

        // Creates the shared instance on first use and returns it.
        public final GiftRepository getInstance(SessionStore userSessionManager, GiftAPI giftAPI) {
            // Locks on the single Companion object, so two concurrent first calls still build only
            // one repository. Later calls ignore their arguments and return the existing instance,
            // even when given a different session store or API.
            synchronized (this) {
                Intrinsics.checkParameterIsNotNull(userSessionManager, "userSessionManager");
                Intrinsics.checkParameterIsNotNull(giftAPI, "giftAPI");
                if (GiftRepository.getInstance() == null) {
                    GiftRepository.setInstance(new GiftRepository(userSessionManager, giftAPI));
                }

                GiftRepository repository = GiftRepository.getInstance();
                if (repository == null) {
                    Intrinsics.throwNpe();
                }

                return repository;
            }
        }

        /**
         * After this, the next getInstance builds a fresh repository whose cached categories start
         * empty.
         */
        public final void clearInstance() {
            GiftRepository.setInstance(null);
        }

        /**
         * Used only to build the static Companion field, with a null marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
