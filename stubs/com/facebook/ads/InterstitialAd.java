// Stand-in for the Audience Network SDK's InterstitialAd (not served here): a load succeeds at
// once, and show prints one line instead of showing an ad.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        loaded = true;
        adListener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        System.out.println("Audience Network shows interstitial " + placementId);
        adListener.onInterstitialDisplayed(this);
    }

    public void destroy() {
        loaded = false;
    }
}
