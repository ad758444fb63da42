/*
 * Switches an AnswersEventsHandler to sending events. run() reads session metadata and fetches the
 * analytics files manager. It registers the handler for roll-overs, then replaces handler.strategy
 * with an enabled strategy built from the handler's own fields.
 */
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Fabric;

class EnableEventsTask implements Runnable {
    final AnswersEventsHandler handler;

    EnableEventsTask(AnswersEventsHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // A failure while reading the metadata or building the strategy is logged and leaves handler.strategy unchanged.
        try {
            SessionEventMetadata metadata = this.handler.metadataCollector.getMetadata();
            SessionAnalyticsFilesManager filesManager = this.handler.filesManagerProvider.getAnalyticsFilesManager();
            // Registration comes before the strategy is built, so a failure in the constructor
            // below leaves the handler still registered.
            filesManager.registerRollOverListener(this.handler);
            this.handler.strategy = new EnabledSessionAnalyticsManagerStrategy(this.handler.kit, this.handler.context, this.handler.executor, filesManager, this.handler.requestFactory, metadata, this.handler.firebaseAnalyticsApiAdapter);
        } catch (Exception e) {
            Fabric.getLogger().e("Answers", "Failed to enable events", e);
        }

    }
}
