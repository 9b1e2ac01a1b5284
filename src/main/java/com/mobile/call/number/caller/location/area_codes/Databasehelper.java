package com.mobile.call.number.caller.location.area_codes;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * The SQLCipher helper MainActivity reads the area table through: one instance over MyAreaDB,
 * the file DbManager copies from the assets.
 */
public class Databasehelper extends SQLiteOpenHelper {
    private static Databasehelper instance;
    private final Context context;

    private Databasehelper(Context context) {
        super(context, DbManager.DATABASE_NAME, null, DbManager.DATABASE_VERSION);
        this.context = context;
    }

    /** One instance for the running application. */
    public static synchronized Databasehelper getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new Databasehelper(context.getApplicationContext());
        }
        return instance;
    }

    /** Copies the database from the assets if it is not there yet, then opens it. */
    public void createOpenDataBase(String password) {
        new DbManager(context).createDataBase();
        getWritableDatabase(password);
    }

    /** The schema comes with the copied file. */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
