/*
 * Starts the splash activity with the language "my" saved, and checks that its locale follows that
 * setting and that the version text shows. It then steps the main looper by hand to check that
 * MainActivity starts only once two seconds have passed. At that point the splash must also be
 * finishing.
 */
package com.solvidor.thousand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.solvidor.thousand.activity.MainActivity;
import com.solvidor.thousand.activity.StartActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashAppliesTheSavedLanguageThenOpensMainAfterTwoSeconds() {
        // The preference has to be written before setup(), because the splash applies the language
        // while it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("pthw-thousand", 0).edit().putString("Lang", "my").commit();
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();

        assertEquals("my", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(splash.findViewById(R.id.txt_version).isShown());
        // After 1900 ms no activity may have started yet, and the next 100 ms reach exactly 2000
        // ms, at which point MainActivity must start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
