/*
 * Test helpers that stand in for Android and the C++ game. launch starts the app, send delivers a
 * bridge message, idle drains the main looper where the ad classes post their answers, and logged
 * searches Robolectric's captured logs.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.startup.InitializationProvider;

import co.garmelix.fluffy.pets.vet.doctor.care.AndroidNDKHelper;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Starts the app as Android does, and speaks for the C++ game, in the tests. */
public class Game {
    public static ActivityController<AppActivity> launch() {
        // Runs the androidx.startup initializers registered under this authority, as the app
        // process would before its first activity.
        Robolectric.setupContentProvider(InitializationProvider.class,
                "co.garmelix.fluffy.pets.vet.doctor.care.androidx-startup");
        idle();
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        return app;
    }

    /** Leaves the app long enough for the process to go to the background, then comes back. */
    public static void backAgain(ActivityController<AppActivity> app) {
        app.pause().stop();
        // Moves the paused main looper's clock forward one second while the activity is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.restart().resume();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A message from the C++ game naming an NDKReciever handler. */
    public static void send(String handler) throws JSONException {
        AndroidNDKHelper.RecieveCppMessage(new JSONObject().put("calling_method_name", handler)
                .put("calling_method_params", new JSONObject()).toString());
        idle();
    }

    public static boolean logged(String tag, String message) {
        // Matches by prefix, over every log of the tag since the test began.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.startsWith(message));
    }
}
