package com.ixvotix.dalia.stock;

import com.ixvotix.dalia.model.StockMarket;

import d.b.b.b_2;
import d.b.j;

import java.util.List;

/**
 * Relays the events of one stock market request to the presenter's view, keeping the loading
 * indicator in step.
 */
class StockMarketCallback implements j<List<StockMarket>> {

	final StockMarketPresenter presenter;

	StockMarketCallback(StockMarketPresenter presenter) {
		this.presenter = presenter;
	}

	@Override public void b() {
		presenter.getView().onSuccess();
	}

	/**
	 * The subscription goes into the presenter's disposables before loading is shown.
	 */
	@Override public void a(b_2 disposable) {
		presenter.disposables.b(disposable);
		presenter.getView().showLoading();
	}

	@Override public void a(List<StockMarket> stockMarkets) {
		((StockMarketView) presenter.getView()).showStockMarkets(stockMarkets);
		presenter.getView().hideLoading();
		// onSuccess is also called from b(), so the view may receive it twice.
		presenter.getView().onSuccess();
	}

	@Override public void a(Throwable e) {
		presenter.getView().hideLoading();
		presenter.getView().showError(e);
	}
}
