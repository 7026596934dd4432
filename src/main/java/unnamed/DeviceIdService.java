/*
 * Declares a Binder interface for reading an OAID, a VAID and a limit flag, either for the whole
 * device or for one package name. The Stub side turns incoming transactions into calls on a local
 * implementation and writes the results back. The Proxy side packs each call into a Parcel, sends
 * it through a remote IBinder and reads the reply. asInterface joins the two: a caller gets the
 * local object directly when it is in the same process, and a proxy otherwise. Stub and Proxy must
 * agree on the descriptor, the transaction codes and the order in which values are written and
 * read.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface {

    public static abstract class DeviceIdStub extends Binder implements DeviceIdService {
        /**
         * Transaction codes shared by onTransact and the proxy; each method's code must be
         * identical on both sides. The first value, 1, equals IBinder.FIRST_CALL_TRANSACTION, so
         * the codes do not collide with the system-reserved ones.
         */
        public static final int TRANSACTION_getOaid = 1;
        public static final int TRANSACTION_getVaid = 2;
        public static final int TRANSACTION_isLimited = 3;
        public static final int TRANSACTION_getOaidByPackage = 4;
        public static final int TRANSACTION_getVaidByPackage = 5;
        public static final int TRANSACTION_isLimitedByPackage = 6;
        /**
         * Interface token the proxy writes first into every request and the stub checks with
         * enforceInterface; if it differs from the remote service's descriptor, that check throws
         * SecurityException and the call fails.
         */
        private static final String DESCRIPTOR = "org.repackage.com.zui.deviceidservice.IDeviceidInterface";

        public DeviceIdStub() {
            // attachInterface registers this object under DESCRIPTOR, so queryLocalInterface on
            // this binder returns it and same-process callers skip parceling.
            this.attachInterface(this, DeviceIdStub.DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. It returns the local implementation when the binder
         * belongs to this process, and otherwise wraps the binder in a new DeviceIdProxy. A new
         * proxy is created on every call for a remote binder.
         */
        public static DeviceIdService asInterface(IBinder binder) {
            if (binder == null)
                return null;

            IInterface localInterface = binder.queryLocalInterface(DeviceIdStub.DESCRIPTOR);
            return localInterface == null || !(localInterface instanceof DeviceIdService) ?
                    new DeviceIdProxy(binder) : ((DeviceIdService)localInterface);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Every handled case first verifies the token, then calls the implementation, then writes
         * writeNoException before the result. This order lets the proxy call readException before
         * reading its value. Booleans travel as an int, 1 for true and 0 for false. Any code not
         * listed goes to Binder.onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled = true;
            String result;
            int limited;
            switch(code) {
                case TRANSACTION_getOaid: {
                    data.enforceInterface(DeviceIdStub.DESCRIPTOR);
                    result = this.getOaid();
                    reply.writeNoException();
                    reply.writeString(result);
                    return handled;
                }
                case TRANSACTION_getVaid: {
                    data.enforceInterface(DeviceIdStub.DESCRIPTOR);
                    result = this.getVaid();
                    reply.writeNoException();
                    reply.writeString(result);
                    return handled;
                }
                case TRANSACTION_isLimited: {
                    data.enforceInterface(DeviceIdStub.DESCRIPTOR);
                    limited = this.isLimited() ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(limited);
                    return handled;
                }
                case TRANSACTION_getOaidByPackage: {
                    data.enforceInterface(DeviceIdStub.DESCRIPTOR);
                    // The package name is read right after the token, matching the proxy, which
                    // writes it directly after writeInterfaceToken.
                    result = this.getOaidByPackage(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return handled;
                }
                case TRANSACTION_getVaidByPackage: {
                    data.enforceInterface(DeviceIdStub.DESCRIPTOR);
                    result = this.getVaidByPackage(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return handled;
                }
                case TRANSACTION_isLimitedByPackage: {
                    data.enforceInterface(DeviceIdStub.DESCRIPTOR);
                    limited = this.isLimitedByPackage(data.readString()) ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(limited);
                    return handled;
                }
                // Descriptor queries are answered without enforceInterface, because such requests
                // carry no interface token.
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return handled;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation that turns each interface call into one synchronous transact
         * on the remote binder.
         */
        public static class DeviceIdProxy implements DeviceIdService {
            /**
             * Binder of the remote service; asBinder hands it back, so asInterface on that binder
             * can reproduce an equivalent proxy.
             */
            private IBinder remote;

            public DeviceIdProxy(IBinder remote) {
                this.remote = remote;
            }

            public String getInterfaceDescriptor() {
                return DeviceIdStub.DESCRIPTOR;
            }

            /**
             * Takes two pooled Parcels, writes the token, performs the call and reads the reply
             * string; the finally block returns both Parcels to the pool even when transact or
             * readException throws.
             */
            public String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DeviceIdStub.DESCRIPTOR);
                    // Flags 0 make the call blocking, so the reply Parcel is filled by the time
                    // transact returns.
                    this.remote.transact(DeviceIdStub.TRANSACTION_getOaid, data, reply, 0);
                    // Rethrows an exception recorded by the remote side's
                    // writeNoException/writeException pair; it must come before readString, or the
                    // exception header would be read as the result.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getVaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DeviceIdStub.DESCRIPTOR);
                    this.remote.transact(DeviceIdStub.TRANSACTION_getVaid, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isLimited() throws RemoteException {
                boolean limited = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DeviceIdStub.DESCRIPTOR);
                    this.remote.transact(DeviceIdStub.TRANSACTION_isLimited, data, reply, 0);
                    reply.readException();
                    // Any non-zero int counts as true, so a reply of 1 and a reply of 7 both give
                    // true; only 0 gives false.
                    if (reply.readInt() != 0)
                        limited = true;
                    return limited;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getOaidByPackage(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DeviceIdStub.DESCRIPTOR);
                    // The package name is written after the token, in the exact position from
                    // which the stub's data.readString() reads it.
                    data.writeString(packageName);
                    this.remote.transact(DeviceIdStub.TRANSACTION_getOaidByPackage, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getVaidByPackage(String packageName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DeviceIdStub.DESCRIPTOR);
                    data.writeString(packageName);
                    this.remote.transact(DeviceIdStub.TRANSACTION_getVaidByPackage, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isLimitedByPackage(String packageName) throws RemoteException {
                boolean limited = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DeviceIdStub.DESCRIPTOR);
                    data.writeString(packageName);
                    this.remote.transact(DeviceIdStub.TRANSACTION_isLimitedByPackage, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0)
                        limited = true;
                    return limited;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }

    /**
     * Methods the Stub implementation must provide and the Proxy forwards; each can throw
     * RemoteException when the binder call fails.
     */
    String getOaid() throws RemoteException;
    String getVaid() throws RemoteException;
    boolean isLimited() throws RemoteException;
    String getOaidByPackage(String packageName) throws RemoteException;
    String getVaidByPackage(String packageName) throws RemoteException;
    boolean isLimitedByPackage(String packageName) throws RemoteException;


}
