/*
 * Routes messages both ways between the C++ game and one receiver object, each a JSON envelope of
 * a method name and a parameters object. SetNDKReciever must run before any message arrives,
 * because RecieveCppMessage uses both the receiver and the main-looper Handler it stores, and
 * neither catch clause covers a null. An incoming name is resolved by reflection on the calling
 * C++ thread, and only the call itself is posted to the UI thread.
 */
package co.garmelix.fluffy.pets.vet.doctor.care;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message bridge with the C++ game. Each message is one JSON string that names a method and
 * carries its parameters object: from C++ it names a handler of the receiver, to C++ a function
 * of the game.
 */
public class AndroidNDKHelper {

	private static final String TAG = "AndroidNDKHelper";
	private static final String CALLED_METHOD = "calling_method_name";
	private static final String METHOD_PARAMS = "calling_method_params";
	private static Object callHandler;
	private static Handler uiHandler;

	// Implemented by the C++ game.
	private static native void CPPNativeCallHandler(String json);

	public static void SetNDKReciever(Object reciever) {
		callHandler = reciever;
		uiHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Called by the C++ game through JNI. The handler runs on the UI thread, as it touches views
	 * and toasts; a name that matches no handler is logged and ignored.
	 */
	public static void RecieveCppMessage(String json) {
		try {
			JSONObject message = new JSONObject(json);
			final NDKMessage ndkMessage = new NDKMessage();
			// getMethod matches only public methods, inherited ones included, that take exactly
			// one JSONObject; a message with no name key throws JSONException instead.
			ndkMessage.methodToCall = callHandler.getClass().getMethod(
					message.getString(CALLED_METHOD), JSONObject.class);
			// A missing or non-object params entry gives null, and the handler then receives null
			// as its argument.
			ndkMessage.methodParams = message.optJSONObject(METHOD_PARAMS);
			uiHandler.post(new Runnable() {
				public void run() {
					try {
						ndkMessage.methodToCall.invoke(callHandler, ndkMessage.methodParams);
					} catch (Exception e) {
						// Exceptions thrown inside the handler come out of invoke wrapped, and
						// they stop here.
						Log.e(TAG, "Handler " + ndkMessage.methodToCall.getName() + " failed", e);
					}
				}
			});
		} catch (NoSuchMethodException e) {
			Log.e(TAG, "No handler for " + e.getMessage());
		} catch (JSONException e) {
			Log.e(TAG, "Bad message from C++: " + json, e);
		}
	}

	public static void SendMessageWithParameters(String methodName, JSONObject params) {
		JSONObject message = new JSONObject();
		try {
			message.put(CALLED_METHOD, methodName);
			message.put(METHOD_PARAMS, params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		CPPNativeCallHandler(message.toString());
	}
}
