/*
 * Presenter for the product details screen; it only passes the context and view to BasePresenter.
 */
package com.ixvotix.dalia.product_details;

import android.content.Context;

import com.ixvotix.dalia.base.BasePresenter;

public class ProductDetailsPresenter extends BasePresenter<ProductDetailsView> {

    public ProductDetailsPresenter(Context context, ProductDetailsView view) {
        super(context, view);
    }
}
