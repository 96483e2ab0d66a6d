/*
 * Robolectric checks on Login, MainActivity and read_file: each test builds a fresh activity to
 * the resumed state with setup(), clicks a view, and reads the intent that click started from the
 * activity's shadow. Ad checks rely on the stub interstitial, which is ready right after setup and
 * spent by its first show.
 */
package com.telderio.musiccallertune;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Login, MainActivity and the How To Use screen, on a 720x1280 px screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ScreensTest {
    /**
     * Clicks synchronously, then pops the oldest unread started intent; it is null if nothing was
     * started, and getComponent() on it then throws.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Casts to TextView; the AdView stub extends TextView, so the banner's text reads the same
     * way.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loginOpensMainActivityWhichOpensHowToUse() {
        Activity login = Robolectric.buildActivity(Login.class).setup().get();
        Intent main = click(login, R.id.login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        Activity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(read_file.class.getName(),
                click(mainActivity, R.id.how_to_use).getComponent().getClassName());
    }

    @Test
    public void howToUseShowsTheStepsWithSizedBackAndLoadedBanner() {
        read_file activity = Robolectric.buildActivity(read_file.class).setup().get();
        assertEquals("How To Use", text(activity, R.id.text));
        assertNotNull(((TextView) activity.findViewById(R.id.text)).getTypeface());
        // Parallel arrays: view id i must show string i, so both keep the same length and order.
        int[] steps = {R.id.rf1, R.id.tv1, R.id.rf2, R.id.tv2, R.id.rf3, R.id.tv3, R.id.rf4, R.id.tv4,
                R.id.read_file, R.id.read_file1};
        int[] strings = {R.string.f, R.string.l1, R.string.s, R.string.l2, R.string.t, R.string.l3,
                R.string.fo, R.string.l4, R.string.fi, R.string.l5};
        for (int i = 0; i < steps.length; i++) {
            assertEquals(activity.getString(strings[i]), text(activity, steps[i]));
        }
        // Sizes are in pixels: 32 px is 16sp and 60 px is 30dp at xhdpi's factor of 2.
        assertEquals(32f, ((TextView) activity.findViewById(R.id.read_file)).getTextSize(), 0f);
        assertEquals(60, activity.findViewById(R.id.back).getLayoutParams().width);
        assertEquals(60, activity.findViewById(R.id.back).getLayoutParams().height);
        assertEquals("Ad", text(activity, R.id.adView));
    }

    @Test
    public void backIconAndSystemBackReturnToMainActivityThroughTheAdThenAtOnce() {
        read_file activity = Robolectric.buildActivity(read_file.class).setup().get();
        assertTrue(activity.interstitialAd.isLoaded());
        assertEquals(MainActivity.class.getName(), click(activity, R.id.back).getComponent().getClassName());
        // The back click used up the ad, since the stub's show clears loaded.
        assertFalse(activity.interstitialAd.isLoaded());

        // With no ad left, system Back starts MainActivity directly.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
