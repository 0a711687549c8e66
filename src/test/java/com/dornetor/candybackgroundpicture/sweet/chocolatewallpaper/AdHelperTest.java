/*
 * Drives AdHelper's static ad logic inside a Robolectric activity, using ad SDK classes whose show
 * prints one line, with preferences seeded by TestSupport. Each test picks a network, loads an ad
 * for a named placement, then displays it or lets the load show it. It then checks the printed
 * line, the readiness answer, or the daily counters in the preferences. Counter keys join a
 * prefix, the date from TestSupport.today and a placement name, and the same prefix with "all" is
 * raised alongside the placement's own key.
 */
package com.dornetor.candybackgroundpicture.sweet.chocolatewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** AdHelper's state is static for the whole run: every test sets the ad type that it uses. */
@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    private SharedPreferences prefs;
    private Activity activity;

    @Before
    public void setUp() {
        prefs = TestSupport.seed();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdHelper.init(activity);
    }

    @Test
    public void shouldShowAdSkipsOffsetThenEveryNthUntilMaxY() {
        StringBuilder answers = new StringBuilder();
        // The arguments are the same on all six calls yet the answers differ, so the helper keeps
        // a per-placement count: the first two calls answer no, then every third call answers yes.
        for (int call = 0; call < 6; call++) {
            answers.append(AdHelper.shouldShowAd(activity, "p", 2L, 3L, 1L) ? 'Y' : 'n');
        }
        assertEquals("nnYnnY", answers.toString());

        // Storing 1 under "fiberglass" joined with the placement name is enough to make q answer
        // no, even though its first two numbers are 0 and 1.
        prefs.edit().putLong("fiberglassq", 1).commit();
        assertFalse(AdHelper.shouldShowAd(activity, "q", 0L, 1L, 1L));
    }

    @Test
    public void showIsCountedByDateAndShownOnlyOnStoredRequestCodeWithOk() {
        AdHelper.setAdType("admob");
        AdHelper.loadAdForPlacement("pause-unit", activity, "p");
        // Displaying an admob ad raises both the placement's counter and the "all" counter under
        // the "notably" prefix. It also starts a screen for a result with request code 7, the
        // value seeded under "nets".
        AdHelper.displayAd(activity, 5, "p");
        assertEquals(1, prefs.getLong("notably" + TestSupport.today() + "p", 0));
        assertEquals(1, prefs.getLong("notably" + TestSupport.today() + "all", 0));
        ShadowActivity.IntentForResult pause = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(7, pause.requestCode);

        // Neither a different request code nor a cancelled result may show the ad. Only code 7
        // with RESULT_OK shows the unit stored by loadAdForPlacement.
        assertEquals("", TestSupport.printed(() -> {
            AdHelper.onActivityResult(8, Activity.RESULT_OK, null);
            AdHelper.onActivityResult(7, Activity.RESULT_CANCELED, null);
        }));
        assertTrue(TestSupport.printed(() -> AdHelper.onActivityResult(7, Activity.RESULT_OK, null))
                .contains("AdMob shows interstitial pause-unit"));
    }

    @Test
    public void audienceNetworkShowsOnLoadOrWhenDisplayedUntilDestroyed() {
        // The type is given with a capital letter while the seeded value under "hold" is
        // lowercase, yet the Audience Network branch is still taken.
        AdHelper.setAdType("Facebook");
        // These ad classes load at once, so loadAd shows its ad from the load callback, while
        // loadAdForPlacement only keeps the loaded ad. That is why exactly one line is printed.
        String printed = TestSupport.printed(() -> {
            AdHelper.loadAd("fb-shown", activity, 0L, "p");
            AdHelper.loadAdForPlacement("fb-waiting", activity, "q");
        });
        assertEquals("Audience Network shows interstitial fb-shown", printed.trim());
        // The waiting q ad is still loaded, so the helper reports ready and displayAd shows it.
        assertTrue(AdHelper.isAdReady(activity));
        assertTrue(TestSupport.printed(() -> AdHelper.displayAd(activity, 0, "q"))
                .contains("Audience Network shows interstitial fb-waiting"));

        // After destroyAds the helper no longer reports an ad ready.
        AdHelper.destroyAds(activity);
        assertFalse(AdHelper.isAdReady(activity));
    }

    @Test
    public void unityShowsWhenReadyAndCountsCompletedAdUnderPlacementAndProceeding() {
        AdHelper.setAdType("unity");
        // The text after "#" is the Unity placement. show reports a completed ad, and the helper
        // counts that under p and under "plimsk" with "all".
        assertTrue(TestSupport.printed(() -> AdHelper.loadAd("game#shown", activity, 0L, "p"))
                .contains("Unity Ads shows placement shown"));
        assertEquals(1, AdHelper.getClickCount(activity, "p"));
        assertEquals(1, prefs.getLong("plimsk" + TestSupport.today() + "all", 0));

        // Unity is initialized by now, so the waiting placement is reported ready and is shown
        // only when displayAd asks for it.
        AdHelper.loadAdForPlacement("game#waiting", activity, "q");
        assertTrue(AdHelper.isAdReady(activity));
        assertTrue(TestSupport.printed(() -> AdHelper.displayAd(activity, 0, "q"))
                .contains("Unity Ads shows placement waiting"));
    }

    @Test
    public void unknownTypeShowsPartialToastWhenStrict() {
        // With "strictly" set, an unrecognised ad type makes the helper show the "partial" text as
        // a toast.
        prefs.edit().putBoolean("strictly", true).putString("partial", "No such network").commit();
        AdHelper.setAdType("other");
        AdHelper.loadAdForPlacement("unit", activity, "p");
        assertEquals("No such network", ShadowToast.getTextOfLatestToast());
    }
}
