package com.ixvotix.dalia.product_list;

import com.ixvotix.dalia.model.Product;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.List;

/**
 * Forwards the outcome of one loadProducts call to the presenter's view.
 */
class ProductListCallback implements Observer<List<Product>> {

    final ProductListPresenter presenter;

    ProductListCallback(ProductListPresenter presenter) {
        this.presenter = presenter;
    }



    @Override
    public void onComplete() {
        presenter.getView().onSuccess();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // d is added to presenter.disposables before the loading indicator appears.
        presenter.disposables.add(d);
        presenter.getView().showLoading();

    }

    @Override
    public void onNext(List<Product> products) {
        // The list is shown before loading is hidden. onSuccess is also reached through
        // onComplete(), and the list fragment's version is empty.
        presenter.getView().showProducts(products);
        presenter.getView().hideLoading();
        presenter.getView().onSuccess();
    }


    @Override
    public void onError(Throwable ex) {
        // After an error, whatever cards were shown, placeholders included, stay on screen.
        presenter.getView().showError(ex);
        presenter.getView().hideLoading();
    }
}
