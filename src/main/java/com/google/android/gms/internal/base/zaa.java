package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy: wraps a remote binder and writes its descriptor as the interface token that
 * the receiving side checks first.
 */
public class zaa implements IInterface {
   public final IBinder OooOo0o;
   public final String OooOo;

   public zaa(IBinder binder, String descriptor) {
      this.OooOo0o = binder;
      this.OooOo = descriptor;
   }

   public IBinder asBinder() {
      return this.OooOo0o;
   }

   public final Parcel Oooo0oO() {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(this.OooOo);
      return data;
   }

   /**
    * Two-way call: both parcels are recycled whether the call succeeds or throws, so the caller
    * must not touch data afterwards.
    */
   public final void o0000O00(int code, Parcel data) {
      try {
         Parcel reply = Parcel.obtain();

         try {
            this.OooOo0o.transact(code, data, reply, 0);
            reply.readException();
         } finally {
            data.recycle();
            reply.recycle();
         }

      } catch (RemoteException e) {
         throw sneakyThrow(e);
      }
   }

   /**
    * One-way call: no reply is read, and data is always recycled.
    */
   public final void o0000OOO(int code, Parcel data) {
      try {
         this.OooOo0o.transact(code, data, null, 1);
      } catch (RemoteException e) {
         throw sneakyThrow(e);
      } finally {
         data.recycle();
      }

   }

   /**
    * The caller owns the returned reply and must recycle it. Data is always recycled here.
    */
   public final Parcel o0OoOo0(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.OooOo0o.transact(code, data, reply, 0);
         reply.readException();
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }

      return reply;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
