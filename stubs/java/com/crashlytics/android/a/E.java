package com.crashlytics.android.a;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Answers event filters (not served by any registry): a(answers) registers the
 * Answers core they filter for.
 */
class E {

    final List<j> registered = new ArrayList<>();

    void a(j answers) {
        registered.add(answers);
    }
}
