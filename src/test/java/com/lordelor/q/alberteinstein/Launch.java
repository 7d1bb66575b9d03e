package com.lordelor.q.alberteinstein;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The app's start under Robolectric, its host (mvn -B test -Dtest=Launch): creates MainActivity as
 * Android does, lets LoadAppData seed the quotes, and prints what the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    /** Starts MainActivity and returns it once LoadAppData has finished. */
    static MainActivity start() {
        return seeded(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Returns main once its LoadAppData, which runs on another thread, has finished. */
    static MainActivity seeded(MainActivity main) {
        for (int i = 0; i < 1000 && main.spinner.getVisibility() == View.VISIBLE; i++) {
            idle();
        }
        return main;
    }

    /** Lets background work run for a moment, then runs what it posted to the main thread. */
    static void idle() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @Test
    public void launch() throws InterruptedException {
        MainActivity main = start();
        System.out.println("Title: " + main.titleText.getText());
        System.out.println("Intro: " + main.frontText.getText());
        ViewGroup menu = (ViewGroup) main.bQuotes.getParent();
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof Button && child.getVisibility() == View.VISIBLE) {
                System.out.println("Button: " + ((Button) child).getText());
            }
        }
    }
}
