/*
 * Defines a five-method Binder interface that returns strings and a ready flag, split into a stub
 * and a proxy. A service subclasses Stub and implements the methods. A client calls asInterface on
 * a received IBinder to get either the local object or a Proxy2 that marshals each call into a
 * Parcel. Proxy2 writes an interface token and any arguments, sends transaction codes 1 to 5, then
 * reads an exception header and the result. Stub.onTransact checks the token, dispatches on the
 * same codes and writes the reply in the same order. Descriptor strings are rebuilt at run time by
 * two chained-XOR decoders.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// 主要功能：定義透過 IPC (Inter-Process Communication) 進行通訊的介面 (Interface)
public interface RemoteStringService extends IInterface {

	// 取得Name String
	String getName() throws RemoteException;

	// 取得Version String
	String getVersion() throws RemoteException;

	// 返回狀態
	boolean isReady() throws RemoteException;

	// 根據Key找到Value
	String findValue(String key) throws RemoteException;

	// 根據Key找到Value
	String findValueOrDefault(String key) throws RemoteException;

	// 作用：是一個輔助類別，實作上面定義的 RemoteStringService 介面，透過Stub類別來與遠端服務進行通訊。
	abstract class Stub extends Binder implements RemoteStringService {

		// 類別載入時解碼一次，結果未使用
		static {
			decodeDescriptor("", 92);
		}

		// 預設實作，固定回傳null
		public static RemoteStringService getDefaultImpl() {
			return null;
		}

		/**
		 * Turns each pair of input characters into one byte, using each character's position in a
		 * lookup string as a 4-bit value, high nibble first, and ignoring an odd trailing
		 * character. It then reverses a chained XOR: the key is seed ^ 2, the first byte is XORed
		 * with 0x10, and each later byte is XORed with the previous decoded byte and the key. So
		 * every output byte depends on all bytes before it. For seed 92 the key is 94, for 12 it
		 * is 14, and for 15 it is 13. Any exception is printed and gives an empty result.
		 */
		private static String decodeDescriptor(String input, int seed) {
			try {
				int length = input.length() / 2;
				char[] charList = input.toCharArray();
				byte[] data = new byte[length];
				for (int index = 0; index < length; index++) {
					data[index] = (byte) (("".indexOf(charList[index * 2]) << 4) | "".indexOf(charList[(index * 2) + 1]));
				}
				byte key = (byte) (seed ^ 2);
				data[0] = (byte) (data[0] ^ 0x10);
				byte previous = data[0];
				for (int index = 1; index < length; index++) {
					previous = (byte) (data[index] ^ (previous ^ key));
					data[index] = previous;
				}
				return new String(data, "");
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}

	   	// 可以用asInterface方法將從Binder取得的物件轉換為RemoteStringService介面
		public static RemoteStringService asInterface(IBinder iBinder) {
			// A null binder yields null rather than a proxy, so callers must check the result.
			if (iBinder == null) {
				return null;
			}
			// queryLocalInterface returns an object only when the binder's owner attached a local
			// interface under this descriptor. That object is then used directly, with no Parcel
			// marshalling. In every other case, including a local object of another type, a Proxy2
			// wraps the binder.
			IInterface queryLocalInterface = iBinder.queryLocalInterface(decodeDescriptor("", 12));
			if (queryLocalInterface == null || !(queryLocalInterface instanceof RemoteStringService)) {
				return new Proxy2(iBinder);
			}
			return (RemoteStringService) queryLocalInterface;
		}

		// 是用來處理遠端服務的方法呼叫。當客戶端呼叫遠端方法時，會觸發onTransact方法，根據不同的呼叫代碼（Transaction code）在onTransact方法中分別處理對應的方法呼叫。
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			String result;
			// Decoded again on every transaction. It must equal the token each Proxy2 method
			// writes, because enforceInterface throws SecurityException on a mismatch.
			String descriptor = decodeDescriptor("", 15);
			switch (code) {
				// Codes 1 to 5 match Proxy2's FIRST_CALL_TRANSACTION (value 1) plus 0 to 4. Each
				// case writes the no-exception header before the result because the proxy calls
				// readException before reading the value.
				case 1:
					data.enforceInterface(descriptor);
					result = getName();
					reply.writeNoException();
					reply.writeString(result);
					return true;
				case 2:
					data.enforceInterface(descriptor);
					result = getVersion();
					reply.writeNoException();
					reply.writeString(result);
					return true;
				case 3:
					data.enforceInterface(descriptor);
					boolean isReady = isReady();
					reply.writeNoException();
					// The boolean travels as an int, 1 or 0. Proxy2.isReady treats any nonzero
					// value as true.
					reply.writeInt(isReady ? 1 : 0);
					return true;
				case 4:
					data.enforceInterface(descriptor);
					result = findValue(data.readString());
					reply.writeNoException();
					reply.writeString(result);
					return true;
				case 5:
					data.enforceInterface(descriptor);
					result = findValueOrDefault(data.readString());
					reply.writeNoException();
					reply.writeString(result);
					return true;
				// 1598968902 is IBinder.INTERFACE_TRANSACTION, the framework's descriptor query.
				// It replies with the descriptor without calling enforceInterface.
				case 1598968902:
					reply.writeString(descriptor);
					return true;
			}
			// Any other code goes to Binder's own handling.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Each method builds a request parcel, blocks on transact, and reads the reply in the
		 * order onTransact wrote it.
		 */
		public static final class Proxy2 implements RemoteStringService {
			/**
			 * Binder handle for the remote object, set once in the constructor and used by every
			 * transact.
			 */
			private IBinder remote;

			// 建構後將Binder代理存取至remote
			public Proxy2(IBinder iBinder) {
				remote = iBinder;
			}

			// 返回remote
			@Override
			public final IBinder asBinder() {
				return remote;
			}

			// 根據Key找到Value
			@Override
			public final String findValue(String key) throws RemoteException {
				// Both parcels come from the platform pool. The finally block recycles them on
				// every path, including the early return and a thrown RemoteException.
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					// 後續讀取這個標記，以確保正確的介面被呼叫
					data.writeInterfaceToken(decodeToken("", 101));
					// 寫入要查詢的Key
					data.writeString(key);
					// 透過執行遠端方法以及IBinder.FIRST_CALL_TRANSACTION + 3來選擇要執行的遠端方法的索引；呼叫失敗時改用預設實作
					if (!this.remote.transact(IBinder.FIRST_CALL_TRANSACTION + 3, data, reply, 0) && RemoteStringService.Stub.getDefaultImpl() != null) {
						return RemoteStringService.Stub.getDefaultImpl().findValue(key);
					}
					// 並從reply讀取遠端方法的回傳結果。
					reply.readException();
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			// 根據Key找到Value
			@Override
			public final String findValueOrDefault(String key) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					// 後續讀取這個標記，以確保正確的介面被呼叫
					data.writeInterfaceToken(decodeToken("", 62));
					// 寫入要查詢的Key
					data.writeString(key);
					// 透過執行遠端方法以及IBinder.FIRST_CALL_TRANSACTION + 4來選擇要執行的遠端方法的索引；呼叫失敗時改用預設實作
					if (!this.remote.transact(IBinder.FIRST_CALL_TRANSACTION + 4, data, reply, 0) && RemoteStringService.Stub.getDefaultImpl() != null) {
						// Code FIRST_CALL_TRANSACTION + 4 is 5, which onTransact sends to
						// findValueOrDefault.
						return RemoteStringService.Stub.getDefaultImpl().findValueOrDefault(key);
					}
					// 並從reply讀取遠端方法的回傳結果。
					reply.readException();
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			// 檢查遠端服務是否ready
			@Override
			public final boolean isReady() throws RemoteException {
				// Only the token goes into data, since isReady takes no arguments.
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					// 後續讀取這個標記，以確保正確的介面被呼叫
					data.writeInterfaceToken(decodeToken("", 113));
					boolean ready = false;
					// 透過執行遠端方法以及IBinder.FIRST_CALL_TRANSACTION + 2來選擇要執行的遠端方法的索引；呼叫失敗時改用預設實作
					if (!this.remote.transact(IBinder.FIRST_CALL_TRANSACTION + 2, data, reply, 0) && RemoteStringService.Stub.getDefaultImpl() != null) {
						return RemoteStringService.Stub.getDefaultImpl().isReady();
					}
					// 並從reply讀取遠端方法的回傳結果。
					reply.readException();
					if (reply.readInt() != 0) {
						ready = true;
					}
					return ready;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			// 取得Name String
			@Override
			public final String getName() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					// 後續讀取這個標記，以確保正確的介面被呼叫
					data.writeInterfaceToken(decodeToken("", 96));
					// 透過執行遠端方法以及IBinder.FIRST_CALL_TRANSACTION + 0來選擇要執行的遠端方法的索引；呼叫失敗時改用預設實作
					if (!this.remote.transact(IBinder.FIRST_CALL_TRANSACTION + 0, data, reply, 0) && RemoteStringService.Stub.getDefaultImpl() != null) {
						// Code FIRST_CALL_TRANSACTION + 0 is 1, which onTransact sends to getName.
						return RemoteStringService.Stub.getDefaultImpl().getName();
					}
					// 並從reply讀取遠端方法的回傳結果。
					reply.readException();
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			// 取得Version String
			@Override
			public final String getVersion() throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					// 後續讀取這個標記，以確保正確的介面被呼叫
					data.writeInterfaceToken(decodeToken("", 83));
					// 透過執行遠端方法以及IBinder.FIRST_CALL_TRANSACTION + 1來選擇要執行的遠端方法的索引；呼叫失敗時改用預設實作
					if (!this.remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, reply, 0) && RemoteStringService.Stub.getDefaultImpl() != null) {
						// Code FIRST_CALL_TRANSACTION + 1 is 2, which onTransact sends to
						// getVersion.
						return RemoteStringService.Stub.getDefaultImpl().getVersion();
					}
					// 並從reply讀取遠端方法的回傳結果。
					reply.readException();
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			/**
			 * Uses the same pair-to-byte and chained-XOR scheme as Stub.decodeDescriptor, but with
			 * key seed ^ 7 and first-byte mask 0x3a. For seeds 101, 62, 113, 96 and 83 the keys
			 * are 98, 57, 118, 103 and 84. Its results must equal the descriptor Stub decodes, or
			 * enforceInterface rejects every call.
			 */
			private static String decodeToken(String input, int seed) {
				try {
					int length = input.length() / 2;
					char[] charList = input.toCharArray();
					byte[] data = new byte[length];
					for (int index = 0; index < length; index++) {
						data[index] = (byte) (("".indexOf(charList[index * 2]) << 4) | "".indexOf(charList[(index * 2) + 1]));
					}
					byte key = (byte) (seed ^ 7);
					data[0] = (byte) (data[0] ^ 0x3a);
					byte previous = data[0];
					for (int index = 1; index < length; index++) {
						previous = (byte) (data[index] ^ (previous ^ key));
						data[index] = previous;
					}
					return new String(data, "");
				} catch (Exception e) {
					e.printStackTrace();
					return "";
				}
			}
		}
	}
}
