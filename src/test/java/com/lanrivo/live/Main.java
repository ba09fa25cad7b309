package com.lanrivo.live;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

import stub.backend.BackendServer;

/**
 * The start command: runs the backend stand-in and the app under Robolectric (AppHost), then exits.
 */
public final class Main {

    public static void main(String[] args) {
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        BackendServer server = BackendServer.start(0);
        System.setProperty("live.host", "http://127.0.0.1:" + server.getPort() + "/dqzb");
        Result result = new JUnitCore().run(AppHost.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
