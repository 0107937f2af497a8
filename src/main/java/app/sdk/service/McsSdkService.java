/*
 * Binder interface in the AIDL pattern for handing a Bundle to another component. Stub.asInterface
 * turns an IBinder into a McsSdkService, either the in-process object or a Proxy. The Proxy
 * marshals sendBundle into a parcel under transaction code 1 and falls back to a static default
 * implementation when the remote side does not handle the call.
 */
package app.sdk.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface McsSdkService extends IInterface
{
    static abstract class Stub extends Binder implements McsSdkService
    {
        public static McsSdkService asInterface(IBinder binder)
        {
            if(binder == null)
            {
                return null;
            }
            // This is non-null only when the binder lives in this process and registered this
            // descriptor, in which case calls skip parceling.
            android.os.IInterface localInterface = binder.queryLocalInterface("com.mcs.aidl.IMcsSdkService");
            if(localInterface != null && localInterface instanceof McsSdkService)
            {
                return (McsSdkService) localInterface;
            }
            return new Proxy(binder);
        }

        public static McsSdkService getDefaultImpl()
        {
            return Proxy.defaultImpl;
        }

        private static class Proxy implements McsSdkService
        {
            public static McsSdkService defaultImpl;
            private IBinder remote;

            Proxy(IBinder remote)
            {
                super();
                this.remote = remote;
            }

            public IBinder asBinder()
            {
                return this.remote;
            }

            public void sendBundle(Bundle bundle) throws RemoteException
            {
                android.os.Parcel data = Parcel.obtain();
                android.os.Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken("com.mcs.aidl.IMcsSdkService");
                    if(bundle != null)
                    {
                        // The 1 or 0 marker lets the receiver tell a present bundle from null
                        // before reading it.
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    }
                    else
                    {
                        data.writeInt(0);
                    }

                    // fall back to the default implementation when the remote call is not handled
                    if(this.remote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null)
                    {
                        // Rethrows any exception the remote side wrote into the reply.
                        reply.readException();
                        return;
                    }

                    Stub.getDefaultImpl().sendBundle(bundle);
                }
                finally
                {
                    // Both parcels return to the pool on every path, including when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    void sendBundle(Bundle bundle) throws RemoteException;
}
