/*
 * Delivers progress, upload completion, success and failure of a share-with-files operation across
 * a Binder boundary. The Proxy turns each call into a Parcel sent under codes 1 to 4, and the
 * Stub's onTransact maps each code back to the matching abstract method. Three of the four calls
 * carry one optional Bundle and share the flag-then-bundle encoding through transactBundle.
 * onFailure carries a long and a string. Both sides depend on the shared descriptor, identical
 * code numbers and the same field order.
 */
package com.samsung.android.sdk.mobileservice.social.share;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface IShareResultWithFileListCallback extends IInterface {
  public abstract void onSuccess(Bundle paramBundle) throws RemoteException;

  public abstract void onFailure(long paramLong, String paramString) throws RemoteException;

  public abstract void onProgress(Bundle paramBundle) throws RemoteException;

  public abstract void onUploadComplete(Bundle paramBundle) throws RemoteException;

  public static abstract class Stub extends Binder implements IShareResultWithFileListCallback {
    private static final String DESCRIPTOR = "com.samsung.android.sdk.mobileservice.social.share.IShareResultWithFileListCallback";
    /**
     * The Proxy and the Stub must agree on these numbers. Renumbering only one side would route,
     * say, a progress update into onUploadComplete.
     */
    static final int TRANSACTION_onSuccess = 1;
    static final int TRANSACTION_onFailure = 2;
    static final int TRANSACTION_onProgress = 3;
    static final int TRANSACTION_onUploadComplete = 4;

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Returns null for a null binder. A same-process Stub with this descriptor is used directly;
     * anything else is reached through a new Proxy.
     */
    public static IShareResultWithFileListCallback asInterface(IBinder paramIBinder) {
      if (paramIBinder == null) {
        return null;
      } else {
        IInterface localIInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);

        return (localIInterface != null) && (localIInterface instanceof IShareResultWithFileListCallback)
            ? (IShareResultWithFileListCallback) localIInterface
            : new IShareResultWithFileListCallback.Stub.Proxy(paramIBinder);
      }
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    @Override
    public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
        throws RemoteException {
      // Each case checks the token, decodes the arguments in the order the Proxy wrote them and
      // calls the method. It then writes a no-exception header that the Proxy's readException
      // consumes.
      switch (paramInt1) {
        case 1:
          paramParcel1.enforceInterface(DESCRIPTOR);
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
        case 3:
          paramParcel1.enforceInterface(DESCRIPTOR);
          // Uses the same decoding as onSuccess, so a flag of 0 arrives as a null Bundle rather
          // than an empty one.
          this.onProgress(paramParcel1.readInt() != 0
              ? Bundle.CREATOR.createFromParcel(paramParcel1)
              : null);
          paramParcel2.writeNoException();
          return true;
        case 4:
          paramParcel1.enforceInterface(DESCRIPTOR);
          this.onUploadComplete(paramParcel1.readInt() != 0
              ? Bundle.CREATOR.createFromParcel(paramParcel1)
              : null);
          paramParcel2.writeNoException();
          return true;
        // Replies with the descriptor only, without checking a token or writing an exception
        // header.
        case 1598968902:
          paramParcel2.writeString(DESCRIPTOR);
          return true;
      }
      // Falls back to Binder for any code outside 1 to 4 and the descriptor query.
      return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
    }

    public static class Proxy implements IShareResultWithFileListCallback {
      public IBinder mRemote;

      public Proxy(IBinder paramIBinder) {
        this.mRemote = paramIBinder;
      }

      @Override
      public IBinder asBinder() {
        return this.mRemote;
      }

      // Sends a call whose only argument is an optional bundle
      private void transactBundle(int paramCode, Bundle paramBundle) throws RemoteException {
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
          // paramCode alone selects the Stub method. For example, onUploadComplete passes 4, so
          // case 4 decodes this same flag-and-bundle layout.
          this.mRemote.transact(paramCode, data, reply, 0);
          // Waits for the reply, since flags are 0, then rethrows any exception the remote side
          // recorded.
          reply.readException();
        } finally {
          // Both Parcels go back to the pool whether the call succeeds or throws.
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void onSuccess(Bundle paramBundle) throws RemoteException {
        transactBundle(TRANSACTION_onSuccess, paramBundle);
      }

      @Override
      public void onFailure(long paramLong, String paramString) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // The long must precede the string, because case 2 reads them in that order.
          data.writeLong(paramLong);
          data.writeString(paramString);
          this.mRemote.transact(TRANSACTION_onFailure, data, reply, 0);
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        }
      }

      @Override
      public void onProgress(Bundle paramBundle) throws RemoteException {
        transactBundle(TRANSACTION_onProgress, paramBundle);
      }

      @Override
      public void onUploadComplete(Bundle paramBundle) throws RemoteException {
        transactBundle(TRANSACTION_onUploadComplete, paramBundle);
      }
    }
  }
}
