/*
 * An Activity that fills eight image tiles and their texts from the "obituary" SharedPreferences,
 * and sends each tile tap to openStorePage with a package string read at tap time. openStorePage
 * opens the market link in the app whose package equals storePackage when such an app resolves it,
 * and otherwise opens a web URL built from shareUrlPrefix. On creation it copies "each" into
 * "flaming", which vaijnath reads on resume. It then parses the JSON under "legally" and may load
 * an ad for tilesPlacement. The share menu item sends shareUrlPrefix followed by this app's
 * package name.
 */
package com.dornetor.candybackgroundpicture.sweet.chocolatewallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

public class ugly extends Activity {
    /**
     * Holds the "obituary" preferences. Every key in this class is read from it, including keys
     * read later inside click listeners.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String savedState;
    String shareType;
    String tilesPlacement;

    /**
     * Read from "tufan". It is the text prefix of the share intent and the web fallback prefix in
     * openStorePage.
     */
    String shareUrlPrefix;
    /**
     * Read from "samson". It is the prefix of the URI that openStorePage first tries to resolve in
     * a store app.
     */
    String marketPrefix;

    String recordsUrl;
    String kong;
    /**
     * Read from "licensure". It is the only package openStorePage launches by explicit component.
     */
    String storePackage;
    String fileSize;

    String empty;

    /**
     * Closes the screen and ignores the View argument, as the close button listener below also
     * does.
     */
    public void exits(View view) {
        finish();
    }


   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById call, which would otherwise find no views.
        setContentView(R.layout.calcium);


       Button closeButton = findViewById(R.id.phantom);
       closeButton.setOnClickListener(new View.OnClickListener() {
           public void onClick(View v) {
               finish();
           }
       });

       // Every lookup falls back to "", so the string fields are never null when concatenated in
       // openStorePage and the share intent.
       prefs = ugly.this.getSharedPreferences("obituary", Context.MODE_PRIVATE);

        empty ="";
       // Value of "each", written under "flaming" a few lines below.
       savedState = prefs.getString("each", empty);
       // Placement name from "pogo". The AdHelper counter checks and the ad load below both use
       // it.
       tilesPlacement = prefs.getString("pogo", empty);
       marketPrefix = prefs.getString("samson", empty);
        shareUrlPrefix = prefs.getString("tufan", empty);
        recordsUrl  = prefs.getString("records",empty);
        fileSize = prefs.getString("filesize",empty);
        storePackage =prefs.getString("licensure",empty);
        shareType=prefs.getString("logs",empty);
        kong = prefs.getString("kong",empty);


       // vaijnath compares "flaming" with its own states in onResume, so the value written here
       // decides whether that screen stays open when the user returns.
       getSharedPreferences("obituary", Context.MODE_PRIVATE).edit().putString("flaming",savedState).apply();

       ((TextView) ugly.this.findViewById(R.id.airfare)).setText(prefs.getString("chandrakirthi",empty));
        ((TextView) ugly.this.findViewById(R.id.taarank)).setText(prefs.getString("buddha",empty));
       ImageView tile = ugly.this.findViewById(R.id.ieee);
       ((TextView) ugly.this.findViewById(R.id.measuring)).setText(prefs.getString("colours",empty));
                // Each of the eight tiles follows one pattern: a title from its own key, a
                // subtitle from the shared "colours" key, and a tap that passes a third key's
                // value to openStorePage.
                tile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The package is read when the tile is tapped, not in onCreate, so a value
                        // stored after this screen opened is used.
                        openStorePage(ugly.this,prefs.getString("vijay",empty));
                    }});

                ((TextView) ugly.this.findViewById(R.id.lineup)).setText(prefs.getString("chatter",empty));
                ImageView tile1 = ugly.this.findViewById(R.id.noel);
                ((TextView) ugly.this.findViewById(R.id.delhi)).setText(prefs.getString("colours",empty));
                tile1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openStorePage(ugly.this,prefs.getString("licensed",empty));
                    }});
        ((TextView) ugly.this.findViewById(R.id.blackburn)).setText(prefs.getString("generic",empty));
        ImageView tile2 = ugly.this.findViewById(R.id.stuffed);
        ((TextView) ugly.this.findViewById(R.id.maximum)).setText(prefs.getString("colours",empty));
        tile2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(ugly.this,prefs.getString("sections",empty));
            }});

                ((TextView) ugly.this.findViewById(R.id.quinn)).setText(prefs.getString("evansville",empty));
                ImageView tile3 = ugly.this.findViewById(R.id.bombings);
                ((TextView) ugly.this.findViewById(R.id.boudhayan)).setText(prefs.getString("colours",empty));
        tile3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { openStorePage(ugly.this, prefs.getString("finest", empty)); }});

        ((TextView) ugly.this.findViewById(R.id.establish)).setText(prefs.getString("wherever",empty));
        ImageView tile4 = ugly.this.findViewById(R.id.biological);
        ((TextView) ugly.this.findViewById(R.id.ilavarasan)).setText(prefs.getString("colours",empty));
                   tile4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                               openStorePage(ugly.this,prefs.getString("franchise",empty)); }
        });

       ((TextView) ugly.this.findViewById(R.id.threats)).setText(prefs.getString("comic",empty));
       ImageView tile5 = ugly.this.findViewById(R.id.ganaraj);
       ((TextView) ugly.this.findViewById(R.id.yielding)).setText(prefs.getString("colours",empty));
       tile5.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               openStorePage(ugly.this,prefs.getString("theorem",empty)); }
       });

        ((TextView) ugly.this.findViewById(R.id.lego)).setText(prefs.getString("broadway",empty));
        ImageView tile6 = ugly.this.findViewById(R.id.operate);
        ((TextView) ugly.this.findViewById(R.id.monterey)).setText(prefs.getString("colours",empty));
        tile6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStorePage(ugly.this,prefs.getString("coal",empty));
            }
        });
                ((TextView) ugly.this.findViewById(R.id.benton)).setText(prefs.getString("assistants",empty));
                ImageView tile7 = ugly.this.findViewById(R.id.suvimal);
                ((TextView) ugly.this.findViewById(R.id.cardboard)).setText(prefs.getString("colours",empty));
        tile7.setOnClickListener(new View.OnClickListener() {
    @Override
            public void onClick(View v) {
               openStorePage(ugly.this, prefs.getString("tanuj", empty));
            }
        });


       // The whole screen gets a black background before the ad checks run.
       RelativeLayout mainLayout = findViewById(R.id.mainLL);
       mainLayout.setBackgroundColor(Color.BLACK);

       // Parses the JSON stored under "legally". Only its mentoring41 field is used here, as the
       // source string for AdConfig.
       compliant config = new Gson().fromJson(prefs.getString("legally", empty), compliant.class);

        // AdConfig is never given null. A missing mentoring41 becomes "".
        if (config.mentoring41 == null)
            config.mentoring41 = empty;
        // AdHelper.init runs on every creation, before any of the checks below.
        AdHelper.init(ugly.this);
        // Every limit checked below (threshold, clickLimit, offset, every, cap) comes from this
        // one string, along with adType, adId and timeout.
        AdConfig adConfig = new AdConfig(config.mentoring41);
        // The && chain short-circuits left to right. shouldShowAd runs only after both counters are
        // under their limits, "sustained" is still 0 and "increments" is true.
        if (AdHelper.getNotablyCount(ugly.this, tilesPlacement) < adConfig.threshold &&
                (AdHelper.getClickCount(ugly.this, tilesPlacement) < adConfig.clickLimit && prefs.getLong("sustained",0)<1) &&
                (prefs.getBoolean("increments", false)) &&
                AdHelper.shouldShowAd(ugly.this, tilesPlacement,adConfig.offset,adConfig.every,adConfig.cap)) {
            // setAdType is called before loadAd.
            AdHelper.setAdType(adConfig.adType);
            // Loads with tilesPlacement, the same placement whose counters were checked above.
            AdHelper.loadAd(adConfig.adId, ugly.this, adConfig.timeout, tilesPlacement);
        }



    }

    /**
     * Inflates the nunavut menu. Its action_share item is handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.nunavut, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        // Builds an ACTION_SEND intent whose text is shareUrlPrefix plus this app's package name
        // and whose MIME type comes from "logs". The event is then reported as handled.
        if (id == R.id.action_share) {
            Intent in = new Intent();
            in.setAction(Intent.ACTION_SEND);
            in.putExtra(Intent.EXTRA_TEXT, shareUrlPrefix
                    + getPackageName());
            in.setType(shareType);
            startActivity(in);
            return true;
        }

        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }



    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        // Passes every result to AdHelper.onActivityResult instead of super.
        AdHelper.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    // Opens the page in the preferred store app if it is installed, otherwise through the fallback URL.
    public void openStorePage(Context context,String appPackage){
        // appPackage is appended to marketPrefix as-is, with no encoding.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse(marketPrefix  + appPackage));
        // Set only when the store app is launched, and it decides whether the web fallback runs.
        boolean opened =false;
        PackageManager pm = context.getPackageManager();
        // Lists every activity that can handle the market URI. The loop stops at the first one
        // whose application package is storePackage.
        for (ResolveInfo resolveInfo : pm.queryIntentActivities(intent, 0)) {
            String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
            if(packageName.equals(storePackage)){
                ActivityInfo activity = resolveInfo.activityInfo;
                // An explicit component sends the launch straight to that store activity instead
                // of letting the system pick a handler.
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                // NEW_TASK lets startActivity succeed when the given Context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);

                // The break after this launch makes the store launch and the web fallback mutually
                // exclusive.
                context.startActivity(intent);
                opened =true;
                break;
            }
        }
        // Example: if storePackage is "", no resolved package equals it, so every call ends here
        // and opens shareUrlPrefix + appPackage.
        if (opened==false) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(shareUrlPrefix + appPackage));
            context.startActivity(webIntent);
        }
    }
}
