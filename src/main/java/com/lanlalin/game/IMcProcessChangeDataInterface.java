/*
 * Binder interface for cross-process reports: a key and value, an error text, and a heartbeat.
 * Stub runs on the receiving side and turns incoming transactions 1 to 3 back into calls. Proxy
 * runs on the calling side, writes the descriptor token and arguments into a Parcel, transacts,
 * and reads back any exception. asInterface returns the local Stub itself in the same process and
 * a Proxy otherwise.
 */
package com.lanlalin.game;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMcProcessChangeDataInterface extends IInterface {
    void onDataReport(String key, String value) throws RemoteException;

    void onErrorReport(String error) throws RemoteException;

    void doHeartBeat() throws RemoteException;

    abstract class Stub extends Binder implements IMcProcessChangeDataInterface {

        /**
         * Proxy and onTransact use the literals 1, 2 and 3 that these constants hold; both sides
         * must keep the same numbers and argument order.
         */
        static final int TRANSACTION_onDataReport = 1;

        static final int TRANSACTION_onErrorReport = 2;

        static final int TRANSACTION_doHeartBeat = 3;

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface on it returns the
            // Stub itself.
            attachInterface(this, "com.lanlalin.game.IMcProcessChangeDataInterface");
        }

        public static IMcProcessChangeDataInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // A non-null result here means the binder lives in this process, and calls then go
            // straight to it without parcels.
            IInterface iInterface = binder.queryLocalInterface("com.lanlalin.game.IMcProcessChangeDataInterface");
            if (iInterface != null && iInterface instanceof IMcProcessChangeDataInterface) {
                return (IMcProcessChangeDataInterface) iInterface;
            }
            return new Proxy(binder);
        }

        public static IMcProcessChangeDataInterface getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * Once a default is set, a second call throws even when the argument is null; before that,
         * a null argument just returns false.
         */
        public static boolean setDefaultImpl(IMcProcessChangeDataInterface iMcProcessChangeDataInterface) {
            if (Proxy.defaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iMcProcessChangeDataInterface != null) {
                Proxy.defaultImpl = iMcProcessChangeDataInterface;
                return true;
            } else {
                return false;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // For this code the stub replies with its descriptor string and handles nothing else.
            if (i == 1598968902) {
                parcel2.writeString("com.lanlalin.game.IMcProcessChangeDataInterface");
                return true;
            } else if (i == 1) {
                // enforceInterface checks the token written by the Proxy and throws
                // SecurityException on a different descriptor; arguments are read in the order
                // they were written, key then value.
                parcel.enforceInterface("com.lanlalin.game.IMcProcessChangeDataInterface");
                onDataReport(parcel.readString(), parcel.readString());
                parcel2.writeNoException();
                return true;
            } else if (i == 2) {
                parcel.enforceInterface("com.lanlalin.game.IMcProcessChangeDataInterface");
                onErrorReport(parcel.readString());
                parcel2.writeNoException();
                return true;
            } else if (i != 3) {
                // Codes other than 1, 2, 3 and the one above go to Binder.onTransact; code 3 lands
                // in the else branch.
                return super.onTransact(i, parcel, parcel2, i2);
            } else {
                parcel.enforceInterface("com.lanlalin.game.IMcProcessChangeDataInterface");
                doHeartBeat();
                parcel2.writeNoException();
                return true;
            }
        }

        private static class Proxy implements IMcProcessChangeDataInterface {
            /**
             * Shared by every Proxy; it is set only through Stub.setDefaultImpl and used when the
             * remote side does not handle a call.
             */
            public static IMcProcessChangeDataInterface defaultImpl;
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder rather than this proxy.
                return this.remote;
            }

            @Override
            public void onDataReport(String key, String value) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.lanlalin.game.IMcProcessChangeDataInterface");
                    obtain.writeString(key);
                    obtain.writeString(value);
                    // Flags 0 make a blocking two-way call. If transact returns false and a
                    // default is set, the call goes to the default instead; otherwise
                    // readException rethrows any exception the remote side wrote.
                    if (this.remote.transact(1, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        return;
                    }
                    Stub.getDefaultImpl().onDataReport(key, value);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onErrorReport(String error) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.lanlalin.game.IMcProcessChangeDataInterface");
                    obtain.writeString(error);
                    if (this.remote.transact(2, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        return;
                    }
                    Stub.getDefaultImpl().onErrorReport(error);
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void doHeartBeat() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.lanlalin.game.IMcProcessChangeDataInterface");
                    // No arguments follow the token; the stub reads nothing before calling
                    // doHeartBeat.
                    if (this.remote.transact(3, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                        return;
                    }
                    Stub.getDefaultImpl().doHeartBeat();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}
