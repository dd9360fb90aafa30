/*
 * Turns a sale request from the view into a repository call. submit sends it online behind a
 * progress indicator, or asks the view to offer saving it as pending when offline. addToPending
 * saves it without any network check. Each repository callback checks that the view is still
 * attached before touching it, since the answer may arrive after the fragment's views are
 * destroyed.
 */
package com.galdenia.isp.sale.enter;

import com.galdenia.base.BasePresenter;
import com.galdenia.net.SessionStore;
import com.galdenia.f.sale.SaleRepository;
import com.galdenia.data.sale.models.SaleRequest;

public class EnterSalePresenter extends BasePresenter<EnterSaleView> {

	private SaleRepository repository;
	private SessionStore session;

	public EnterSalePresenter(SaleRepository repository, SessionStore session) {
		this.repository = repository;
		this.session = session;
	}

	/**
	 * On success both a message and onSaleAddedToPending reach the view, and the latter shows its
	 * own toast as well.
	 */
	public void addToPending(SaleRequest request){
		repository.saveSale(request, new SaleRepository.SaveCallback() {
			@Override public void onSuccess() {
				if (isViewAttached()) {
					getView().showMessage("Sale Added To Pending Sale List");
					getView().onSaleAddedToPending();
				}
			}

			@Override public void onError(Throwable e) {
				if (isViewAttached()) {
					getView().showError("Error While Adding Sale to Pending " + e.getMessage());
				}
			}
		});
	}

	// Every request is currently accepted.
	private boolean isValid(SaleRequest request) {
		return true;
	}

	public void submit(SaleRequest request) {
		if (!isValid(request)) return;
		if (getView().isOnline()) {
			getView().showProgress();
			repository.submitSale(request, session, new SaleRepository.SubmitCallback() {
				@Override public void onSuccess() {
					if (isViewAttached()) {
						getView().clearProducts();
						getView().hideProgress();
						getView().onSaleUpdated();
					}
				}

				@Override public void onError(Throwable e) {
					if (isViewAttached()) {
						getView().hideProgress();
						getView().showError(e.getMessage());
					}
				}
			});
		} else {
			if (isViewAttached()) {
				getView().showOfflineDialog();
			}
		}
	}
}
