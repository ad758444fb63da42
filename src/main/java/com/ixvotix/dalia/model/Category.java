package com.ixvotix.dalia.model;

import com.ixvotix.dalia.base.BaseResponse;

/**
 * A category of a set, as the web API sends it.
 */
public class Category extends BaseResponse {

    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
