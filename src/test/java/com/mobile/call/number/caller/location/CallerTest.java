/*
 * Robolectric tests of the caller flow from start to end. Phone-state and outgoing-call broadcasts
 * open PopupAct, and the tests check what the popup shows for a number in the table and for a
 * number outside it. They also check how Setting gates the popup, that Block stores the number,
 * that search fills in the fields and the map, and that Contacts asks for permission and then
 * lists contacts. Host hands back each started intent in order, and PhoneData registers the
 * provider rows the popup reads.
 */
package com.mobile.call.number.caller.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CallerTest {
    /**
     * The Robolectric application for the test. Broadcasts, databases and permission grants go
     * through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void runTasksInPlace() {
        // Each AsyncTask's background and result steps run on the calling thread, so results are
        // ready when execute returns. The search test swaps in a real worker instead.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private Activity ring(String number) throws Exception {
        // This is the broadcast a ringing phone sends. It reaches IncomingCallReceiver, which
        // calls onCall with "inChecked".
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        Intent popup = Host.nextStarted();
        assertEquals(PopupAct.class.getName(), popup.getComponent().getClassName());
        // The receiver starts PopupAct from a broadcast context, which is not an Activity, so
        // FLAG_ACTIVITY_NEW_TASK must be set.
        assertTrue((popup.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return Host.start(popup);
    }

    /**
     * Returns the text of each TextView id in the given order, so a test can compare all the
     * fields with one list.
     */
    private static List<String> shown(Activity popup, int... ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = ((TextView) popup.findViewById(ids[i])).getText().toString();
        }
        return Arrays.asList(texts);
    }

    private static int icon(Activity popup) {
        // getCreatedFromResId gives the drawable resource the ImageView was set from, which can be
        // compared with R.drawable ids.
        return shadowOf(((ImageView) popup.findViewById(R.id.networkimage)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void ringingCallFromATableNumberShowsContactLastCallOperatorCircleAndIcon() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 PNG stands as the contact's photo. The popup must show it as a BitmapDrawable and
        // not as the default icon.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The last call is logged 5 minutes before now, so the popup's call-time field reads "5
        // minutes ago".
        PhoneData.register().contact("7", "Asha", "+919810012345").photo("7", png.toByteArray())
                .call("+919810012345", System.currentTimeMillis() - 5 * 60_000);
        Activity popup = ring("+919810012345");
        assertEquals(Arrays.asList("Asha", "5 minutes ago", "Airtel", "Delhi"),
                shown(popup, R.id.Callername, R.id.callspan, R.id.Networkid, R.id.Stateid));
        assertEquals(R.drawable.airtel, icon(popup));
        ImageView photo = popup.findViewById(R.id.logoimage);
        assertTrue(photo.getDrawable() instanceof BitmapDrawable);

        // A second ringing call comes from a number with no contact while the first popup is still
        // open. The intent it starts is taken off and not launched.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+919845012345"));
        Host.nextStarted();
        // Pausing, resuming and idling the open popup: the test expects it to show the new number
        // as the name and to fall back to R.drawable.icon for the photo.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(popup);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(popup);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("+919845012345", shown(popup, R.id.Callername).get(0));
        assertEquals(R.drawable.icon, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void numberOutsideTheTableShowsLibphonenumbersCarrierAndArea() throws Exception {
        // This number is not IN or US, so the lookup uses the library's carrier and region. With
        // no call log entry the second field reads "New Incoming Call", and the operator icon is
        // the default.
        Activity popup = ring("+923001234567");
        assertEquals(Arrays.asList("+923001234567", "New Incoming Call", "Jazz", "Pakistan"),
                shown(popup, R.id.Callername, R.id.callspan, R.id.Networkid, R.id.Stateid));
        assertEquals(R.drawable.icon, icon(popup));
    }

    @Test
    public void eachWrittenFormOfANumberFindsItsTableRow() {
        // The same Indian number with +91, with 91, with a leading 0 and bare must all reach one
        // table row. The US number's row gives a state but a null operator.
        for (String number : new String[]{"+919810012345", "919810012345", "09810012345", "9810012345", "+12125551234"}) {
            PopupAct details = new PopupAct();
            details.ctx = app;
            details.getDetails(number);
            // The number is the failure message, so a failing assertion shows which written form
            // missed.
            assertEquals(number, number.endsWith("2125551234") ? "New York" : "Delhi", details.stateName);
            assertEquals(number, number.endsWith("2125551234") ? null : "Airtel", details.operatorName);
        }
    }

    @Test
    public void popupOpensOnlyForARingingOrOutgoingCallThatSettingAllows() {
        // An IDLE state is ignored. A RINGING intent without a number stops at onCall's null
        // check, so neither broadcast starts anything.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+919820012345"));
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        assertNull(Host.nextStarted());

        Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
        // The click turns "inChecked" off, which is on by default. The next ringing call still
        // stores phNumber but starts no popup.
        setting.findViewById(R.id.incoming).performClick();
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+919820012345"));
        assertNull(Host.nextStarted());

        // Outgoing calls read "outChecked", which is still on, so the popup opens and phNumber
        // holds the dialled number.
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "+14155551234"));
        assertEquals(PopupAct.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertEquals("+14155551234", CallStateReceiver.phNumber);
    }

    @Test
    public void blockStoresTheNumber() throws Exception {
        Activity popup = ring("+919822012345");
        // The Block button opens a confirmation dialog, and its positive button writes the row.
        // Idling lets posted work finish before the database is read.
        popup.findViewById(R.id.popimg3).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The test opens the same file and table through DBclass's constants, and
        // try-with-resources closes both.
        try (SQLiteDatabase db = app.openOrCreateDatabase(DBclass.DATABASE_NAME, Context.MODE_PRIVATE, null);
             Cursor blocked = db.rawQuery("SELECT number FROM " + DBclass.TABLE_BLOCKED, null)) {
            assertTrue(blocked.moveToFirst());
            assertEquals("+919822012345", blocked.getString(0));
        }
    }

    @Test
    public void searchShowsTheOperatorAndCircleAndMarksTheCircleOnTheMap() throws Exception {
        Activity search = Robolectric.buildActivity(SearchEasy.class).setup().get();
        // With the field empty, the test expects a toast, no lookup and no started screen.
        search.findViewById(R.id.submit).performClick();
        assertEquals("Please enter a mobile number", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted());

        // A real single worker runs the lookup off the test thread. Shutdown followed by
        // awaitTermination waits up to 20 seconds for the background step to end.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(worker);
        ((EditText) search.findViewById(R.id.editText_search)).setText("9820012345");
        search.findViewById(R.id.submit).performClick();
        worker.shutdown();
        assertTrue(worker.awaitTermination(20, TimeUnit.SECONDS));
        Intent next = Host.nextStarted();
        assertEquals(Arrays.asList("Vodafone", "Mumbai"), shown(search, R.id.operator, R.id.state));
        assertEquals(LocationRecent.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isSearch", false));
        LocationRecent map = (LocationRecent) Host.start(next);
        MarkerOptions marker = Host.map(map).getMarkers().get(0);
        assertEquals("Mumbai", marker.getTitle());
        // Coordinates are doubles, so the test compares them within 1e-9.
        assertEquals(72.8777, marker.getPosition().longitude, 1e-9);
        // Copy puts "name (latitude, longitude)" on the clipboard.
        map.copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) map.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Mumbai (19.076, 72.8777)", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void contactsAsksForThePermissionThenListsContactsAndOpensThePopupForOne() throws Exception {
        PhoneData.register().contact("1", "Asha", "+919810012345").contact("2", "Ravi", "+919845012345");
        Activity asking = Robolectric.buildActivity(Contacts.class).setup().get();
        // Without the grant, onCreate only requests READ_CONTACTS, and the first requested
        // permission must be that one.
        assertEquals(Manifest.permission.READ_CONTACTS, shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // A fresh activity is built after the grant so that onCreate takes the showContacts
        // branch.
        Activity contacts = Robolectric.buildActivity(Contacts.class).setup().get();
        ListView list = contacts.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // Rows are sorted by name, so position 1 is the second contact, and its number must end up
        // in phNumber.
        list.performItemClick(null, 1, 0);
        assertEquals(PopupAct.class.getName(), Host.nextStarted().getComponent().getClassName());
        assertEquals("+919845012345", CallStateReceiver.phNumber);
    }
}
