/*
 * Holds VpnState, a source-only annotation that declares no values or members.
 */
package com.norrolor.boost.vpn.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VpnConstant {

    @Retention(RetentionPolicy.SOURCE)
    public @interface VpnState {

    }

}
