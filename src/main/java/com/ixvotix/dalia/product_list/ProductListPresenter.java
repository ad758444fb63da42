/*
 * Loads a category's products from a new RemoteContentRepository and subscribes a
 * ProductListCallback. The callback records the subscription in the presenter's disposables and
 * drives the view's loading, list and error methods.
 */
package com.ixvotix.dalia.product_list;

import android.content.Context;

import com.ixvotix.dalia.adapter.RefreshMode;
import com.ixvotix.dalia.base.BasePresenter;
import com.ixvotix.dalia.repository.remote.RemoteContentRepository;

public class ProductListPresenter extends BasePresenter<ProductListView> {
    public void loadProducts(RefreshMode refreshMode, int setId, int categoryId) {
        subscribe(new RemoteContentRepository(getContext()).getCategoryProducts(refreshMode, setId, categoryId),
                new ProductListCallback(this));
    }

    public ProductListPresenter(Context context, ProductListView view) {
        super(context, view);
    }
}
