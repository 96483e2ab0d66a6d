/*
 * Robolectric tests of starting_page, the launcher screen. Each test first sets shared conditions
 * (granted permissions, active network, locale qualifiers, stored consent) and then calls
 * launch(), so the fresh activity's onCreate sees them; results are read back from shadows. Shadow
 * records such as dialogs pile up within one test, hence the reset before the consent test's last
 * launch.
 */
package com.telderio.musiccallertune;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ayoubfletcher.consentsdk.ConsentSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The entry screen, started as Android starts it: on a 720x1280 px screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartingPageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() drives create, start, post-create and resume, so all of onCreate's permission,
     * network, consent and ad work has run on return.
     */
    private starting_page launch() {
        return Robolectric.buildActivity(starting_page.class).setup().get();
    }

    /**
     * Layout params are pixels, twice the dp value at xhdpi: 454x142 px is 227x71 dp.
     */
    private static void assertSize(int width, int height, View view) {
        assertEquals(width, view.getLayoutParams().width);
        assertEquals(height, view.getLayoutParams().height);
    }

    @Test
    public void launcherStartsEntryScreenWithSizedIconsAndLoadedBanner() throws Exception {
        // Asks the package manager for the launcher entry, so the test follows whatever activity
        // the manifest declares; a null intent would throw here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> main =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();

        assertTrue(activity instanceof starting_page);
        assertSize(454, 142, activity.findViewById(R.id.start));
        for (int id : new int[] {R.id.privacy, R.id.more, R.id.rate, R.id.share}) {
            assertSize(132, 129, activity.findViewById(id));
        }
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void requestsAllPermissionsWithCodeOneUntilEveryOneIsGranted() {
        // With one permission already granted, the request still names the whole array, not just
        // the missing ones, under request code 1.
        shadowOf(app).grantPermissions(starting_page.PERMISSIONS[0]);
        ShadowActivity.PermissionsRequest request = shadowOf(launch()).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(starting_page.PERMISSIONS, request.requestedPermissions);

        shadowOf(app).grantPermissions(starting_page.PERMISSIONS);
        assertNull(shadowOf(launch()).getLastRequestedPermission());
    }

    @Test
    public void onlineShowsHiddenBackgroundAndOfflineShowsToast() {
        starting_page online = launch();
        // getCreatedFromResId reports the resource a drawable was loaded from; online, rrr's comes
        // from hidebg.
        assertEquals(R.drawable.hidebg,
                shadowOf(online.findViewById(R.id.rrr).getBackground()).getCreatedFromResId());
        assertNull(ShadowToast.getLatestToast());

        setActiveNetwork(NetworkInfo.State.DISCONNECTED);
        starting_page offline = launch();
        // Offline, rrr keeps no background and a toast with fixed text appears instead.
        assertNull(offline.findViewById(R.id.rrr).getBackground());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    private void setActiveNetwork(NetworkInfo.State state) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Arguments are detailed state (none), type, subtype, available and state: the network is
        // available but connected only when state says so.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null,
                ConnectivityManager.TYPE_MOBILE, 0, true, state));
        // Registers the same info by type, so getNetworkInfo(TYPE_MOBILE) agrees with
        // getActiveNetworkInfo().
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, cm.getActiveNetworkInfo());
    }

    private boolean consentDone() {
        // isDone in consentpreff records that consent was answered; missing means false.
        return app.getSharedPreferences("consentpreff", Context.MODE_PRIVATE).getBoolean("isDone", false);
    }

    @Test
    public void consentIsAskedOnceOnlineInTheEea() {
        starting_page outside = launch();
        // Default qualifiers carry no EEA country: no dialog, nothing stored and the interstitial
        // loaded at once.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(consentDone());
        assertTrue(outside.interstitialAd.isLoaded());

        // de-rDE makes the locale country DE, which the consent stub counts as EEA.
        RuntimeEnvironment.setQualifiers("de-rDE");
        setActiveNetwork(NetworkInfo.State.DISCONNECTED);
        // In the EEA but offline, consent is skipped and the ad still loads.
        assertTrue(launch().interstitialAd.isLoaded());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        setActiveNetwork(NetworkInfo.State.CONNECTED);
        starting_page inEea = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertSame(ConsentSDK.Builder.dialog, dialog);
        // While the dialog waits, interstitialAd isn't even created.
        assertNull(inEea.interstitialAd);
        // Start opens Login even while interstitialAd is still null.
        inEea.findViewById(R.id.start).performClick();
        assertEquals(Login.class.getName(), shadowOf(inEea).getNextStartedActivity().getComponent().getClassName());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // AlertDialog hands button clicks and its dismissal to main-looper messages, so the looper
        // is idled before the results are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(consentDone());
        assertFalse(dialog.isShowing());
        // Once answered, isDone is stored and both the interstitial and the banner are loaded.
        assertTrue(inEea.interstitialAd.isLoaded());
        assertEquals("Ad", ((TextView) inEea.findViewById(R.id.adView)).getText().toString());

        // Clears the dialog record so the next launch is judged on its own.
        ShadowAlertDialog.reset();
        assertTrue(launch().interstitialAd.isLoaded());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void startOpensLoginThroughTheLoadedAdThenAtOnce() {
        starting_page activity = launch();
        assertTrue(activity.interstitialAd.isLoaded());
        // First Start shows the loaded ad, which the stub's show marks unloaded; Login starts
        // either way, and directly on the second click.
        activity.findViewById(R.id.start).performClick();
        assertFalse(activity.interstitialAd.isLoaded());
        assertEquals(Login.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.start).performClick();
        assertEquals(Login.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyOpensPolicyPageWithPrivacyLink() {
        starting_page activity = launch();
        activity.findViewById(R.id.privacy).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Builds pri_policy from the recorded intent and checks the URL its WebView last loaded.
        pri_policy policy = Robolectric.buildActivity(pri_policy.class, intent).setup().get();
        assertEquals(app.getString(R.string.privacy_link),
                shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void moreShareAndRateStartTheirIntents() {
        starting_page activity = launch();
        activity.findViewById(R.id.more).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(app.getString(R.string.more_app), more.getDataString());

        activity.findViewById(R.id.share).performClick();
        // Share wraps an ACTION_SEND text intent in a chooser titled Share Application; the inner
        // intent travels as EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Application", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Music Caller Tune", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("See Music Caller Tune from - https://play.google.com/store/apps/details?id="
                + "com.telderio.musiccallertune", share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.rate).performClick();
        // Rate goes through startActivityForResult, so its request code 132 and market URI are
        // read from the for-result record.
        ShadowActivity.IntentForResult rate = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(132, rate.requestCode);
        assertEquals(Intent.ACTION_VIEW, rate.intent.getAction());
        assertEquals("market://details?id=com.telderio.musiccallertune", rate.intent.getDataString());
    }
}
