package co.garmelix.fluffy.pets.vet.doctor.care;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityAd {

	AppActivity context;
	private final String _unityAdLogTag = "UnityAds";
	private int customerNumber;
	private Boolean adLoadStatus = false;

	public UnityAd() {

	}

	/**
	 * context is assigned before localFatchUnityAd runs, so the fetch can use it.
	 */
	public void fatchUnityAd(AppActivity con) {
		Log.d(_unityAdLogTag, "unity ad load called");
		context = con;
		localFatchUnityAd();
	}

	public void localFatchUnityAd() {
	
	}

	public void showUnityAd(int cusNum) {
		customerNumber = cusNum;
		// With no ad loaded, it replies immediately via returnFromUnity with "5"; customerNumber
		// is still recorded.
		if (adLoadStatus == false) {
			Log.e(_unityAdLogTag, "unity ad not available");
			sendInAppMsgToCpp("returnFromUnity", Integer.toString(5));

		}
	}

    /**
     * Sends the same {"bundleid": msg} payload as NDKReciever.sendInAppMsgToCpp.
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
