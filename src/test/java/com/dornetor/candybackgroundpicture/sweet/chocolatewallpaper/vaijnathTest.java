/*
 * Exercises the entry screen vaijnath through Robolectric, reseeding the preferences before each
 * test. Starting it may show the entry interstitial and preload the exit ad, or, with increments
 * false, show a rating prompt. Its buttons open a store page, a records link or the tiles screen,
 * show the exit ad, or close it. The word stored under "flaming" decides whether returning to the
 * screen keeps it open.
 */
package com.dornetor.candybackgroundpicture.sweet.chocolatewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class vaijnathTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = TestSupport.seed();
    }

    private ActivityController<vaijnath> start() {
        // setup runs create through resume and makes the activity visible, so the entry ad and the
        // layout choices happen before a test looks.
        return Robolectric.buildActivity(vaijnath.class).setup();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Also the README's start: Android's launch intent for this package names the entry screen. */
    @Test
    public void startsFromLauncherIntent() throws Exception {
        // The class named by the manifest's launch intent is the one that gets built, so this test
        // fails if the launch entry moves to another screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        // These texts come from the seeded keys azerbaijan, perennial, carrots, later and
        // chanakya, and with increments true the rulings view stays hidden.
        assertEquals("Welcome", text(activity, R.id.centrally));
        assertEquals("Enjoy", text(activity, R.id.gathered));
        assertEquals("Have fun", text(activity, R.id.autodesk));
        assertEquals("Start", text(activity, R.id.endorse));
        assertEquals("More", text(activity, R.id.cheney));
        assertEquals(View.GONE, activity.findViewById(R.id.rulings).getVisibility());
    }

    @Test
    public void entryInterstitialIsCountedAndShownAndExitAdPreloaded() {
        // The entry config here has 0 as its sixth field, unlike the 40 in cornwallTest. The entry
        // ad is shown during start rather than through the pause screen.
        String printed = TestSupport.printed(this::start);

        assertTrue(printed.contains("AdMob shows interstitial entry-unit"));
        assertEquals("entry", AdHelper.currentPlacement);
        assertEquals(1, prefs.getLong("notably" + TestSupport.today() + "entry", 0));
        // Showing the entry ad stores the "sacrifice" word, and the helper moves on to the exit
        // placement, loading that ad without showing it.
        assertEquals("showing", prefs.getString("flaming", ""));
        assertEquals("exit", AdHelper.placement);
        assertFalse(printed.contains("exit-unit"));
    }

    @Test
    public void ratingPromptShownWhenNoAdTodayAndCollapsesUnderCounters() {
        // With increments false, the third text becomes the "starters" prompt and the rulings view
        // appears.
        prefs.edit().putBoolean("increments", false).commit();
        vaijnath rating = start().get();
        assertEquals("Rate us", text(rating, R.id.autodesk));
        assertEquals(View.VISIBLE, rating.findViewById(R.id.rulings).getVisibility());
        assertEquals(View.VISIBLE, rating.findViewById(R.id.cheney).getVisibility());

        // A mitch value of 1 hides the second button and re-centres the start button; this start
        // also leaves akshay at 1.
        prefs.edit().putLong("mitch", 1).commit();
        vaijnath collapsed = start().get();
        assertEquals(View.GONE, collapsed.findViewById(R.id.cheney).getVisibility());
        // getRules holds 0 for a cleared rule and RelativeLayout.TRUE (-1) for a set one, indexed
        // by the rule constant.
        int[] rules = ((RelativeLayout.LayoutParams) collapsed.findViewById(R.id.endorse).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(1, prefs.getLong("akshay", 0));
    }

    @Test
    public void startButtonOpensStorePageAndRaisesSustained() {
        prefs.edit().putBoolean("increments", false).commit();
        vaijnath activity = start().get();
        // With sustained at 0 and weights "none", the start button opens the web store page for
        // this package and sets sustained to 1.
        activity.findViewById(R.id.endorse).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://store.example/app?id=" + activity.getPackageName(), opened.getDataString());
        assertEquals(1, prefs.getLong("sustained", 0));
    }

    @Test
    public void startButtonOpensRecordsForMatchingWeightsElseTiles() {
        compliant legally = TestSupport.legally(prefs);
        // "Relay" differs from the seeded "relay" only in case. With sustained already at 1, the
        // button opens the records prefix plus the "worm" value and stores "away" in flaming.
        legally.weights = "Relay";
        TestSupport.putLegally(prefs, legally);
        prefs.edit().putLong("sustained", 1).commit();
        vaijnath records = start().get();
        records.findViewById(R.id.endorse).performClick();
        assertEquals("https://records.example/w", shadowOf(records).getNextStartedActivity().getDataString());
        assertEquals("away", prefs.getString("flaming", ""));

        // The casting target matches only when mitch + crosses is even.
        legally.weights = "cast";
        TestSupport.putLegally(prefs, legally);
        // With mitch at 1, the cast weights do not lead to the records link, and the click starts
        // the tiles screen instead.
        prefs.edit().putLong("mitch", 1).commit();
        vaijnath tiles = start().get();
        tiles.findViewById(R.id.endorse).performClick();
        assertEquals(ugly.class.getName(), shadowOf(tiles).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondButtonShowsPreloadedAdElseCloses() {
        vaijnath activity = start().get();
        // The exit ad preloaded during start is shown by the second button and counted under its
        // placement, and the screen stays open.
        String printed = TestSupport.printed(() -> activity.findViewById(R.id.cheney).performClick());
        assertTrue(printed.contains("AdMob shows interstitial exit-unit"));
        assertEquals(1, prefs.getLong("notably" + TestSupport.today() + "exit", 0));
        assertFalse(activity.isFinishing());

        // With increments false, the same button finishes the screen instead of showing an ad.
        prefs.edit().putBoolean("increments", false).commit();
        activity.findViewById(R.id.cheney).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeButtonCloses() {
        vaijnath activity = start().get();
        activity.findViewById(R.id.stacey).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void returnStaysAfterEntryAdAndClosesOtherwise() {
        ActivityController<vaijnath> controller = start();
        // A pause and resume after the entry ad leaves the screen open and resets flaming to the
        // "fisher" word.
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
        assertEquals("idle", prefs.getString("flaming", ""));

        // Once flaming holds the "away" word, the next resume finishes the screen.
        prefs.edit().putString("flaming", "away").commit();
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }
}
