/*
 * Loads the gifts held by the session's counter and the distributed-gift summaries for a given
 * promoter. Each result is forwarded unchanged to the caller's callback, and nothing is cached in
 * the repository. The counter id comes from the session store, while the promoter id is supplied
 * by the caller. A single shared repository is created lazily by Companion.getInstance under the
 * Companion monitor plus a static lock, and clearInstance drops it.
 */
package com.galdenia.f.ispgifts;

import com.galdenia.data.ispGifts.remote.IspGiftsApi;
import com.galdenia.net.SessionStore;
import com.galdenia.f.ispgifts.model.CategoryGiftSummary;
import com.galdenia.ispgifts.IspGifts;
import com.galdenia.util2.ListApiCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class IspGiftRepository {

    private final SessionStore userSessionManager;
    private final IspGiftsApi ispGiftsApi;

    /**
     * Stays null until Companion.getInstance creates it, and becomes null again after
     * clearInstance.
     */
    private static IspGiftRepository instance;
    /**
     * Taken only around the assignment in Companion.getInstance, and exposed through getLock.
     */
    private static final Object lock = new Object();
    public static final Companion Companion = new Companion(null);

    public IspGiftRepository(SessionStore userSessionManager, IspGiftsApi ispGiftsApi) {
        Intrinsics.checkParameterIsNotNull(userSessionManager, "userSessionManager");
        Intrinsics.checkParameterIsNotNull(ispGiftsApi, "ispGiftsApi");
        this.userSessionManager = userSessionManager;
        this.ispGiftsApi = ispGiftsApi;
    }

    public static final IspGiftRepository getInstance() {
        return instance;
    }

    public static final void setInstance(IspGiftRepository repository) {
        instance = repository;
    }

    public static final Object getLock() {
        return lock;
    }

    public interface IspGiftsCallback {
        void onSuccess(List<IspGifts> gifts);
        void onError(Throwable error);
    }
    public interface DistributedGiftsCallback {
        void onSuccess(List<CategoryGiftSummary> gifts);
        void onError(Throwable error);
    }

    /**
     * If the session has no counter id, a NullPointerException is thrown before the request is
     * sent.
     */
    public final void loadIspGifts(IspGiftsCallback ispGiftsCallback) {
        Intrinsics.checkParameterIsNotNull(ispGiftsCallback, "ispGiftsCallback");
        String userId = this.userSessionManager.getCounterId();
        if (userId == null) {
            Intrinsics.throwNpe();
        }
        this.ispGiftsApi.getIspGifts(userId).enqueue(new ListApiCallback<IspGifts>() {
            @Override
            public void onSuccess(List<IspGifts> response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                // The list is passed through as received, with no caching or filtering.
                ispGiftsCallback.onSuccess(response);
            }

            @Override
            public void onError(Throwable t) {
                Intrinsics.checkParameterIsNotNull(t, "t");
                ispGiftsCallback.onError(t);
            }
        });
    }

    /**
     * Takes the promoter id from the argument instead of the session; a null promoterId is
     * rejected before any request.
     */
    public final void loadDistributedIspGifts(String promoterId, DistributedGiftsCallback distributedGiftsCallback) {
        Intrinsics.checkParameterIsNotNull(promoterId, "promoterId");
        Intrinsics.checkParameterIsNotNull(distributedGiftsCallback, "distributedGiftsCallback");
        this.ispGiftsApi.getDistributedIspGifts(promoterId).enqueue(new ListApiCallback<CategoryGiftSummary>() {
            @Override
            public void onSuccess(List<CategoryGiftSummary> response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                distributedGiftsCallback.onSuccess(response);
            }

            @Override
            public void onError(Throwable t) {
                Intrinsics.checkParameterIsNotNull(t, "t");
                // Failures reach the caller unchanged.
                distributedGiftsCallback.onError(t);
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        // Creates the shared instance on first use and returns it.
        public final IspGiftRepository getInstance(SessionStore userSessionManager, IspGiftsApi ispGiftsApi) {
            // The Companion monitor already serializes creation. The lock below is taken inside
            // it, so any code that takes both must take them in this order to avoid deadlock.
            synchronized (this) {
                Intrinsics.checkParameterIsNotNull(userSessionManager, "userSessionManager");
                Intrinsics.checkParameterIsNotNull(ispGiftsApi, "ispGiftsApi");
                // Once set, later calls skip creation and return the existing repository, whatever
                // arguments they pass.
                if (IspGiftRepository.getInstance() == null) {
                    Object lockObject = IspGiftRepository.getLock();
                    synchronized (lockObject) {
                        IspGiftRepository.setInstance(new IspGiftRepository(userSessionManager, ispGiftsApi));
                    }
                }

                IspGiftRepository repository = IspGiftRepository.getInstance();
                if (repository == null) {
                    Intrinsics.throwNpe();
                }

                return repository;
            }
        }

        /**
         * The next getInstance then builds a new repository from its own arguments.
         */
        public final void clearInstance() {
            IspGiftRepository.setInstance(null);
        }

        /**
         * Used only to build the static Companion field, with a null marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
