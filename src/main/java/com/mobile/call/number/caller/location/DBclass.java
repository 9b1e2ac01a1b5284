package com.mobile.call.number.caller.location;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The block list that PopupAct's Block button writes to: a table of names and numbers in a
 * database of its own.
 */
public class DBclass {
    static final String DATABASE_NAME = "CallBlockDB";
    static final String TABLE_BLOCKED = "blocked";
    private final Context context;
    private SQLiteDatabase db;

    public DBclass(Context context) {
        this.context = context;
    }

    public void openDatabase() {
        db = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_BLOCKED + " (name TEXT, number TEXT)");
    }

    public void insertValues(String name, String number) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("number", number);
        db.insert(TABLE_BLOCKED, null, values);
    }
}
