package com.ixvotix.dalia.model;

import com.ixvotix.dalia.base.BaseResponse;

import java.util.List;

/**
 * A set of categories (1 wires, 2 machinery), as the web API sends it.
 */
public class Sets extends BaseResponse {

    private int id;
    private List<Category> categories;

    public int getId() {
        return id;
    }

    public List<Category> getCategories() {
        return categories;
    }
}
