/*
 * Formats a byte count with binary units: 500 gives "500B", 1536 gives "1.50KB", and anything of
 * 1024 GB or more stays in GB, e.g. "2048.00GB".
 */
package com.norrolor.base.util;

import java.util.Locale;

public class FileSizeUtils {

    public static String formatSize(float bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (bytes >= 1024 && unit < units.length - 1) {
            bytes /= 1024;
            unit++;
        }
        return String.format(Locale.US, unit == 0 ? "%.0f%s" : "%.2f%s", bytes, units[unit]);
    }

    public static String formatFileSize(long bytes) {
        return formatSize(bytes);
    }
}
