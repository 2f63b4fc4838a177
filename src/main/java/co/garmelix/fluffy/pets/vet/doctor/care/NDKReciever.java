/*
 * Carries out requests from the native game side: its public methods each take a JSONObject, which
 * none of them reads, and act on banner and interstitial ads through ADActivity and AppActivity,
 * on rewarded videos through a UnityAd, or on the game's saved image. The constructor must run
 * first, since it sets the static context they all use, starts the first rewarded-video load and
 * creates the folder savePhoto writes to. sendInAppMsgToCpp sends a result back as a named method
 * with a one-field JSON payload.
 */
package co.garmelix.fluffy.pets.vet.doctor.care;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.cpp.ADActivity;
import org.cocos2dx.cpp.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class NDKReciever {

	static NDKReciever NDKRecieverMe;
	private String toastString;
	private String FilePathTemp;
	private boolean isSdCardAvailable;
	static boolean loaded = false;
	/**
	 * Static, so each constructor call replaces the activity that every instance uses for toasts,
	 * files, the wallpaper and ads.
	 */
	static AppActivity context;
	static RelativeLayout adLayoutNew;
	AdView adMobAdView;
	UnityAd unityAdObj;
	int height = 0;
	boolean adCalled = false;

	public NDKReciever(AppActivity con) {
		NDKRecieverMe = this;
		context = con;
		// The first load starts here so that a video may already be ready when a callUnityAd
		// method is first called.
		unityAdObj = new UnityAd();
		unityAdObj.fatchUnityAd(context);

		// Checked once; if storage is mounted or removed later, savePhoto still goes by this
		// value.
		isSdCardAvailable = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (isSdCardAvailable) {
			// For example, the folder is the external storage root plus "/Fluffy Pets Vet Doctor
			// Care"; the path stays null when storage is not mounted.
			FilePathTemp = Environment.getExternalStorageDirectory() + "/" + AppsConsts.PROJECT_NAME;

			Log.d("Paths", "Folder Path: " + FilePathTemp);
			File folder = new File(FilePathTemp);
			if (!folder.exists()) {
				folder.mkdirs();
			}

		}
	}

	public void loadAdMobBanner(JSONObject msgFromCpp) {
		loadAdMob();

	}

	public void loadAdMobInterstitial(JSONObject msgFromCpp) {
		context.displayInterstitial();
	}

	public void requestAdMobInterstitial(JSONObject msgFromCpp) {
		context.interAdLoader();
	}

	/**
	 * Each callUnityAd method passes its own number as the customer number: callUnityAd21 calls
	 * showUnityAd(21), which sends "returnFromUnity" with "21" when the video finishes, or "5" if
	 * none is loaded or the show fails.
	 */
	public void callUnityAd10(JSONObject msgFromCpp) {
		Log.e("reciver", "add called 10");
		unityAdObj.showUnityAd(10);

	}

	public void callUnityAd20(JSONObject msgFromCpp) {
		Log.e("reciver", "add called 20");
		unityAdObj.showUnityAd(20);

	}

	public void callUnityAd30(JSONObject msgFromCpp) {
		Log.e("reciver", "add called 30");
		unityAdObj.showUnityAd(30);

	}

	public void callUnityAd11(JSONObject msgFromCpp) {
		Log.e("reciver", "add called 11");
		unityAdObj.showUnityAd(11);

	}

	public void callUnityAd21(JSONObject msgFromCpp) {
		Log.e("reciver", "add called 21");
		unityAdObj.showUnityAd(21);

	}

	public void callUnityAd31(JSONObject msgFromCpp) {
		Log.e("reciver", "add called 31");
		unityAdObj.showUnityAd(31);

	}

	public void callUnityAd12(JSONObject msgFromCpp) {
		Log.e("reciver", "add called 12");
		unityAdObj.showUnityAd(12);

	}

	public void callUnityAd22(JSONObject msgFromCpp) {
		Log.e("reciver", "add called 22");
		unityAdObj.showUnityAd(22);

	}

	public void callUnityAd32(JSONObject msgFromCpp) {
		Log.e("reciver", "add called 32");
		unityAdObj.showUnityAd(32);

	}

	public void callUnityAd13(JSONObject msgFromCpp) {
		Log.e("reciver", "add called 13");
		unityAdObj.showUnityAd(13);

	}

	public void callUnityAd23(JSONObject msgFromCpp) {
		Log.e("reciver", "add called 23");
		unityAdObj.showUnityAd(23);

	}

	public void callUnityAd33(JSONObject msgFromCpp) {

		Log.e("reciver", "add called 33");
		unityAdObj.showUnityAd(33);
	}

	// ----------- Save Game Image Method ----------
	public void savePhoto(JSONObject msgFromCpp) {
		if (isSdCardAvailable) {
			String usingfilePath = gameImagePath();
			Log.d("Paths", "File Path = " + usingfilePath);
			// decodeFile returns null for a missing or unreadable file; compress then throws and the
			// catch below tells the user.
			Bitmap imgToSave = BitmapFactory.decodeFile(usingfilePath);

			// Saves in the same second produce the same name.
			String fileName = new SimpleDateFormat(
					"'game_'yyyyMMdd_HHmmss'.jpg'").format(new Date());

			File file = new File(FilePathTemp, fileName);
			// An existing file of the same name is removed so that the new image replaces it.
			if (file.exists()) {
				file.delete();
			}

			try {
				FileOutputStream out = new FileOutputStream(file);
				// The inner finally closes the stream even when compress throws, before the outer
				// catch reports the failure.
				try {
					imgToSave.compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.flush();
				} finally {
					out.close();
				}

				// Tell the media provider about the new file so that it is
				// immediately available to the user.

				addImageToGallery(file.getAbsolutePath());
				toastString = "Image has been saved successfully in your device Gallery";
				showToast();

			} catch (Exception e) {
				e.printStackTrace();
				toastString = "Image could not be saved.";
				showToast();
			}
		} else {
			toastString = "SD Card not found.";
			showToast();
		}
	}

	/**
	 * Registers the file by absolute path through the media scanner, as a JPEG: since Android 10
	 * the media store refuses an insert that sets the DATA column.
	 */
	public void addImageToGallery(final String filePath) {

		MediaScannerConnection.scanFile(context, new String[] { filePath },
				new String[] { "image/jpeg" }, null);

	}

	/**
	 * Shows whatever toastString holds, so callers set that field first; any exception, such as
	 * one thrown when called from a thread without a Looper, is discarded.
	 */
	private void showToast() {
		try {
			Toast.makeText(context, toastString, Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}

	// ------- Ad Functions ----------------------

	public void hideAd(JSONObject msgFromCpp) {
		// showAd and hideAd only change the visibility of the banner held by ADActivity;
		// loadAdMobBanner is what requests one.
		Log.d("Ad load Status", "Hidden");
		hideAdLocal();

	}

	public void showAd(JSONObject msgFromCpp) {
		Log.d("Ad load Status", "Visible");
		showAdLocal();
	}

	private void showAdLocal() {
		ADActivity.ShowBanner();
	}

	private void loadAdMob() {
		ADActivity.LoadBannerAd(AppsConsts.AD_MOB_BANNER_ID);
	}

	private void hideAdLocal() {
		ADActivity.HideBanner();
	}

	/**
	 * Static and shared: adLayoutNew must already be set, or the first call throws a
	 * NullPointerException.
	 */
	static void setAdToAdLayout(View fbNativeAd, int width, int height) {

		adLayoutNew.removeAllViews();
		adLayoutNew.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

		// Always true right after removeAllViews, so the given view is added every time with the
		// given width and height, replacing whatever was shown before.
		if (adLayoutNew.getChildCount() == 0) {
			adLayoutNew.addView(fbNativeAd, new RelativeLayout.LayoutParams(
					width, height));
		}

		adLayoutNew.invalidate();
	}

	// --------SET WALLPAPER--------

	public void setWallpaper(JSONObject msgFromCpp) {
		// An image that can't be read leaves the wallpaper as it is.
		Bitmap wallpaper = BitmapFactory.decodeFile(gameImagePath());
		try {
			if (wallpaper != null) {
				// setBitmap can throw, for example on a missing permission or an I/O error; the
				// catch below only logs it.
				WallpaperManager.getInstance(context).setBitmap(wallpaper);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The image that the game writes under the app's files directory (its writable path).
	 */
	private String gameImagePath() {
		return context.getFilesDir() + "/GalleryImageName.png";
	}

	// ---------- SEND MSG TO CPP ----------------

	public static void sendInAppMsgToCpp(String methodName, String msg) {
		// Wraps msg under the BUNDLE_ID key: sendInAppMsgToCpp("returnFromUnity", "5") sends the
		// method name "returnFromUnity" with {"bundleid":"5"}.
		JSONObject params = new JSONObject();
		try {
			params.accumulate(AppsConsts.BUNDLE_ID, msg);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		AndroidNDKHelper.SendMessageWithParameters(methodName, params);
	}

}
