/*
 * DrawableLoader subclass with a static helper that registers a broadcast receiver, picking the
 * flagged overload when SdkChecks reports support.
 */
package com.google.android.gms.internal.base;

import loader.DrawableLoader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import support.SdkChecks;

public final class zao extends DrawableLoader {
   // Passes the receiver export flag where the platform supports it.
   public static Intent OooOOOo(Context context, BroadcastReceiver receiver, IntentFilter filter) {
      // Returns whatever registerReceiver returns for the filter.
      return SdkChecks.isSupported()?context.registerReceiver(receiver, filter, SdkChecks.isSupported()?2:0):context.registerReceiver(receiver, filter);
   }
}
