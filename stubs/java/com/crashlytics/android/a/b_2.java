package com.crashlytics.android.a;

import d.a.a.a.m;

/**
 * Stand-in for Crashlytics' Answers kit (not served by any registry): it starts and does nothing.
 */
public class b_2 extends m<Void> {

    @Override
    protected Void c() {
        return null;
    }

    @Override
    public String m() {
        return "com.crashlytics.sdk.android:answers";
    }

    @Override
    public String o() {
        return "stand-in";
    }
}
