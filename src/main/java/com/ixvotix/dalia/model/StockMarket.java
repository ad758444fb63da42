package com.ixvotix.dalia.model;

import com.ixvotix.dalia.base.BaseResponse;

/**
 * The price of one metal, as the web API sends it. isDecreasing is 0 for a rising price.
 */
public class StockMarket extends BaseResponse {

    private double value;
    private int isDecreasing;
    private String updated_at;

    public double getValue() {
        return value;
    }

    public int isDecreasing() {
        return isDecreasing;
    }

    public String getUpdated_at() {
        return updated_at;
    }
}
