/*
 * Holds the product chosen in the list and its type, which is set from the category's sets id.
 * ProductDetailsFragment reads it back from its "im" argument.
 */
package com.ixvotix.dalia.product_list;

import com.ixvotix.dalia.base.BaseModel;
import com.ixvotix.dalia.model.Product;

public class ProductSelection extends BaseModel {
    private Product product;
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

}
