/*
 * A fake content provider that answers both the contacts and call-log authorities from in-memory
 * lists: register() installs one instance for both through Robolectric's ShadowContentResolver,
 * the chained builder methods add rows, and query chooses its answer from the URI. Call-log
 * queries match the first selection argument, photo queries take the contact id from the path,
 * phone_lookup queries match the number in the last path segment, and any other contacts URI lists
 * every contact.
 */
package com.mobile.call.number.caller.location;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The phone's contacts and call log, as its providers answer them; register() puts it in place of both. */
public class PhoneData extends ContentProvider {
    /**
     * Each row is {id, name, number}, the same order as the unfiltered cursor's columns, so it can
     * be added as is.
     */
    final List<String[]> contacts = new ArrayList<>();
    /**
     * Each row is {number, type, date, duration}, matching the call-log cursor's columns.
     */
    final List<Object[]> calls = new ArrayList<>();
    /**
     * Keyed by the contact id as it appears in path segment 1 of a photo URI.
     */
    final Map<String, byte[]> photos = new HashMap<>();

    public static PhoneData register() {
        PhoneData data = new PhoneData();
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, data);
        ShadowContentResolver.registerProviderInternal(CallLog.AUTHORITY, data);
        return data;
    }

    public PhoneData contact(String id, String name, String number) {
        contacts.add(new String[]{id, name, number});
        return this;
    }

    public PhoneData photo(String id, byte[] image) {
        photos.put(id, image);
        return this;
    }

    public PhoneData call(String number, long date) {
        // Every call is stored as incoming and lasting 60.
        calls.add(new Object[]{number, CallLog.Calls.INCOMING_TYPE, date, 60});
        return this;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        if (CallLog.AUTHORITY.equals(uri.getAuthority())) {
            MatrixCursor c = new MatrixCursor(new String[]{CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION});
            // args must hold at least one value, the number compared exactly as text; the
            // selection string itself is never read.
            calls.stream().filter(call -> call[0].equals(args[0])).forEach(c::addRow);
            return c;
        }
        // For contacts/7/photo, segment 1 is "7", so the photo stored under "7" is returned; with
        // none stored the cursor is empty rather than null.
        if (uri.getLastPathSegment().equals(ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts.Photo.PHOTO});
            byte[] image = photos.get(uri.getPathSegments().get(1));
            if (image != null) {
                c.addRow(new Object[]{image});
            }
            return c;
        }
        // A lookup returns name and id for contacts whose number equals the last path segment
        // exactly, so "+44 20" and "4420" do not match.
        boolean lookup = uri.getPathSegments().get(0).equals("phone_lookup");
        MatrixCursor c = new MatrixCursor(lookup ? new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID}
                : new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER});
        for (String[] contact : contacts) {
            if (!lookup) {
                c.addRow(contact);
            } else if (contact[2].equals(uri.getLastPathSegment())) {
                c.addRow(new Object[]{contact[1], contact[0]});
            }
        }
        return c;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Writes change nothing: insert gives null and delete and update report zero rows.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
