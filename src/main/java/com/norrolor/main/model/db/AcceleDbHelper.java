/*
 * Opens the SQLite database accele.db at schema version 1 and creates its history table when the
 * database is first created.
 */
package com.norrolor.main.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class AcceleDbHelper extends SQLiteOpenHelper {
    private final Context context;

    public AcceleDbHelper(Context context) {
        super(context, "accele.db", null, 1);
        this.context = context;
    }


    private void createTables(SQLiteDatabase db) {
        // With IF NOT EXISTS, the statement does nothing when the table already exists. The _id
        // key is what BoostProvider row URIs address.
        db.execSQL("CREATE TABLE IF NOT EXISTS history (_id integer primary key,"
                + "packageName varchar,"
                + "lastAcceleTime integer,"
                + "label varchar,"
                + "acceleDuration integer,"
                + "status integer);");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
