package d.a.a.a;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Fabric (not served by any registry): a(Context, kits) starts each kit, and the kits
 * of each kit group, once; f() gives the logger. Nothing is sent anywhere.
 */
public class f_2 {

    private static final List<String> started = new ArrayList<>();
    private static final Logger logger = new Logger();

    public static synchronized void a(Context context, m... kits) {
        for (m kit : kits) {
            if (kit instanceof n) {
                a(context, ((n) kit).a().toArray(new m[0]));
            }
            if (!started.contains(kit.m())) {
                started.add(kit.m());
                kit.c();
            }
        }
    }

    /**
     * Identifiers of the kits started so far, in start order.
     */
    public static synchronized List<String> startedKits() {
        return Collections.unmodifiableList(new ArrayList<>(started));
    }

    public static Logger f() {
        return logger;
    }

    public static class Logger {

        public void b(String tag, String message, Throwable throwable) {
            Log.e(tag, message, throwable);
        }
    }
}
