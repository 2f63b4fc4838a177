// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad server is contacted.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

/** Initialises one adapter, the stand-in itself, and reports it ready with its latency. */
public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        long start = SystemClock.uptimeMillis();
        // Only one adapter is reported here; the SDK reports one status for each mediation
        // adapter.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(
                new InitializationStatus(Collections.singletonMap(MobileAds.class.getName(),
                        new AdapterStatus("Ready: stand-in, no ad network",
                                (int) (SystemClock.uptimeMillis() - start))))));
    }
}
