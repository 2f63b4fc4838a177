/*
 * Robolectric tests that play the C++ game. Game.send passes a message through
 * AndroidNDKHelper.RecieveCppMessage and drains the main looper. The tests then check the
 * ADActivity statics, the saved files, the toasts and the replies collected in
 * ShadowAndroidNDKHelper.received. That list is static, so it is emptied before every test to keep
 * one test's replies out of the next.
 */
package co.garmelix.fluffy.pets.vet.doctor.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.cpp.ADActivity;
import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.Game;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    /**
     * Expected reply text, compared as a whole string, so its key order and spacing must match
     * what the handler sends; String.format(REPLY, "21") puts 21 in the bundleid value.
     */
    private static final String REPLY = "{\"calling_method_name\":\"returnFromUnity\","
            + "\"calling_method_params\":{\"bundleid\":\"%s\"}}";

    @Before
    public void clearReceived() {
        ShadowAndroidNDKHelper.received.clear();
    }

    @Test
    public void unityHandlerRepliesToTheGameWithItsNumberThenFetchesTheNext() throws Exception {
        Game.launch();
        Game.send("callUnityAd21");
        // Both sends must get a 21 reply. The next test shows that a handler with no ad ready
        // replies 5, so the second 21 holds only if a new ad was ready by then.
        Game.send("callUnityAd21");
        assertEquals(List.of(String.format(REPLY, "21"), String.format(REPLY, "21")),
                ShadowAndroidNDKHelper.received);
    }

    @Test
    public void unityHandlerWithNoAdLoadedRepliesFiveAtOnce() throws Exception {
        // Called straight on a new NDKReciever, outside the bridge, and expected to reply 5 rather
        // than the number in its name.
        new NDKReciever(Game.launch().get()).callUnityAd10(new JSONObject());
        assertEquals(List.of(String.format(REPLY, "5")), ShadowAndroidNDKHelper.received);
    }

    @Test
    public void messageNamingNoHandlerChangesNothing() throws Exception {
        Game.launch();
        AdView banner = ADActivity.mAdView;
        // removeAllAds names no NDKReciever method, so the bridge only logs it and nothing else
        // may change.
        Game.send("removeAllAds");
        assertTrue(Game.logged("AndroidNDKHelper", "No handler for"));
        assertTrue(ShadowAndroidNDKHelper.received.isEmpty());
        assertEquals(banner, ADActivity.mAdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void bannerAndInterstitialHandlers() throws Exception {
        Game.launch();
        AdView first = ADActivity.mAdView;
        Game.send("loadAdMobBanner");
        assertNotSame(first, ADActivity.mAdView);
        assertTrue(ADActivity.BannerLoadStatus());
        Game.send("hideAd");
        assertEquals(View.INVISIBLE, ADActivity.mAdView.getVisibility());
        Game.send("showAd");
        assertEquals(View.VISIBLE, ADActivity.mAdView.getVisibility());

        // An empty ad unit id makes the interstitial load fail, so the interstitial is unloaded
        // here, and requestAdMobInterstitial must load it again for the assertion below to pass.
        ADActivity.LoadInterstitialAd("");
        Game.idle();
        Game.send("requestAdMobInterstitial");
        assertTrue(ADActivity.IsInterstitalLoaded());
        Game.send("loadAdMobInterstitial");
        assertTrue(Game.logged("ContentValues", "Ads Test : Interstitial Ad Shown"));
    }

    @Test
    public void savePhotoAndWallpaperFromTheGameImage() throws Exception {
        // Without this, as in the last test, savePhoto reports that no SD card is found.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppActivity activity = Game.launch().get();
        Bitmap image = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        // The savePhoto and setWallpaper handlers take their image from this file in the app's
        // files directory, as the 4-by-3 checks below show.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "GalleryImageName.png"))) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File folder = new File(Environment.getExternalStorageDirectory(), AppsConsts.PROJECT_NAME);

        Game.send("savePhoto");
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        File photo = saved[0];
        assertTrue(photo.getName().matches("game_\\d{8}_\\d{6}\\.jpg"));
        try (FileInputStream in = new FileInputStream(photo)) {
            // 0xFF then 0xD8 is the JPEG start-of-image marker, so the PNG source was re-encoded
            // as JPEG.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read());
        }
        assertEquals(4, BitmapFactory.decodeFile(photo.getPath()).getWidth());
        assertEquals(Set.of(photo.getAbsolutePath()), ShadowMediaScannerConnection.getSavedPaths());
        assertEquals(Set.of("image/jpeg"), ShadowMediaScannerConnection.getSavedMimeTypes());
        assertEquals("Image has been saved successfully in your device Gallery", ShadowToast.getTextOfLatestToast());

        Game.send("setWallpaper");
        assertEquals(4, ShadowWallpaperService.wallpaper.getWidth());
        assertEquals(3, ShadowWallpaperService.wallpaper.getHeight());
    }

    @Test
    public void savePhotoWithStorageNotMountedSaysSo() throws Exception {
        Game.launch();
        Game.send("savePhoto");
        assertEquals("SD Card not found.", ShadowToast.getTextOfLatestToast());
    }
}
