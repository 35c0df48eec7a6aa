/*
 * Holds a zaq that starts as the IconPackLoader default and is read through a volatile field.
 */
package com.google.android.gms.internal.base;

import support.IconPackLoader;

public final class zat {
   public static final zaq OooO00o = new IconPackLoader(null);
   public static volatile zaq OooO0O0;

   public static zaq OooO00o() {
      return OooO0O0;
   }

   static {
      OooO0O0 = OooO00o;
   }
}
