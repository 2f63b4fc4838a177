// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad server is contacted.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** The video is watched to its end: the reward comes between shown and dismissed. */
public class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, RewardedAdLoadCallback callback) {
        // The context and request are ignored in this stub.
        load(adUnitId, new RewardedAd(), callback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        show(() -> listener.onUserEarnedReward(new RewardItem() {
        }));
    }
}
