/*
 * Callbacks the sale presenter uses to ask about connectivity and to report progress, success,
 * errors and the offline case to the screen.
 */
package com.galdenia.isp.sale.enter;

import com.galdenia.base.MvpView;

public interface EnterSaleView extends MvpView {

	void clearProducts();

	void onSaleUpdated();

	void showProgress();

	void showError(String errorType);

	void hideProgress();

	void showMessage(String message);

	boolean isOnline();

	void showOfflineDialog();

	void onSaleAddedToPending();
}
