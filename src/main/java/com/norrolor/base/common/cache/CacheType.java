/*
 * Names the two kinds of value BitmapCache holds; the kind picks the file format, the folder and a
 * separate memory key.
 */
package com.norrolor.base.common.cache;

public class CacheType {

    public enum CacheKind {
        /** A Bitmap, kept in memory and as a PNG file. */
        IMAGE,
        /** A Serializable value, kept in memory and as a serialized file. */
        DATA
    }
}
