package com.crashlytics.android.answers;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Answers event files manager (not served by any registry):
 * registerRollOverListener(handler) records the handler to tell when an events file rolls over.
 */
class SessionAnalyticsFilesManager {

    final List<AnswersEventsHandler> rollOverListeners = new ArrayList<>();

    void registerRollOverListener(AnswersEventsHandler handler) {
        rollOverListeners.add(handler);
    }
}
