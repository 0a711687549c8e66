// Stand-in for the Unity Ads SDK's UnityAds (not served here): initialize reports ready each
// placement asked for before it, and show prints one line and reports a completed ad.
package com.unity3d.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { }

    private static IUnityAdsListener listener;
    private static boolean initialized;
    private static final List<String> askedPlacements = new ArrayList<>();

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener, boolean testMode) {
        listener = unityAdsListener;
        initialized = true;
        for (String placementId : askedPlacements) {
            listener.onUnityAdsReady(placementId);
        }
        askedPlacements.clear();
    }

    public static boolean isReady(String placementId) {
        if (!initialized) {
            askedPlacements.add(placementId);
        }
        return initialized;
    }

    public static void show(Activity activity, String placementId) {
        System.out.println("Unity Ads shows placement " + placementId);
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
