/*
 * Drives the app through AppDriver and reports every screen. It launches, reports, then parses the
 * start.steps property into steps and reports after each one. Each report prints the current
 * activity's class and screen text and writes a numbered PNG under start.out, which defaults to
 * target/start. An unknown step name stops the run with an exception.
 */
package com.calvabex.droneapp;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/**
 * The start (README): not one of the tests. Launches the app under Robolectric as a phone would, with the stand-ins
 * running (TestDroneMobileApplication), lets it settle, prints the app's log and saves a PNG of each screen shown.
 * Optional steps, -Dstart.steps="type:etEmail=a@b.c;click:btnLogin;wait:5000;back", are done as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        // Robolectric's captured android.util.Log output goes to standard output, mixed in with
        // the screen reports.
        ShadowLog.stream = System.out;
        AppDriver driver = new AppDriver();
        driver.launch();
        File dir = new File(System.getProperty("start.out", "target/start"));
        int n = 0;
        report(driver, new File(dir, "screen-" + n + ".png"));
        String steps = System.getProperty("start.steps", "");
        // For example "click:btnLogin;wait:5000" gives two steps. An empty property splits into
        // one blank string, which is skipped. The limit of 2 in the next split keeps any later
        // colons inside the argument.
        for (String step : steps.split(";")) {
            if (step.isBlank()) continue;
            String[] kv = step.split(":", 2);
            switch (kv[0].trim()) {
                case "type": {
                    // Only the first "=" splits field from text, so "etEmail=a=b" types "a=b". The
                    // text is not trimmed.
                    String[] f = kv[1].split("=", 2);
                    driver.type(f[0].trim(), f[1]);
                    break;
                }
                case "click":
                    driver.click(kv[1].trim());
                    break;
                case "wait":
                    driver.settle(Long.parseLong(kv[1].trim()));
                    break;
                case "back":
                    driver.current().onBackPressed();
                    driver.settle();
                    break;
                default:
                    throw new IllegalArgumentException("Unknown step " + step);
            }
            System.out.println("== step: " + step);
            // n is raised before use, so screen-0 is the launch and screen-k follows the k-th
            // non-blank step.
            report(driver, new File(dir, "screen-" + (++n) + ".png"));
        }
        System.out.println("== PNG: " + new File(dir, "screen-" + n + ".png").getAbsolutePath());
    }

    private static void report(AppDriver driver, File png) throws Exception {
        Activity a = driver.current();
        System.out.println("== screen: " + (a == null ? "(none)" : a.getClass().getName()));
        System.out.println(driver.screenText());
        // With no activity there is nothing to draw, so only the text is printed.
        if (a != null) driver.screenshot(png);
    }
}
