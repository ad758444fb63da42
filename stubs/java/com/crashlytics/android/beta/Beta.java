package com.crashlytics.android.beta;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for Crashlytics' Beta kit (not served by any registry): it starts and does nothing.
 */
public class Beta extends Kit<Void> {

    @Override
    protected Void doInBackground() {
        return null;
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:beta";
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }
}
