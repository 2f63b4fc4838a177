// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad server is contacted.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The stand-in's common part of the interstitial, rewarded and app-open ads (no SDK class): loads
 * and shows answer on the main looper, as the SDK does. An ad is shown once.
 */
public abstract class FullScreenAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };
    private boolean shown;

    protected static <T> void load(String adUnitId, T ad, AdLoadCallback<T> loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                loadCallback.onAdFailedToLoad(new LoadAdError("Invalid request: the ad unit id is empty."));
            } else {
                loadCallback.onAdLoaded(ad);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shown, then whatever happens on screen (a reward), then dismissed. */
    protected void show(Runnable onScreen) {
        boolean again = shown;
        shown = true;
        // Shown and dismissed come in one task here, with no user action between them; the SDK
        // dismisses only when the user closes the ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (again) {
                callback.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown."));
                return;
            }
            callback.onAdShowedFullScreenContent();
            onScreen.run();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
