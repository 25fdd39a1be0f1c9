package com.google.android.gms.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.cb;

public interface IObjectWrapper extends IInterface {
    public static class Stub extends cb implements IObjectWrapper {
        /**
         * A null binder yields null. A local object with this descriptor is returned as is;
         * anything else is wrapped in a new IObjectWrapperProxy.
         */
        public static IObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return queryLocalInterface instanceof IObjectWrapper ? (IObjectWrapper) queryLocalInterface : new IObjectWrapperProxy(iBinder);
        }

        public Stub() {
            // This descriptor must equal the one asInterface queries.
            attachInterface(this, "com.google.android.gms.dynamic.IObjectWrapper");
        }
    }
}
