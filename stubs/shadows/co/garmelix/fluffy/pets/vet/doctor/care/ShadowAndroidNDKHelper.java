// Stand-in for the C++ game, which is not part of this project: under Robolectric it receives what
// AndroidNDKHelper sends to the native side, logs it and keeps it for the tests to read.
package co.garmelix.fluffy.pets.vet.doctor.care;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

@Implements(AndroidNDKHelper.class)
public class ShadowAndroidNDKHelper {
    public static final List<String> received = new ArrayList<>();

    @Implementation
    protected static void CPPNativeCallHandler(String json) {
        Log.d("CppGame", "received " + json);
        received.add(json);
    }
}
