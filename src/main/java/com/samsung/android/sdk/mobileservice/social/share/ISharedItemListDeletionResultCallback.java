/*
 * Returns the outcome of deleting a list of shared items across a Binder boundary. On success the
 * Proxy sends a list of Bundles under code 1; on failure it sends an error code and message under
 * code 2. The Stub's onTransact checks the interface token and rebuilds the arguments in write
 * order before calling its own method. asInterface chooses between a local Stub and a Proxy for a
 * given binder.
 */
package com.samsung.android.sdk.mobileservice.social.share;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract interface ISharedItemListDeletionResultCallback extends IInterface {
  public abstract void onSuccess(List<Bundle> paramList) throws RemoteException;

  public abstract void onFailure(long paramLong, String paramString) throws RemoteException;

  public static abstract class Stub extends Binder implements ISharedItemListDeletionResultCallback {
    /**
     * Sent as the first token of each Proxy Parcel and enforced by the Stub before it reads any
     * argument.
     */
    private static final String DESCRIPTOR = "com.samsung.android.sdk.mobileservice.social.share.ISharedItemListDeletionResultCallback";
    static final int TRANSACTION_onSuccess = 1;
    static final int TRANSACTION_onFailure = 2;

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /**
     * Gives null for a null binder and the Stub itself when it lives in this process with this
     * descriptor. Otherwise it gives a Proxy.
     */
    public static ISharedItemListDeletionResultCallback asInterface(IBinder paramIBinder) {
      if (paramIBinder == null) {
        return null;
      } else {
        IInterface localIInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);

        return (localIInterface != null) && (localIInterface instanceof ISharedItemListDeletionResultCallback)
            ? (ISharedItemListDeletionResultCallback) localIInterface
            : new ISharedItemListDeletionResultCallback.Stub.Proxy(paramIBinder);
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
          paramParcel1.enforceInterface(DESCRIPTOR);
          // createTypedArrayList reads a count and then that many Bundles. A count of -1, which
          // writeTypedList produces for a null list, yields null, and a count of 0 yields an empty
          // list.
          this.onSuccess(paramParcel1.createTypedArrayList(Bundle.CREATOR));
          paramParcel2.writeNoException();
          return true;
        case 2:
          paramParcel1.enforceInterface(DESCRIPTOR);
          // The long is read before the string, mirroring the Proxy's onFailure.
          this.onFailure(paramParcel1.readLong(), paramParcel1.readString());
          paramParcel2.writeNoException();
          return true;
        // Returns the descriptor only, without a token check.
        case 1598968902:
          paramParcel2.writeString(DESCRIPTOR);
          return true;
      }
      // Unknown codes are passed to Binder.
      return super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
    }

    public static class Proxy implements ISharedItemListDeletionResultCallback {
      public IBinder mRemote;

      public Proxy(IBinder paramIBinder) {
        this.mRemote = paramIBinder;
      }

      @Override
      public IBinder asBinder() {
        return this.mRemote;
      }

      @Override
      public void onSuccess(List<Bundle> paramList) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken(DESCRIPTOR);
          // Writes the element count followed by each Bundle in order. For example, a two-element
          // list becomes a count of 2 and then both Bundles.
          data.writeTypedList(paramList);
          this.mRemote.transact(TRANSACTION_onSuccess, data, reply, 0);
          // Waits for the reply, since flags are 0, and rethrows any exception the Stub recorded.
          reply.readException();
        } finally {
          // Freed in finally so neither Parcel leaks when transact throws.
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
