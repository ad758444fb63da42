package com.crashlytics.android.answers;

/**
 * Stand-in for the Answers session event metadata (not served by any registry); it holds nothing.
 */
class SessionEventMetadata {
}
