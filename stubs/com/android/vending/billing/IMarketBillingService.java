/*
 * Stand-in for the market's billing interface (an AIDL interface of the market app, which is not
 * served anywhere): one call, sendBillingRequest, written here as aidl would generate it.
 */
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * asInterface gives the Stub itself when the binder lives in this process, or else a Proxy, which
 * writes the descriptor, a presence flag and the bundle for onTransact to read back in that order.
 */
public interface IMarketBillingService extends IInterface {
	Bundle sendBillingRequest(Bundle bundle) throws RemoteException;

	abstract class Stub extends Binder implements IMarketBillingService {
		private static final String DESCRIPTOR = "com.android.vending.billing.IMarketBillingService";
		static final int TRANSACTION_sendBillingRequest = IBinder.FIRST_CALL_TRANSACTION;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IMarketBillingService asInterface(IBinder binder) {
			if (binder == null)
				return null;
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			if (local instanceof IMarketBillingService)
				return (IMarketBillingService)local;
			return new Proxy(binder);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			if (code != TRANSACTION_sendBillingRequest)
				return super.onTransact(code, data, reply, flags);
			data.enforceInterface(DESCRIPTOR);
			Bundle request = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
			Bundle result = sendBillingRequest(request);
			reply.writeNoException();
			reply.writeInt(result != null ? 1 : 0);
			if (result != null)
				result.writeToParcel(reply, 0);
			return true;
		}

		private static class Proxy implements IMarketBillingService {
			private final IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			@Override
			public Bundle sendBillingRequest(Bundle bundle) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(bundle != null ? 1 : 0);
					if (bundle != null)
						bundle.writeToParcel(data, 0);
					remote.transact(TRANSACTION_sendBillingRequest, data, reply, 0);
					reply.readException();
					return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}
}
