package com.ixvotix.dalia.screens.home;

import com.ixvotix.dalia.model.Product;

import d.b.b.b_2;
import d.b.j;

import java.util.List;

/**
 * Passes the products request's results to the presenter's view.
 */
class ProductsObserver implements j<List<Product>> {

    final HomePresenter presenter;

    ProductsObserver(HomePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * An error also hides loading, so the view does not stay in its loading state.
     */
    @Override
    public void a(Throwable throwable) {
        presenter.getView().showError(throwable);
        presenter.getView().hideLoading();
    }

    @Override
    public void a(b_2 d) {
        presenter.disposables.b(d);
        presenter.getView().showLoading();

    }

    /**
     * The cast reaches showProducts, which only HomeView declares.
     */
    @Override
    public void a(List<Product> products) {
        ((HomeView)presenter.getView()).showProducts(products);
        presenter.getView().hideLoading();
        presenter.getView().onSuccess();
    }

    @Override
    public void b() {
        presenter.getView().onSuccess();
    }
}
