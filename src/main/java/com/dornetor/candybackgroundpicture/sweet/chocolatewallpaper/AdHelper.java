/*
 * Loads and shows interstitial ads from AdMob, Facebook Audience Network or Unity Ads. The network
 * is chosen by comparing adType with three type strings read from the "obituary" shared
 * preferences, and the same preferences hold the daily show and click counters. All state is
 * static, so init must run before anything that builds a counter key, and setAdType must run
 * before any load. loadAd shows its ad as soon as it loads, while loadAdForPlacement only preloads
 * and waits for isAdReady and displayAd. Showing goes either straight to showLoadedAd or through
 * the cornwall activity, whose RESULT_OK, passed on to onActivityResult, triggers the show.
 */
package com.dornetor.candybackgroundpicture.sweet.chocolatewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdHelper {
    /**
     * loadAd sets lastPlacement and loadAdForPlacement sets placement. Each is read later, when
     * its listeners fire, to key that path's click counters, so a newer load call changes the key
     * used by an older ad's callbacks. displayAd and onAdReady set currentPlacement.
     */
    public static String currentPlacement, lastPlacement, placement;
    /**
     * Counts load calls for the life of the process; isAdReady reports false while it is zero.
     */
    private static int loadAttempts;
    /**
     * Activity of the most recent load call. Its class name is compared with the caller's in
     * isAdReady and displayAd, and the Unity listeners and onAdReady show on it.
     */
    private static Activity hostActivity;
    private static Context toastContext;
    private static String adType;
    /**
     * Filled once by init. adType is compared with them in the order AdMob, Facebook, Unity, so if
     * two stored strings are equal, the earlier network wins.
     */
    private static String unityType, facebookType, admobType;
    private static String errorSuffix;
    /**
     * empty is "" and serves as every preference default. separator is "-" and is stripped from
     * java.sql.Date.toString(), so counter keys carry the day as eight digits, yyyymmdd.
     */
    private static String wondersPref, empty, separator;
    /**
     * Reassigned by nearly every method and callback. showLoadedAd and the listeners read
     * whichever instance was stored last.
     */
    private static SharedPreferences prefs;
    /**
     * Read from preferences in init. It is passed to startActivityForResult, and onActivityResult
     * shows the ad only when the incoming code matches it.
     */
    private static int requestCode;
    /**
     * Set true by onAdReady and false by displayAd. It makes showLoadedAd pick loadAd's objects
     * (admobInterstitialAlt, fbInterstitial, unityPlacement) when true, and loadAdForPlacement's
     * objects (admobInterstitial, fbInterstitialAlt, unityPlacementAlt) when false.
     */
    private static boolean fromLoadCallback;

    public static String lastPlacementAlt;
    /**
     * Set by loadAdForPlacement from its "gameId#placementId" argument. The bare pair just below
     * is set the same way by loadAd.
     */
    public static String unityGameIdAlt = "", unityPlacementAlt = "";
    public static String unityGameId = "", unityPlacement = "";

    /**
     * These two belong to loadAdForPlacement. fbInterstitial and admobInterstitialAlt belong to
     * loadAd.
     */
    private static com.facebook.ads.InterstitialAd fbInterstitialAlt;
    private static com.google.android.gms.ads.InterstitialAd admobInterstitialAlt;

    /**
     * Set only by displayAd; showLoadedAd uses it for its toasts.
     */
    private static Context appContext;
    private static AdRequest adRequest;
    public static com.google.android.gms.ads.InterstitialAd admobInterstitial;

    private static com.facebook.ads.InterstitialAd fbInterstitial;

    private static Activity currentActivity;

    /**
     * Until this runs, adType is null. The load, readiness and show methods dereference it inside
     * catch-all blocks, so they only log and optionally toast.
     */
    public static void setAdType(String adTypeConfig) {
        adType = adTypeConfig.toLowerCase();
    }

    /**
     * Works once per process. getString with the non-null default "" returns a non-null value, so
     * after the first call facebookType is set and later calls skip the block.
     */
    public static void init(Activity activity) {
        if (facebookType == null) {
            prefs = activity.getSharedPreferences("obituary", Context.MODE_PRIVATE);
            loadAttempts = 0;
            empty = "";
            errorSuffix = prefs.getString("melbourne", empty);
            wondersPref = prefs.getString("wonders", empty);

            facebookType = prefs.getString("hold", empty);
            admobType = prefs.getString("taliban", empty);
            unityType = prefs.getString("skelmor", empty);

            // "nets" falls back to the "wonders" string. If neither holds an integer, for example
            // when both are missing and the value is "", Integer.parseInt throws
            // NumberFormatException, and nothing here catches it.
            requestCode = Integer.parseInt(prefs.getString("nets", wondersPref));
            separator = "-";
        }
    }

    /**
     * Returns today's show count for the placement, the key that displayAd and onAdReady
     * increment, or 0 if absent. Building the key needs separator and empty, so init must have run
     * first.
     */
    public static long getNotablyCount(Activity activity, String FullPlacement) {
        String showsKey = "notably" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + FullPlacement;
        prefs = activity.getSharedPreferences("obituary", Context.MODE_PRIVATE);
        return prefs.getLong(showsKey, 0);
    }

    /**
     * Returns today's click count for the placement, the key that the listener click callbacks
     * increment, or 0 if absent. Like getNotablyCount, it needs init first.
     */
    public static long getClickCount(Activity activity, String FullPlacement) {
        String clicksKey = "plimsk" + (new Date(System.currentTimeMillis())).toString().replace(separator, empty) + FullPlacement;
        prefs = activity.getSharedPreferences("obituary", Context.MODE_PRIVATE);
        return prefs.getLong(clicksKey, 0);
    }

    /**
     * Every call raises the persistent "zorvath" counter, whether or not an ad is due. Example
     * with offset 2 and showAdAfterX 3: calls 1 and 2 return false; call 3 gives views 0 and
     * returns true; calls 4 and 5 return false; call 6 returns true. This holds only while the
     * "fiberglass" count stays below viewCap.
     */
    public static Boolean shouldShowAd(Activity activity, final String placement, Long offset, Long showAdAfterX, Long viewCap) {
        prefs = activity.getSharedPreferences("obituary", Context.MODE_PRIVATE);
        SharedPreferences.Editor finalEditor = prefs.edit();
        String clicksKey = "zorvath" + placement;
        // offset, showAdAfterX and viewCap are boxed and are unboxed below, so a null argument
        // throws NullPointerException.
        Long globalClicks = prefs.getLong(clicksKey, 0);
        Long clicks = globalClicks + 1L;
        // The counter is written before the decision, so every call advances it even when no ad is
        // due. apply writes to the in-memory map at once and to disk later.
        finalEditor.putLong(clicksKey, clicks);
        finalEditor.apply();

        prefs = activity.getSharedPreferences("obituary", Context.MODE_PRIVATE);
        // Caps the shows per placement; this class only reads the fiberglass count and never
        // writes it.
        Long globalViews = prefs.getLong("fiberglass" + placement, 0);
        Long views = clicks - offset - 1L;
        // The modulo runs only when clicks exceeds offset. At that point a showAdAfterX of 0
        // throws ArithmeticException, which this method does not catch.
        if (clicks > offset && (views % showAdAfterX) == 0 && globalViews < viewCap) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a new ad for the current adType in loadAd's slot and shows it as soon as it loads.
     * AdMob goes through onAdReady, which may first start cornwall. Facebook calls show directly,
     * and Unity shows from onUnityAdsReady. Setup errors are caught, printed and, when the
     * "strictly" preference is true, toasted.
     */
    public static void loadAd(final String adInfo, final Activity activity, final Long pauseMillis, final String placement) {
        prefs = activity.getSharedPreferences("obituary", Context.MODE_PRIVATE);
        try {
            hostActivity = activity;
            toastContext = activity;
            // Stored statically because the callbacks below fire later and key their click
            // counters by lastPlacement, not by the placement parameter.
            lastPlacement = placement;
            lastPlacementAlt = placement;
            loadAttempts += 1;
            if (adType.equals(admobType)) {
                admobInterstitialAlt = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitialAlt.setAdUnitId(adInfo);
                adRequest = new AdRequest.Builder().build();
                admobInterstitialAlt.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Guards against destroyAds having nulled the slot between loadAd and the
                        // load finishing.
                        if (admobInterstitialAlt != null) {
                            onAdReady(hostActivity, pauseMillis, placement);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                        System.out.println(error + errorSuffix);
                        // The "strictly" preference switches every user-visible error toast in
                        // this class.
                        if (prefs.getBoolean("strictly", false)) {
                            Toast.makeText(toastContext, error + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // A tap that leaves the app counts as a click. Two daily counters go up:
                        // one keyed by placement, for example "plimsk" + yyyymmdd + lastPlacement,
                        // and one keyed by the "proceeding" preference string, which adds up
                        // across placements.
                        SharedPreferences.Editor editorLocal = prefs.edit();
                        String date = (new Date(System.currentTimeMillis())).toString();
                        String clicksKey = "plimsk" + date.replace(separator, empty) + lastPlacement;
                        long clicks = prefs.getLong(clicksKey, 0);
                        clicks += 1;
                        editorLocal.putLong(clicksKey, clicks);
                        String totalClicksKey = "plimsk" + date.replace(separator, empty) + prefs.getString("proceeding", empty);
                        long totalClicks = prefs.getLong(totalClicksKey, 0);
                        totalClicks += 1;
                        editorLocal.putLong(totalClicksKey, totalClicks);
                        editorLocal.apply();
                        // Reloads prefs from hostActivity after the write, so the shared static
                        // points at the latest host.
                        prefs = hostActivity.getSharedPreferences("obituary", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                admobInterstitialAlt.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {
                fbInterstitial = new com.facebook.ads.InterstitialAd(activity, adInfo);
                fbInterstitial.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError paramAdError) {
                        System.out.println(paramAdError.getErrorMessage());
                        if (prefs.getBoolean("strictly", false)) {
                            Toast.makeText(toastContext, paramAdError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        if (fbInterstitial != null) {
                            // The Facebook ad is shown straight from the load callback. That skips
                            // onAdReady, so no show count is written, no cornwall pause is used,
                            // and pauseMillis plays no part in this branch.
                            fbInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                        SharedPreferences.Editor editorLocal = prefs.edit();
                        String date = (new Date(System.currentTimeMillis())).toString();
                        // Same two-counter update as the AdMob click, triggered by the Facebook
                        // click callback.
                        String clicksKey = "plimsk" + date.replace(separator, empty) + lastPlacement;
                        long clicks = prefs.getLong(clicksKey, 0);
                        clicks += 1;
                        editorLocal.putLong(clicksKey, clicks);
                        String totalClicksKey = "plimsk" + date.replace(separator, empty) + prefs.getString("proceeding", empty);
                        long totalClicks = prefs.getLong(totalClicksKey, 0);
                        totalClicks += 1;
                        editorLocal.putLong(totalClicksKey, totalClicks);
                        editorLocal.apply();
                        prefs = hostActivity.getSharedPreferences("obituary", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    }
                });
                fbInterstitial.loadAd();
            } else if (adType.equals(unityType)) {
                // adInfo holds "gameId#placementId"
                String[] split = adInfo.split("#");
                // Both are cleared first, so a malformed adInfo leaves them empty rather than
                // holding the previous load's values.
                unityGameId = "";
                unityPlacement = "";
                if (split.length == 2) {
                    unityGameId = split[0];
                    unityPlacement = split[1];

                    // Initialize runs only when the placement is not ready yet. If it already is,
                    // this branch starts nothing and no show happens here.
                    if (!UnityAds.isReady(unityPlacement)) {
                        UnityAds.initialize(hostActivity, unityGameId, new IUnityAdsListener() {
                                    @Override
                                    public void onUnityAdsReady(String placementId) {
                                        // The ready callback can fire for any placement of the
                                        // game; only the placement just requested is shown.
                                        if (placementId.equals(unityPlacement)) {
                                            UnityAds.show(hostActivity, unityPlacement);
                                        }
                                    }

                                    @Override
                                    public void onUnityAdsStart(String placementId) {
                                    }

                                    @Override
                                    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                        // A COMPLETED or an ERROR finish each add one to both
                                        // click counters keyed by lastPlacement. SKIPPED leaves
                                        // the counters unchanged.
                                        if (result == UnityAds.FinishState.COMPLETED) {
                                            SharedPreferences.Editor editorLocal = prefs.edit();
                                            String date = (new Date(System.currentTimeMillis())).toString();
                                            String clicksKey = "plimsk" + date.replace(separator, empty) + lastPlacement;
                                            long clicks = prefs.getLong(clicksKey, 0);
                                            clicks += 1;
                                            editorLocal.putLong(clicksKey, clicks);
                                            String totalClicksKey = "plimsk" + date.replace(separator, empty) + prefs.getString("proceeding", empty);
                                            long totalClicks = prefs.getLong(totalClicksKey, 0);
                                            totalClicks += 1;
                                            editorLocal.putLong(totalClicksKey, totalClicks);
                                            editorLocal.apply();
                                            prefs = hostActivity.getSharedPreferences("obituary", Context.MODE_PRIVATE);
                                        } else if (result == UnityAds.FinishState.SKIPPED) {
                                        } else if (result == UnityAds.FinishState.ERROR) {
                                            SharedPreferences.Editor editorLocal = prefs.edit();
                                            String date = (new Date(System.currentTimeMillis())).toString();
                                            String clicksKey = "plimsk" + date.replace(separator, empty) + lastPlacement;
                                            long clicks = prefs.getLong(clicksKey, 0);
                                            clicks += 1;
                                            editorLocal.putLong(clicksKey, clicks);
                                            String totalClicksKey = "plimsk" + date.replace(separator, empty) + prefs.getString("proceeding", empty);
                                            long totalClicks = prefs.getLong(totalClicksKey, 0);
                                            totalClicks += 1;
                                            editorLocal.putLong(totalClicksKey, totalClicks);
                                            editorLocal.apply();
                                            prefs = hostActivity.getSharedPreferences("obituary", Context.MODE_PRIVATE);
                                        }
                                    }

                                    @Override
                                    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                        System.out.println(message);
                                        if (prefs.getBoolean("strictly", false)) {
                                            Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }, prefs.getBoolean("strictly", false)

                        );
                    }
                } else {
                    // Reached when adInfo does not split into exactly two parts. It shows the
                    // "partial" preference string.
                    if (prefs.getBoolean("strictly", false)) {
                        Toast.makeText(toastContext, prefs.getString("partial", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("strictly", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an ad into loadAdForPlacement's slot without showing it. The ad is displayed later
     * through isAdReady and displayAd, which call showLoadedAd with fromLoadCallback false.
     */
    public static void loadAdForPlacement(String adInfo, Activity activity, String FullPlacement) {
        prefs = activity.getSharedPreferences("obituary", Context.MODE_PRIVATE);
        try {
            hostActivity = activity;
            toastContext = activity;
            // placement keys the AdMob and Facebook click counters below. The Unity listener in
            // this method keys its counters by lastPlacement, which only loadAd sets.
            placement = FullPlacement;
            lastPlacementAlt = FullPlacement;
            loadAttempts += 1;
            if (adType.equals(admobType)) {
                admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                admobInterstitial.setAdUnitId(adInfo);
                adRequest = new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int error) {
                        Log.e("blanket", error + errorSuffix);
                        if (prefs.getBoolean("strictly", false)) {
                            Toast.makeText(toastContext, error + errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editorLocal = prefs.edit();
                        String date = (new Date(System.currentTimeMillis())).toString();
                        // Same two daily click counters as in loadAd, keyed by placement instead
                        // of lastPlacement.
                        String clicksKey = "plimsk" + date.replace(separator, empty) + placement;
                        long clicks = prefs.getLong(clicksKey, 0);
                        clicks += 1;
                        editorLocal.putLong(clicksKey, clicks);
                        String totalClicksKey = "plimsk" + date.replace(separator, empty) + prefs.getString("proceeding", empty);
                        long totalClicks = prefs.getLong(totalClicksKey, 0);
                        totalClicks += 1;
                        editorLocal.putLong(totalClicksKey, totalClicks);
                        editorLocal.apply();
                        prefs = hostActivity.getSharedPreferences("obituary", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                admobInterstitial.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {
                fbInterstitialAlt = new com.facebook.ads.InterstitialAd(activity, adInfo);
                fbInterstitialAlt.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError paramAdError) {
                        Log.e("blanket", paramAdError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("strictly", false)) {
                            Toast.makeText(toastContext, paramAdError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                        SharedPreferences.Editor editorLocal = prefs.edit();
                        String date = (new Date(System.currentTimeMillis())).toString();
                        String clicksKey = "plimsk" + date.replace(separator, empty) + placement;
                        long clicks = prefs.getLong(clicksKey, 0);
                        clicks += 1;
                        editorLocal.putLong(clicksKey, clicks);
                        String totalClicksKey = "plimsk" + date.replace(separator, empty) + prefs.getString("proceeding", empty);
                        long totalClicks = prefs.getLong(totalClicksKey, 0);
                        totalClicks += 1;
                        editorLocal.putLong(totalClicksKey, totalClicks);
                        editorLocal.apply();
                        prefs = hostActivity.getSharedPreferences("obituary", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) {
                    }
                });
                fbInterstitialAlt.loadAd();
            } else if (adType.equals(unityType)) {
                // adInfo holds "gameId#placementId"
                String[] split = adInfo.split("#");
                unityGameIdAlt = "";
                unityPlacementAlt = "";
                if (split.length == 2) {
                    unityGameIdAlt = split[0];
                    unityPlacementAlt = split[1];
                    // As in loadAd, initialize runs only if the placement is not yet ready. Its
                    // ready callback below does nothing, so the show is left to showLoadedAd.
                    if (!UnityAds.isReady(unityPlacementAlt)) {
                        UnityAds.initialize(hostActivity, unityGameIdAlt, new IUnityAdsListener() {
                                    @Override
                                    public void onUnityAdsReady(String placementId) {
                                    }

                                    @Override
                                    public void onUnityAdsStart(String placementId) {
                                    }

                                    @Override
                                    public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                        // COMPLETED and ERROR both count a click; SKIPPED does
                                        // not.
                                        if (result == UnityAds.FinishState.COMPLETED) {
                                            SharedPreferences.Editor editorLocal = prefs.edit();
                                            String date = (new Date(System.currentTimeMillis())).toString();
                                            String clicksKey = "plimsk" + date.replace(separator, empty) + lastPlacement;
                                            long clicks = prefs.getLong(clicksKey, 0);
                                            clicks += 1;
                                            editorLocal.putLong(clicksKey, clicks);
                                            String totalClicksKey = "plimsk" + date.replace(separator, empty) + prefs.getString("proceeding", empty);
                                            long totalClicks = prefs.getLong(totalClicksKey, 0);
                                            totalClicks += 1;
                                            editorLocal.putLong(totalClicksKey, totalClicks);
                                            editorLocal.apply();
                                            prefs = hostActivity.getSharedPreferences("obituary", Context.MODE_PRIVATE);
                                        } else if (result == UnityAds.FinishState.SKIPPED) {
                                        } else if (result == UnityAds.FinishState.ERROR) {
                                            SharedPreferences.Editor editorLocal = prefs.edit();
                                            String date = (new Date(System.currentTimeMillis())).toString();
                                            String clicksKey = "plimsk" + date.replace(separator, empty) + lastPlacement;
                                            long clicks = prefs.getLong(clicksKey, 0);
                                            clicks += 1;
                                            editorLocal.putLong(clicksKey, clicks);
                                            String totalClicksKey = "plimsk" + date.replace(separator, empty) + prefs.getString("proceeding", empty);
                                            long totalClicks = prefs.getLong(totalClicksKey, 0);
                                            totalClicks += 1;
                                            editorLocal.putLong(totalClicksKey, totalClicks);
                                            editorLocal.apply();
                                            prefs = hostActivity.getSharedPreferences("obituary", Context.MODE_PRIVATE);
                                        }
                                    }

                                    @Override
                                    public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                        System.out.println(message);
                                        if (prefs.getBoolean("strictly", false)) {
                                            Toast.makeText(toastContext, message, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }, prefs.getBoolean("strictly", false)
                        );
                    }
                }
            } else {
                // An adType matching none of the three types shows the "partial" string. A
                // malformed Unity adInfo in this method shows nothing.
                if (prefs.getBoolean("strictly", false)) {
                    Toast.makeText(toastContext, toastContext.getSharedPreferences("obituary", Context.MODE_PRIVATE).getString("partial", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("blanket", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("strictly", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reports true only after at least one load call, when the caller's class name equals that of
     * the most recent load's activity, and when loadAdForPlacement's object for the current
     * network reports loaded. A different instance of the same activity class passes the class
     * check.
     */
    public static boolean isAdReady(Activity activity) {
        if (hostActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        prefs = activity.getSharedPreferences("obituary", Context.MODE_PRIVATE);
        // Only class names are compared, not instances.
        if (!hostActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }

        try {
            if (loadAttempts == 0) {
                return false;
            } else if (adType.equals(admobType)) {
                if (admobInterstitial == null) {
                    return false;
                } else {
                    return admobInterstitial.isLoaded();
                }
            } else if (adType.equals(facebookType)) {
                if (fbInterstitialAlt == null) {
                    return false;
                } else {
                    return fbInterstitialAlt.isAdLoaded();
                }
            } else if (adType.equals(unityType)) {
                // Checking a Unity ad clears loadAd's game id and placement as a side effect, and
                // then asks about the placement stored by loadAdForPlacement.
                unityGameId = "";
                unityPlacement = "";
                return UnityAds.isReady(unityPlacementAlt);
            } else {
                // An unknown adType toasts "partial" and falls through to the final false.
                if (prefs.getBoolean("strictly", false)) {
                    Toast.makeText(activity, prefs.getString("partial", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("blanket", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("strictly", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
        return false;
    }

    /**
     * Counts a show for today and then displays the loadAdForPlacement ad, either directly or
     * after the cornwall activity when pauseMillis is non-zero. The counters go up before any
     * show, so they also rise when the ad is not loaded or cornwall returns another result.
     */
    public static void displayAd(Activity activity, long pauseMillis, String FullPlacement) {
        prefs = activity.getSharedPreferences("obituary", Context.MODE_PRIVATE);
        fromLoadCallback = false;
        try {
            currentActivity = activity;
            appContext = currentActivity.getApplicationContext();
            // If no load call has set hostActivity, this throws NullPointerException, which the
            // catch below logs. A class-name mismatch toasts the "kestmor" string and returns
            // before anything is counted.
            if (!hostActivity.getLocalClassName().equals(currentActivity.getLocalClassName())) {
                if (prefs.getBoolean("strictly", false)) {
                    Toast.makeText(appContext, prefs.getString("kestmor", empty), Toast.LENGTH_LONG).show();
                }
                return;
            }

            currentPlacement = FullPlacement;
            SharedPreferences.Editor editorLocal = prefs.edit();
            String date = (new Date(System.currentTimeMillis())).toString();

            // Per-placement daily show key, for example "notably" + yyyymmdd + FullPlacement.
            // getNotablyCount reads the same key.
            String showsKey = "notably" + date.replace(separator, empty) + FullPlacement;
            long shows = prefs.getLong(showsKey, 0);
            shows += 1;
            editorLocal.putLong(showsKey, shows);

            // Second counter, keyed by the "proceeding" string, which totals shows across
            // placements for the day.
            String totalShowsKey = "notably" + date.replace(separator, empty) + prefs.getString("proceeding", empty);
            long totalShows = prefs.getLong(totalShowsKey, 0);
            totalShows += 1;
            editorLocal.putLong(totalShowsKey, totalShows);
            editorLocal.apply();
            prefs = activity.getSharedPreferences("obituary", Context.MODE_PRIVATE);
            // With a non-zero pause, the cornwall activity is started for a result, carrying the
            // pause and the "board" string. The ad is shown only if the host activity passes
            // that result to onActivityResult with RESULT_OK.
            if (pauseMillis != 0) {
                // cornwall receives the pause in "druvex" and the "board" preference string.
                Intent intent = new Intent(appContext, cornwall.class);

                intent.putExtra("druvex", pauseMillis);
                intent.putExtra("board", prefs.getString("board", empty));
                // The result is matched against requestCode in onActivityResult, which the host
                // activity must forward for the ad to appear.
                currentActivity.startActivityForResult(intent, requestCode);
            } else {
                showLoadedAd();
            }
        } catch (Exception e) {
            Log.e("blanket", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("strictly", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called from the AdMob load callback of loadAd with that method's pause value. It counts
     * the show like displayAd, but targets the loadAd slot set and skips the same-activity check.
     */
    public static void onAdReady(Activity activity, long pauseMillis, String FullPlacement) {
        prefs = activity.getSharedPreferences("obituary", Context.MODE_PRIVATE);
        // Makes showLoadedAd pick loadAd's objects.
        fromLoadCallback = true;
        try {
            currentPlacement = FullPlacement;
            SharedPreferences.Editor editorLocal = prefs.edit();
            String date = (new Date(System.currentTimeMillis())).toString();
            String showsKey = "notably" + date.replace(separator, empty) + FullPlacement;
            long shows = prefs.getLong(showsKey, 0);
            shows += 1;
            editorLocal.putLong(showsKey, shows);
            String totalShowsKey = "notably" + date.replace(separator, empty) + prefs.getString("proceeding", empty);
            long totalShows = prefs.getLong(totalShowsKey, 0);
            totalShows += 1;
            editorLocal.putLong(totalShowsKey, totalShows);
            editorLocal.apply();
            prefs = activity.getSharedPreferences("obituary", Context.MODE_PRIVATE);
            if (pauseMillis != 0) {
                // Before cornwall starts, "flaming" is set to the "succeeding" string;
                // showLoadedAd overwrites it with the "sacrifice" string just before showing.
                prefs.edit().putString("flaming", prefs.getString("succeeding", empty)).apply();
                // The intent is built on toastContext but started from hostActivity, both of which
                // are set by the latest load call.
                Intent intent = new Intent(toastContext, cornwall.class);
                intent.putExtra("druvex", pauseMillis);
                intent.putExtra("board", prefs.getString("board", empty));
                hostActivity.startActivityForResult(intent, requestCode);
            } else {
                showLoadedAd();
            }
        } catch (Exception e) {
            // Unlike displayAd, failures here are not logged, only toasted under "strictly".
            if (prefs.getBoolean("strictly", false)) {
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The AdMob objects are only dropped by setting the fields to null. The Facebook objects get
     * destroy() but their fields stay set, and Unity needs nothing. A null adType makes this a
     * no-op.
     */
    public static void destroyAds(Activity activity) {
        try {
            if (adType != null) {
                if (adType.equals(admobType)) {
                    if (admobInterstitial != null) {
                        admobInterstitial = null;
                    }
                    if (admobInterstitialAlt != null) {
                        admobInterstitialAlt = null;
                    }
                } else if (adType.equals(facebookType)) {
                    if (fbInterstitialAlt != null) {
                        fbInterstitialAlt.destroy();
                    }
                    if (fbInterstitial != null) {
                        fbInterstitial.destroy();
                    }
                } else if (adType.equals(unityType)) {
                } else {
                    // An adType matching no network toasts "partial".
                    if (prefs.getBoolean("strictly", false)) {
                        Toast.makeText(activity, prefs.getString("partial", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("blanket", e.getMessage());
            if (prefs.getBoolean("strictly", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The host activity must forward its own onActivityResult here. Only a matching request code
     * with RESULT_OK shows the ad; cancelling cornwall shows nothing, although displayAd or
     * onAdReady already counted the show.
     */
    static void onActivityResult(int requestCode1, int resultCode, Intent data) {
        if (requestCode1 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showLoadedAd();
            }
        }
    }

    /**
     * Picks the object by adType and fromLoadCallback. Before each show, it writes the "sacrifice"
     * preference string into "flaming". It uses the static prefs left by the previous call, so
     * some earlier method must have set it.
     */
    static void showLoadedAd() {
        try {
            String shownState = prefs.getString("sacrifice", empty);
            if (adType.equals(admobType)) {
                // True after onAdReady, which selects the object created by loadAd.
                if (fromLoadCallback) {
                    if (admobInterstitialAlt != null) {
                        prefs.edit().putString("flaming", shownState).apply();
                        admobInterstitialAlt.show();
                    }
                } else {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("flaming", shownState).apply();
                        admobInterstitial.show();
                    }
                }
            } else if (adType.equals(facebookType)) {
                // Note the swap relative to the field names: here the load-callback path uses
                // fbInterstitial and the displayAd path uses fbInterstitialAlt.
                if (fromLoadCallback) {
                    if (fbInterstitial != null) {
                        prefs.edit().putString("flaming", shownState).apply();
                        fbInterstitial.show();
                    }
                } else {
                    if (fbInterstitialAlt != null) {
                        prefs.edit().putString("flaming", shownState).apply();
                        fbInterstitialAlt.show();
                    }
                }
            } else if (adType.equals(unityType)) {
                // No readiness check is made here. After isAdReady has cleared unityPlacement, the
                // load-callback path passes "" to UnityAds.show.
                if (fromLoadCallback) {
                    prefs.edit().putString("flaming", shownState).apply();
                    UnityAds.show(hostActivity, unityPlacement);
                } else {
                    prefs.edit().putString("flaming", shownState).apply();
                    UnityAds.show(hostActivity, unityPlacementAlt);
                }
            } else {
                // appContext is set only by displayAd, so on the onAdReady path these toasts use
                // whatever context an earlier displayAd stored.
                if (prefs.getBoolean("strictly", false)) {
                    Toast.makeText(appContext, prefs.getString("partial", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("blanket", e.getMessage());
            if (prefs.getBoolean("strictly", false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
