/*
 * Routes process lifecycle events to AppOpenAdUtility. It ignores the catch-all ON_ANY pass and,
 * on ON_START, calls the receiver's onStart once the logger, when one is given, approves that
 * call.
 */
package org.cocos2dx.cpp;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenAdUtility_LifecycleAdapter implements GeneratedAdapter {
   final AppOpenAdUtility mReceiver;

   AppOpenAdUtility_LifecycleAdapter(AppOpenAdUtility receiver) {
      this.mReceiver = receiver;
   }

   public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
      boolean hasLogger = logger != null;

      if (onAny) {
         return;
      }

      if (event == Lifecycle.Event.ON_START) {
         if (!hasLogger || logger.approveCall("onStart", 1)) {
            this.mReceiver.onStart();
         }

      }
   }
}
