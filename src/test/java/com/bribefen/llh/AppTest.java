package com.bribefen.llh;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Each test runs the app against its own stand-in server on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free loopback port.
        server = StandInServer.start(0);
        // Set before each test starts the app, so its requests reach this server.
        System.setProperty("llh.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
