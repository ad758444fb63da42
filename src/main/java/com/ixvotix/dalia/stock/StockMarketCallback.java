/*
 * Relays the stock price stream to the presenter's view: the loading indicator goes on at
 * subscription and off when a list or an error arrives.
 */
package com.ixvotix.dalia.stock;

import com.ixvotix.dalia.model.StockMarket;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.List;

class StockMarketCallback implements Observer<List<StockMarket>> {

	final StockMarketPresenter presenter;

	StockMarketCallback(StockMarketPresenter presenter) {
		this.presenter = presenter;
	}

	@Override public void onComplete() {
		presenter.getView().onSuccess();
	}

	@Override public void onSubscribe(Disposable disposable) {
		// Stores the subscription in the presenter's shared disposables collection before the view
		// is told to show loading.
		presenter.disposables.add(disposable);
		presenter.getView().showLoading();
	}

	@Override public void onNext(List<StockMarket> stockMarkets) {
		presenter.getView().showStockMarkets(stockMarkets);
		presenter.getView().hideLoading();
		// onSuccess is also called from onComplete(), so the view may receive it twice.
		presenter.getView().onSuccess();
	}

	@Override public void onError(Throwable e) {
		presenter.getView().hideLoading();
		presenter.getView().showError(e);
	}
}
