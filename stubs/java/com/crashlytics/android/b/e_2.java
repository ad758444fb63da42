package com.crashlytics.android.b;

import d.a.a.a.m;

/**
 * Stand-in for Crashlytics' Beta kit (not served by any registry): it starts and does nothing.
 */
public class e_2 extends m<Void> {

    @Override
    protected Void c() {
        return null;
    }

    @Override
    public String m() {
        return "com.crashlytics.sdk.android:beta";
    }

    @Override
    public String o() {
        return "stand-in";
    }
}
