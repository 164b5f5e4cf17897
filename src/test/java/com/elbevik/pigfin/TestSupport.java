/*
 * startServer must run before any app code reads Common.BASE_URL or H5HOST, because it rewrites
 * those static fields. waitFor is how tests let replies from the server's threads reach the main
 * looper.
 */
package com.elbevik.pigfin;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;

import com.elbevik.pigfin.base.Common;

import java.util.function.BooleanSupplier;

/** The server stand-in on a free port, with the app pointed at it; and waiting for its answers. */
public final class TestSupport {
    public static BackendServer startServer() {
        // Port 0 lets the system pick a free port, and baseUrl then reports the port that was
        // chosen.
        BackendServer server = new BackendServer(0);
        server.start();
        Common.BASE_URL = server.baseUrl();
        Common.H5HOST = server.baseUrl() + "/h5";
        return server;
    }

    /** Runs the main looper until the condition holds; HTTP answers arrive there by a post. */
    public static void waitFor(BooleanSupplier condition) {
        // Allows ten seconds of real time. Each round idles the looper and sleeps 10 ms so other
        // threads can deliver. The condition is checked first, so one that already holds returns
        // at once.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
