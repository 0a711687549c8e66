/*
 * Builds the fixture the Robolectric tests share. seed fills the preferences with display texts,
 * placement names, state words and link prefixes. It also stores a compliant object, encoded with
 * Gson, under "legally", whose mentoring fields each hold an eight-field AdConfig string. legally
 * and putLegally read and rewrite that object, so a test can change one config before starting a
 * screen. printed captures the lines the ad SDK classes write to standard output.
 */
package com.dornetor.candybackgroundpicture.sweet.chocolatewallpaper;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** A sample of the "obituary" preferences that the rest of the app writes, and the ads' output. */
final class TestSupport {
    static SharedPreferences seed() {
        // The entry, exit and tiles configs share the same numbers, with a fifth field of 1 and a
        // sixth of 0. Only the unit names differ, and the tests look for those names in printed
        // output.
        compliant legally = new compliant();
        legally.mentoring31 = "5,5,5,0,1,0,admob,entry-unit";
        legally.mentoring32 = "5,5,5,0,1,0,admob,exit-unit";
        legally.mentoring41 = "5,5,5,0,1,0,admob,tiles-unit";
        // Neither "cast" nor "relay" is used here; vaijnathTest replaces weights to reach the
        // records or tiles target.
        legally.weights = "none";
        legally.locally = "yes";
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("obituary", Context.MODE_PRIVATE);
        // These keys hold the placement names (entry, exit, all, tiles) and the state words later
        // found under "flaming" (idle, showing, away). Tests compare against these exact values.
        prefs.edit()
                .putString("taliban", "admob").putString("hold", "facebook").putString("skelmor", "unity")
                .putString("nets", "7").putString("surge", "0")
                .putString("fisher", "idle").putString("succeeding", "paused")
                .putString("sacrifice", "showing").putString("acceptance", "away")
                .putString("indicative", "entry").putString("caregivers", "exit")
                .putString("proceeding", "all").putString("pogo", "tiles")
                .putString("casting", "cast").putString("relay", "relay").putString("licensure", "com.store")
                .putString("samson", "market://details?id=").putString("tufan", "https://store.example/app?id=")
                .putString("records", "https://records.example/").putString("worm", "w")
                .putString("later", "Start").putString("chanakya", "More")
                .putString("azerbaijan", "Welcome").putString("perennial", "Enjoy")
                .putString("carrots", "Have fun").putString("starters", "Rate us")
                .putString("board", "Please wait").putString("logs", "text/plain").putString("earn", "yes")
                .putBoolean("increments", true)
                .putString("legally", new Gson().toJson(legally))
                .commit();
        return prefs;
    }

    static void putLegally(SharedPreferences prefs, compliant legally) {
        prefs.edit().putString("legally", new Gson().toJson(legally)).commit();
    }

    static compliant legally(SharedPreferences prefs) {
        // Decodes the current "legally" JSON into a new compliant object, so changes to it reach
        // the app only through putLegally.
        return new Gson().fromJson(prefs.getString("legally", ""), compliant.class);
    }

    /** The date part of the daily counters' keys. */
    static String today() {
        // BASIC_ISO_DATE gives year, month and day as eight digits with no separators, the form
        // embedded in the counter keys.
        return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** What the ad stand-ins print while the action runs: one line per ad shown. */
    static String printed(Runnable action) {
        // The real stream is kept so that finally can restore it even if the action throws. The
        // replacement stream autoflushes on each println.
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        // Returns everything written during the action, which is empty when no ad was shown.
        return bytes.toString();
    }
}
