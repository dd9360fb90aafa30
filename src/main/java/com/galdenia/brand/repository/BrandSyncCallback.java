/*
 * Callback pair through which BrandRepository.refreshBrands reports its outcome.
 */
package com.galdenia.brand.repository;

public interface BrandSyncCallback {
    interface Listener {
        void onSuccess();

        void onError(Throwable throwable);
    }
}
