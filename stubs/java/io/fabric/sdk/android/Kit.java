package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's Kit (not served by any registry): a part that Fabric starts.
 * doInBackground() does its start-up work; getIdentifier() and getVersion() name it and its
 * version.
 */
public abstract class Kit<Result> {

    protected abstract Result doInBackground();

    public abstract String getIdentifier();

    public abstract String getVersion();
}
