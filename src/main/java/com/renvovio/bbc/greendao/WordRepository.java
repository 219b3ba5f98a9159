package com.renvovio.bbc.greendao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovio.bbc.main.word.bean.Words;

import java.util.ArrayList;
import java.util.List;

/**
 * The word notebook on the device (plain SQLite, words.db): the words the user added from the word
 * lists, the word detail, the search and the news look-up. A word is found by its text, which the
 * callers keep in WordEntity's example field.
 */
public class WordRepository {

    private static final String TABLE = "word";

    private final Helper helper;

    public WordRepository(Context context) {
        // All repositories share one helper bound to the application context.
        helper = Helper.get(context);
    }

    /** Adds the word; false when the row could not be written. */
    public boolean insertWord(WordEntity entity) {
        ContentValues values = new ContentValues();
        values.put("word", entity.getWord());
        values.put("phonetic", entity.getPhonetic());
        values.put("meaning", entity.getMeaning());
        values.put("example", entity.getExample());
        values.put("audio_url", entity.getAudioUrl());
        values.put("starred", entity.isStarred() ? 1 : 0);
        values.put("mastered", entity.isMastered() ? 1 : 0);
        // Stored as SQL NULL when the list is null, so query leaves the list null on reading.
        values.put("words", entity.getWords() == null ? null : new Gson().toJson(entity.getWords()));
        long id = helper.getWritableDatabase().insert(TABLE, null, values);
        // Insert failed. The entity's id is left as it was.
        if (id == -1) {
            return false;
        }
        entity.setId(id);
        return true;
    }

    /** The stored entries of this word (by its text). */
    public List<WordEntity> queryWords(String name) {
        // String.valueOf turns a null name into the text "null", which only matches rows whose
        // example is that text. Several rows can match, because example is not unique.
        return query("example = ?", new String[]{String.valueOf(name)});
    }

    /** All stored words, oldest first. */
    public List<WordEntity> loadAllWords() {
        return query(null, null);
    }

    /** Drops every entry of this word (by its text); false when there was none. */
    public boolean deleteWordByName(String name) {
        // Removes every copy of the word. The count is of rows deleted.
        return helper.getWritableDatabase().delete(TABLE, "example = ?", new String[]{String.valueOf(name)}) > 0;
    }

    /** Drops this stored entry. */
    public void removeWord(WordEntity entity) {
        // An entity that was never inserted has a null id, bound as the text "null", which matches
        // no integer _id.
        helper.getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(entity.getId())});
    }

    private List<WordEntity> query(String selection, String[] args) {
        List<WordEntity> list = new ArrayList<>();
        // Ordering by _id gives insertion order. All columns are fetched and read by name below.
        Cursor cursor = helper.getReadableDatabase().query(TABLE, null, selection, args, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                WordEntity entity = new WordEntity();
                // Throws IllegalArgumentException if the table lacks one of these columns.
                entity.setId(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
                entity.setWord(cursor.getString(cursor.getColumnIndexOrThrow("word")));
                entity.setPhonetic(cursor.getString(cursor.getColumnIndexOrThrow("phonetic")));
                entity.setMeaning(cursor.getString(cursor.getColumnIndexOrThrow("meaning")));
                entity.setExample(cursor.getString(cursor.getColumnIndexOrThrow("example")));
                entity.setAudioUrl(cursor.getString(cursor.getColumnIndexOrThrow("audio_url")));
                entity.setStarred(cursor.getInt(cursor.getColumnIndexOrThrow("starred")) != 0);
                entity.setMastered(cursor.getInt(cursor.getColumnIndexOrThrow("mastered")) != 0);
                String words = cursor.getString(cursor.getColumnIndexOrThrow("words"));
                if (words != null) {
                    entity.setWords(new Gson().<List<Words.ListBean>>fromJson(words,
                            new TypeToken<List<Words.ListBean>>() {
                            }.getType()));
                }
                list.add(entity);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Opens words.db and makes the word table; one per application. */
    private static class Helper extends SQLiteOpenHelper {

        private static Helper instance;

        private final Context context;

        /**
         * Synchronized so two threads cannot build two helpers. A new one is made only if a
         * different application context object is passed in.
         */
        static synchronized Helper get(Context context) {
            Context app = context.getApplicationContext();
            if (instance == null || instance.context != app) {
                instance = new Helper(app);
            }
            return instance;
        }

        private Helper(Context context) {
            // Version 1 with no upgrade steps: a schema change needs both a version bump and
            // onUpgrade.
            super(context, "words.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // There is no unique constraint on example. The same word can be stored twice, and
            // lookups by name act on all copies.
            db.execSQL("CREATE TABLE word (_id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT, phonetic TEXT,"
                    + " meaning TEXT, example TEXT, audio_url TEXT, starred INTEGER, mastered INTEGER, words TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
