/*
 * Launcher activity whose onCreate points ADActivity.activity and AppsConsts.contxt at itself,
 * starts Unity Ads, installs an NDKReciever as the bridge receiver, then initialises AdMob and
 * loads a rewarded ad; the other public methods forward to ADActivity or read one preference.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import co.garmelix.fluffy.pets.vet.doctor.care.AndroidNDKHelper;
import co.garmelix.fluffy.pets.vet.doctor.care.AppsConsts;
import co.garmelix.fluffy.pets.vet.doctor.care.NDKReciever;

/**
 * The game's launcher activity. The cocos2d-x engine that runs the C++ game in it is not part of
 * this project; onCreate joins the Java side: the ad statics, Unity Ads and the C++ bridge.
 */
public class AppActivity extends Activity {
    private static final String TAG = "AppActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ADActivity.activity = this;
        AppsConsts.contxt = this;
        ADActivity.initUnityAds();
        // From this call on, messages from C++ reach the NDKReciever handlers on the UI thread.
        AndroidNDKHelper.SetNDKReciever(new NDKReciever(this));
        ADActivity.AdsInitialize();
        ADActivity.LoadRewardedVideoAd();
    }

    public void displayInterstitial() {
        ADActivity.ShowInterstitialAd();
    }

    public void interAdLoader() {
        ADActivity.LoadInterstitialAd(ADActivity.AD_MOB_INTERSTITIAL_ID);
    }

    public void logEvent(String event) {
        Log.d(TAG, "Event: " + event);
    }

    // No app-open ad once the player has bought ad removal, the preference the banner reads too.
    public boolean showAppOpenAd() {
        // A missing key reads as false, so app-open ads are allowed until the purchase flag has
        // been written.
        return !getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE)
                .getBoolean("PURCHASE", false);
    }
}
