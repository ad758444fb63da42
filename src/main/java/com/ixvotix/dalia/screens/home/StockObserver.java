/*
 * Receives the metal stock stream for HomePresenter and forwards each event to the presenter's
 * HomeView.
 */
package com.ixvotix.dalia.screens.home;

import com.ixvotix.dalia.model.StockMarket;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.List;

class StockObserver implements Observer<List<StockMarket>> {

    final HomePresenter presenter;

    StockObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        // Loading is hidden before the error is reported, in the same order as SliderObserver.
        presenter.getView().hideLoading();
        presenter.getView().showError(throwable);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription joins the presenter's disposables so it can be disposed, and then
        // loading is shown.
        presenter.disposables.add(d);
        presenter.getView().showLoading();

    }

    @Override
    public void onNext(List<StockMarket> stockMarkets) {
        // The stock arrow and price are updated first, and then loading is hidden and onSuccess is
        // signaled. onComplete signals onSuccess again.
        presenter.getView().showStockMarket(stockMarkets);
        presenter.getView().hideLoading();
        presenter.getView().onSuccess();
    }

    @Override
    public void onComplete() {
        presenter.getView().onSuccess();
    }
}
