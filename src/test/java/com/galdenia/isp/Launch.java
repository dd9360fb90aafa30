/*
 * Runs the splash flow, starts the activity named by the intent it ends with, and prints that
 * screen's class name and text; classOf turns the intent's component class name into the Activity
 * class that start needs.
 */
package com.galdenia.isp;


import android.app.Activity;
import android.content.Intent;
import org.junit.Test;

/**
 * Starts the program: the backend stand-in, then the app from its launcher activity under Robolectric, which plays
 * the device's part (it starts what the app asks for and grants the permission the splash asks for). Prints the
 * screen reached and its text. Run by the README's start command; not part of the test run.
 */
public class Launch extends AppTest {
    @Test
    public void launch() {
        Intent next = launchFromSplash();
        Activity reached = start(classOf(next), next);
        System.out.println("Screen reached: " + reached.getClass().getSimpleName());
        System.out.println(screenText(reached));
    }

    @SuppressWarnings("unchecked")
    private static Class<Activity> classOf(Intent intent) {
        try {
            // The intent must carry an explicit component, because getComponent is read without a
            // check; a class missing from the classpath surfaces as IllegalStateException.
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
