/*
 * Opens a local SQLite file with a single fav table and offers thin query, insert, update and
 * delete wrappers over the writable database.
 */
package com.evvevio.bmob.imagecache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Description: 本地收藏/赞标识数据库，fav 表（userid, objectid, isfav, islove），供 ContentFilter 读写
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "bmob_fav.db";
    /**
     * onUpgrade is empty, so raising this number would change nothing in an existing file's
     * schema.
     */
    private static final int DB_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both flags default to 0; no unique key covers userid and objectid, so the same pair can
        // be stored in several rows.
        db.execSQL("CREATE TABLE fav (_id INTEGER PRIMARY KEY AUTOINCREMENT, userid TEXT, objectid TEXT, "
                + "isfav INTEGER DEFAULT 0, islove INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy) {
        // getWritableDatabase creates the file on first use and then returns the open database;
        // the caller owns the returned Cursor and must close it.
        return getWritableDatabase().query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    public long insert(String table, String nullColumnHack, ContentValues values) {
        // Returns the new row id, or -1 when the insert fails.
        return getWritableDatabase().insert(table, nullColumnHack, values);
    }

    /**
     * update and delete return the number of rows they changed.
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return getWritableDatabase().update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return getWritableDatabase().delete(table, whereClause, whereArgs);
    }
}
