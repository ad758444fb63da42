/*
 * Holds one catalogue product as read from the web API; of its four fields only name and
 * primary_image have setters.
 */
package com.ixvotix.dalia.model;

import com.ixvotix.dalia.base.BaseResponse;

/**
 * A product of the catalogue, as the web API sends it.
 */
public class Product extends BaseResponse {

    private String name;
    private String description;
    private String primary_image;
    private String[] images;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public String getPrimary_image() {
        return primary_image;
    }

    public void setPrimary_image(String primary_image) {
        this.primary_image = primary_image;
    }

    /**
     * The array is returned as stored, not copied, and is null until something fills it.
     */
    public String[] getImages() {
        return images;
    }
}
