/*
 * Tests the tiles screen ugly: its eight titles come from preference keys, opening it shows the
 * seeded tiles interstitial, and a close button finishes it. Two tiles open a store listing for a
 * package name kept in preferences, and the share item sends a text link. setUp adds the titles
 * and the two package names to the seeded preferences before each test builds the screen.
 */
package com.dornetor.candybackgroundpicture.sweet.chocolatewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class uglyTest {
    /**
     * Paired by index with TITLES, so the value of the i-th key must appear in the i-th view, and
     * reordering one array needs the same change in the other.
     */
    private static final String[] TITLE_KEYS =
            {"buddha", "chatter", "generic", "evansville", "wherever", "comic", "broadway", "assistants"};
    private static final int[] TITLES = {R.id.taarank, R.id.lineup, R.id.blackburn, R.id.quinn,
            R.id.establish, R.id.threats, R.id.lego, R.id.benton};
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = TestSupport.seed();
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : TITLE_KEYS) {
            // Each title embeds its own key, so a view that shows the wrong key's title fails the
            // comparison.
            editor.putString(key, "title " + key);
        }
        // These are the package names for the ieee and noel tiles, appended to the market or web
        // prefix seeded by TestSupport.
        editor.putString("vijay", "app.one").putString("licensed", "app.two").commit();
    }

    @Test
    public void tilesTitledWithOwnInterstitialAndCloseButton() {
        // A one-element array lets the lambda hand the built activity out, because a lambda cannot
        // assign a local variable.
        ugly[] screen = new ugly[1];
        String printed = TestSupport.printed(() -> screen[0] = Robolectric.buildActivity(ugly.class).setup().get());
        ugly activity = screen[0];

        for (int i = 0; i < TITLES.length; i++) {
            assertEquals("title " + TITLE_KEYS[i], ((TextView) activity.findViewById(TITLES[i])).getText().toString());
        }
        // The tiles screen shows the seeded mentoring41 unit while it is being built, so printed
        // catches the line.
        assertTrue(printed.contains("AdMob shows interstitial tiles-unit"));
        activity.findViewById(R.id.phantom).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tileTapOpensStoreAppElseWebAddress() {
        // A resolver entry from the "com.store" package, the value seeded under "licensure", makes
        // the market intent for app.one resolvable, so the tile targets that activity explicitly.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "com.store.Details";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.store";
        ugly activity = Robolectric.buildActivity(ugly.class).setup().get();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=app.one")), store);

        activity.findViewById(R.id.ieee).performClick();
        Intent storeApp = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.store.Details", storeApp.getComponent().getClassName());
        assertEquals("market://details?id=app.one", storeApp.getDataString());

        // No resolver is registered for app.two's market intent, so the tile falls back to the web
        // prefix followed by the package name.
        activity.findViewById(R.id.noel).performClick();
        assertEquals("https://store.example/app?id=app.two", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareItemInActionBarSendsShareText() {
        ugly activity = Robolectric.buildActivity(ugly.class).setup().get();
        activity.findViewById(R.id.action_share).performClick();

        Intent shared = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("text/plain", shared.getType());
        // The shared text is the web store prefix followed by this app's own package name, sent
        // with the "logs" MIME type.
        assertEquals("https://store.example/app?id=" + activity.getPackageName(), shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
