/*
 * Server-side Binder base that registers itself under a descriptor and sends each incoming
 * transaction through onTransact to dispatchTransaction.
 */
package com.google.android.gms.internal.base;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zab extends Binder implements IInterface {
   public zab(String descriptor) {
      this.attachInterface(this, descriptor);
   }

   public IBinder asBinder() {
      return this;
   }

   // Subclasses handle their own transaction codes.
   public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
      throw null;
   }

   public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes above LAST_CALL_TRANSACTION are offered to the framework first.
      if (code > IBinder.LAST_CALL_TRANSACTION) {
         if (super.onTransact(code, data, reply, flags)) {
            return true;
         }
      } else {
         // Throws SecurityException when the caller's interface token differs from this binder's
         // descriptor, so mismatched calls never reach dispatchTransaction.
         data.enforceInterface(this.getInterfaceDescriptor());
      }
      return this.dispatchTransaction(code, data, reply, flags);
   }
}
