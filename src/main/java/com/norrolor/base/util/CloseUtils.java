/*
 * Stream helpers: a close that never throws, and a copy of a bundled asset into the app's private
 * files directory with both streams closed on every path.
 */
package com.norrolor.base.util;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CloseUtils {

    /**
     * Null is accepted and an IOException from close is dropped, so this can sit in a finally
     * block after other work has failed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    /**
     * Copies assets/name to the app's files directory, unless it is there already and overwrite
     * is false. Returns whether the file is in place.
     */
    public static boolean copyAsset(Context context, String name, boolean overwrite) {
        File target = new File(context.getFilesDir(), name);
        // An existing file counts as in place without its content being checked, so pass overwrite
        // true to refresh it.
        if (target.exists() && !overwrite) {
            return true;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(name);
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop; bytes are copied 8 KB
            // at a time.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Logger.e("CloseUtils", "copyAsset " + name + ": " + e);
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }
}
