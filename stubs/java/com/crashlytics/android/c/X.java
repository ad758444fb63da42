package com.crashlytics.android.c;

import d.a.a.a.m;

/**
 * Stand-in for Crashlytics' CrashlyticsCore kit (not served by any registry): it starts and does nothing.
 */
public class X extends m<Void> {

    @Override
    protected Void c() {
        return null;
    }

    @Override
    public String m() {
        return "com.crashlytics.sdk.android:crashlytics-core";
    }

    @Override
    public String o() {
        return "stand-in";
    }
}
