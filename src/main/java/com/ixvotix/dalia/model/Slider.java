package com.ixvotix.dalia.model;

import com.ixvotix.dalia.base.BaseResponse;

/**
 * An image of the home screen's slider, as the web API sends it.
 */
public class Slider extends BaseResponse {

    private String image;

    public String getImage() {
        return image;
    }
}
