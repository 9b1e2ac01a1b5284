/*
 * Lists each phone number in the contacts provider, one row per number sorted by display name, and
 * opens the caller popup for a tapped row. The list gets its adapter only once READ_CONTACTS is
 * granted, either at once in onCreate or later in onRequestPermissionsResult. Until then the list
 * stays empty. A tap passes the number through the static CallStateReceiver.phNumber, which
 * PopupAct reads, so that static must be set before PopupAct starts.
 */
package com.mobile.call.number.caller.location;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

/**
 * Lists the phone's contacts with their numbers; tapping one shows the caller popup for it.
 */
public class Contacts extends Activity {
    /**
     * Passed to requestPermissions; onRequestPermissionsResult does not compare it and looks only
     * at grantResults[0].
     */
    private static final int REQUEST_CONTACTS = 1;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        listView = findViewById(R.id.listView);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The list holds a SimpleCursorAdapter, so the item is its cursor moved to the tapped
            // row.
            Cursor contact = (Cursor) parent.getItemAtPosition(position);
            // Set before startActivity because the popup takes the number from this static, not
            // from an intent extra.
            CallStateReceiver.phNumber = contact.getString(contact.getColumnIndexOrThrow(Phone.NUMBER));
            startActivity(new Intent(this, PopupAct.class));
        });
        if (checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            showContacts();
        } else {
            // The answer comes back later in onRequestPermissionsResult, and the list has no
            // adapter until then.
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults means the request was interrupted, and it is treated like a
        // denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showContacts();
        } else {
            Toast.makeText(this, "The contacts permission is needed to list your contacts", Toast.LENGTH_LONG).show();
        }
    }

    void showContacts() {
        // Phone._ID is queried because CursorAdapter needs an "_id" column. A contact with two
        // numbers gives two rows.
        Cursor cursor = getContentResolver().query(Phone.CONTENT_URI,
                new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER}, null, null, Phone.DISPLAY_NAME + " ASC");
        // Flags 0 register no content observer, so the list does not refresh if contacts change
        // while it is shown.
        listView.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor,
                new String[]{Phone.DISPLAY_NAME, Phone.NUMBER}, new int[]{android.R.id.text1, android.R.id.text2}, 0));
    }
}
