// Stand-in for SQLCipher (its native library cannot load on the JVM): hands on to android.database.sqlite.
// The key is not applied: the file is read as plain SQLite.
package net.sqlcipher.database;

import android.content.Context;
import android.database.Cursor;

public class SQLiteDatabase {
    final android.database.sqlite.SQLiteDatabase database;

    SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    /** Nothing to load: android.database.sqlite is already there. */
    public static void loadLibs(Context context) {
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return database.rawQuery(sql, selectionArgs);
    }

    public void close() {
        database.close();
    }

    public interface CursorFactory {
    }
}
