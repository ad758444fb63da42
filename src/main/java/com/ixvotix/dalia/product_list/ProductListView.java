/*
 * View contract for the product list; it adds showProducts to MvpView.
 */
package com.ixvotix.dalia.product_list;

import com.ixvotix.dalia.base.MvpView;
import com.ixvotix.dalia.model.Product;

import java.util.List;

public interface ProductListView extends MvpView {

    void showProducts(List<Product> products);


}
