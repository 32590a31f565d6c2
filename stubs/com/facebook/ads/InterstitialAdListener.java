// Stand-in for the Audience Network ad SDK: callbacks of an interstitial ad.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onAdLoaded(InterstitialAd ad);

    void onError(InterstitialAd ad, String message);
}
