/*
 * Exposes the tables of accele.db through a ContentProvider. The first URI path segment names the
 * table, and an optional second segment names a row by _id. Each operation turns its URI into a
 * UriInfo and runs the matching SQLiteDatabase call on the helper built in onCreate. When rows
 * change, it tells observers of the URI through notifyChanged, and cursors from query register for
 * that same URI.
 */
package com.norrolor.main.model.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public class BoostProvider extends ContentProvider {
    private AcceleDbHelper dbHelper;

    private long insertRow(SQLiteDatabase db, String table, String nullColumnHack, ContentValues initialValues) {
        return db.insert(table, nullColumnHack, initialValues);
    }

    private void notifyChanged(Uri uri) {
        final String notifyQuery = uri.getQueryParameter("notify");
        // Observers are notified unless the URI carries a notify parameter other than "true". For
        // example, ?notify=false suppresses the notification, while no parameter or ?notify=true
        // sends it.
        final boolean notify = notifyQuery == null || "true".equals(notifyQuery);
        if (notify) {
            try {
                // getContext() can be null. The resulting NullPointerException is caught and
                // printed rather than failing a write that has already happened.
                getContext().getContentResolver().notifyChange(uri, null);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        final UriInfo uriInfo = new UriInfo(uri);
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        // All rows go in one transaction. If any insert returns -1, the method returns 0 before
        // setTransactionSuccessful, so endTransaction rolls back every row inserted so far and no
        // notification is sent.
        db.beginTransaction();
        try {
            for (ContentValues initialValues : values) {
                // bulkInsert accepts only a one-segment table URI; a row URI makes UriInfo throw
                // IllegalArgumentException.
                final long rowId = insertRow(db, uriInfo.table, null, initialValues);
                if (rowId < 0) {
                    return 0;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        notifyChanged(uri);
        return values.length;
    }

    @Override
    public int delete(@NonNull final Uri uri, final String where, final String[] whereArgs) {
        final UriInfo uriInfo = new UriInfo(uri, where, whereArgs);
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        // An error reaches the caller, and nothing is notified.
        int count = db.delete(uriInfo.table, uriInfo.where, uriInfo.whereArgs);
        if (count > 0) {
            notifyChanged(uri);
        }
        return count;
    }

    @Nullable
    @Override
    public String getType(@NonNull final Uri uri) {
        String type = null;
        final UriInfo uriInfo = new UriInfo(uri, null, null);
        if (TextUtils.isEmpty(uriInfo.where)) {
            // No caller selection is passed here, so a table URI gives the directory type. A row
            // URI, whose UriInfo builds an _id clause, gives the item type: .../history/7 yields
            // vnd.android.cursor.item/history.
            type = "vnd.android.cursor.dir/" + uriInfo.table;
        } else {
            type = "vnd.android.cursor.item/" + uriInfo.table;
        }
        return type;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull final Uri uri, @Nullable final ContentValues values) {
        Uri result = null;
        final UriInfo uriInfo = new UriInfo(uri);
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        final long rowId = insertRow(db, uriInfo.table, null, values);
        // Only a positive row id counts as success; otherwise null is returned and nothing is
        // notified. The notification goes to the new row's URI, such as .../history/12 for row 12.
        if (rowId > 0) {
            result = ContentUris.withAppendedId(uri, rowId);
            notifyChanged(result);
        }
        return result;
    }

    @Override
    public boolean onCreate() {
        final Context context = getContext();
        dbHelper = new AcceleDbHelper(context);
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull final Uri uri, @Nullable final String[] projection, @Nullable final String selection,
                        @Nullable final String[] selectionArgs, @Nullable final String sortOrder) {
        final UriInfo uriInfo = new UriInfo(uri, selection, selectionArgs);
        final SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(uriInfo.table);
        final Cursor c = qb.query(dbHelper.getWritableDatabase(), projection, uriInfo.where,
                uriInfo.whereArgs, null, null, sortOrder);
        // Registers the cursor on the request URI so that a later notifyChange for that URI
        // reaches its observers.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public int update(@NonNull final Uri uri, @Nullable final ContentValues values, @Nullable final String where,
                      @Nullable final String[] whereArgs) {
        final UriInfo uriInfo = new UriInfo(uri, where, whereArgs);
        final SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = db.update(uriInfo.table, values, uriInfo.where, uriInfo.whereArgs);
        if (count > 0) {
            notifyChanged(uri);
        }
        return count;
    }

    /**
     * Turns a provider URI into a table name plus a where clause and its arguments for the
     * SQLiteDatabase calls.
     */
    static class UriInfo {
        public final String table;
        public final String where;
        public final String[] whereArgs;

        UriInfo(final Uri uri) {
            // This one-argument form serves inserts and accepts only a table URI.
            if (uri.getPathSegments().size() != 1) {
                throw new IllegalArgumentException("Invalid URI: " + uri);
            }
            this.table = uri.getPathSegments().get(0);
            this.where = null;
            this.whereArgs = null;
        }

        UriInfo(final Uri uri, final String where, final String[] whereArgs) {
            if (uri.getPathSegments().size() == 1) {
                this.table = uri.getPathSegments().get(0);
                this.where = where;
                this.whereArgs = whereArgs;
            } else if (uri.getPathSegments().size() != 2) {
                throw new IllegalArgumentException("Invalid URI: " + uri);
            } else if (!TextUtils.isEmpty(where)) {
                throw new UnsupportedOperationException("WHERE clause not supported: " + uri);
            } else {
                this.table = uri.getPathSegments().get(0);
                // ContentUris.parseId reads the last segment as a number, so .../history/7 gives
                // the clause _id=7 with no arguments.
                this.where = "_id=" + ContentUris.parseId(uri);
                this.whereArgs = null;
            }
        }
    }
}
