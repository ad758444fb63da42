package com.crashlytics.android.a;

/**
 * Stand-in for the Answers settings (not served by any registry); it holds nothing.
 */
class K {
}
