/*
 * Checks a host string against a full-match dotted IPv4 pattern, rejecting null first.
 */
package com.norrolor.vpn;

import java.util.regex.Pattern;

/**
 * Accepts dotted-quad IPv4 addresses only (the engine and the routes are IPv4).
 */
public class IpValidator {
    /**
     * Octets run 0 to 255 without leading zeros: 255 passes, 256 and 07 fail.
     */
    private static final Pattern IPV4 = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");

    public static boolean isValid(String hostAddress) {
        return hostAddress != null && IPV4.matcher(hostAddress).matches();
    }
}
