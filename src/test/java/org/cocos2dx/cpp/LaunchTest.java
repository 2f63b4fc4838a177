/*
 * Checks what one launch leaves behind: the ADActivity and AppsConsts statics set to the activity,
 * a visible loaded banner at the bottom centre of the content view, loaded interstitial and
 * rewarded ads, and Unity Ads initialised with a video loaded.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import co.garmelix.fluffy.pets.vet.doctor.care.AppsConsts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launchJoinsTheAdsUnityAndTheBridge() {
        AppActivity activity = Game.launch().get();

        assertSame(activity, ADActivity.activity);
        assertSame(activity, AppsConsts.contxt);
        assertTrue(Game.logged("MyApp", "Adapter name: "));
        // The banner's parent must be the activity's content view itself.
        assertSame(activity.findViewById(android.R.id.content), ADActivity.mAdView.getParent());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((FrameLayout.LayoutParams) ADActivity.mAdView.getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, ADActivity.mAdView.getVisibility());
        assertTrue(ADActivity.BannerLoadStatus() && ADActivity.BannerVisibility());
        assertTrue(ADActivity.IsInterstitalLoaded());
        assertTrue(ADActivity.IsRewardedLoaded());
        assertTrue(Game.logged("ContentValues", "Unity Ads initialization complete"));
        assertTrue(Game.logged("ContentValues", "Ad for video loaded"));
    }
}
