/*
 * Persists push notifications in a single SQLite table and reads them back as NotificationRecord
 * objects. insert copies a record's four text fields into a row and writes the generated row id
 * back into the record, while queryAll rebuilds one record per row in descending id order.
 */
package com.renvovio.bbc.greendao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The received push notifications, in the SQLite table notification of notifications.db; newest
 * first when read.
 */
public class NotificationStore extends SQLiteOpenHelper {

    private static final String TABLE = "notification";

    public NotificationStore(Context context) {
        // The application context keeps the helper from holding on to an Activity; the schema
        // version is 1.
        super(context.getApplicationContext(), "notifications.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT,"
                + " description TEXT, key_type TEXT, key_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public long insert(NotificationRecord record) {
        ContentValues values = new ContentValues();
        values.put("title", record.getTitle());
        values.put("description", record.getDescription());
        values.put("key_type", record.getKeyType());
        values.put("key_id", record.getKeyId());
        // SQLiteDatabase.insert returns -1 when the row can't be written, and that value is still
        // stored as the record's id.
        long id = getWritableDatabase().insert(TABLE, null, values);
        record.setId(id);
        return id;
    }

    public List<NotificationRecord> queryAll() {
        List<NotificationRecord> records = new ArrayList<>();
        // AUTOINCREMENT ids only grow, so sorting on _id DESC puts the latest insert first.
        Cursor cursor = getReadableDatabase().query(TABLE,
                new String[]{"_id", "title", "description", "key_type", "key_id"},
                null, null, null, null, "_id DESC");
        try {
            while (cursor.moveToNext()) {
                NotificationRecord record = new NotificationRecord();
                // Indexes 0 to 4 follow the projection array above, so reordering that array means
                // changing these reads.
                record.setId(cursor.getLong(0));
                record.setTitle(cursor.getString(1));
                record.setDescription(cursor.getString(2));
                record.setKeyType(cursor.getString(3));
                record.setKeyId(cursor.getString(4));
                records.add(record);
            }
        } finally {
            // Closing in finally releases the cursor even when a read throws.
            cursor.close();
        }
        return records;
    }
}
