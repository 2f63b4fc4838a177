/*
 * Shared static settings: the display name used as the external storage folder name, ad unit and
 * app identifiers, message names, and the JSON key that outgoing messages to native code put their
 * payload under.
 */
package co.garmelix.fluffy.pets.vet.doctor.care;

import org.cocos2dx.cpp.AppActivity;

public class AppsConsts {

	public static final String PROJECT_NAME = "Fluffy Pets Vet Doctor Care";

	/**
	 * Not final, unlike the other identifiers, so it can be reassigned; NDKReciever's loadAdMob
	 * reads it each time a banner is loaded.
	 */
	public static String AD_MOB_BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
	public static final String UNITY_AD_ID = "YOUR_UNITY_GAME_ID";
	public static final String AD_MOB_INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
	public static final String ADMOB_NATIVE_ID="YOUR_ADMOB_NATIVE_AD_UNIT_ID";
	public static final String FB_BANNER_ID="YOUR_FB_BANNER_PLACEMENT_ID";
	public static final String FB_INTERSTITIAL_ID="YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
	public static final String FB_NATIVE_ID="YOUR_FB_NATIVE_PLACEMENT_ID";
	public static final String ADINCUBE_ID="YOUR_ADINCUBE_APP_ID";

	public static final String LOAD_ADMOB = "loadADMob";
	public static final String LOAD_APDMOB_INTER = "loadAdmobInter";

	public static AppActivity contxt;
	public static final String BUNDLE_ID = "bundleid";
}
