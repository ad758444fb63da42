package com.crashlytics.android;

import com.crashlytics.android.a.b_2;
import com.crashlytics.android.b.e_2;
import com.crashlytics.android.c.X;

import d.a.a.a.m;
import d.a.a.a.n;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

/**
 * This groups three kits, which a() returns. c() does no work of its own and returns null.
 */
public class a_2 extends m<Void> implements n {
    public final b_2 g;
    public final e_2 h;
    public final X i;
    public final Collection<? extends m> j;

    public a_2() {
        this(new b_2(), new e_2(), new X());
    }

    @Override
    public Collection<? extends m> a() {
        return this.j;
    }

    a_2(b_2 answersKit, e_2 coreKit, X sessionKit) {
        this.g = answersKit;
        this.h = coreKit;
        this.i = sessionKit;
        // The collection is fixed at construction and cannot be modified by callers of a().
        this.j = Collections.unmodifiableCollection(Arrays.asList(new m[]{answersKit, coreKit, sessionKit}));
    }

    @Override
    protected Void c() {
        return null;
    }

    @Override
    public String m() {
        return "com.crashlytics.sdk.android:crashlytics";
    }

    @Override
    public String o() {
        return "2.8.0.20";
    }
}
