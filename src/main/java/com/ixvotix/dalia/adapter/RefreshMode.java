package com.ixvotix.dalia.adapter;

/**
 * Screens pass Default on their first load and RefreshRequested on a swipe refresh.
 */
public enum RefreshMode {
    Default,
    RefreshRequested
}
