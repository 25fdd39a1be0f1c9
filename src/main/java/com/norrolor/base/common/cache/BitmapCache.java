/*
 * Two-level cache keyed by a string and a CacheKind: put writes the value to an in-memory map and
 * to a file under the app cache directory, and get reads memory first, falling back to the file
 * and loading the result back into memory. Every public method is synchronized on the single
 * instance, so file reads and writes inside them hold the lock and make other callers wait. Memory
 * entries leave only through remove.
 */
package com.norrolor.base.common.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norrolor.base.util.CloseUtils;
import com.norrolor.base.util.FileUtils;
import com.norrolor.base.util.Utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Images and data kept in memory and in the app's cache directory, so they survive a restart.
 * Thread-safe; the disk work runs on the caller's thread.
 */
public class BitmapCache {
    private static final BitmapCache instance = new BitmapCache();
    private final Map<String, Object> memory = new HashMap<>();

    public static BitmapCache getInstance() {
        return instance;
    }

    /**
     * Files go to cacheDir/image or cacheDir/data, named by the key's hash in hex: a hashCode of
     * 255 gives "ff.png" for IMAGE, and -1 gives "ffffffff.data" for DATA. mkdirs runs on every
     * call and just returns false when the folder exists.
     */
    private static File file(String key, CacheType.CacheKind kind) {
        File dir = new File(Utility.getApplication().getCacheDir(), kind.name().toLowerCase());
        dir.mkdirs();
        return new File(dir, Integer.toHexString(key.hashCode()) + (kind == CacheType.CacheKind.IMAGE ? ".png" : ".data"));
    }

    private static String memoryKey(String key, CacheType.CacheKind kind) {
        // Prefixing the kind keeps IMAGE and DATA entries of one key apart, e.g. "IMAGE:logo" and
        // "DATA:logo".
        return kind + ":" + key;
    }

    public synchronized void put(String key, Object value, CacheType.CacheKind kind) {
        // A null key or value is ignored, so the map never holds null and get can use null for a
        // miss.
        if (key == null || value == null) {
            return;
        }
        memory.put(memoryKey(key, kind), value);
        // IMAGE values must be Bitmaps and DATA values Serializable; anything else throws
        // ClassCastException after the memory entry is already stored. A failed file write leaves
        // the memory entry in place, since the IOException is dropped.
        if (kind == CacheType.CacheKind.IMAGE) {
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file(key, kind));
                ((Bitmap) value).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException ignored) {
            } finally {
                CloseUtils.closeQuietly(out);
            }
        } else {
            FileUtils.saveObject((Serializable) value, file(key, kind));
        }
    }

    public synchronized Object get(String key, CacheType.CacheKind kind) {
        Object value = memory.get(memoryKey(key, kind));
        if (value == null) {
            File file = file(key, kind);
            if (file.exists()) {
                // A null from decoding or loading counts as a miss and is not stored, so the next
                // get tries the file again.
                value = kind == CacheType.CacheKind.IMAGE ? BitmapFactory.decodeFile(file.getPath()) : FileUtils.loadObject(file);
                if (value != null) {
                    memory.put(memoryKey(key, kind), value);
                }
            }
        }
        return value;
    }

    public synchronized void remove(String key, CacheType.CacheKind kind) {
        memory.remove(memoryKey(key, kind));
        FileUtils.delete(file(key, kind));
    }

    public synchronized boolean contains(String key, CacheType.CacheKind kind) {
        // True when only the file exists, even if it would not decode.
        return memory.containsKey(memoryKey(key, kind)) || file(key, kind).exists();
    }
}
