/*
 * Robolectric tests of the area-code screens: MainActivity lists a country's areas and opens
 * LocationAreaCodes with a map for a tapped area, and ISD_CODE shows a country's calling code.
 * Geocoding goes through GeocoderShadow, and AsyncTask work runs inline unless a test swaps in its
 * own executor, so each click's outcome can be read straight after it.
 */
package com.mobile.call.number.caller.location.area_codes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.hbb20.CountryCodePicker;
import com.mobile.call.number.caller.location.GeocoderShadow;
import com.mobile.call.number.caller.location.Host;
import com.mobile.call.number.caller.location.LocationAreaCodes;
import com.mobile.call.number.caller.location.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * GeocoderShadow supplies the places and the unavailable switch the tests rely on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderShadow.class)
public class AreaCodesTest {
    @Before
    public void runTasksInPlace() {
        // Runs each AsyncTask on the calling thread, so a click's lookup and toast are done when
        // performItemClick returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Joins each row's name and type, e.g. "Mumbai 022", so tests can find rows by text and
     * position.
     */
    private static List<String> areas(Activity activity) {
        ListView list = activity.findViewById(R.id.list);
        List<String> areas = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            DataModel row = (DataModel) list.getAdapter().getItem(i);
            areas.add(row.getName() + " " + row.getType());
        }
        return areas;
    }

    @Test
    public void listsTheSavedCountrysAreasAndRemembersAPickedCountry() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> india = areas(first);
        assertEquals(10, india.size());
        assertTrue(india.contains("Mumbai 022"));
        ListView list = first.findViewById(R.id.list);
        assertNotNull(((DataModel) list.getAdapter().getItem(0)).getImageView().getDrawable());

        ((CountryCodePicker) first.findViewById(R.id.ccp)).setCountryForNameCode("US");
        assertTrue(areas(first).contains("Chicago 312"));
        // A new activity reads back the country picked on the earlier one, so the pick is kept
        // across instances.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("US", ((CountryCodePicker) again.findViewById(R.id.ccp)).getSelectedCountryNameCode());
        assertTrue(areas(again).contains("Chicago 312"));

        ((CountryCodePicker) again.findViewById(R.id.ccp)).setCountryForNameCode("FR");
        // France has no rows, so the list empties and a toast says so.
        assertEquals(0, areas(again).size());
        assertEquals("No data found", ShadowToast.getTextOfLatestToast());

        Spinner countries = again.findViewById(R.id.spinner);
        // Calls the listener directly rather than selecting on the spinner; position 3 is "PK",
        // giving Pakistan's ten areas.
        again.onItemSelected(countries, null, 3, 3);
        assertEquals("PK", countries.getAdapter().getItem(3));
        assertEquals(10, areas(again).size());
        assertTrue(areas(again).contains("Karachi 021"));
    }

    @Test
    public void tappingAnAreaOpensItsMapWithOneMarkerAndCopyTakesThePlace() throws Exception {
        MainActivity areaList = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = areaList.findViewById(R.id.list);
        // A null view and id 0 are enough here; only the position, found from the row text, is
        // used to pick the area.
        list.performItemClick(null, areas(areaList).indexOf("Mumbai 022"), 0);

        // nextStarted idles the main looper first, so a start posted by the click is seen.
        Intent next = Host.nextStarted();
        assertEquals(LocationAreaCodes.class.getName(), next.getComponent().getClassName());
        LocationAreaCodes map = (LocationAreaCodes) Host.start(next);
        GoogleMap shown = Host.map(map);
        List<MarkerOptions> markers = shown.getMarkers();
        assertEquals(1, markers.size());
        assertEquals("Mumbai", markers.get(0).getTitle());
        // The marker's latitude comes from GeocoderShadow's place for Mumbai.
        assertEquals(19.0760, markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(5f, shown.getCameraPosition().zoom, 0f);

        map.copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) map.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is built from the doubles, so 19.0760 prints as 19.076 and 72.8777 keeps its
        // digits.
        assertEquals("Mumbai (19.076, 72.8777)", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anAreaTheGeocoderCannotPlaceOpensNoMap() {
        MainActivity areaList = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ListView) areaList.findViewById(R.id.list)).performItemClick(null, areas(areaList).indexOf("Jaipur 0141"), 0);
        // GeocoderShadow has no place for Jaipur, so no activity is started and only the toast
        // remains.
        assertEquals(null, Host.nextStarted());
        assertEquals("Sorry, unable to get the location.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAreaLookedUpOfflineOrWithTheGeocoderDownOpensNoEarlierAreasMap() throws Exception {
        MainActivity areaList = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = areaList.findViewById(R.id.list);
        int mumbai = areas(areaList).indexOf("Mumbai 022");
        list.performItemClick(null, mumbai, 0);
        assertEquals(LocationAreaCodes.class.getName(), Host.nextStarted().getComponent().getClassName());

        // The flag is static, so it is cleared right after the click to keep it from reaching
        // later clicks and tests.
        GeocoderShadow.unavailable = true;
        list.performItemClick(null, mumbai, 0);
        GeocoderShadow.unavailable = false;
        assertEquals(null, Host.nextStarted());
        assertEquals("Sorry, unable to get the location.", ShadowToast.getTextOfLatestToast());

        // With the geocoder back, the same row opens a map again, so the failure left no state
        // behind.
        list.performItemClick(null, mumbai, 0);
        assertEquals(LocationAreaCodes.class.getName(), Host.nextStarted().getComponent().getClassName());
        // With no active network, the lookup takes the no-connection path.
        shadowOf((ConnectivityManager) areaList.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // A single real worker replaces the inline executor for this click; shutdown lets its
        // queued task finish, and awaitTermination waits up to 20 seconds and returns false if it
        // times out.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(worker);
        list.performItemClick(null, mumbai, 0);
        worker.shutdown();
        assertTrue(worker.awaitTermination(20, TimeUnit.SECONDS));
        assertEquals(null, Host.nextStarted());
        assertTrue(ShadowToast.showedToast("Please connect to the Internet"));
    }

    @Test
    public void isdCodeShowsTheChosenCountrysCallingCode() {
        ISD_CODE isd = Robolectric.buildActivity(ISD_CODE.class).setup().get();
        Spinner spinner = isd.findViewById(R.id.spinner);
        // The spinner offers four countries.
        assertEquals(4, spinner.getAdapter().getCount());
        int gb = 0;
        // GB must be among the items, or the index runs past the adapter's count.
        while (!"GB".equals(spinner.getAdapter().getItem(gb))) {
            gb++;
        }
        spinner.setSelection(gb);
        // Spinner delivers the selection through the main looper, so it is idled before the texts
        // are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("GB", ((TextView) isd.findViewById(R.id.textCountry)).getText().toString());
        assertEquals("+44", ((TextView) isd.findViewById(R.id.textIsd)).getText().toString());
    }
}
