package com.renvovio.bbc.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import contentserver.ContentServer;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * Starts the content stand-in on loopback with the data in stubs/server/data and points the app's
 * hosts at it (bbc.content.host) for one test.
 */
public class ContentServerRule extends ExternalResource {

    private final File dataDir;
    private ContentServer server;

    public ContentServerRule() {
        this(new File("stubs/server/data"));
    }

    public ContentServerRule(File dataDir) {
        this.dataDir = dataDir;
    }

    @Override
    protected void before() throws Throwable {
        server = new ContentServer(dataDir);
        // start picks a free port and returns the base URL, which the app's hosts then use.
        System.setProperty("bbc.content.host", server.start());
    }

    @Override
    protected void after() {
        // Cleared before stopping, so nothing later points at the closed port.
        System.clearProperty("bbc.content.host");
        server.stop();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before the deadline, so a condition met at the last moment
        // still passes.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            // Idling runs the callbacks posted to the main thread. The 20 ms sleep lets network
            // threads progress without a busy spin.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
