/*
 * Listens for one Facebook interstitial. It shows the ad as soon as loading ends and logs a
 * failure under the activity's tag.
 */
package callbacks;

import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.solvidor.thousand.activity.MainActivity;

/**
 * The interstitial's listener: shows the ad once it has loaded.
 */
public final class InterstitialAdCallback implements InterstitialAdListener {
    public final MainActivity activity;

    public InterstitialAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        // Shows the ad the moment it has loaded.
        ad.show();
    }

    @Override
    public final void onError(InterstitialAd ad, String message) {
        // The ad is not retried; the failure is only logged at info level.
        Log.i(this.activity.tag, "Interstitial ad failed to load: " + message);
    }
}
