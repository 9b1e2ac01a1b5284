/*
 * Lists the areas and phone codes of one country from an SQLCipher area table and turns a tapped
 * area into map coordinates. onCreate picks an ad format, loads the SQLCipher libraries, fills the
 * spinner with distinct countrylocale values and shows the areas for the country code saved in
 * shared preferences, "IN" if none. The country picker and the spinner each rebuild the shared
 * dataModels list through STDAreas and replace the adapter; only the picker saves its choice.
 * Tapping a row puts the area name in SearchEasy.locAll and runs getLocDetails, which geocodes it
 * off the UI thread into SearchEasy.ll and opens LocationAreaCodes when coordinates come back.
 */
package com.mobile.call.number.caller.location.area_codes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hbb20.CountryCodePicker;
import com.mobile.call.number.caller.location.Application;
import com.mobile.call.number.caller.location.FirstPage;
import com.mobile.call.number.caller.location.LocationAreaCodes;
import com.mobile.call.number.caller.location.R;
import com.mobile.call.number.caller.location.SearchEasy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class MainActivity extends Activity implements AdapterView.OnItemSelectedListener {

    private DatabaseHandler mydb;

    Geocoder gc;
    CountryCodePicker ccp;
    SQLiteDatabase db;
    Cursor countryCur,STDArea,cur;
    public static final String mypreference = "mypref";
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    String selectedCountryCode,SelectedCountryName,phoneCode;
    private static CustomAdapter adapter;
    ArrayList<DataModel> dataModels;
    Databasehelper databaseManager;
    ListView listView;
    Spinner spinner;
    public static String mobile, state, operator, stateVal, operatorVal, mobileno;
    LinearLayout load_FB_AdMob_ad;
    private NativeAd nativeAd_admob;
    ProgressDialog progressDialog, FbAisLoaging;
    private FirebaseAnalytics firebaseAnalytics;
    List<String> categories;
    private AdView adaptive_adView;
    private FrameLayout adContainerView;
    SharedPreferences app_Preferences1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_country);
        Application.appOpenAdhanle = true;


        mydb = new DatabaseHandler(this);

        // Getting the reference of
        // the CountryCodePicker.
        ccp = findViewById(R.id.ccp);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // FirstPage.mnlAreaNat picks the ad: "ban" loads an adaptive banner and "off" loads
        // nothing, while "nat", any other value, null or a blank string all load a native ad; for
        // example " " is blank after trim, so it takes the last branch.
        if (FirstPage.mnlAreaNat != null && !FirstPage.mnlAreaNat.trim().isEmpty()) {

            if (FirstPage.mnlAreaNat.equals("nat")) {
                refreshAd_sdk();
            } else if (FirstPage.mnlAreaNat.equals("ban")) {
                loadAdaptiveBanner();
            } else if (FirstPage.mnlAreaNat.equals("off")) {
            } else {
                refreshAd_sdk();

            }

        } else {
            refreshAd_sdk();
        }

        // SQLCipher's native libraries must be loaded before any of its databases is opened, so
        // this stays ahead of loadAllData and every query helper below.
        SQLiteDatabase.loadLibs(this);
        // loadAllData sets databaseManager, which the close calls after each query below use.
        loadAllData();

        countryCur = getDistinctCountries();

        spinner = findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);

        listView = findViewById(R.id.list);
        dataModels = new ArrayList<>();
        categories = new ArrayList<String>();

        selectedCountryCode = ccp.getSelectedCountryNameCode();
        // The same flag view is handed to every DataModel built here, so all rows share one image
        // reference.
        ImageView getImg = ccp.getImageViewFlag();

        sharedpreferences = getSharedPreferences(mypreference,
                Context.MODE_PRIVATE);

        editor = sharedpreferences.edit();

        // The saved preference replaces the value just read from the picker; with nothing saved
        // the code is "IN" and the name "India".
        selectedCountryCode = sharedpreferences.getString("country", "IN");
        SelectedCountryName = sharedpreferences.getString("countryname", "India");


/*listing Distinct countries on spinner*/
        countryCur.moveToFirst();
        // Each distinct countrylocale becomes one spinner entry; an empty cursor leaves the loop
        // at once and the spinner with no entries.
        while (!countryCur.isAfterLast()) {
            categories.add(countryCur.getString(countryCur.getColumnIndex("countrylocale")));
            countryCur.moveToNext();
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The spinner reports its first selection to the listener set above once it is laid out,
        // so onItemSelected can then replace the saved country's list with the areas of the first
        // spinner entry.
        spinner.setAdapter(dataAdapter);

        countryCur.close();
        db.close();
        databaseManager.close();
        // The change listener is registered only further down, so this call moves the picker to
        // the saved country without running it; the list for that country is filled directly
        // below.
        ccp.setCountryForNameCode(selectedCountryCode);

 /*showing area codes of the saved country*/
        STDArea = STDAreas(selectedCountryCode);
        // STDAreas returns each distinct name and phonecode pair for the code, and each pair
        // becomes one DataModel in dataModels.
        STDArea.moveToFirst();
        while (!STDArea.isAfterLast()) {

            dataModels.add(new DataModel(STDArea.getString(STDArea.getColumnIndex("name")), STDArea.getString(STDArea.getColumnIndex("phonecode")), getImg));
            STDArea.moveToNext();
        }

        // The cursor is still open after the loop, and moveToFirst returns false only when it has
        // no rows, so the toast appears only for a country code with no areas.
        if (!STDArea.moveToFirst()) {
            Toast.makeText(getApplicationContext(), "No data found" ,Toast.LENGTH_LONG).show();
            Toast.makeText(getApplicationContext(), "No data found" ,Toast.LENGTH_LONG).show();

        }
        // The adapter wraps dataModels itself, which is why the click listener can index that list
        // with the row position.
        adapter = new CustomAdapter(dataModels, getApplicationContext());

        listView.setAdapter(adapter);
        // The cursor's rows are already copied into DataModel objects, so it can be closed before
        // the list is drawn.
        STDArea.close();
        db.close();
        databaseManager.close();

/*when country picker has value for search*/
        ccp.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {

                // The list is emptied first so that the new country's rows replace the old ones
                // instead of being appended after them.
                dataModels.clear();
                selectedCountryCode = ccp.getSelectedCountryNameCode();

                // commit writes the choice synchronously; onCreate reads these two keys back on
                // the next start.
                editor.putString("country", selectedCountryCode);
                editor.putString("countryname", ccp.getSelectedCountryName());
                editor.commit();

                ImageView getImg = ccp.getImageViewFlag();
                STDArea = STDAreas(selectedCountryCode); // data as per selected country
                STDArea.moveToFirst();
                while (!STDArea.isAfterLast()) {
                    dataModels.add(new DataModel(STDArea.getString(STDArea.getColumnIndex("name")), STDArea.getString(STDArea.getColumnIndex("phonecode")), getImg));
                    STDArea.moveToNext();
                }
                if (!STDArea.moveToFirst()) {
                    Toast.makeText(getApplicationContext(), "No data found" ,Toast.LENGTH_LONG).show();

                }
                adapter = new CustomAdapter(dataModels, getApplicationContext());

                listView.setAdapter(adapter);
                STDArea.close();
                db.close();
                databaseManager.close();

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings("SuspiciousMethodCalls")
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps straight onto dataModels because the adapter was built over
                // that same list.
                DataModel dataModel = dataModels.get(position);

                try {
                    // SearchEasy.locAll is the static hand-off that getLatLangLocation reads on
                    // the task's worker thread, so it must be set before execute.
                    SearchEasy.locAll = "";
                    SearchEasy.locAll = dataModel.getName();
                    new getLocDetails().execute();
                } catch (Exception e) {
                }
                // The analytics call has its own try block so that a failure there cannot
                // interfere with the lookup started above.
                try {
                    Bundle params = new Bundle();
                    params.putString("AreaCodes_List_Clicked", "AreaCodes_List_Clicked");
                    firebaseAnalytics.logEvent("AreaCodes_List_Clicked", params);
                } catch (Exception e) {
                }
            }
        });


    }


    /*when spinner has value for search*/
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner entry is a countrylocale value and goes to STDAreas unchanged as the country
        // code; unlike the picker path, it is not saved to preferences, shows no toast for an
        // empty result, and every row uses the flag of the picker's current country.
        String selectedCountry = parent.getItemAtPosition(position).toString();

        dataModels.clear();
        // The areas of the chosen country are read through a new cursor, as the picker does.
        STDArea = STDAreas(selectedCountry);
        STDArea.moveToFirst();
        while (!STDArea.isAfterLast()) {
            dataModels.add(new DataModel(STDArea.getString(STDArea.getColumnIndex("name")), STDArea.getString(STDArea.getColumnIndex("phonecode")), ccp.getImageViewFlag()));
            STDArea.moveToNext();
        }
        adapter = new CustomAdapter(dataModels, getApplicationContext());

        listView.setAdapter(adapter);
        STDArea.close();
        db.close();
        databaseManager.close();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each ad object is set only when its load path ran, so each is destroyed only when
        // present.
        if (nativeAd_admob != null) {
            nativeAd_admob.destroy();
        }
        if (adaptive_adView != null) {
            adaptive_adView.destroy();
        }
    }

    /**
     * Gets the shared Databasehelper and calls createOpenDataBase on it; any exception is printed
     * and swallowed, so onCreate carries on regardless.
     */
    public void loadAllData() {
        try {
            databaseManager = Databasehelper.getInstance(this);
            databaseManager.createOpenDataBase("");
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Reads every table name from sqlite_master into a local comma-joined string, then returns a
     * cursor of name and phonecode rows of the area table for countrylocale "IN"; it reassigns the
     * db field, and the caller must close the returned cursor.
     */
    public Cursor getDataFromDb() {
        SQLiteOpenHelper databasehelper = Databasehelper.getInstance(this);
        db = databasehelper.getWritableDatabase("");
        String tableNam = "";
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                tableNam = tableNam + "" + cursor.getString(0) + ",";
                cursor.moveToNext();
            }
        }
        cursor.close();
        return db.rawQuery("select name,phonecode from area where countrylocale=\"IN\"", null);
    }

    /**
     * Opens the database through the shared helper, stores it in the db field that the close calls
     * in onCreate act on, and returns one row per distinct countrylocale value.
     */
    public Cursor getDistinctCountries() {
        SQLiteOpenHelper databasehelper = Databasehelper.getInstance(this);
        db = databasehelper.getWritableDatabase("DB_PASSWORD_PLACEHOLDER");
        return db.rawQuery("SELECT DISTINCT countrylocale  from area", null);
    }

// Method for Searching for a specific area with selected country
    public Cursor STDAreas(String CNTRYCODE) {
        SQLiteOpenHelper databasehelper = Databasehelper.getInstance(this);
        db=databasehelper.getWritableDatabase("DB_PASSWORD_PLACEHOLDER");
        return db.rawQuery("SELECT DISTINCT name,phonecode  from area WHERE countrylocale= ? ",new String[]{CNTRYCODE});
    }

    /**
     * The AdView is added to an emptied container before its size is computed, and getAdSize falls
     * back to the screen width when the container has not been laid out yet.
     */
    private void loadAdaptiveBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        // Create a new ad view.
        adaptive_adView = new AdView(this);
        adaptive_adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adaptive_adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        AdSize adSize = getAdSize();

        adaptive_adView.setAdSize(adSize);

        adaptive_adView.loadAd(adRequest);
        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    /**
     * Converts the available width from pixels to density-independent units, as the adaptive
     * banner size needs; for example a container width of 0 on a 1080-pixel screen at density
     * 2.625 gives 1080 / 2.625 = 411.43, truncated to 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds a native ad loader for the admob_native_exit unit; the load callback keeps one ad in
     * nativeAd_admob, fills the fl_adplaceholder frame and logs a load event, while the listener
     * logs impressions and clicks. A failed load is ignored, leaving the frame as it was.
     */
    private void refreshAd_sdk() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_exit));
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // If this callback occurs after the activity is destroyed, you must call
                        // destroy and return or you may get a memory leak.
                        if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                            nativeAd.destroy();
                            return;
                        }
                        // You must call destroy on old ads when you are done with them,
                        // otherwise you will have a memory leak.
                        if (nativeAd_admob != null) {
                            nativeAd_admob.destroy();
                        }
                        // Keeping the ad here lets onDestroy and the next loaded ad destroy it.
                        nativeAd_admob = nativeAd;

                        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);

                        // Inflated with a null parent because it is added to frameLayout right
                        // after being populated.
                        NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_app_install_cust_bottomsheet, null);
                        populateNativeAdView(nativeAd, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                        Bundle params = new Bundle();
                        params.putString("AreaCodes_native_load", "AreaCodes_native_load");
                        firebaseAnalytics.logEvent("AreaCodes_native_load", params);

                    }
                });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdImpression() {
                Bundle params = new Bundle();
                params.putString("AreaCodes_native_showed", "AreaCodes_native_showed");
                firebaseAnalytics.logEvent("AreaCodes_native_showed", params);
            }

            @Override
            public void onAdClicked() {
                Bundle params = new Bundle();
                params.putString("AreaCodes_native_clicked", "AreaCodes_native_clicked");
                firebaseAnalytics.logEvent("AreaCodes_native_clicked", params);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Asset views are registered with adView before their content is set, and setNativeAd comes
     * last. A missing body or call to action is hidden with INVISIBLE, which keeps its space,
     * while a missing icon uses GONE, which removes it from the layout.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));


        // The headline is guaranteed to be in every NativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad. The SDK will populate the adView's MediaView
        // with the media content from this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // Only ads carrying video get lifecycle callbacks, and the end-of-video callback does
        // nothing.
        if (vc.hasVideoContent()) {

            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video lifecycle
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {

                }
            });
        }
    }

    /**
     * onPreExecute shows a spinner dialog that cannot be cancelled, doInBackground runs
     * getLatLangLocation on a worker thread and swallows its exceptions, and onPostExecute
     * dismisses the dialog and decides from SearchEasy.ll whether to open the map screen. The task
     * holds no state of its own; input and output travel through the static SearchEasy fields.
     */
    private class getLocDetails extends AsyncTask<String, Void, String> {

        private getLocDetails() {
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(MainActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setTitle("Getting Location");
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                getLatLangLocation();
            } catch (Exception e) {
            }
            return MainActivity.mobile;
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                if (progressDialog.isShowing()) progressDialog.dismiss();

                // LocationAreaCodes is opened only when at least one coordinate was found; a null
                // or empty SearchEasy.ll gives the same toast.
                if (SearchEasy.ll != null) {
                    if (SearchEasy.ll.size() > 0) {
                        Intent intent1 = new Intent(getApplicationContext(), LocationAreaCodes.class);
                        startActivity(intent1);
                    } else {
                        Toast.makeText(getApplicationContext(), "Sorry, unable to get the location.", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Sorry, unable to get the location.", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
            }
        }
    }

    /*code to get location from geocoder*/
    public void getLatLangLocation() {
        // The earlier area's coordinates are dropped first, so a failed lookup never opens its map.
        if (SearchEasy.ll != null) SearchEasy.ll.clear();
        // If Geocoder.isPresent is false, nothing else happens and SearchEasy.ll stays cleared or
        // null, so onPostExecute shows its failure toast.
        if (isNetworkConnected()) {
            if (Geocoder.isPresent()) {
                // If getFromLocationName throws IOException, the catch below leaves SearchEasy.ll
                // as cleared above, so the task shows its failure toast.
                try {
                    gc = new Geocoder(this);
                    List<Address> addresses = gc.getFromLocationName(SearchEasy.locAll, 5);// get the found Address Objects

                    SearchEasy.ll = new ArrayList<LatLng>(addresses.size()); // A list to save the coordinates if they are available
                    // Results without both latitude and longitude are skipped; for example five
                    // addresses of which two lack coordinates leave three LatLng entries.
                    for (Address a : addresses) {
                        if (a.hasLatitude() && a.hasLongitude()) {
                            SearchEasy.ll.add(new LatLng(a.getLatitude(), a.getLongitude()));
                        }
                    }
                    if (SearchEasy.ll != null) {
                        SearchEasy.ll.size();
                    } else {
                        Toast.makeText(getApplicationContext(), "No location data.", Toast.LENGTH_LONG).show();
                    }

                } catch (IOException e) {
                }
            }
        } else {
            // With no active network, the geocoder is not called and SearchEasy.ll stays empty.
            // This runs on the task's background thread, so the toast is shown on the UI thread.
            runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Please connect to the Internet", Toast.LENGTH_LONG).show());
        }
    }

    /*to check for internet connection*/
    private boolean isNetworkConnected() {
        // Returns true when the system reports any active network, which does not prove the
        // internet is reachable; an exception while asking falls back to false.
        NetworkInfo netInfo = null;
        try {
            ConnectivityManager managerConn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            netInfo = managerConn.getActiveNetworkInfo();
        } catch (Exception e) {
        }

        return netInfo != null;
    }

}
