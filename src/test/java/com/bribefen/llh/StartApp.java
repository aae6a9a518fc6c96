package com.bribefen.llh;

import android.app.Activity;

import org.junit.Test;

/** The start command (see README): launches the app as the launcher does and prints each screen that opens. */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server at " + server.baseUrl());
        Activity screen = Screens.launch();
        for (int i = 0; screen != null && i < 10; i++) {
            System.out.println("screen " + Screens.describe(screen));
            screen = Screens.next(6000);
        }
    }
}
