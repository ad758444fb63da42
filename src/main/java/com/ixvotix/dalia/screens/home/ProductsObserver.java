/*
 * Receives the product list stream for HomePresenter and forwards each event to the presenter's
 * HomeView.
 */
package com.ixvotix.dalia.screens.home;

import com.ixvotix.dalia.model.Product;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.List;

class ProductsObserver implements Observer<List<Product>> {

    final HomePresenter presenter;

    ProductsObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        presenter.getView().showError(throwable);
        presenter.getView().hideLoading();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription is stored in the presenter's disposables so the presenter can dispose
        // it, and then loading is shown.
        presenter.disposables.add(d);
        presenter.getView().showLoading();

    }

    @Override
    public void onNext(List<Product> products) {
        // Products are displayed first, and then loading is hidden and onSuccess is signaled.
        // onComplete signals onSuccess again.
        presenter.getView().showProducts(products);
        presenter.getView().hideLoading();
        presenter.getView().onSuccess();
    }

    @Override
    public void onComplete() {
        presenter.getView().onSuccess();
    }
}
