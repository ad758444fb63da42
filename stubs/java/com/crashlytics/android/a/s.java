package com.crashlytics.android.a;

/**
 * Stand-in for the Answers event handler (not served by any registry): it keeps what it is built
 * from and sends nothing.
 */
class s {

    final E filters;
    final K settings;

    s(Object context, Object metadata, Object storage, E filters, Object executor, K settings, Object api) {
        this.filters = filters;
        this.settings = settings;
    }
}
