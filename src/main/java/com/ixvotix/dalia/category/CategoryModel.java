/*
 * Carries a chosen category and its set id from the category list to the product list screen;
 * setsId stays 0 until it is set.
 */
package com.ixvotix.dalia.category;

import com.ixvotix.dalia.base.BaseModel;
import com.ixvotix.dalia.model.Category;

public class CategoryModel extends BaseModel {

    private Category category;
    private int setsId;


    public void setSetsId(int setsId) {
        this.setsId = setsId;
    }

    public int getSetsId() {
        return setsId;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public Category getCategory() {
        return this.category;
    }
}
