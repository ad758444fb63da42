/*
 * View contract for product details; it declares nothing beyond MvpView.
 */
package com.ixvotix.dalia.product_details;

import com.ixvotix.dalia.base.MvpView;

public interface ProductDetailsView extends MvpView {
}
