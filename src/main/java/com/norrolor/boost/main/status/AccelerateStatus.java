/*
 * Enumerates four status values; the enum attaches no data or behavior to them.
 */
package com.norrolor.boost.main.status;

public enum AccelerateStatus {

    STATUS_ACCELEING,

    STATUS_CONNECTING,

    STATUS_ACCELEED,

    STATUS_UNACCELE
}
