/*
 * Carries the result of a thumbnail download across a Binder boundary. A caller holding a Proxy
 * packs the arguments of onSuccess or onFailure into a Parcel and transacts it under code 1 or 2.
 * The receiving Stub's onTransact reads the code, unpacks the arguments in the same order and
 * calls its own implementation of the matching method. Both sides share the descriptor string and
 * the code numbers. asInterface decides whether a caller gets a local object directly or a Proxy.
 */
package com.samsung.android.sdk.mobileservice.social.share;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface IDownloadThumbnailResultCallback extends IInterface {
  public abstract void onSuccess(Bundle paramBundle) throws RemoteException;

  public abstract void onFailure(long paramLong, String paramString) throws RemoteException;

  public static abstract class Stub extends Binder implements IDownloadThumbnailResultCallback {
    /**
     * Written as the first token of each outgoing Parcel and checked by enforceInterface on
     * arrival, so the Proxy and the Stub must use the same string.
     */
    private static final String DESCRIPTOR = "com.samsung.android.sdk.mobileservice.social.share.IDownloadThumbnailResultCallback";
    static final int TRANSACTION_onSuccess = 1;
    static final int TRANSACTION_onFailure = 2;

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * A null binder gives null. A Stub in this process that attached the same descriptor is
     * returned as is, so calls on it skip parceling. Any other binder is wrapped in a new Proxy.
     */
    public static IDownloadThumbnailResultCallback asInterface(IBinder paramIBinder) {
      if (paramIBinder == null) {
        return null;
      } else {
        IInterface localIInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);

        return (localIInterface != null) && (localIInterface instanceof IDownloadThumbnailResultCallback)
            ? (IDownloadThumbnailResultCallback) localIInterface
            : new IDownloadThumbnailResultCallback.Stub.Proxy(paramIBinder);
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
        throws RemoteException {
      switch (paramInt1) {
        case 1:
          // Rejects a Parcel whose interface token differs from the descriptor before any argument
          // is read.
          paramParcel1.enforceInterface(DESCRIPTOR);
          // A flag of 0 yields null. Any other value means a Bundle follows, which is what the
          // Proxy signals by writing 1.
          this.onSuccess(paramParcel1.readInt() != 0
              ? Bundle.CREATOR.createFromParcel(paramParcel1)
              : null);
          paramParcel2.writeNoException();
          return true;
        case 2:
          paramParcel1.enforceInterface(DESCRIPTOR);
          this.onFailure(paramParcel1.readLong(), paramParcel1.readString());
          paramParcel2.writeNoException();
          return true;
        // Answers a descriptor query with the name alone, reading nothing and writing no exception
        // header.
        case 1598968902:
          paramParcel2.writeString(DESCRIPTOR);
          return true;
      }
      // Codes not handled here go to Binder, which returns false for ones it does not know.
      return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
    }

    public static class Proxy implements IDownloadThumbnailResultCallback {
      public IBinder mRemote;

      public Proxy(IBinder paramIBinder) {
        this.mRemote = paramIBinder;
      }

      @Override
      public IBinder asBinder() {
        return this.mRemote;
      }

      @Override
      public void onSuccess(Bundle paramBundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // A leading int flags whether a bundle follows
          if (paramBundle != null) {
            data.writeInt(1);
            paramBundle.writeToParcel(data, 0);
          } else {
            data.writeInt(0);
          }
          // Flags 0 make this a two-way call that waits for the reply. readException then rethrows
          // any exception the Stub recorded, and returns normally after writeNoException.
          this.mRemote.transact(TRANSACTION_onSuccess, data, reply, 0);
          reply.readException();
        } finally {
          // Recycling in finally returns both Parcels to the pool even when transact or
          // readException throws.
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void onFailure(long paramLong, String paramString) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // The Stub reads the long first and the string second. For example, onFailure(42,
          // "timeout") puts 42 and then the text after the token.
          data.writeLong(paramLong);
          data.writeString(paramString);
          this.mRemote.transact(TRANSACTION_onFailure, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
