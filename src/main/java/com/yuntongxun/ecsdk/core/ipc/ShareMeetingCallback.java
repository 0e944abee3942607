package com.yuntongxun.ecsdk.core.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The callback a client registers with ShareMeetingProxy; Stub carries it across processes.
 */
public interface ShareMeetingCallback extends IInterface {

    abstract class Stub extends Binder implements ShareMeetingCallback {

        static final String DESCRIPTOR = "com.yuntongxun.ecsdk.core.service.IShareMeetingCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The callback itself in its own process, otherwise a StubProxy; null for null. */
        public static ShareMeetingCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ShareMeetingCallback) {
                return (ShareMeetingCallback) local;
            }
            return new StubProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /** The callback behind a binder of another process. */
        public static class StubProxy implements ShareMeetingCallback {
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
