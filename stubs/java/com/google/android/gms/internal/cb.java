// Stand-in for the Play-services binder stub base (a library that is not served under this name): a local
// Binder that is its own interface.
package com.google.android.gms.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public class cb extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
