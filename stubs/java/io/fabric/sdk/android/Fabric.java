package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Fabric (not served by any registry): with(Context, kits) starts each kit, and the
 * kits of each kit group, once; getLogger() gives the logger. Nothing is sent anywhere.
 */
public class Fabric {

    private static final List<String> started = new ArrayList<>();
    private static final Logger logger = new Logger();

    public static synchronized void with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            if (kit instanceof KitGroup) {
                with(context, ((KitGroup) kit).getKits().toArray(new Kit[0]));
            }
            if (!started.contains(kit.getIdentifier())) {
                started.add(kit.getIdentifier());
                kit.doInBackground();
            }
        }
    }

    /**
     * Identifiers of the kits started so far, in start order.
     */
    public static synchronized List<String> startedKits() {
        return Collections.unmodifiableList(new ArrayList<>(started));
    }

    public static Logger getLogger() {
        return logger;
    }

    public static class Logger {

        public void e(String tag, String message, Throwable throwable) {
            Log.e(tag, message, throwable);
        }
    }
}
