/*
 * Opens the bundled area-code SQLite database and runs read queries on it. Construction first
 * calls DbManager.createDataBase, which copies the database from the app's assets when no MyAreaDB
 * file exists. Queries here read tables that onCreate never makes, such as area and country, so
 * they rely on that copy. onCreate and onUpgrade only build or rebuild the three tables named in
 * this class. Cursor-returning methods hand an open cursor to the caller, who must close it;
 * getContactVal reads its rows into Contact objects and closes its own cursor.
 */
package com.mobile.call.number.caller.location.area_codes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mobile.call.number.caller.location.Contact;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "MyAreaDB";
    private static final String TABLE_MOBILENUMBERFINDER = "mobileNumberfinder";
    private static final String TABLE_STDCODES = "stdcodes";
    private static final String TABLE_ISDCODES = "isdcodes";

    // ISD Table Columns names
    private static final String KEY_COUNTRY = "country";
    private static final String KEY_ISDCODE = "isdcode";

    // MOBILENUMBERFINDER Table Columns names
    private static final String KEY_MOBILENUMBER = "mobilenumber";
    private static final String KEY_OPERATORNAME = "operatorname";
    private static final String KEY_STATENAME = "statename";
    private static final String KEY_ICONVAL = "iconval";
    private static final String KEY_LAT = "lat";
    private static final String KEY_LANG = "lang";

    // STDCODES Table Columns names
    private static final String KEY_CITY = "city";
    private static final String KEY_STDCODE = "stdcode";
    /**
     * Locale column of the area table; it is the filter in STDAreas and getAreaNameandCode and the
     * only column returned by getDistinctCountries.
     */
    public static final String COUNTRY_LOCALE = "countrylocale";
    /**
     * Locale column of the separate country table, which getISD filters on.
     */
    public static final String COUNTRY_LOCALE_TZ = "locale";
    private static final String AREA_TABLE = "area";
    private static final String AREA_ID = "_id";
    private static final String AREA_NAME = "name";
    /**
     * Column returned by getAreaNameandCode, getISD and STDAreas, so callers can pass it to
     * getColumnIndex on each cursor.
     */
    public static final String PHONE_CODE = "phonecode";
    Context ctx;

    /**
     * Runs on every construction, but DbManager copies only when the database file is absent, so
     * later constructions leave the existing file as it is.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        ctx = context;
        new DbManager(context).createDataBase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes mobilenumber the rowid alias, so the lookup in getContactVal
        // is a key lookup.
        String CREATE_MOBILENUMBERFINDER_TABLE = "CREATE TABLE " + TABLE_MOBILENUMBERFINDER + "(" + KEY_MOBILENUMBER + " INTEGER PRIMARY KEY,"
                + KEY_OPERATORNAME + " TEXT," + KEY_STATENAME + " TEXT," + KEY_ICONVAL + " INTEGER, " + KEY_LAT + " TEXT," + KEY_LANG + " TEXT" + ")";
        db.execSQL(CREATE_MOBILENUMBERFINDER_TABLE);

        String CREATE_STDCODES_TABLE = "CREATE TABLE " + TABLE_STDCODES + "(" + KEY_CITY + " TEXT," + KEY_STDCODE + " INTEGER " + ")";
        db.execSQL(CREATE_STDCODES_TABLE);

        String CREATE_ISD_TABLE = "CREATE TABLE " + TABLE_ISDCODES + "(" + KEY_COUNTRY + " TEXT," + KEY_ISDCODE + " INTEGER " + ")";
        db.execSQL(CREATE_ISD_TABLE);

    }

    /**
     * Runs only when DATABASE_VERSION exceeds the stored version; it drops and recreates the three
     * tables made in onCreate and leaves the area and country tables alone.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MOBILENUMBERFINDER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STDCODES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ISDCODES);

        // Create tables again
        onCreate(db);
    }

    public Cursor getAreaNameandCode() {

        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "SELECT name FROM sqlite_master WHERE type='table'";

        Cursor c = db.rawQuery(selectQuery, null);
        String Tables = "";
        if (c.moveToFirst()) {
            while (c.isAfterLast() == false) {
                Tables = Tables + c.getString(0) + ",";
                c.moveToNext();
            }
        }
        c.close();

        // Filters on the fixed locale IN; the returned cursor stays open for the caller.
        return db.rawQuery("select " + AREA_NAME + "," + PHONE_CODE + " from " + AREA_TABLE + " where " + COUNTRY_LOCALE + "=\"IN\"", null);

    }

    /*Function used to get distinct countries values from the database*/
    public Cursor getDistinctCountries() {

        SQLiteDatabase db = this.getWritableDatabase();
        // DISTINCT gives one row per locale value; with no ORDER BY the order is not fixed.
        String selectQuery = "SELECT DISTINCT " + COUNTRY_LOCALE + " " + " from " + AREA_TABLE;
        return db.rawQuery(selectQuery, null);
    }

    /*Function used to get ISD code from the database*/
    public Cursor getISD(String locale) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Reads the country table rather than area, matching on its locale column; the value is
        // bound through ?, so quotes in locale do not change the SQL.
        String selectQuery = "SELECT " + PHONE_CODE + " from " + "country" + " where " + COUNTRY_LOCALE_TZ + "=" + " ? ";

        return db.rawQuery(selectQuery, new String[]{locale}, null);
    }

    /*Function used to get distinct STD areas name and values from the database on basis of distinct country locale value*/
    public Cursor STDAreas(String locale) {

        SQLiteDatabase db = this.getWritableDatabase();
        // DISTINCT removes repeated name and phonecode pairs for the locale; an unknown locale
        // gives an empty cursor.
        String selectQuery = "SELECT DISTINCT " + AREA_NAME + "," + PHONE_CODE + " " + " from " + AREA_TABLE + " WHERE " + COUNTRY_LOCALE + "=" + " ? ";
        return db.rawQuery(selectQuery, new String[]{locale}, null);
    }

    /**
     * Returns the mobileNumberfinder rows for a number prefix (an Indian 4-digit mobile series or a
     * US 3-digit area code); empty when the prefix is not in the table.
     */
    public List<Contact> getContactVal(String mobile) {
        List<Contact> contacts = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // Binds mobile as text; against the INTEGER column declared in onCreate, SQLite compares
        // it as a number, so "9876" matches row 9876.
        Cursor c = db.rawQuery("SELECT " + KEY_OPERATORNAME + "," + KEY_STATENAME + "," + KEY_ICONVAL + "," + KEY_LAT + ","
                + KEY_LANG + " FROM " + TABLE_MOBILENUMBERFINDER + " WHERE " + KEY_MOBILENUMBER + " = ?", new String[]{mobile});
        while (c.moveToNext()) {
            // Column indexes follow the SELECT order: operator and state, the icon as int, then
            // lat and lang as text.
            contacts.add(new Contact(c.getString(0), c.getString(1), c.getInt(2), c.getString(3), c.getString(4)));
        }
        c.close();
        return contacts;
    }
}
