/*
 * Deletes files recursively and saves or loads one serialized object per file, coordinating
 * writers and readers through file locks. saveObject takes an exclusive lock before it truncates
 * and writes; loadObject takes a shared lock over the whole file before it reads. Both methods
 * swallow failures and report them as false or null.
 */
package com.norrolor.base.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.channels.FileLock;

public class FileUtils {

    public static boolean delete(final File file) {
        // Children go first because File.delete fails on a non-empty directory; listFiles gives
        // null on an I/O error, and then only the directory itself is tried.
        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            if (childFile != null) {
                for (File f : childFile) {
                    delete(f);
                }
            }
        }
        // Only this entry's result is returned; a child's failure shows up in the log alone.
        boolean result = file.delete();
        Logger.log("FileUtils", " deleteFile result:" + result + " path:" + file.getPath());
        return result;
    }

    public static boolean saveObject(final java.io.Serializable serializable, final File file) {
        if ((serializable == null) || (file == null)) return false;
        try {
            // Errors here are ignored; if the file still cannot be made, opening the stream below
            // throws and the method returns false.
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
        }
        boolean result = false;
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        FileLock fl = null;
        try {
            // Opened for append so nothing is truncated before the lock is held.
            fos = new FileOutputStream(file, true);
            // Exclusive lock, blocks until acquired.
            fl = fos.getChannel().lock(); // IOException
            // Truncation waits until the exclusive lock is held, so a reader going through
            // loadObject cannot see a half-cleared file.
            fos.getChannel().truncate(0);
            oos = new ObjectOutputStream(fos);
            // writeUnshared writes the object as a new instance, never as a back-reference to
            // something written earlier on this stream.
            oos.writeUnshared(serializable);
            oos.flush();
            fos.flush();
            result = true;
        } catch (Throwable e) {
        } finally {
            if (oos != null) {
                try {
                    oos.reset();
                } catch (IOException e) {
                }
            }
            // Released before the streams are closed; closing the channel would also release it.
            if (fl != null) {
                try {
                    fl.release();
                } catch (IOException e) {
                }
            }
            CloseUtils.closeQuietly(oos);
            CloseUtils.closeQuietly(fos);
        }
        return result;
    }

    public static boolean fileExists(final String filePath) {
        if (TextUtils.isEmpty(filePath)) return false;
        File file = new File(filePath);
        return file.exists();
    }

    public static Object loadObject(final File file) {
        if (file == null || !file.exists()) return null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        FileLock fl = null;
        Object object = null;
        try {
            fis = new FileInputStream(file);
            // A shared lock from position 0 over Long.MAX_VALUE bytes covers the whole file and
            // waits while saveObject holds its exclusive lock.
            fl = fis.getChannel().lock(0, Long.MAX_VALUE, true);// IOException
            ois = new ObjectInputStream(fis);
            // Any failure, including a corrupt stream or an unknown class, leaves object null.
            object = ois.readUnshared();
        } catch (Throwable e) {
        } finally {
            if (fl != null) {
                try {
                    fl.release();
                } catch (IOException e) {
                }
            }
            CloseUtils.closeQuietly(ois);
            CloseUtils.closeQuietly(fis);
        }
        return object;
    }
}
