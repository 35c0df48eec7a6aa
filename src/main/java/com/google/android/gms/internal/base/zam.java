/*
 * ObjectPool subclass whose only behaviour is passing 10 to its superclass.
 */
package com.google.android.gms.internal.base;

import pool.ObjectPool;

public final class zam extends ObjectPool {
   public zam() {
      super(10);
   }
}
