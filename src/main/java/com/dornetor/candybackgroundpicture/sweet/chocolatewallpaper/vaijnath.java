/*
 * An entry Activity that reads texts, counters and states from the "obituary" SharedPreferences
 * and wires a start button (toolbox), a second button (peppers) and a close button (bellsouth).
 * From stored counters and AdHelper counts it decides whether to show an entry ad, a rating prompt
 * with a collapsed layout, and an ad preload for preloadPlacement. The start button opens this
 * app's store page once, or opens recordsUrl plus "worm", or starts ugly. The second button shows
 * a ready ad or finishes the screen. The "flaming" key is state shared with ugly: from the second
 * onResume on, the screen finishes unless "flaming" holds an allowed value, and it then resets
 * that key to idleState.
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
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class vaijnath extends Activity {


    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * Value of "fisher". It is written to "flaming" in onCreate, onDestroy and every later
     * onResume, and it is one of the values that keep the screen open.
     */
    String idleState;
    /**
     * Placement for the entry ad. It is also compared with AdHelper.currentPlacement when
     * "flaming" holds shownState.
     */
    String entryPlacement;
    /**
     * Placement for the preloaded ad that the second button shows.
     */
    String preloadPlacement;
    String pauseState;
    String shownState;
    /**
     * Written to "flaming" just before the records link opens.
     */
    String afterLaunchState;

    /**
     * Placement whose AdHelper notably count must be 0 for both the rating prompt and the
     * store-page press.
     */
    String totalPlacement;
    /**
     * Compared in the start button with the lower-cased weights parsed from "legally".
     */
    String castingTarget;
    String relayTarget;
    Button startButton;
    Button secondButton;


    String melbournePref;
    String devabrataPref;
    String vsnetPref;
    String duraimurugan;
    String forresterPref;
    String heatingPref;
    String denimPref;
    String marketPrefix;
    String shareUrlPrefix;
    String recordsUrl;
    String fileSize;
    String storePackage;
    String recalledDefault;
    /**
     * Compared with config.locally in the layout-collapse check.
     */
    String earnValue;
    long resumeCount;
    /**
     * These are snapshots of stored counters taken in onCreate. Only akshayCount and
     * sustainedCount are kept in step when this class raises them.
     */
    long mitchCount;
    long crossesCount;
    long yajneshCount;
    long hanumantCount;
    long corpCount;
    long sustainedCount;
    long akshayCount;
    /**
     * Launch flags added to the records intent, parsed from "surge".
     */
    int flags;
    String empty;


    compliant settings = null;

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Reset here so that the onResume right after creation makes the count 1, and that call is
        // skipped.
        resumeCount = 0;


        settings = new compliant();



        prefs = this.getSharedPreferences("obituary", Context.MODE_PRIVATE);
        idleState = prefs.getString("fisher", "");
        entryPlacement = prefs.getString("indicative", "");
        preloadPlacement = prefs.getString("caregivers", "");
        pauseState = prefs.getString("succeeding", "");
        shownState = prefs.getString("sacrifice", "");
        afterLaunchState = prefs.getString("acceptance", "");
        totalPlacement = prefs.getString("proceeding", "");
        castingTarget = prefs.getString("casting", "");
        relayTarget = prefs.getString("relay", "");
        storePackage = prefs.getString("licensure", "");

        empty = "";
        melbournePref = prefs.getString("melbourne", empty);
        devabrataPref = prefs.getString("devabrata", empty);
        vsnetPref = prefs.getString("vsnet", empty);
        duraimurugan = prefs.getString("duraimurugan", empty);
        forresterPref = prefs.getString("forrester", empty);
        heatingPref = prefs.getString("heating", empty);
        denimPref = prefs.getString("denim", empty);
        marketPrefix = prefs.getString("samson", empty);
        shareUrlPrefix = prefs.getString("tufan", empty);
        recordsUrl = prefs.getString("records", empty);
        fileSize = prefs.getString("filesize", empty);
        recalledDefault = prefs.getString("recalled", empty);
        earnValue = prefs.getString("earn", empty);

        // "surge" falls back to "recalled", and one of them must hold a decimal int or parseInt
        // throws here. For example, "0" adds no launch flags to the records link.
        flags = Integer.parseInt(prefs.getString("surge", recalledDefault));


        // Marks the state as idle, so a plain return to this screen stays open.
        getSharedPreferences("obituary", Context.MODE_PRIVATE).edit().putString("flaming", idleState).apply();


        // Of the parsed fields, this class reads mentoring31, mentoring32, tout, locally and
        // weights.
        compliant config = new Gson().fromJson(prefs.getString("legally",empty), compliant.class);
        mitchCount = prefs.getLong("mitch",0);
        crossesCount = prefs.getLong("crosses",0);
        yajneshCount = prefs.getLong("yajnesh",0);
        hanumantCount = prefs.getLong("hanumant",0);
        corpCount = prefs.getLong("corp",0);
        sustainedCount = prefs.getLong("sustained",0);
        akshayCount  = prefs.getLong("akshay",0);


        // Must come before every findViewById below.
        setContentView(R.layout.emulation);
        startButton = findViewById(R.id.endorse);
        // The two button labels come from "later" and "chanakya".
        startButton.setText(prefs.getString("later", empty));


        secondButton = findViewById(R.id.cheney);
        secondButton.setText(prefs.getString("chanakya", empty));
        // toolbox's constructor parses "legally" when it is built, so its settings stay a snapshot
        // from this point in onCreate.
        startButton.setOnClickListener(new toolbox(this));
        secondButton.setOnClickListener(new peppers(this));


        Button closeButton = this.findViewById(R.id.stacey);
        RatingBar ratingBar = this.findViewById(R.id.rulings);
        // Stays hidden unless the rating branch below runs.
        ratingBar.setVisibility(View.GONE);

        closeButton.setOnClickListener(new bellsouth(this));

       if (config.mentoring31 == null)
            config.mentoring31 = empty;
        AdHelper.init(vaijnath.this);
        AdConfig adConfig = new AdConfig(config.mentoring31);
        // Decided now but acted on below, after the texts are filled in.
        boolean showEntryAd = false;
        // Same gate as ugly's tile ad, applied to entryPlacement.
        if (AdHelper.getNotablyCount(vaijnath.this, entryPlacement) < adConfig.threshold &&
                (AdHelper.getClickCount(vaijnath.this, entryPlacement) < adConfig.clickLimit && prefs.getLong("sustained",0)<1) && (prefs.getBoolean("increments", false)) && AdHelper.shouldShowAd(vaijnath.this, entryPlacement, adConfig.offset, adConfig.every, adConfig.cap)) {
            showEntryAd = true;
        }





        // The rating branch runs only when showEntryAd is false, "sustained" is 0 and "akshay" is
        // below 5.
        if (AdHelper.getNotablyCount(vaijnath.this,totalPlacement) == 0 && !showEntryAd && sustainedCount <1 && akshayCount < 5) {

            ((TextView) vaijnath.this.findViewById(R.id.autodesk)).setText(prefs.getString("starters",empty));
            ratingBar.setVisibility(View.VISIBLE);
            // Re-reads "legally" and replaces config, so the rest of onCreate uses this copy.
            config = new Gson().fromJson(prefs.getString("legally", empty), compliant.class);


            if (config.mentoring32 == null)
                config.mentoring32 = empty;



            // This branch requires showEntryAd to be false, so when showEntryAd is true, the
            // adConfig loaded below is still built from mentoring31.
            adConfig = new AdConfig(config.mentoring32);


            // Since && binds tighter than ||, this reads (A && B && C) || D. A holds while the
            // totalPlacement count is still 0, as the outer if required. Example: tout 3, mitch 2,
            // crosses 2 and locally equal to earnValue give 4 > 3, so the layout collapses.
            // Example: yajnesh 10, hanumant 6, mitch 1, crosses 1 satisfy D alone, since 16 > 15
            // and 2 > 1.
            if ((!prefs.getBoolean("increments",false) || (AdHelper.getNotablyCount(vaijnath.this,totalPlacement)==0))
                    && mitchCount+crossesCount > config.tout && config.locally.equals(earnValue)||
                    (yajneshCount + hanumantCount > 15 && mitchCount + crossesCount > 1)) {
                Button secondView = this.findViewById(R.id.cheney);
                secondView.setVisibility(View.GONE);

                Button startView = this.findViewById(R.id.endorse);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) startView.getLayoutParams();
                // Adding the rule with 0 removes ALIGN_PARENT_RIGHT, so the start button can sit
                // centered once the second button is gone.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                startView.setLayoutParams(layoutParams);

                editor = prefs.edit();
                // Each collapsed layout raises "akshay". After five, the rating check stops this
                // branch for good.
                editor.putLong("akshay", prefs.getLong("akshay",0)+1);
                editor.apply();
                prefs = this.getSharedPreferences("obituary", Context.MODE_PRIVATE);

                // Keeps the snapshot equal to the stored value, because toolbox checks
                // akshayCount.
                akshayCount +=1;

            }

        } else {
            ((TextView) vaijnath.this.findViewById(R.id.autodesk)).setText(prefs.getString("carrots",empty));

        }


        ((TextView) vaijnath.this.findViewById(R.id.centrally)).setText(prefs.getString("azerbaijan",empty));
        ((TextView) vaijnath.this.findViewById(R.id.gathered)).setText(prefs.getString("perennial",empty));

        if (showEntryAd) {
            AdHelper.setAdType(adConfig.adType);

            AdHelper.loadAd(adConfig.adId, vaijnath.this, adConfig.timeout, entryPlacement);
        }


        // Needed when the rating branch did not run, because config is then still the first parse.
        if (config.mentoring32 == null)
            config.mentoring32 = empty;

        AdConfig preloadConfig = new AdConfig(config.mentoring32);
        // Unlike the entry ad check, this one has no shouldShowAd call.
        if (AdHelper.getNotablyCount(vaijnath.this, preloadPlacement) < preloadConfig.threshold &&
                (AdHelper.getClickCount(vaijnath.this, preloadPlacement) < preloadConfig.clickLimit && prefs.getLong("sustained",0)<1) &&
                (prefs.getBoolean("increments", false))) {

            AdHelper.setAdType(preloadConfig.adType);
            // Preloads the ad for preloadPlacement. peppers later shows it through displayAd.
            AdHelper.loadAdForPlacement(preloadConfig.adId, vaijnath.this, preloadPlacement);
        }


    }


    @Override
    protected void onDestroy() {

        // Leaves "flaming" idle when the screen is destroyed.
        getSharedPreferences("obituary", Context.MODE_PRIVATE).edit().putString("flaming",idleState).apply();
        super.onDestroy();
    }


    @Override
    protected void onResume() {

        super.onResume();
        resumeCount += 1;

        if (resumeCount > 1) {


            boolean stay = false;
            if (resumeCount > 1) {


                // Stays open when "flaming" is the pause state, the idle state, or the shown state
                // while AdHelper.currentPlacement equals entryPlacement. Anything else finishes,
                // including afterLaunchState written by the start button and any "each" value left
                // by ugly that matches none of them.
                if (getSharedPreferences("obituary", Context.MODE_PRIVATE).getString("flaming", empty).equals(pauseState)) {
                    stay = true;
                } else if (getSharedPreferences("obituary", Context.MODE_PRIVATE).getString("flaming", empty).equals(shownState)) {

                    // AdHelper.currentPlacement is read as static state, so a return in shownState
                    // stays open only for the entry ad's placement.
                    if (AdHelper.currentPlacement.equals(entryPlacement)) {
                        stay = true;
                    }


                } else if (getSharedPreferences("obituary", Context.MODE_PRIVATE).getString("flaming", empty).equals(idleState)) {
                    stay = true;
                }

            }



            if (stay) {

                // Re-parsed on each qualifying resume, so changes to "legally" made since onCreate
                // take effect.
                compliant config = new Gson().fromJson(prefs.getString("legally", empty), compliant.class);
                if (config.mentoring32 == null)
                    config.mentoring32 = empty;


                AdConfig preloadConfig = new AdConfig(config.mentoring32);

                if (AdHelper.getNotablyCount(vaijnath.this, preloadPlacement) < preloadConfig.threshold &&
                        (AdHelper.getClickCount(vaijnath.this, preloadPlacement) < preloadConfig.clickLimit && prefs.getLong("sustained",0)<1) &&
                        (prefs.getBoolean("increments", false))) {

                    // When isAdReady is true, destroyAds runs first, and nothing runs if
                    // AdHelper.placement equals preloadPlacement.
                    if (AdHelper.isAdReady(vaijnath.this) ) {
                        if (!AdHelper.placement.equals(preloadPlacement)) {
                            // Drops the ready ad of another placement before loading one for
                            // preloadPlacement.
                            AdHelper.destroyAds(vaijnath.this);
                            AdHelper.setAdType(preloadConfig.adType);
                            AdHelper.loadAdForPlacement(preloadConfig.adId, vaijnath.this, preloadPlacement);
                        }
                    } else {
                        AdHelper.setAdType(preloadConfig.adType);
                        AdHelper.loadAdForPlacement(preloadConfig.adId, vaijnath.this, preloadPlacement);
                    }

                }
            }



            if (!stay) {
                // Both paths reset "flaming" to idleState, so if nothing writes it again, the next
                // resume also stays open.
                getSharedPreferences("obituary", Context.MODE_PRIVATE).edit().putString("flaming",idleState).apply();
                finish();

            } else {
                getSharedPreferences("obituary", Context.MODE_PRIVATE).edit().putString("flaming",idleState).apply();
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        AdHelper.onActivityResult(requestCode, resultCode, data);
    }


    class bellsouth implements View.OnClickListener {
        final vaijnath activity;

        bellsouth(vaijnath ref) {
            activity = ref;
        }

        /**
         * Finishes the activity passed in, which onCreate makes this screen.
         */
        public void onClick(View v) {
            activity.finish();

        }
    }

    class toolbox implements View.OnClickListener {
        final vaijnath activity;
        compliant settings = null;

        toolbox(vaijnath ref) {
            activity = ref;
            // Reads the outer prefs and empty, so this must be built after onCreate has set them.
            settings = new Gson().fromJson(prefs.getString("legally", empty), compliant.class);
        }

        public void onClick(View v) {

            Intent intent = null;

            // Same gate as the rating branch, minus showEntryAd. The first successful press opens
            // this app's store page and raises "sustained" to 1, which also fails every
            // "sustained" < 1 ad check.
            if (AdHelper.getNotablyCount(activity,totalPlacement) == 0 && !(sustainedCount >= 1) && !(akshayCount >= 5)) {
                try {
                    // Opens this app's own page, using its package name.
                    openStorePage(activity, getPackageName());
                    editor = activity.prefs.edit();
                    // Runs only if openStorePage did not throw. On ActivityNotFoundException the
                    // counter stays unchanged and the screen closes.
                    editor.putLong("sustained",prefs.getLong("sustained",0)+1);
                    editor.apply();
                    prefs = vaijnath.this.getSharedPreferences("obituary", Context.MODE_PRIVATE);
                    // Keeps the snapshot in step, so the next press fails the gate and takes the
                    // else path.
                    sustainedCount +=1;
                } catch (android.content.ActivityNotFoundException anfe) {
                    activity.finish();
                }


            } else {

                // Only weights is lower-cased, so castingTarget and relayTarget must be stored
                // in lower case to match. castingTarget also needs mitch + crosses to be even: 2 +
                // 1 = 3 allows only the relayTarget path.
                if (((((mitchCount+crossesCount) % 2 == 0) && settings.weights.toLowerCase().equals(castingTarget)) ||
                        settings.weights.toLowerCase().equals(relayTarget))) {

                    // The URI is recordsUrl followed directly by the "worm" value.
                    intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(recordsUrl + activity.prefs.getString("worm", "")));
                    intent.addFlags(flags);
                    try {
                        // Written before startActivity, so the new state is already in place when
                        // this screen next resumes, and the screen then finishes.
                        getSharedPreferences("obituary", Context.MODE_PRIVATE).edit().putString("flaming",afterLaunchState).apply();
                        activity.startActivity(intent);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        activity.finish();
                    }
                } else {

                    // Runs when neither target matches. ugly then writes its own "each" value
                    // under "flaming".
                    intent = new Intent(activity, ugly.class);
                    activity.startActivity(intent);
                }

            }


        }
    }

    /**
     * Second button. The screen finishes unless every check passes and isAdReady returns true.
     */
    class peppers implements View.OnClickListener {
        final vaijnath activity;

        peppers(vaijnath ref) {
            activity = ref;
        }

        public void onClick(View v) {
            // Parsed fresh on each press.
            compliant config = new Gson().fromJson(prefs.getString("legally", empty), compliant.class);
            if (config.mentoring32 == null)
                config.mentoring32 = empty;

            AdConfig preloadConfig = new AdConfig(config.mentoring32);
            // Unlike the preload checks in onCreate and onResume, this gate also calls
            // shouldShowAd.
            if (AdHelper.getNotablyCount(activity, preloadPlacement) < preloadConfig.threshold &&
                    AdHelper.getClickCount(activity, preloadPlacement) < preloadConfig.clickLimit && prefs.getLong("sustained",0)<1 &&
                    prefs.getBoolean("increments", false) &&
                    AdHelper.shouldShowAd(activity, preloadPlacement,preloadConfig.offset,preloadConfig.every,preloadConfig.cap)) {

                if (AdHelper.isAdReady(activity)) {
                    // Shows the preloaded ad using the timeout from mentoring32.
                    AdHelper.displayAd(activity, preloadConfig.timeout, preloadPlacement);
                } else {
                    activity.finish();
                }
            } else {
                activity.finish();
            }
        }
    }


    // Opens the page in the preferred store app if it is installed, otherwise through the fallback URL.
    public void openStorePage(Context context,String appPackage){
        // Same flow as ugly.openStorePage. When toolbox calls it, an ActivityNotFoundException
        // thrown from here is caught there.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse(marketPrefix  + appPackage));
        boolean opened =false;
        PackageManager pm = context.getPackageManager();
        for (ResolveInfo resolveInfo : pm.queryIntentActivities(intent, 0)) {
            String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
            if(packageName.equals(storePackage)){
                ActivityInfo activity = resolveInfo.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);

                context.startActivity(intent);
                opened =true;
                break;
            }
        }
        if (opened==false) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(shareUrlPrefix + appPackage));
            context.startActivity(webIntent);
        }
    }
}
