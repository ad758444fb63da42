/*
 * Loads the home screen's products, metal stock data and sliders, each from a new
 * RemoteContentRepository built on the presenter's context. Each stream goes to
 * BasePresenter.subscribe with its own observer, and that observer pushes the results into the
 * HomeView.
 */
package com.ixvotix.dalia.screens.home;

import android.content.Context;

import com.ixvotix.dalia.adapter.RefreshMode;
import com.ixvotix.dalia.base.BasePresenter;
import com.ixvotix.dalia.repository.remote.RemoteContentRepository;

public class HomePresenter extends BasePresenter<HomeView> {

    public HomePresenter(Context context, HomeView view) {
        super(context, view);
    }


    /**
     * The RefreshMode is passed straight to the repository; HomeFragment always calls these loads
     * with Default.
     */
    public void loadProducts(RefreshMode mode) {
        subscribe(new RemoteContentRepository(getContext()).getProducts(mode), new ProductsObserver(this));
    }

    public void loadStockMarket(RefreshMode mode) {
        subscribe(new RemoteContentRepository(getContext()).getMetalStock(mode), new StockObserver(this));
    }

    public void loadSliders(RefreshMode mode) {
        subscribe(new RemoteContentRepository(getContext()).getSliders(mode), new SliderObserver(this));
    }

}
