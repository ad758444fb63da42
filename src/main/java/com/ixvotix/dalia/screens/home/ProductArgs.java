/*
 * Carries navigation arguments out of the home screen: the tapped product for the details screen,
 * or a card position for the category screen.
 */
package com.ixvotix.dalia.screens.home;

import com.ixvotix.dalia.base.BaseModel;
import com.ixvotix.dalia.model.Product;

public class ProductArgs extends BaseModel{

    public Product product;

    /**
     * This field stays 0 when only a product is set.
     */
    private int position;

    public Product getProduct() {
        return product;
    }

    public int getPosition() {
        return position;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
