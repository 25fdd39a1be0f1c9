/*
 * Wraps a binder as an IObjectWrapper by handing it and the interface descriptor string to ca;
 * only code in this package can construct it.
 */
package com.google.android.gms.dynamic;

import android.os.IBinder;

import com.google.android.gms.internal.ca;

public final class IObjectWrapperProxy extends ca implements IObjectWrapper {
    IObjectWrapperProxy(IBinder iBinder) {
        // The same descriptor as IObjectWrapper.Stub; the two must stay equal.
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
