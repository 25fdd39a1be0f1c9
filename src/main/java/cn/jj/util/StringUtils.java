/*
 * Small string helpers: formatting with the default locale, and an emptiness test that treats null
 * as empty.
 */
package cn.jj.util;

import java.util.Locale;

public class StringUtils {

	public static String format(String format, Object... args) {
		return String.format(Locale.getDefault(), format, args);
	}

	public static boolean isEmpty(String s) {
		return (s == null) || s.equals("");
	}
}
