// Stand-in for the device's wallpaper service under Robolectric 4.18.1 at SDK 35, whose own
// WallpaperManager shadow names an SDK 36 class and cannot load there: it keeps what is set.
package co.garmelix.fluffy.pets.vet.doctor.care;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperManager.class)
public class ShadowWallpaperService {
    public static Bitmap wallpaper;

    /**
     * Ignores crop, backup and which; returns a fixed 1, not WallpaperManager's ID.
     */
    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = fullImage;
        return 1;
    }
}
