// Stand-in for the DDComponent component library (not served by any registry): a component's start hook.
package com.luojilab.component.componentlib.applicationlike;

public interface IApplicationLike {
    void onCreate();

    void onStop();
}
