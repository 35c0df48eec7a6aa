/*
 * Holds a zzb that starts as the NoOpMessagingSink default and is read through a volatile field.
 */
package com.google.android.gms.internal.cloudmessaging;

import messaging.NoOpMessagingSink;

public final class zze {
   public static final zzb OooO00o = new NoOpMessagingSink(null);
   public static volatile zzb OooO0O0;

   public static zzb OooO00o() {
      return OooO0O0;
   }

   static {
      OooO0O0 = OooO00o;
   }
}
