/*
 * Pairs a reflected method with a JSON object of parameters; it holds data only and has no
 * behavior.
 */
package co.garmelix.fluffy.pets.vet.doctor.care;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class NDKMessage {
	public Method methodToCall;
	public JSONObject methodParams;
}
