package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

/**
 * Stand-in for Crashlytics' Answers kit (not served by any registry): it starts and does nothing.
 */
public class Answers extends Kit<Void> {

    @Override
    protected Void doInBackground() {
        return null;
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:answers";
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }
}
