/*
 * Gathers network, telephony and build facts. Each getter catches failures and maps null or
 * placeholder values to "", so callers always get a plain string. getNetworkType and
 * isNetworkAvailable both read the active network through activeNetwork.
 */
package cn.jj.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts for the kernel's device info. Every String getter returns "" where Android refuses
 * or lacks the value, never null.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class DeviceInfo {

	// Returns the first non-loopback IPv4 address in interface enumeration order and skips IPv6
	// addresses; a null interface list fails inside Collections.list and ends in "".
	public static String getLanIp() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		return "";
	}

	// Reads only the interface named wlan0; when it is absent or has no hardware address, the null
	// dereference is caught and "" is returned.
	public static String getMacAddress(Context context) {
		try {
			byte[] mac = NetworkInterface.getByName("wlan0").getHardwareAddress();
			StringBuilder sb = new StringBuilder();
			for (byte b : mac) {
				// Each byte becomes two lowercase, unsigned hex digits, joined by colons: bytes
				// 0x0a and (byte) 0xff give "0a:ff".
				sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getImei(Context context) {
		try {
			String imei = telephony(context).getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getImsi(Context context) {
		try {
			String imsi = telephony(context).getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
	}

	public static String getModel() {
		return Build.MODEL == null ? "" : Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE == null ? "" : Build.VERSION.RELEASE;
	}

	public static String getSerialNumber() {
		try {
			// From API 26 Build.getSerial is used, which throws without the permission and lands
			// in the catch; Build.UNKNOWN is treated like no serial.
			String serial = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Build.getSerial() : Build.SERIAL;
			return serial == null || Build.UNKNOWN.equals(serial) ? "" : serial;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 0 offline, 1 Wi-Fi, 3 mobile (2G/3G), 4 mobile LTE or newer.
	 */
	public static int getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		if (info == null || !info.isConnected()) {
			return 0;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}
		// Any connected network that is not Wi-Fi reaches this subtype check, so every subtype
		// other than LTE or NR counts as 3.
		int subtype = info.getSubtype();
		return subtype == TelephonyManager.NETWORK_TYPE_LTE || subtype == TelephonyManager.NETWORK_TYPE_NR ? 4 : 3;
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no connectivity service the result is null, and both callers treat that as offline.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}
}
