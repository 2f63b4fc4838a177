/*
 * Loads, caches and shows an AdMob app-open ad when the process comes back to the foreground. The
 * constructor registers for activity callbacks, which keep currentActivity pointing at the last
 * started or resumed activity. It also observes process lifecycle events, and on ON_START it calls
 * showAdIfAvailable when the host activity allows it. A loaded ad is kept with its load time and
 * counts as available for under four hours; showing it clears it and fetches the next. The static
 * ISADREMOVED flag, set through SetRemoveAdFlag, blocks both showing and refetching.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenAdUtility implements
        LifecycleObserver,
        Application.ActivityLifecycleCallbacks {

    private static final String LOG_TAG = "AppOpenManager";
    private static final String APPOPEN_AD_UNIT_ID_ALL = "YOUR_APP_OPEN_AD_UNIT_ID";
    private static String currentAOIds;
    private static boolean ISADREMOVED;
    private final ADActivity admobactivity;
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private Activity currentActivity;
    /**
     * Static, so every instance shares it; it becomes true when an ad appears and false when it is
     * dismissed.
     */
    private static boolean isShowingAd = false;
    /**
     * Milliseconds since the epoch when appOpenAd was stored; 0 until the first load succeeds.
     */
    private long loadTime = 0;

    public AppOpenAdUtility(ADActivity context) {
        this.admobactivity = context;
        this.admobactivity.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        fetchAd(APPOPEN_AD_UNIT_ID_ALL);
    }

    public void fetchAd(String adUnit) {
        // Skips the request while a fresh ad is held; a missing or expired ad leads to a new load.
        if (isAdAvailable()) {
            return;
        }
        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("AdMob", "AppOpenAd : onAdFailedToLoad " + loadAdError.getMessage());
                    }
                };
        AdRequest request = getAdRequest();
        currentAOIds = adUnit;
        AppOpenAd.load(
                admobactivity, adUnit, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE, loadCallback);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // With numHours 4 the limit is 14,400,000 ms: an ad loaded 3 hours ago (10,800,000 ms)
        // passes, one loaded 5 hours ago does not.
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public static void SetRemoveAdFlag(boolean f) {
        ISADREMOVED = f;
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    public void showAdIfAvailable() {
        // Any one blocker ends the call. Unless ads are removed, a fetch is started, which returns
        // at once when a fresh ad is already held, for example while another ad is showing.
        if (isShowingAd || !isAdAvailable() || ISADREMOVED) {
            Log.d(LOG_TAG, "Can not show ad.");
            if (!ISADREMOVED) {
                fetchAd(APPOPEN_AD_UNIT_ID_ALL);
            }
            return;
        }

        Log.d(LOG_TAG, "Will show ad.");

        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        appOpenAd = null;
                        isShowingAd = false;
                        fetchAd(APPOPEN_AD_UNIT_ID_ALL);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        appOpenAd = null;
                        fetchAd(APPOPEN_AD_UNIT_ID_ALL);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Set only once the ad is on screen. A failed show leaves isShowingAd
                        // false and fetches the next ad.
                        isShowingAd = true;
                    }

                    @Override
                    public void onAdClicked() {
                        ADActivity.activity.logEvent("onAdClicked");
                    }
                };
        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        // currentActivity is the last activity started or resumed, and it becomes null after any
        // activity is destroyed.
        appOpenAd.show(currentActivity);
    }

    // Lifecycle callbacks

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d(LOG_TAG, "onStart");

        if (ADActivity.activity.showAppOpenAd()){
            showAdIfAvailable();
        }
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Started and resumed both update the target, so the ad shows over whichever activity most
        // recently reached the foreground.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared when any activity is destroyed, not only the one stored.
        currentActivity = null;
    }
}
