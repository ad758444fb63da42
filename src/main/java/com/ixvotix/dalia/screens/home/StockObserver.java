package com.ixvotix.dalia.screens.home;

import com.ixvotix.dalia.model.StockMarket;

import d.b.b.b_2;
import d.b.j;

import java.util.List;

/**
 * Passes the stock request's results to the presenter's view.
 */
class StockObserver implements j<List<StockMarket>> {

    final HomePresenter presenter;

    StockObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * An error also hides loading, so the view does not stay in its loading state.
     */
    @Override
    public void a(Throwable throwable) {
        presenter.getView().hideLoading();
        presenter.getView().showError(throwable);
    }

    @Override
    public void a(b_2 d) {
        presenter.disposables.b(d);
        presenter.getView().showLoading();

    }

    @Override
    public void a(List<StockMarket> stockMarkets) {
        ((HomeView)presenter.getView()).showStockMarket(stockMarkets);
        presenter.getView().hideLoading();
        presenter.getView().onSuccess();
    }

    @Override
    public void b() {
        presenter.getView().onSuccess();
    }
}
