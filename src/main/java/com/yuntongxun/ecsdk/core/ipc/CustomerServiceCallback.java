package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The callback a client registers with CustomerService; Stub carries it across processes.
 */
public interface CustomerServiceCallback extends IInterface {

    abstract class Stub extends Binder implements CustomerServiceCallback {

        static final String DESCRIPTOR = "com.yuntongxun.ecsdk.core.service.ICustomerServiceCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The callback itself in its own process, otherwise a StubProxy; null for null. */
        public static CustomerServiceCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof CustomerServiceCallback) {
                return (CustomerServiceCallback) local;
            }
            return new StubProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The callback behind a binder of another process. */
        public static class StubProxy implements CustomerServiceCallback {
            private final IBinder remote;

            public StubProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
