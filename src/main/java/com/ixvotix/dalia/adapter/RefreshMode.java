package com.ixvotix.dalia.adapter;

/**
 * The stock screen passes Default both on first load and on swipe refresh.
 */
public enum RefreshMode {
    Default,
    RefreshRequested
}
