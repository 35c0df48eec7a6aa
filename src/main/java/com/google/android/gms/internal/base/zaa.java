/*
 * Client-side wrapper around a remote IBinder that sends calls tagged with one interface
 * descriptor. A caller gets a data Parcel from obtainAndWriteInterfaceToken, writes its arguments,
 * then passes it to one transact helper, and each helper recycles that data Parcel. The void and
 * one-way helpers rethrow RemoteException without declaring it, while transactAndReadException
 * returns the reply for the caller to read.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zaa implements IInterface {
   public final IBinder remote;
   public final String descriptor;

   public zaa(IBinder binder, String descriptor) {
      this.remote = binder;
      this.descriptor = descriptor;
   }

   public IBinder asBinder() {
      return this.remote;
   }

   public final Parcel obtainAndWriteInterfaceToken() {
      Parcel data = Parcel.obtain();
      // The token goes first, so the receiving side can check the descriptor before reading
      // arguments.
      data.writeInterfaceToken(this.descriptor);
      return data;
   }

   public final void transactAndReadExceptionReturnVoid(int code, Parcel data) {
      try {
         Parcel reply = Parcel.obtain();

         try {
            this.remote.transact(code, data, reply, 0);
            // Rethrows on this side an exception the remote side wrote into the reply.
            reply.readException();
         } finally {
            data.recycle();
            reply.recycle();
         }

      } catch (RemoteException e) {
         throw sneakyThrow(e);
      }
   }

   public final void transactOneway(int code, Parcel data) {
      try {
         this.remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
      } catch (RemoteException e) {
         throw sneakyThrow(e);
      } finally {
         data.recycle();
      }

   }

   public final Parcel transactAndReadException(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.remote.transact(code, data, reply, 0);
         reply.readException();
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         data.recycle();
      }

      // The caller owns the returned reply and must recycle it.
      return reply;
   }

   // Rethrows a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
