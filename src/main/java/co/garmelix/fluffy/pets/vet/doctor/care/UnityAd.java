/*
 * Loads and shows a rewarded video from the "video" placement and reports the outcome to native
 * code as the method "returnFromUnity". fatchUnityAd must run first: it stores the activity that
 * showing needs and starts a load, whose listener records success in adLoadStatus. showUnityAd
 * answers "5" at once when nothing is loaded; otherwise the show listener answers later and starts
 * the next load.
 */
package co.garmelix.fluffy.pets.vet.doctor.care;

import android.util.Log;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import org.cocos2dx.cpp.AppActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityAd {

	AppActivity context;
	private final String _unityAdLogTag = "UnityAds";
	/**
	 * Kept in a field because the show listener answers with it later; a second showUnityAd before
	 * the first video ends overwrites it.
	 */
	private int customerNumber;
	private Boolean adLoadStatus = false;

	public UnityAd() {

	}

	public void fatchUnityAd(AppActivity con) {
		Log.d(_unityAdLogTag, "unity ad load called");
		context = con;
		localFatchUnityAd();
	}

	public void localFatchUnityAd() {
		UnityAds.load("video", new IUnityAdsLoadListener() {
			@Override
			public void onUnityAdsAdLoaded(String placementId) {
				adLoadStatus = true;
			}

			@Override
			public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
				Log.e(_unityAdLogTag, "unity ad failed to load: [" + error + "] " + message);
				adLoadStatus = false;
			}
		});
	}

	public void showUnityAd(int cusNum) {
		customerNumber = cusNum;
		// Unboxes the Boolean; it stays false until a load callback reports success.
		if (adLoadStatus == false) {
			Log.e(_unityAdLogTag, "unity ad not available");
			sendInAppMsgToCpp("returnFromUnity", Integer.toString(5));

		} else {
			// A completed video answers with customerNumber; a failed show answers "5". Either way
			// the next ad is fetched.
			UnityAds.show(context, "video", new UnityAdsShowOptions(), new IUnityAdsShowListener() {
				@Override
				public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
					Log.e(_unityAdLogTag, "unity ad failed to show: [" + error + "] " + message);
					sendInAppMsgToCpp("returnFromUnity", Integer.toString(5));
					localFatchUnityAd();
				}

				@Override
				public void onUnityAdsShowStart(String placementId) {
				}

				@Override
				public void onUnityAdsShowClick(String placementId) {
				}

				@Override
				public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
					sendInAppMsgToCpp("returnFromUnity", Integer.toString(customerNumber));
					localFatchUnityAd();
				}
			});
		}
	}

    /**
     * Identical to NDKReciever.sendInAppMsgToCpp: the payload is msg under the BUNDLE_ID key.
     */
    public static void sendInAppMsgToCpp(String methodName, String msg) {
		JSONObject params = new JSONObject();
		try {
			params.accumulate(AppsConsts.BUNDLE_ID, msg);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		AndroidNDKHelper.SendMessageWithParameters(methodName, params);
	}

}
