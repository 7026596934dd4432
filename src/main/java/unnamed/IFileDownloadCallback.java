/*
 * Binder interface for delivering download MessageSnapshot objects across processes. Stub is the
 * receiving side: onTransact unpacks a snapshot parcel and hands it to the implementer's
 * onSnapshot. asInterface returns the local object when the binder lives in the same process, or
 * wraps a remote binder in Proxy2. Proxy2 is the sending side: it writes the descriptor token, a
 * presence flag and the snapshot, then transacts without a reply.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;

public interface IFileDownloadCallback extends IInterface {

    abstract class Stub extends Binder implements IFileDownloadCallback {
        private static final String DESCRIPTOR = "com.liulishuo.filedownloader.i.IFileDownloadIPCCallback";
        public static final int TRANSACTION_onSnapshot = 1;

        public Stub() {
            // Registers this object under the descriptor so that queryLocalInterface on the same
            // binder finds it locally.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IFileDownloadCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                if (iin != null && iin instanceof IFileDownloadCallback) {
                    return (IFileDownloadCallback) iin;
                } else {
                    return new IFileDownloadCallback.Stub.Proxy2(obj);
                }
            }
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onSnapshot:
                    data.enforceInterface(DESCRIPTOR);
                    MessageSnapshot snapshot;
                    // A leading nonzero int marks a snapshot that follows; zero means the sender
                    // passed null.
                    if (0 != data.readInt()) {
                        snapshot = (MessageSnapshot) MessageSnapshot.CREATOR.createFromParcel(data);
                    } else {
                        snapshot = null;
                    }

                    this.onSnapshot(snapshot);
                    return true;
                // INTERFACE_TRANSACTION is the framework's descriptor query, answered with the
                // descriptor string.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public static class Proxy2 implements IFileDownloadCallback {
            private IBinder remote;

            public Proxy2(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onSnapshot(MessageSnapshot snapshot) throws RemoteException {
                Parcel _data = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (snapshot != null) {
                        // TRANSACTION_onSnapshot equals 1 here and serves as the nonzero presence
                        // flag that onTransact checks.
                        _data.writeInt(TRANSACTION_onSnapshot);
                        snapshot.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // The last argument, 1, is IBinder.FLAG_ONEWAY, so the call returns without
                    // waiting and no reply parcel is needed.
                    this.remote.transact(TRANSACTION_onSnapshot, _data, null, TRANSACTION_onSnapshot);
                } finally {
                    _data.recycle();
                }

            }
        }
    }

    void onSnapshot(MessageSnapshot snapshot) throws RemoteException;
}
