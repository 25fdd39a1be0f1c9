/*
 * Base for typed key-value stores over one named SharedPreferences file, obtained from the
 * application in the constructor. Subclasses read and write ints, longs, strings and booleans by
 * key, and store a string list as a single '|'-joined string.
 */
package com.norrolor.base.baseclass;

import android.content.SharedPreferences;

import com.norrolor.base.util.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public abstract class PrefsStore {

    private final SharedPreferences prefs;

    public PrefsStore(String storeName, int mode) {
        prefs = Utility.getApplication().getSharedPreferences(storeName, mode);
    }

    protected List<String> getStringList(String key) {
        String string = getString(key, "");
        // A missing key yields an empty string and so an empty list; empty tokens are skipped, so
        // a stored "a||b" reads back as [a, b].
        StringTokenizer st = new StringTokenizer(string, "|");

        List<String> list = new ArrayList<>();
        while (st.hasMoreTokens()) {
            String token = st.nextToken();

            if (!token.equals("")) {
                list.add(token);
            }
        }
        return list;
    }

    protected void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    protected void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    protected void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    protected void putBoolean(String key, boolean value) {
        // Plain boolean writes take the asynchronous apply path.
        putBooleanWithCommit(key, value, false);
    }

    /**
     * commit writes to storage before returning, while apply returns at once and writes in the
     * background.
     */
    protected void putBooleanWithCommit(String key, boolean value, boolean isCommit) {
        if (isCommit) {
            prefs.edit().putBoolean(key, value).commit();
        } else {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    /**
     * Joins items with '|' and no trailing separator; an item containing '|' reads back as several
     * items, and empty items are dropped by getStringList.
     */
    protected void putStringList(List<String> list, String key) {
        StringBuilder sb = new StringBuilder();
        for (String item : list) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            sb.append(item);
        }
        putString(key, sb.toString());
    }

    protected int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    protected long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    protected String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    protected boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }
}
