// Stand-in for the Play-services binder proxy base (a library that is not served under this name): holds the
// remote binder and the interface descriptor its calls carry.
package com.google.android.gms.internal;

import android.os.IBinder;
import android.os.IInterface;

public class ca implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected ca(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
