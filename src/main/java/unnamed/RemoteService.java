/*
 * Defines a Binder interface with three calls that each return a string; two of them take a string
 * argument. Callers turn an IBinder into a RemoteService through RemoteServiceStub.asInterface,
 * which yields either the in-process implementation or a RemoteServiceProxy. The proxy writes an
 * interface token and any argument into a Parcel and sends it with transaction code 1, 2 or 3. The
 * stub's onTransact reads the same code, checks the token, calls the matching method and writes
 * the result back, so the proxy and the stub must keep their codes and write order in step.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteService extends IInterface {
    String fetchDefault() throws RemoteException;

    String lookupByKey(String str) throws RemoteException;

    String lookupByName(String str) throws RemoteException;

    /**
     * Server-side base class: a subclass implements the three methods, and onTransact routes
     * incoming transactions to them.
     */
    public static abstract class RemoteServiceStub extends Binder implements RemoteService {
        static {
            decodeString("", 116);
        }

        /**
         * A null binder yields null; otherwise a local object attached under the decoded
         * descriptor is preferred, so same-process calls skip marshalling.
         */
        public static RemoteService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(decodeString("", 104));
            // If there is no local object, or it is not a RemoteService, a new proxy wraps the
            // binder.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof RemoteService))
                    ? new RemoteServiceProxy(iBinder)
                    : (RemoteService) queryLocalInterface;
        }

        /**
         * Client-side wrapper that turns each interface call into a synchronous transact on the
         * held binder, because flags is 0.
         */
        public static final class RemoteServiceProxy implements RemoteService {
            private IBinder remote;

            public RemoteServiceProxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final String fetchDefault() throws RemoteException {
                // Both parcels come from the platform pool and are recycled in the finally block,
                // so they are returned even when transact or readException throws.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 100));
                    // getDefaultImpl returns null here, so this condition always holds and the
                    // reply parcel is always read.
                    if (this.remote.transact(1, obtain, obtain2, 0) || getDefaultImpl() == null) {
                        // readException rethrows any exception the remote side recorded; it must
                        // come before readString because the stub writes its no-exception marker
                        // ahead of the result.
                        obtain2.readException();
                        return obtain2.readString();
                    }
                    return getDefaultImpl().fetchDefault();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final String lookupByKey(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 54));
                    // The argument follows the token, matching the order in which case 2 of
                    // onTransact reads it.
                    obtain.writeString(str);
                    if (this.remote.transact(2, obtain, obtain2, 0) || getDefaultImpl() == null) {
                        obtain2.readException();
                        return obtain2.readString();
                    }
                    return getDefaultImpl().lookupByKey(str);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public final String lookupByName(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decodeString("", 45));
                    obtain.writeString(str);
                    // Code 3 pairs with the third case in onTransact, which reads one string and
                    // calls lookupByName.
                    if (this.remote.transact(3, obtain, obtain2, 0) || getDefaultImpl() == null) {
                        obtain2.readException();
                        return obtain2.readString();
                    }
                    return getDefaultImpl().lookupByName(str);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Each pair of input characters becomes one byte: the first character's position in
             * the lookup string gives the high four bits and the second's gives the low four. The
             * first byte is then XORed with 17, and every later byte with the previous decoded
             * byte and a seed. For key 100 the seed is 100 ^ 38 = 66. A trailing odd character is
             * ignored because the length is halved.
             */
            private static String decodeString(String input, int key) {
                try {
                    int length = input.length() / 2;
                    char[] charArray = input.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int index = i * 2;
                        int high = "".indexOf(charArray[index]) << 4;
                        int low = "".indexOf(charArray[index + 1]);
                        bytes[i] = (byte) (high | low);
                    }
                    byte seed = (byte) (key ^ 38);
                    bytes[0] = (byte) (bytes[0] ^ 17);
                    byte tempByte = bytes[0];
                    for (int i = 1; i < length; i++) {
                        bytes[i] = (byte) (bytes[i] ^ tempByte ^ seed);
                        tempByte = bytes[i];
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        }

        /**
         * Always null, so the proxies never delegate to a fallback implementation.
         */
        public static RemoteService getDefaultImpl() {
            return null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor is decoded again on every incoming transaction; key 30 gives the seed
            // 30 ^ 113 = 111.
            String decoded = decodeString("", 30);
            switch (code) {
                case 1:
                    // enforceInterface compares the caller's token with the descriptor before any
                    // argument is read, and throws SecurityException on a mismatch.
                    data.enforceInterface(decoded);
                    String result = fetchDefault();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case 2:
                    data.enforceInterface(decoded);
                    String keyResult = lookupByKey(data.readString());
                    reply.writeNoException();
                    reply.writeString(keyResult);
                    return true;
                case 3:
                    data.enforceInterface(decoded);
                    String nameResult = lookupByName(data.readString());
                    reply.writeNoException();
                    reply.writeString(nameResult);
                    return true;
                // 1598968902 is IBinder.INTERFACE_TRANSACTION; the reply carries only the
                // descriptor, with no token check and no exception marker.
                case 1598968902:
                    reply.writeString(decoded);
                    return true;
                // Unknown codes fall through to Binder's own handling.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Uses the same scheme as the proxy's decoder, except that the first byte is XORed with
         * 122 and the seed is key ^ 113.
         */
        private static String decodeString(String input, int key) {
            try {
                int length = input.length() / 2;
                char[] charArray = input.toCharArray();
                byte[] bytes = new byte[length];
                for (int i = 0; i < length; i++) {
                    int index = i * 2;
                    int high = "".indexOf(charArray[index]) << 4;
                    int low = "".indexOf(charArray[index + 1]);
                    bytes[i] = (byte) (high | low);
                }
                byte seed = (byte) (key ^ 113);
                bytes[0] = (byte) (bytes[0] ^ 122);
                byte tempByte = bytes[0];
                for (int i = 1; i < length; i++) {
                    bytes[i] = (byte) (bytes[i] ^ tempByte ^ seed);
                    tempByte = bytes[i];
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
