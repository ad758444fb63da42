package com.crashlytics.android.answers;

/**
 * Stand-in for the Answers events handler (not served by any registry): the parts that
 * EnableEventsTask reads to build its strategy.
 */
class AnswersEventsHandler {

    interface SessionMetadataCollector {
        SessionEventMetadata getMetadata() throws Exception;
    }

    interface AnswersFilesManagerProvider {
        SessionAnalyticsFilesManager getAnalyticsFilesManager() throws Exception;
    }

    Object kit, context, executor, requestFactory, firebaseAnalyticsApiAdapter;
    SessionMetadataCollector metadataCollector;
    AnswersFilesManagerProvider filesManagerProvider;
    volatile EnabledSessionAnalyticsManagerStrategy strategy;
}
