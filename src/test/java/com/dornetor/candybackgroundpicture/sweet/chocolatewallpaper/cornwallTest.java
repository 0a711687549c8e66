/*
 * Follows an ad shown behind the pause screen. Once the entry config gets a sixth field of 40,
 * starting the host vaijnath launches cornwall for a result. cornwall shows the seeded wait text
 * and finishes with RESULT_OK after 40 ms of main-looper time. Handing that result back to the
 * host then shows the configured interstitial.
 */
package com.dornetor.candybackgroundpicture.sweet.chocolatewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class cornwallTest {

    @Test
    public void pauseScreenReturnsOkAndHostThenShowsWaitingAd() {
        SharedPreferences prefs = TestSupport.seed();
        compliant legally = TestSupport.legally(prefs);
        // Only the sixth field and the unit name differ from the seeded entry config, and 40 is
        // the delay by which the looper is advanced below.
        legally.mentoring31 = "5,5,5,0,1,40,admob,paused-unit";
        TestSupport.putLegally(prefs, legally);
        vaijnath host = Robolectric.buildActivity(vaijnath.class).setup().get();
        ShadowActivity.IntentForResult pause = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(cornwall.class.getName(), pause.intent.getComponent().getClassName());

        cornwall screen = Robolectric.buildActivity(cornwall.class, pause.intent).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The wait text is the first child of the first view placed in the content frame, and it
        // shows the "board" value.
        TextView message = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals("Please wait", message.getText().toString());
        // The main looper is advanced by exactly the configured 40 ms so that the delayed finish
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        Intent result = shadowOf(screen).getResultIntent();
        // cornwall's own result intent is fed back to the host, and the host then shows the loaded
        // ad.
        String printed = TestSupport.printed(() -> shadowOf(host).receiveResult(pause.intent, Activity.RESULT_OK, result));
        assertTrue(printed.contains("AdMob shows interstitial paused-unit"));
    }
}
