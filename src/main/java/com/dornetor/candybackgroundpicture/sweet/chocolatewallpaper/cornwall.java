/*
 * Shows a message centered in white on a fullscreen layout built in code, taking the message and
 * an optional timeout from intent extras. A timeout above zero starts a one-shot timer that
 * returns RESULT_OK with an extra named by a stored preference, then closes the activity. Creation
 * also copies one stored preference value to another key. The timer is cancelled on destroy.
 */
package com.dornetor.candybackgroundpicture.sweet.chocolatewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Simple Activity to show a message full screen; if a timeout is given,
 * a result code is returned when this timer expires
 */
public class cornwall extends Activity {
    Bundle extras;
    long timeoutMillis;
    String resultKey;
    String message;
    SharedPreferences prefs;
    CountDownTimer cdt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();

        // With no extras the timeout stays 0, so no timer is started and the text is empty.
        if (extras==null) {
            timeoutMillis = 0;
            message = "";
        } else {
            // getLong gives 0 when the key is absent, which also skips the timer.
            timeoutMillis = extras.getLong("druvex");
            message = extras.getString("board");
        }

        prefs = getSharedPreferences("obituary", Context.MODE_PRIVATE);
        resultKey = prefs.getString("krishnamurari", "");
        // Runs on each creation; apply writes asynchronously, so the copy may not be persisted
        // immediately.
        prefs.edit().putString("flaming", prefs.getString("succeeding", "")).apply();

        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        RelativeLayout rl = new RelativeLayout(this);
        TextView tv = new TextView(this);

        rl.setLayoutParams(rlp2);

        tv.setText(message);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        tv.setTextColor(Color.WHITE);

        rl.addView(tv, rlp);

        setContentView(rl);

        if (timeoutMillis > 0) {
            // The interval equals the total, so only onFinish matters; for example 5000 ends the
            // activity after about 5 seconds.
            cdt = new CountDownTimer(timeoutMillis, timeoutMillis) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent returnIntent = new Intent();
                    // The extra's key is the stored preference, or an empty string if it was never
                    // set, and its value is always empty.
                    returnIntent.putExtra(resultKey, "");
                    setResult(RESULT_OK, returnIntent);
                    finish();
                }
            };

            cdt.start();
        }

    }

    @Override
    protected void onDestroy() {
        // cdt is null when no timeout was given; cancelling stops onFinish from calling finish
        // after destruction.
        if (cdt != null) {
            cdt.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
