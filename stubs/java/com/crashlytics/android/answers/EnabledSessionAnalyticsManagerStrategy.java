package com.crashlytics.android.answers;

/**
 * Stand-in for the Answers enabled-events strategy (not served by any registry): it keeps what it
 * is built from and sends nothing.
 */
class EnabledSessionAnalyticsManagerStrategy {

    final SessionAnalyticsFilesManager filesManager;
    final SessionEventMetadata metadata;

    EnabledSessionAnalyticsManagerStrategy(Object kit, Object context, Object executor, SessionAnalyticsFilesManager filesManager,
            Object requestFactory, SessionEventMetadata metadata, Object firebaseAnalyticsApiAdapter) {
        this.filesManager = filesManager;
        this.metadata = metadata;
    }
}
