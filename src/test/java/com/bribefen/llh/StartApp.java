package com.bribefen.llh;

import android.app.Activity;

import org.junit.Test;

import java.io.FilterOutputStream;
import java.io.PrintStream;

import standin.StandInServer;

/**
 * The start command (see README): launches the app as the launcher does and prints each screen that opens.
 * Robolectric's line for each broadcast is left out of its output.
 * With -Dstart.user=demo the stand-in's demo user is stored first, as after an earlier login.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        PrintStream err = System.err;
        System.setErr(new PrintStream(new FilterOutputStream(err) {
            private final StringBuilder line = new StringBuilder();

            @Override
            public void write(int b) {
                line.append((char) b);
                if (b == '\n') {
                    if (line.indexOf("Matching wrappers: ") < 0) {
                        err.print(line);
                    }
                    line.setLength(0);
                }
            }
        }, true));
        System.out.println("stand-in server at " + server.baseUrl());
        Activity screen = "demo".equals(System.getProperty("start.user"))
                ? Screens.launchAs(StandInServer.DEMO_PHONE, StandInServer.DEMO_PASSWORD) : Screens.launch();
        for (int i = 0; screen != null && i < 10; i++) {
            System.out.println("screen " + Screens.describe(screen));
            screen = Screens.next(6000);
        }
    }
}
