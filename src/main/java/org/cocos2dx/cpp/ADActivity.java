/*
 * Application subclass whose static members run the game's ads and sharing. MobileAds
 * initialization leads into loading an adaptive bottom banner and an interstitial; rewarded video
 * loads only on request; Unity Ads provides a fallback full-screen ad when no AdMob interstitial
 * is ready. State lives in static fields (the current AdView, the full-screen ads and their loaded
 * or visible flags), which the ad callbacks and the show methods both read and write. Most methods
 * post their work to the UI thread through the static activity, so it must be assigned first, and
 * flags change only once that posted work runs.
 */
package org.cocos2dx.cpp;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.Map;

public class ADActivity extends MultiDexApplication {
    private static final String TAG = "ContentValues";
    /**
     * Set only by the rewarded ad's earned-reward callback and cleared only by ISREWARDGRANT, so a
     * reward stays pending until it is read once.
     */
    public static boolean ISREWARDCOMPLETED;
    public static final String AD_MOB_BANNER_ID = "YOUR_BANNER_AD_UNIT_ID";
    public static final String AD_MOB_INTERSTITIAL_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String AdId_Rewarded = "ca-app-pub-3940256099942544cvcv/5224354917";
    /**
     * Host activity used as context and UI-thread handle by nearly every method here; nothing in
     * this class assigns it.
     */
    public static AppActivity activity;
    /**
     * Layout params of the most recently built banner: wrap-content size, anchored bottom centre.
     */
    public static FrameLayout.LayoutParams frameLayout;
    public static AdView mAdView;
    public static InterstitialAd mInterstitialAd;
    public static RewardedAd mRewardedAd;
    /**
     * Read by the getter methods below; each is written from ad callbacks or posted UI runnables,
     * never at the moment a load or show method is called.
     */
    public static boolean BannerLoadedFlag, InterstitialLoadedFlag, VideoLodedFlag, BannerVisibleFlag;
    private static AppOpenAdUtility appOpenAdUtility;
    private static String currentInterIds;
    public static final String UNITY_AD_ID = "YOUR_UNITY_GAME_ID";

    @Override
    public void onCreate() {
        super.onCreate();
        // Built once per process; its constructor registers lifecycle hooks and starts loading an
        // app-open ad, and it needs no activity to do so.
        appOpenAdUtility = new AppOpenAdUtility(this);
    }

    public static void AdsInitialize() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Banner and interstitial loads start only after the SDK reports that
                // initialization is complete; rewarded video is not loaded here and needs its own
                // LoadRewardedVideoAd call.
                MobileAds.initialize(activity, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                        // Logs each adapter's description and latency for diagnosis; nothing later
                        // depends on these values.
                        for (String adapterClass : statusMap.keySet()) {
                            AdapterStatus status = statusMap.get(adapterClass);
                            Log.d("MyApp", String.format(
                                    "Adapter name: %s, Description: %s, Latency: %d",
                                    adapterClass, status.getDescription(), status.getLatency()));
                        }
                        LoadBannerAd(AD_MOB_BANNER_ID);
                        LoadInterstitialAd(AD_MOB_INTERSTITIAL_ID);
                        // The computed height is discarded at this call.
                        GetBannerHeight();
                    }
                });
            }
        });
    }

    /**
     * Converts the display width from pixels to dp for the adaptive banner. For example, 1080 px
     * at density 2.75 gives 392.7, which the int cast truncates to 392 dp.
     */
    private static AdSize getAdSize(AppActivity gameActivity) {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = gameActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Return a landscape anchored adaptive banner size
        return AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(gameActivity, adWidth);
    }

    // ========== Load Banner Ads ==========================
    public static void LoadBannerAd(String BID) {
        // Each call builds a new AdView and adds it to the content view; mAdView then points at
        // the newest one, and earlier banners stay attached.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                frameLayout = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
                );
                mAdView = new AdView(activity);
                AdSize adSize = getAdSize(activity);
                mAdView.setAdSize(adSize);
                mAdView.setAdUnitId(BID);
                activity.addContentView(mAdView, frameLayout);
                // Stops any of the banner's child views from taking focus.
                mAdView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                mAdView.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        Log.d(TAG, "Ads Test : Banner Ad Loaded");
                        // Reads the PURCHASE preference; any exception while reading leaves
                        // isRemoved false, so the banner is shown.
                        boolean isRemoved = false;
                        try {
                            isRemoved = activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE)
                                    .getBoolean("PURCHASE", false);
                        } catch (Exception e) {
                        }
                        // If a removal was purchased, the banner is hidden and BannerLoadedFlag
                        // keeps its previous value; otherwise both flags become true.
                        if (isRemoved) {
                            HideBanner();
                        } else {
                            ShowBanner();
                            BannerLoadedFlag = true;
                            BannerVisibleFlag = true;
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d(TAG, "Ads Test : Banner Ad Failed " + adError.getMessage());
                        // INVISIBLE keeps the view in the layout, so it still takes its space at
                        // the bottom.
                        mAdView.setVisibility(View.INVISIBLE);
                        BannerLoadedFlag = false;
                        BannerVisibleFlag = false;
                    }

                    @Override
                    public void onAdOpened() {
                        Log.d(TAG, "Ads Test : Banner Ad Opned");
                    }

                    @Override
                    public void onAdClicked() {
                        // Passes the name onAdClicked to the host activity's logEvent.
                        activity.logEvent("onAdClicked");
                    }

                    @Override
                    public void onAdClosed() {
                        Log.d(TAG, "Ads Test : Banner Ad Closed");
                    }


                });
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        });
    }

    public static void ShowBanner() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // mAdView is dereferenced without a check, so LoadBannerAd must have run before
                // this.
                mAdView.setVisibility(View.VISIBLE);
                BannerVisibleFlag = true;
            }
        });
    }

    public static void HideBanner() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                mAdView.setVisibility(View.INVISIBLE);
                BannerVisibleFlag = false;
            }
        });
    }

    public static boolean BannerVisibility() {
        // Returns the flag as last set on the UI thread, so it can lag behind a ShowBanner or
        // HideBanner call made just before.
        return BannerVisibleFlag;
    }

    public static boolean BannerLoadStatus() {
        return BannerLoadedFlag;
    }

    // ========== Load Rewarded Ads =============================

    public static void LoadRewardedVideoAd() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                // A successful load stores the ad and attaches callbacks. These clear the ad and
                // load a replacement once it is dismissed or fails to show, so each ad instance is
                // shown at most once.
                RewardedAd.load(activity, AdId_Rewarded,
                        adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                Log.d(TAG, "Ads Test : Rewarded Ad Failed" + loadAdError.getMessage());
                                // A failed load is not retried here; another LoadRewardedVideoAd
                                // call is needed.
                                mRewardedAd = null;
                                VideoLodedFlag = false;
                            }

                            @Override
                            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                                mRewardedAd = rewardedAd;
                                Log.d(TAG, "Ads Test : Rewarded Ad Loaded");
                                VideoLodedFlag = true;
                                mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        Log.d(TAG, "Ads Test : Rewarded Ad Shown");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        Log.d(TAG, "Ads Test : Rewarded Ad Failed to show");
                                        mRewardedAd = null;
                                        VideoLodedFlag = false;
                                        LoadRewardedVideoAd();
                                    }

                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.d(TAG, "Ads Test : Rewarded Ad Dismissed");
                                        mRewardedAd = null;
                                        VideoLodedFlag = false;
                                        LoadRewardedVideoAd();
                                    }
                                });
                            }
                        });
            }
        });
    }

    public static void ShowRewardedVideoAd() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // With no ad loaded this only logs; it neither loads an ad nor reports back to the
                // caller.
                if (mRewardedAd != null) {
                    mRewardedAd.show(activity, new OnUserEarnedRewardListener() {

                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            Log.d(TAG, "Ads Test : Rewarded Earned");
                            // The flag is set only here, when the SDK reports the reward earned;
                            // ISREWARDGRANT later reads and clears it.
                            ISREWARDCOMPLETED = true;
                        }
                    });
                } else {
                    Log.d(TAG, "Ads Test : Rewarded Ad Not ready");
                }
            }
        });
    }

    // Returns whether a reward was earned and clears the flag.
    public static boolean ISREWARDGRANT() {
        // For example, after one earned reward the first call returns true and every later call
        // returns false until another reward is earned.
        boolean b = ISREWARDCOMPLETED;
        ISREWARDCOMPLETED = false;
        return b;
    }

    public static boolean IsRewardedLoaded() {
        return VideoLodedFlag;
    }

    // ========== Load Interstitial Ad ========================
    public static void LoadInterstitialAd(String InterId) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().build();
                currentInterIds = InterId;
                InterstitialAd.load(activity, InterId, adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // The mInterstitialAd reference will be null until
                                // an ad is loaded.
                                mInterstitialAd = interstitialAd;
                                Log.d(TAG, "Ads Test : Interstitial Ad Loaded");
                                InterstitialLoadedFlag = true;
                                // These callbacks start a reload as soon as the ad is shown or
                                // fails to show, so a fresh interstitial is requested while the
                                // current one may still be on screen.
                                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        Log.d(TAG, "Ads Test : Interstitial Ad Dismissed");
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        Log.d(TAG, "Ads Test : Interstitial Ad Failed to Show");
                                        mInterstitialAd = null;
                                        InterstitialLoadedFlag = false;
                                        LoadInterstitialAd(AD_MOB_INTERSTITIAL_ID);
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Because the ad is cleared at show time rather than on
                                        // dismissal, IsInterstitalLoaded reports false while this
                                        // ad is open.
                                        mInterstitialAd = null;
                                        InterstitialLoadedFlag = false;
                                        Log.d(TAG, "Ads Test : Interstitial Ad Shown");
                                        LoadInterstitialAd(AD_MOB_INTERSTITIAL_ID);
                                    }

                                    @Override
                                    public void onAdClicked() {
                                        activity.logEvent("onAdClicked");
                                    }
                                });
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // Handle the error
                                mInterstitialAd = null;
                                // A failed load is not retried here; ShowInterstitialAd starts the
                                // next load when it finds no ad.
                                InterstitialLoadedFlag = false;
                                Log.d(TAG, "Ads Test : Interstitial Ad Failed to load" + loadAdError.getMessage());
                            }
                        });
            }
        });
    }

    public static void ShowInterstitialAd() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // A held AdMob interstitial takes priority; the Unity Ads path runs only when none
                // is held.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(activity);
                } else {
                    // Starts a new AdMob load alongside the Unity fallback, so a later call may
                    // find an AdMob ad ready.
                    LoadInterstitialAd(AD_MOB_INTERSTITIAL_ID);
                    try {
                        // Shows the Unity placement video; any exception thrown by UnityAds is
                        // caught and ignored, and then no ad is shown.
                        UnityAds.show(activity, "video", new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                            @Override
                            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                                Log.e(TAG, "onUnityAdsShowFailure: " + error + " - " + message);
                                // A failed show and a completed show both request the next Unity
                                // video, keeping the fallback stocked.
                                loadUnityAd();
                            }

                            @Override
                            public void onUnityAdsShowStart(String placementId) {
                                Log.v(TAG, "onUnityAdsShowStart: " + placementId);
                            }

                            @Override
                            public void onUnityAdsShowClick(String placementId) {
                                Log.v(TAG, "onUnityAdsShowClick: " + placementId);
                            }

                            @Override
                            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                                Log.v(TAG, "onUnityAdsShowComplete: " + placementId);
                                loadUnityAd();
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    public static boolean IsInterstitalLoaded() {
        // Reflects the last load or show callback, not a live check of mInterstitialAd.
        return InterstitialLoadedFlag;
    }

    public static void ShowMessage() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(activity, "NO VIDEO AVAILABLE, PLEASE TRY AGAIN!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // ========== Social Share Functionality ========================

    public static void shareinfonew() {
        // Sends plain text through the system chooser; unlike the ad methods, this runs on the
        // calling thread.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Try this new Makeover game \n https://play.google.com/store/apps/details?id=com.example.game");
        Intent shareIntent = Intent.createChooser(sendIntent, "High School Teenage Couple Makeup");
        activity.startActivity(shareIntent);
    }

    public static int GetBannerHeight() {
        // Uses the same getAdSize as LoadBannerAd, so it gives the banner's pixel height for the
        // current width even before any banner has loaded.
        return getAdSize(activity).getHeightInPixels(activity);
    }

    // load unity ads
    public static void initUnityAds() {
        try {
            // Debug logging and test mode (the third initialize argument) are both off. On success
            // the video placement is loaded; on failure only a log line is written.
            UnityAds.setDebugMode(false);
            UnityAds.initialize(activity, UNITY_AD_ID, false, new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                    Log.e(TAG, "Unity Ads initialization complete");
                    loadUnityAd();
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                    Log.e(TAG, "Unity Ads initialization failed: [" + error + "] " + message);
                }
            });
        } catch (Exception ignored) {
        }
    }

    private static void loadUnityAd() {
        try {
            // Loads placement video after initialization and after each Unity show ends; any
            // exception from the SDK is swallowed.
            UnityAds.load("video", new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    Log.e(TAG, "Ad for " + placementId + " loaded");
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                    Log.e(TAG, "Ad for " + placementId + " failed to load: [" + error + "] " + message);
                }
            });
        } catch (Exception ignored) {
        }
    }
}
