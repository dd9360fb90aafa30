/*
 * Declares the callback through which IspSalesRepository delivers sale counters or an error.
 */
package com.galdenia.ispsales;

import com.galdenia.ispsales.model.SaleCounter;

import java.util.List;

public interface IspSalesContract {
    interface IspSalesCallback {
        void onSuccess(List<SaleCounter> counterList);

        void onError(Throwable t);
    }
}
