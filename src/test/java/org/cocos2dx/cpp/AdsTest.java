/*
 * Robolectric tests of the ADActivity statics: banner visibility and sizing, interstitial show and
 * reload, rewarded grants, the no-video toast and the share chooser. A load is made to fail by
 * passing an empty ad unit id, which the ad classes here reject. Those classes answer on the main
 * looper, so each call is followed by Game.idle before its result is read.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Test
    public void bannerShowsHidesAndStaysHiddenWhenPurchasedOrFailed() {
        AppActivity activity = Game.launch().get();
        ADActivity.HideBanner();
        assertEquals(View.INVISIBLE, ADActivity.mAdView.getVisibility());
        assertFalse(ADActivity.BannerVisibility());
        ADActivity.ShowBanner();
        assertEquals(View.VISIBLE, ADActivity.mAdView.getVisibility());
        assertTrue(ADActivity.BannerVisibility());

        // commit writes synchronously, so the banner load that follows already sees the purchase.
        activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit()
                .putBoolean("PURCHASE", true).commit();
        ADActivity.LoadBannerAd(ADActivity.AD_MOB_BANNER_ID);
        Game.idle();
        assertEquals(View.INVISIBLE, ADActivity.mAdView.getVisibility());
        assertFalse(ADActivity.BannerVisibility());

        ADActivity.LoadBannerAd("");
        Game.idle();
        assertEquals(View.INVISIBLE, ADActivity.mAdView.getVisibility());
        assertFalse(ADActivity.BannerLoadStatus() || ADActivity.BannerVisibility());
    }

    @Test
    @Config(qualifiers = "w480dp-h320dp-xhdpi")
    public void bannerHeightComesFromTheDisplayWidthInDp() {
        AppActivity activity = Game.launch().get();
        AdView banner = ADActivity.mAdView;
        assertEquals(AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(activity, 480).getHeightInPixels(activity),
                ADActivity.GetBannerHeight());
        assertEquals(banner.getMinimumHeight(), ADActivity.GetBannerHeight());
    }

    @Test
    public void interstitialShowsAndReloadsOrFallsBackToUnity() {
        Game.launch();
        assertTrue(ADActivity.IsInterstitalLoaded());
        ADActivity.ShowInterstitialAd();
        Game.idle();
        assertTrue(Game.logged("ContentValues", "Ads Test : Interstitial Ad Shown"));
        // After being shown, the interstitial is expected to be loaded again.
        assertTrue(ADActivity.IsInterstitalLoaded());

        ADActivity.LoadInterstitialAd("");
        Game.idle();
        assertFalse(ADActivity.IsInterstitalLoaded());
        // With no interstitial loaded, the show goes to a Unity video instead, and the
        // interstitial is expected to be loaded again afterwards.
        ADActivity.ShowInterstitialAd();
        Game.idle();
        assertTrue(Game.logged("ContentValues", "onUnityAdsShowComplete: video"));
        assertTrue(ADActivity.IsInterstitalLoaded());
    }

    @Test
    public void rewardIsGrantedOnceAndTheNextAdLoads() {
        Game.launch();
        assertTrue(ADActivity.IsRewardedLoaded());
        RewardedAd shown = ADActivity.mRewardedAd;
        ADActivity.ShowRewardedVideoAd();
        Game.idle();
        // The first read returns the grant and the second returns false, so reading the flag
        // consumes it.
        assertTrue(ADActivity.ISREWARDGRANT());
        assertFalse(ADActivity.ISREWARDGRANT());
        assertTrue(ADActivity.IsRewardedLoaded());
        // Each show is expected to be followed by a load that yields a new RewardedAd object.
        assertNotSame(shown, ADActivity.mRewardedAd);

        String rewardedId = ADActivity.AdId_Rewarded;
        ADActivity.AdId_Rewarded = "";
        ADActivity.LoadRewardedVideoAd();
        Game.idle();
        // Restored right after the failed load, so no later call uses the empty id.
        ADActivity.AdId_Rewarded = rewardedId;
        assertFalse(ADActivity.IsRewardedLoaded());
        ADActivity.ShowRewardedVideoAd();
        Game.idle();
        assertTrue(Game.logged("ContentValues", "Ads Test : Rewarded Ad Not ready"));
        assertFalse(ADActivity.ISREWARDGRANT());
    }

    @Test
    public void messageToastAndShareChooser() {
        AppActivity activity = Game.launch().get();
        ADActivity.ShowMessage();
        assertEquals("NO VIDEO AVAILABLE, PLEASE TRY AGAIN!", ShadowToast.getTextOfLatestToast());

        // Of the share text, only the Play Store app link is checked.
        ADActivity.shareinfonew();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com/store/apps"));
    }
}
