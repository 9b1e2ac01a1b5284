/*
 * Puts the bundled MyAreaDB database in the app's databases directory when it is absent and offers
 * raw access to it. The nested helper's constructor sets the shared DB_PATH, so a path check or
 * copy works only after a DbManager exists. createDataBase checks for the file, lets the helper
 * create an empty one, then overwrites it with the asset bytes; copy failures surface as Error.
 * openDB must run before getSymbol or close, which use the database it opens.
 */
package com.mobile.call.number.caller.location.area_codes;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DbManager
{
    static final int DATABASE_VERSION = 1;
    static String DATABASE_NAME = "MyAreaDB";
    /**
     * Empty until a DatabaseHelper is built; after that it holds the app data directory plus
     * /databases/.
     */
    private static String DB_PATH = "";
    Context ctx;
    private DatabaseHelper dataHelper;
    private SQLiteDatabase mDb;

    DbManager(Context context) {
        this.ctx = context;
        this.dataHelper = new DatabaseHelper(context);
    }

    /**
     * Checks only that the file exists; copyDataBase removes a copy that a failed read or write
     * left partial.
     */
    public boolean checkDataBase() {

        String myPath = DB_PATH + DATABASE_NAME;
        File dbFile = new File(myPath);
        return dbFile.exists();
    }

    public void createDataBase() {
        boolean dbExist = checkDataBase();
        if (!dbExist) {

            // Opening through the helper creates the database file and its directory, and closing
            // releases it so the copy can overwrite the same path.
            this.dataHelper.getWritableDatabase();
            this.dataHelper.close();
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("ErrorCopyingDataBase");
            }
        }
    }

    private void copyDataBase() throws IOException {
        AssetManager manager = ctx.getAssets();
        // Overwrites whatever file the helper just made with the asset's bytes; both streams are
        // closed however the copy ends.
        try (InputStream inputStream = manager.open(DATABASE_NAME);
             OutputStream outputStream = new FileOutputStream(DB_PATH + DATABASE_NAME)) {

            // Copies in 1024-byte chunks; read returns -1 at the end of the asset, which ends the
            // loop.
            byte data[] = new byte[1024];
            int length;

            while ((length = inputStream.read(data)) > 0) {
                outputStream.write(data, 0, length);
            }

            outputStream.flush();
        } catch (FileNotFoundException e) {
            // FileNotFoundException is a subclass of IOException, so it must be caught before the
            // general IOException branch.
            throw new Error("file not found --  " + e.getMessage());
        } catch (IOException e) {
            // A partial copy is removed, so checkDataBase does not take it for the database.
            new File(DB_PATH + DATABASE_NAME).delete();
            throw new Error("io exception " + e.getMessage());
        } catch (Exception e) {
            throw new Error(" exception " + e.getMessage());
        }
    }

    /**
     * Must be called before getSymbol or close, both of which use mDb; it returns this so calls
     * can be chained.
     */
    public DbManager openDB() {
        this.mDb = this.dataHelper.getWritableDatabase();
        return this;
    }

    public String[] getSymbol() {

        Cursor cursor;
        try {
            cursor = this.mDb.rawQuery("select symbol,company_name from Scrip", null);
        } catch (SQLiteException e) {
            throw new Error(" *** ERROR in cursor *** " + e.getMessage());
        }

        // Room for 1326 symbols: with fewer rows the tail stays null, and a 1327th row throws
        // ArrayIndexOutOfBoundsException at arrayValue[i].
        String[] arrayValue = new String[1326];
        int i = 0;

        if (cursor.moveToFirst()) {
            do {
                arrayValue[i] = cursor.getString(cursor.getColumnIndex("symbol"));
                i++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return arrayValue;
    }

    public void close() {
        try {
            // If openDB was never called, mDb is null and the resulting NullPointerException is
            // only printed.
            this.mDb.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        Context myContext = null;

        public DatabaseHelper(Context context) {
            super(context, DbManager.DATABASE_NAME, null, DbManager.DATABASE_VERSION);
            // Static, so each new helper rewrites the path shared by every DbManager;
            // checkDataBase and copyDataBase both read it.
            DbManager.DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
            this.myContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w("DBHelper", "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
            // Only logs and runs the empty onCreate, so no table is dropped or changed on upgrade.
            onCreate(db);
        }
    }
}
