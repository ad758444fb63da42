package com.crashlytics.android.a;

/**
 * Stand-in for the Answers core (not served by any registry): the parts that g reads to build its
 * event handler h.
 */
class j {

    interface Source<T> {
        T a() throws Exception;
    }

    Object a, b, g, e, f;
    Source<K> d_4;
    Source<E> c;
    volatile s h;
}
