package com.google.android.gms.a;

import android.os.IBinder;

import com.google.android.gms.internal.ca;

public final class b extends ca implements IObjectWrapper {
    b(IBinder iBinder) {
        // The same descriptor as IObjectWrapper.Stub; the two must stay equal.
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
