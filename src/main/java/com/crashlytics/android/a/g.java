package com.crashlytics.android.a;

import d.a.a.a.f_2;

class g implements Runnable {
    final j a;

    g(j answers) {
        this.a = answers;
    }

    @Override
    public void run() {
        // A failure while reading settings or building s is logged and leaves a.h unchanged.
        try {
            K settings = this.a.d_4.a();
            E filters = this.a.c.a();
            filters.a(this.a);
            this.a.h = new s(this.a.a, this.a.b, this.a.g, filters, this.a.e, settings, this.a.f);
        } catch (Exception e) {
            f_2.f().b("Answers", "Failed to enable events", e);
        }

    }
}
