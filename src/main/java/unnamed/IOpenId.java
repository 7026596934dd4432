/*
 * Client side of a Binder interface that asks a remote service for an identifier string.
 * Stub.asInterface turns an IBinder into an IOpenId. It reuses a local object registered under the
 * descriptor string and otherwise wraps the binder in Proxy. Proxy.queryIdentifier marshals three
 * strings, sends transaction code 1 and reads back one string.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * oppo分配openId.
 */
public interface IOpenId extends IInterface {

    abstract class Stub extends Binder implements IOpenId {
        public static IOpenId asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // queryLocalInterface gives a non-null object only for a binder in this process;
                // the instanceof check keeps an object of another type from being cast.
                IInterface iin = obj.queryLocalInterface("com.heytap.openid.IOpenID");
                return (iin != null && iin instanceof IOpenId) ? (IOpenId) iin : new Proxy(obj);
            }
        }

        public static class Proxy implements IOpenId {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            /**
             * 通过 Binder 查询标识，返回远端写回的字符串
             */
            public String queryIdentifier(String sysVer, String ph, String pkgName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                String result;
                try {
                    // The token and the order sysVer, ph, pkgName must match what the remote side
                    // reads, or the call fails or misreads its arguments.
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(sysVer);
                    data.writeString(ph);
                    data.writeString(pkgName);
                    this.remote.transact(1, data, reply, 0);
                    // A failure on the remote side is rethrown here as an exception before any
                    // result is read.
                    reply.readException();
                    result = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }
        }
    }
}
