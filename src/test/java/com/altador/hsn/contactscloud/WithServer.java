/*
 * Gives each test a fresh local ApiServer, points ApiClient at it through api.url before the test,
 * and stops the server after it.
 */
package com.altador.hsn.contactscloud;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.altador.hsn.contactscloud.Api.*;

import org.junit.After;
import org.junit.Before;

import java.time.Duration;
import java.util.concurrent.Callable;

import cloudserver.ApiServer;

public abstract class WithServer {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which url() then reports.
        server = new ApiServer(0);
        System.setProperty("api.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected ApiCloud api() {
        return ApiClient.getClient().create(ApiCloud.class);
    }

    /** Runs the main looper, where answers arrive, until the condition holds. */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // Runs at most 500 rounds, each advancing the main looper by 10 ms and sleeping 10 ms of
        // real time so the HTTP thread can answer. The assert below fails the test if the
        // condition never holds.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.call());
    }
}
