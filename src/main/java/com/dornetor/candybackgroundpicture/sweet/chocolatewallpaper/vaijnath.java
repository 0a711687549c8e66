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

/**
 * Entry screen. It reads config from "obituary", sets up two buttons plus a close button, and may
 * show a rating prompt.
 */
public class vaijnath extends Activity {


    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    String idleState;
    String firstKey;
    String shootKey;
    String sparrowState;
    String sacrificeState;
    String afterLaunchState;

    String trialKey;
    String castingTarget;
    String possessesTarget;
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
    String sharePrefix;
    String recordsUrl;
    String fileSize;
    String ownPackage;
    String recalledDefault;
    String earnValue;
    /**
     * Counts onResume calls for this instance only. It is reset in onCreate, so the first resume
     * after creation can be told apart.
     */
    long resumeCount;
    long mitchCount;
    long crossesCount;
    long yajneshCount;
    long hanumantCount;
    long corpCount;
    long sustainedCount;
    long akshayCount;
    int flags;
    String empty;


    compliant settings = null;

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        resumeCount = 0;


        settings = new compliant();



        prefs = this.getSharedPreferences("obituary", Context.MODE_PRIVATE);
        idleState = prefs.getString("fisher", "");
        firstKey = prefs.getString("indicative", "");
        shootKey = prefs.getString("caregivers", "");
        sparrowState = prefs.getString("succeeding", "");
        sacrificeState = prefs.getString("sacrifice", "");
        afterLaunchState = prefs.getString("acceptance", "");
        trialKey = prefs.getString("proceeding", "");
        castingTarget = prefs.getString("casting", "");
        possessesTarget = prefs.getString("relay", "");
        ownPackage = prefs.getString("licensure", "");

        empty = "";
        melbournePref = prefs.getString("melbourne", empty);
        devabrataPref = prefs.getString("devabrata", empty);
        vsnetPref = prefs.getString("vsnet", empty);
        duraimurugan = prefs.getString("duraimurugan", empty);
        forresterPref = prefs.getString("forrester", empty);
        heatingPref = prefs.getString("heating", empty);
        denimPref = prefs.getString("denim", empty);
        marketPrefix = prefs.getString("samson", empty);
        sharePrefix = prefs.getString("tufan", empty);
        recordsUrl = prefs.getString("records", empty);
        fileSize = prefs.getString("filesize", empty);
        recalledDefault = prefs.getString("recalled", empty);
        earnValue = prefs.getString("earn", empty);

        // "surge" falls back to "recalled", and one of them must hold a decimal int or parseInt
        // throws here. For example, "0" adds no launch flags at 610.
        flags = Integer.parseInt(prefs.getString("surge", recalledDefault));


        // Starts every launch from the idle state that onResume checks against.
        getSharedPreferences("obituary", Context.MODE_PRIVATE).edit().putString("flaming", idleState).apply();


        // Must parse to an object, because mentoring31 is read from it below.
        compliant fang = new Gson().fromJson(prefs.getString("legally",empty), compliant.class);
        mitchCount = prefs.getLong("mitch",0);
        crossesCount = prefs.getLong("crosses",0);
        yajneshCount = prefs.getLong("yajnesh",0);
        hanumantCount = prefs.getLong("hanumant",0);
        corpCount = prefs.getLong("corp",0);
        sustainedCount = prefs.getLong("sustained",0);
        akshayCount  = prefs.getLong("akshay",0);


        setContentView(R.layout.emulation);
        startButton = (Button) findViewById(R.id.endorse);
        startButton.setText(prefs.getString("later", empty));


        secondButton = (Button) findViewById(R.id.cheney);
        secondButton.setText(prefs.getString("chanakya", empty));
        // toolbox parses "legally" in its constructor, so later changes to that key are not seen
        // until the activity is recreated.
        startButton.setOnClickListener(new toolbox(this));
        secondButton.setOnClickListener(new peppers(this));


        Button oxygen = (Button) this.findViewById(R.id.stacey);
        RatingBar dav = (RatingBar) this.findViewById(R.id.rulings);
        // Hidden by default. Only the rating branch below makes it visible.
        dav.setVisibility(View.GONE);

        oxygen.setOnClickListener(new bellsouth(this));

       if (fang.mentoring31 == null)
            fang.mentoring31 = empty;
        AdHelper.init(vaijnath.this);
        AdConfig abdul = new AdConfig(fang.mentoring31);
        // Decided now but acted on at 453, after the texts are filled in.
        boolean suman = false;
        if (AdHelper.getNotablyCount(vaijnath.this, firstKey) < abdul.threshold &&
                (AdHelper.getClickCount(vaijnath.this, firstKey) < abdul.reward && prefs.getLong("sustained",0)<1) && (prefs.getBoolean("increments", false)) && AdHelper.shouldShowAd(vaijnath.this, firstKey, abdul.offset, abdul.every, abdul.cap)) {
            suman = true;
        }





        // The rating branch runs only when suman is false, "sustained" is 0 and "akshay" is below
        // 5.
        if (AdHelper.getNotablyCount(vaijnath.this,trialKey) == 0 && !suman && sustainedCount <1 && akshayCount < 5) {

            ((TextView) vaijnath.this.findViewById(R.id.autodesk)).setText(prefs.getString("starters",empty));
            dav.setVisibility(View.VISIBLE);
            // Re-reads "legally" and replaces fang, so the rest of onCreate uses this copy.
            fang = new Gson().fromJson(prefs.getString("legally", empty), compliant.class);


            if (fang.mentoring32 == null)
                fang.mentoring32 = empty;



            // This branch requires suman to be false, so when suman is true, abdul at 453 is still
            // built from mentoring31.
            abdul = new AdConfig(fang.mentoring32);


            // && binds tighter than ||, so the second line alone is enough. For example, yajnesh
            // 10 + hanumant 6 = 16 > 15 and mitch 1 + crosses 1 = 2 > 1 pass whatever the first
            // part says.
            if ((!prefs.getBoolean("increments",false) || (AdHelper.getNotablyCount(vaijnath.this,trialKey)==0))
                    && mitchCount+crossesCount > fang.tout && fang.locally.equals(earnValue)||
                    (yajneshCount + hanumantCount > 15 && mitchCount + crossesCount > 1)) {
                // Hides the second button and moves the start button from the right edge to the
                // centre. Passing 0 removes ALIGN_PARENT_RIGHT.
                Button peter = (Button) this.findViewById(R.id.cheney);
                peter.setVisibility(View.GONE);

                Button kelly = (Button) this.findViewById(R.id.endorse);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) kelly.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                kelly.setLayoutParams(layoutParams);

                editor = prefs.edit();
                // Each collapsed layout raises "akshay". After five, the check at 408 stops this
                // branch for good.
                editor.putLong("akshay", prefs.getLong("akshay",0)+1);
                editor.apply();
                prefs = this.getSharedPreferences("obituary", Context.MODE_PRIVATE);

                akshayCount +=1;

            }

        } else {
            ((TextView) vaijnath.this.findViewById(R.id.autodesk)).setText(prefs.getString("carrots",empty));

        }


        ((TextView) vaijnath.this.findViewById(R.id.centrally)).setText(prefs.getString("azerbaijan",empty));
        ((TextView) vaijnath.this.findViewById(R.id.gathered)).setText(prefs.getString("perennial",empty));

        if (suman) {
            AdHelper.setAdType(abdul.adType);

            AdHelper.loadAd(abdul.adId, vaijnath.this, abdul.timeout, firstKey);
        }


        if (fang.mentoring32 == null)
            fang.mentoring32 = empty;

        AdConfig dhavan = new AdConfig(fang.mentoring32);
        // Unlike 399, this check has no shouldShowAd call.
        if (AdHelper.getNotablyCount(vaijnath.this, shootKey) < dhavan.threshold &&
                (AdHelper.getClickCount(vaijnath.this, shootKey) < dhavan.reward && prefs.getLong("sustained",0)<1) &&
                (prefs.getBoolean("increments", false))) {

            AdHelper.setAdType(dhavan.adType);
            AdHelper.loadAdForPlacement(dhavan.adId, vaijnath.this, shootKey);
        }


    }


    @Override
    protected void onDestroy() {

        // Leaves "flaming" idle, so a later instance starts clean.
        getSharedPreferences("obituary", Context.MODE_PRIVATE).edit().putString("flaming",idleState).apply();
        super.onDestroy();
    }


    @Override
    protected void onResume() {

        super.onResume();
        resumeCount += 1;

        // Skips the resume that directly follows onCreate. Only returns from another screen are
        // evaluated.
        if (resumeCount > 1) {


            boolean rebate = false;
            if (resumeCount > 1) {


                // Stays open when "flaming" is the sparrow state, the idle state, or the sacrifice
                // state while AdHelper.currentPlacement equals firstKey. Anything else finishes, including
                // afterLaunchState written at 612 and any "each" value left by ugly that matches
                // none of them.
                if (getSharedPreferences("obituary", Context.MODE_PRIVATE).getString("flaming", empty).equals(sparrowState)) {
                    rebate = true;
                } else if (getSharedPreferences("obituary", Context.MODE_PRIVATE).getString("flaming", empty).equals(sacrificeState)) {

                    if (AdHelper.currentPlacement.equals(firstKey)) {
                        rebate = true;
                    } else {
                        AdHelper.currentPlacement.equals(shootKey);
                    }


                } else if (getSharedPreferences("obituary", Context.MODE_PRIVATE).getString("flaming", empty).equals(idleState)) {
                    rebate = true;
                }

            }



            if (rebate) {

                compliant fang = new Gson().fromJson(prefs.getString("legally", empty), compliant.class);
                if (fang.mentoring32 == null)
                    fang.mentoring32 = empty;


                AdConfig dhavan = new AdConfig(fang.mentoring32);

                if (AdHelper.getNotablyCount(vaijnath.this, shootKey) < dhavan.threshold &&
                        (AdHelper.getClickCount(vaijnath.this, shootKey) < dhavan.reward && prefs.getLong("sustained",0)<1) &&
                        (prefs.getBoolean("increments", false))) {

                    // When isAdReady is true, destroyAds runs first, and nothing runs if
                    // AdHelper.placement equals shootKey.
                    if (AdHelper.isAdReady(vaijnath.this) ) {
                        if (!AdHelper.placement.equals(shootKey)) {
                            AdHelper.destroyAds(vaijnath.this);
                            AdHelper.setAdType(dhavan.adType);
                            AdHelper.loadAdForPlacement(dhavan.adId, vaijnath.this, shootKey);
                        }
                    } else {
                        AdHelper.setAdType(dhavan.adType);
                        AdHelper.loadAdForPlacement(dhavan.adId, vaijnath.this, shootKey);
                    }

                }
            }



            // Both paths reset "flaming" to idle, so each return is judged only by what was
            // written since the last resume.
            if (!rebate) {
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


    /**
     * Close button: it only finishes the screen.
     */
    class bellsouth implements View.OnClickListener {
        final vaijnath template;

        bellsouth(vaijnath ref) {
            template = ref;
        }

        public void onClick(View v) {
            template.finish();

        }
    }

    /**
     * Start button. The "legally" snapshot taken here is reused on every click.
     */
    class toolbox implements View.OnClickListener {
        final vaijnath targeted;
        compliant settings = null;

        toolbox(vaijnath exception) {
            targeted = exception;
            settings = new Gson().fromJson(prefs.getString("legally", empty), compliant.class);
        }

        public void onClick(View v) {

            Intent intent = null;

            // Same gate as 408, minus suman. The first successful press opens this app's store
            // page and raises "sustained" to 1, which also fails every "sustained" < 1 check here
            // and at 399, 464 and 642.
            if (AdHelper.getNotablyCount(targeted,trialKey) == 0 && !(sustainedCount >= 1) && !(akshayCount >= 5)) {
                try {
                    poem(targeted, getPackageName());
                    editor = targeted.prefs.edit();
                    // Runs only if poem did not throw. On ActivityNotFoundException the counter
                    // stays unchanged and the screen closes.
                    editor.putLong("sustained",prefs.getLong("sustained",0)+1);
                    editor.apply();
                    prefs = vaijnath.this.getSharedPreferences("obituary", Context.MODE_PRIVATE);
                    sustainedCount +=1;
                } catch (android.content.ActivityNotFoundException anfe) {
                    targeted.finish();
                }


            } else {

                // Only weights is lower-cased, so castingTarget and possessesTarget must be stored
                // in lower case to match. castingTarget also needs mitch + crosses to be even: 2 +
                // 1 = 3 allows only the possessesTarget path.
                if (((((mitchCount+crossesCount) % 2 == 0) && settings.weights.toLowerCase().equals(castingTarget)) ||
                        settings.weights.toLowerCase().equals(possessesTarget))) {

                    intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(recordsUrl + targeted.prefs.getString("worm", "")));
                    intent.addFlags(flags);
                    try {
                        // Written before the launch, so on return onResume finds afterLaunchState
                        // and closes this screen, unless that value equals one of the states it
                        // keeps.
                        getSharedPreferences("obituary", Context.MODE_PRIVATE).edit().putString("flaming",afterLaunchState).apply();
                        targeted.startActivity(intent);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        targeted.finish();
                    }
                } else {

                    // When neither target matches, ugly opens, and it overwrites "flaming" with
                    // the "each" value.
                    intent = new Intent(targeted, ugly.class);
                    targeted.startActivity(intent);
                }

            }


        }
    }

    /**
     * Second button. The screen finishes unless every check passes and isAdReady returns true.
     */
    class peppers implements View.OnClickListener {
        final vaijnath template;

        peppers(vaijnath ref) {
            template = ref;
        }

        public void onClick(View v) {
            compliant oz = new Gson().fromJson(prefs.getString("legally", empty), compliant.class);
            if (oz.mentoring32 == null)
                oz.mentoring32 = empty;

            AdConfig kuntal = new AdConfig(oz.mentoring32);
            if (AdHelper.getNotablyCount(template, shootKey) < kuntal.threshold &&
                    AdHelper.getClickCount(template, shootKey) < kuntal.reward && prefs.getLong("sustained",0)<1 &&
                    prefs.getBoolean("increments", false) &&
                    AdHelper.shouldShowAd(template, shootKey,kuntal.offset,kuntal.every,kuntal.cap)) {

                if (AdHelper.isAdReady(template)) {
                    AdHelper.displayAd(template, kuntal.timeout, shootKey);
                } else {
                    template.finish();
                }
            } else {
                template.finish();
            }
        }
    }


    // Opens the page in the preferred store app if it is installed, otherwise through the fallback URL.
    public void poem(Context context,String word){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse(marketPrefix  + word));
        boolean setter =false;
        PackageManager pm = context.getPackageManager();
        for (ResolveInfo resolveInfo : pm.queryIntentActivities(intent, 0)) {
            String packageName = resolveInfo.activityInfo.applicationInfo.packageName;
            if(packageName.equals(ownPackage)){
                ActivityInfo activity = resolveInfo.activityInfo;
                ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(name);

                context.startActivity(intent);
                setter =true;
                break;
            }
        }
        if (setter==false) {
            Intent in = new Intent(Intent.ACTION_VIEW, Uri
                    .parse(sharePrefix + word));
            context.startActivity(in);
        }
    }
}
