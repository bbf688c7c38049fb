/*
 * Stores, finds and removes search texts in one SQLite table through a SQLiteOpenHelper built in
 * the constructor, which creates the table on first use. insertData adds a row without looking for
 * an existing one, hasData checks for an exact match, and queryData returns matching texts newest
 * first.
 */
package com.beldanix.cloud.module.search.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Pigeon search history in the SQLite database "pigeon_search.db", table "records" (one row per
 * search text). All values go in as parameters.
 */
public class DbDao {

    private static final String DB_NAME = "pigeon_search.db";
    private static final String TABLE = "records";
    private static final String COLUMN_NAME = "name";

    private final SQLiteOpenHelper helper;

    public DbDao(Context context) {
        // The application context keeps the helper from holding on to whichever activity built the
        // DAO. Version 1 with an empty onUpgrade means the schema is only ever created, never
        // migrated.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + COLUMN_NAME + " TEXT NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void insertData(String name) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, name);
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    /**
     * True when at least one row has exactly this text, because moveToFirst fails on an empty
     * cursor.
     */
    public boolean hasData(String name) {
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"_id"},
                COLUMN_NAME + " = ?", new String[]{name}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    /**
     * Entries containing keyword, newest first; an empty keyword returns all.
     */
    public List<String> queryData(String keyword) {
        List<String> data = new ArrayList<>();
        try (Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{COLUMN_NAME},
                COLUMN_NAME + " LIKE ?", new String[]{"%" + keyword + "%"}, null, null, "_id DESC")) {
            while (cursor.moveToNext()) {
                data.add(cursor.getString(0));
            }
        }
        return data;
    }

    public void delete(String name) {
        // Removes every row equal to name, so a text stored twice is removed in one call.
        helper.getWritableDatabase().delete(TABLE, COLUMN_NAME + " = ?", new String[]{name});
    }

    /**
     * Removes the whole history.
     */
    public void deleteData() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }
}
