/*
 * Defines a Binder interface with two calls, getToken returning a string and isReady returning a
 * flag, so another process can query them. Stub is the receiving side: a subclass supplies both
 * methods, and onTransact unpacks transaction codes 1 and 2 into them. Proxy2 is the calling side:
 * it writes the interface token, runs the matching transaction and reads the reply. asInterface
 * returns the local object when the binder lives in the same process and wraps it in Proxy2
 * otherwise.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteService2 extends IInterface {
    /**
     * Abstract because getToken and isReady are left to subclasses. Its descriptor strings must
     * match the ones Proxy2 writes.
     */
    abstract public static class Stub extends Binder implements RemoteService2 {
        static{
            decodeString("",17);
        }

        /**
         * Turns each pair of characters into one byte, using each character's position in key as a
         * hex digit. The first byte is XORed with a fixed value, and each later byte is XORed with
         * the previous decoded byte and a value derived from encryptKey. Any exception is printed
         * and an empty string is returned.
         */
        private static String decodeString(String data,int encryptKey) {
            try {
                final String key = "";
                int l = data.length() / 2;
                char[] chars = data.toCharArray();
                byte[] bytes = new byte[l];

                for (int i = 0; i < l; i++) {
                    int i2 = i << 1;
                    int l2 = key.indexOf(chars[i2]) << 4;
                    l2 |= key.indexOf(chars[i2 + 1]);
                    bytes[i] = (byte) l2;
                }

                byte c = (byte) (encryptKey ^ 0x26);
                bytes[0] ^= 0x7c;
                byte b = bytes[0];

                for (int k = 1; k < l; k++) {
                    bytes[k] = (byte) (bytes[k] ^ b ^ c);
                    b = bytes[k];
                }

                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        /**
         * queryLocalInterface returns the object itself only within the same process. Any other
         * binder gets a new Proxy2, so the two calls turn into transactions.
         */
        public static RemoteService2 asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                IInterface iinterface = binder.queryLocalInterface(decodeString("",69));
                return iinterface instanceof RemoteService2 ? (RemoteService2) iinterface : new Proxy2(binder);
            }
        }

        /**
         * Always null here, so the proxies' fallback branches are never taken.
         */
        public static RemoteService2 getDefaultImpl() {
            return null;
        }

        /**
         * Codes 1 and 2 map to getToken and isReady, and replies carry a no-exception marker
         * before the value. Unknown codes go to Binder's default handling.
         */
        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel accursed, int j) throws RemoteException {

            String decode = decodeString("", 121);
            switch (i) {
                case 1:
                    // Rejects a parcel whose interface token differs from this descriptor, so the
                    // proxy must write the same string.
                    parcel.enforceInterface(decode);
                    String s = getToken();
                    accursed.writeNoException();
                    accursed.writeString(s);
                    return true;

                case 2:
                    parcel.enforceInterface(decode);
                    boolean flag = isReady();
                    accursed.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false, which isReady in
                    // Proxy2 reads back.
                    accursed.writeInt(flag ? 1 : 0);
                    return true;

                // This code is IBinder.INTERFACE_TRANSACTION; the reply is just the descriptor,
                // with no token check.
                case 1598968902:
                    accursed.writeString(decode);
                    return true;

                default:
                    return super.onTransact(i, parcel, accursed, j);
            }
        }

        /**
         * Client-side wrapper that sends each call through the binder as a synchronous transaction
         * (flags 0).
         */
        public static final class Proxy2 implements RemoteService2 {
            private IBinder binder;

            public Proxy2(IBinder iBinder) {
                binder = iBinder;
            }

            /**
             * Uses the same scheme as Stub's decoder with different constants. For the token check
             * to pass, its result must equal the descriptor Stub enforces.
             */
            private static String decodeString(String data,int encryptKey) {
                try {
                    final String key = "";
                    int l = data.length() / 2;
                    char[] chars = data.toCharArray();
                    byte[] bytes = new byte[l];

                    for (int i = 0; i < l; i++) {
                        int i2 = i << 1;
                        int l2 = key.indexOf(chars[i2]) << 4;
                        l2 |= key.indexOf(chars[i2 + 1]);
                        bytes[i] = (byte) l2;
                    }

                    byte c = (byte) (encryptKey ^ 0x38);
                    bytes[0] ^= 0x7a;
                    byte b = bytes[0];

                    for (int k = 1; k < l; k++) {
                        bytes[k] = (byte) (bytes[k] ^ b ^ c);
                        b = bytes[k];
                    }

                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final IBinder asBinder() {
                return binder;
            }

            @Override
            public final String getToken() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                String s;
                try {
                    parcel.writeInterfaceToken(decodeString("", 124));
                    // transact returns false when the remote side did not handle the code. Since
                    // there is no default impl, the reply is still read in that case.
                    if ( !binder.transact(1, parcel, parcel1, 0) && RemoteService2.Stub.getDefaultImpl() != null) {
                        s = RemoteService2.Stub.getDefaultImpl().getToken();
                        return s;
                    } else {
                        // Rethrows an exception the remote side wrote into the reply before the
                        // string is read.
                        parcel1.readException();
                        s = parcel1.readString();
                    }
                } finally {
                    // The reply and request parcels go back to the pool on every path, including
                    // when an exception is thrown.
                    parcel1.recycle();
                    parcel.recycle();
                }

                return s;
            }

            @Override
            public final boolean isReady() throws RemoteException {
                Parcel parcel  = Parcel.obtain();
                boolean value;
                Parcel dataparcel = Parcel.obtain();

                try {
                    parcel.writeInterfaceToken(decodeString("", 27));
                    IBinder ibinder = binder;
                    if (!(ibinder.transact(2, parcel, dataparcel, 0))
                            && (RemoteService2.Stub.getDefaultImpl() != null)) {
                        value = RemoteService2.Stub.getDefaultImpl().isReady();
                    } else {
                        dataparcel.readException();

                        // Any non-zero int counts as true, matching the 1 or 0 written by Stub.
                        value = dataparcel.readInt() != 0 ? true : false;
                    }

                } finally {
                    dataparcel.recycle();
                    parcel.recycle();
                }
                return value;
            }
        }
    }

    String getToken() throws RemoteException;

    boolean isReady() throws RemoteException;
}
