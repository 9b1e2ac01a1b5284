/*
 * Shows a caller popup for the number held in the static CallStateReceiver.phNumber. The popup
 * shows the contact name and photo, how long ago the last logged call was, the carrier, the region
 * and a carrier icon, and it offers dial, SMS, block, track and search buttons. onCreate and
 * onResume read the number and start getDetailsFromDb. Its background step runs getDetails (region
 * from libphonenumber, then carrier and area, then a prefix lookup in DatabaseHandler for India
 * and the US) and the contact lookups, all writing shared fields; onPostExecute then copies those
 * fields into the views, and onPause clears them. A native ad loads on create. The interstitial
 * flow (callenew_ads, loadAd_newAdMap) races an ad load against a 7.8 second timeout, and both
 * paths end in callNextPage, which opens SearchEasy.
 */
package com.mobile.call.number.caller.location;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberToCarrierMapper;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;
import com.mobile.call.number.caller.location.area_codes.DatabaseHandler;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PopupAct extends Activity {
    /**
     * Action buttons bound in onCreate; each gets its click listener there.
     */
    Button popcall, popsms, popblock, poptrack, popsearch, close;
    Bitmap my_btmp;
    /**
     * Phoneno is the number every lookup and action uses, refreshed from
     * CallStateReceiver.phNumber in onCreate and onResume.
     */
    String Phoneno, TimeStamep;
    TextView popname, popcallduratio, popnetworkname, popstate;
    ImageView popimage, popnetwork;
    Uri UriCalls;
    TextView videoStatus;
    BufferedInputStream buf;
    String contactName, contactId;
    Intent intent, mintent;

    public boolean outgoingcall, incomingcall, isOn;
    String result, operatorName, stateName, countryCode;
    DatabaseHandler db;
    ContentResolver cr;
    /**
     * Carrier icons indexed by Contact.getIconVal() from the prefix database; index 0 is the
     * invalid icon, so a stored value of 2 maps to the airtel drawable.
     */
    Integer[] icons = {R.drawable.invalid, R.drawable.aircel, R.drawable.airtel, R.drawable.bsnlcdma,
            R.drawable.bsnlgsm, R.drawable.datacom, R.drawable.mtnldolphin, R.drawable.etisalatindia,
            R.drawable.idea, R.drawable.loopmobile, R.drawable.mtsindia, R.drawable.pingcdma, R.drawable.reliancemobilecdma,
            R.drawable.reliancemobilegsm, R.drawable.spicecommunications, R.drawable.stel, R.drawable.ttewntyfour,
            R.drawable.tatadocomo, R.drawable.tataindicom, R.drawable.uninor, R.drawable.virginmobilecdma,
            R.drawable.virginmobilegsm, R.drawable.vodafone, R.drawable.videoconmobile, R.drawable.reliancejio};
    Integer[] pakicons = {R.drawable.invalid, R.drawable.moblink, R.drawable.telenor, R.drawable.ufone, R.drawable.warid,
            R.drawable.zong};

    int pos = 0;
    int iconId;
    int width;
    List<Contact> contacts;
    String latitude, longitude;
    private LinearLayout nativeAdContainer;
    private LinearLayout adView;
    private LinearLayout adView1;
    RelativeLayout.LayoutParams layoutParams;
    String mobile;
    int mobilestrts;
    RelativeLayout ban_lay, adlay;
    private NativeAd nativeAd_admob, nativeAd_mid, nativeAd_low;
    AdView g_adView;
    String state, callerName;
    Toast imageToast;
    Boolean ispak = false;
    RelativeLayout banFbLay;

    String phNumber;


    AdView adView2;

    public PopupAct() {
    }

    /**
     * Database opened in onCreate and used by the block button to store blocked numbers.
     */
    DBclass CBdb;
    SharedPreferences app_Preferences;
    String newNetwork;
    String newArea;
    public Context ctx;
    private ProgressDialog dialog;
    /**
     * Static interstitial handle shared across instances; it is nulled after the ad is dismissed
     * or fails to show.
     */
    public static InterstitialAd interstitial;
    public static InterstitialAd interstitial_low;
    public static InterstitialAd interstitial_mid;
    /**
     * Prefix for the interstitial analytics event names, set by the search button before
     * navigating.
     */
    public static String event_name;

    Bundle bundle;
    private FirebaseAnalytics firebaseAnalytics;

    private static final String TAG = "FBLOG";
    Handler handler;
    /**
     * Static flag shared by the interstitial load callback, the 7.8 second timeout and
     * callNextPage; once true, neither the timeout nor a late-loading ad shows an ad.
     */
    public static boolean isfirstadshown = false;

    /**
     * Views are bound before getDetailsFromDb is started, because its onPostExecute writes into
     * them. CBdb is opened before the block listener can use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_popup);
        ctx = getApplicationContext();

        intent = this.getIntent();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        bundle = new Bundle();
        // The number comes from a static field on CallStateReceiver, not from the launching
        // intent's extras.
        Phoneno = CallStateReceiver.phNumber;


        popimage = findViewById(R.id.logoimage);
        popnetwork = findViewById(R.id.networkimage);
        popcall = findViewById(R.id.popimg1);
        popsms = findViewById(R.id.popimg2);
        popblock = findViewById(R.id.popimg3);
        poptrack = findViewById(R.id.popimg4);
        popsearch = findViewById(R.id.popimg5);
        close = findViewById(R.id.button);

        popname = findViewById(R.id.Callername);
        popnetworkname = findViewById(R.id.Networkid);
        popstate = findViewById(R.id.Stateid);
        popcallduratio = findViewById(R.id.callspan);

        CBdb = new DBclass(this.getApplicationContext());
        CBdb.openDatabase();
        ban_lay = findViewById(R.id.baner);
        adlay = findViewById(R.id.nat);


        // A dialog exists from the start, so stopAnim never sees null; callenew_ads replaces it
        // with a cancel-proof loading dialog.
        dialog = new ProgressDialog(PopupAct.this);

        Bundle b1 = new Bundle();
        b1.putString("Pop_Act", "Pop_Act");
        firebaseAnalytics.logEvent("Pop_Act", b1);
        // Set to false while the popup is open. callNextPage and onDestroy set it back to true.
        Application.appOpenAdhanle = false;
        System.gc();

        // The native ad request starts at once and does not wait for the caller lookup.
        refreshAd_sdk();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish leads to onPause, which clears the lookup fields, and to onDestroy, which
                // sets appOpenAdhanle back and destroys the native ad.
                finish();

            }
        });

        popcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // ACTION_DIAL opens the dialer with the number filled in but places no call,
                    // so no call permission is needed.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + Phoneno));
                    startActivity(callIntent);
                } catch (Exception e) {
                    Toast.makeText(PopupAct.this, "Sorry, Exception Occured", Toast.LENGTH_SHORT).show();
                    Log.e("call exception", e.getMessage());

                }
            }
        });

        popsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to SearchEasy without loading an interstitial; event_name only
                // matters to the interstitial callbacks in loadAd_newAdMap.
                event_name = "PopupSearchBtn";
                callNextPage();
            }
        });
        popsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // Opens a messaging app with the number in the "address" extra and an empty
                    // body. If no app accepts the intent, the catch shows a toast and closes the
                    // popup.
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.putExtra("sms_body", "");
                    sendIntent.putExtra("address", Phoneno);
                    sendIntent.setType("vnd.android-dir/mms-sms");
                    startActivity(sendIntent);
                    getIntent().removeExtra("Phoneno");
                } catch (Exception e) {
                    Toast.makeText(PopupAct.this, "Exception Occured", Toast.LENGTH_SHORT).show();
                    getIntent().removeExtra("Phoneno");
                    finish();
                }
            }

        });

        // This is the first lookup; onResume starts another one on every resume, including the one
        // that follows this create.
        new getDetailsFromDb().execute();


        poptrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens SearchEasy directly, with no interstitial and no analytics event.
                startActivity(new Intent(getApplicationContext(), SearchEasy.class));
            }
        });

        popblock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blocking needs a confirmation; only the "yes" button writes to CBdb.
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PopupAct.this);
                alertDialogBuilder.setMessage("Are you sure want to block the contact");

                alertDialogBuilder.setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {


                                // contactName is null when the number is not a saved contact, so
                                // the row is stored with a null name and the number.
                                CBdb.insertValues(contactName, Phoneno);
                                Toast.makeText(getApplicationContext(), "Contact has been blocked successfully", Toast.LENGTH_LONG).show();
                            }
                        });

                alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {

                        }
                    }
                });

                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }

        });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();

        // The lookup results are cleared so the next resume's lookup cannot show the previous
        // caller's operator, state or icon. iconId 0 makes onPostExecute fall back to the default
        // icon.
        contactName = null;
        result = null;
        operatorName = null;
        stateName = null;
        latitude = null;
        longitude = null;
        iconId = 0;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onCreate cleared appOpenAdhanle while the popup is showing; it is set back once it closes.
        Application.appOpenAdhanle = true;
        // Destroys the native ad held in nativeAd_admob, so the ad is released along with the
        // activity.
        if (nativeAd_admob != null) {
            nativeAd_admob.destroy();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The static number is read again, because the call state may have changed while the popup
        // was in the background; the lookup then runs again for it.
        Phoneno = CallStateReceiver.phNumber;
        new getDetailsFromDb().execute();


    }

    /**
     * Fills operatorName, stateName, iconId, latitude and longitude for a number. The region comes
     * first, then the libphonenumber carrier and area, then the prefix database for IN and US
     * numbers. Each stage catches its own exceptions, so a failure in one stage leaves the later
     * ones to run with whatever fields are already set.
     */
    public void getDetails(String phNumber) {

        try {
            // "IN" is the default region, used only when the number has no leading + country code.
            // For example, 9876543210 parses as an Indian number, while +12025550123 resolves to
            // "US".
            GetCountryCode(phNumber, "IN");
        } catch (Exception e) {

        }


        // When countryCode is null, carrier and area are still looked up with the "IN" default.
        try {
            if (countryCode != null) {
                GetNetworkAndAreaName(phNumber, countryCode);
            } else {
                GetNetworkAndAreaName(phNumber, "IN");
            }
        } catch (Exception e) {

        }

        try {


            // If countryCode is still null here, equals throws and the outer catch leaves
            // operatorName and stateName as they were; after onPause cleared them, the views show
            // their placeholders.
            if (countryCode.equals("IN") || countryCode.equals("US")) {
                // The prefix is taken only when the number has at least 5 characters, so substring
                // cannot run past short input. Any StringIndexOutOfBoundsException is swallowed.
                // mobile is cleared first, so a short number never looks up an earlier caller's
                // prefix: a null prefix fails the lookup and the libphonenumber values are used.
                mobile = null;
                if (phNumber.length() > 0 && phNumber.length() > 4) {
                    try {
                        // Branch order matters: "+91" is tested before "+1", and the "001" test
                        // comes before the bare "0" test. Examples: +919876543210 gives 9876,
                        // +12025550123 gives 202, 919876543210 gives 9876, 0012025550123 gives
                        // 202, 09876543210 gives 9876, and a plain 9876543210 gives 9876.
                        if (phNumber.contains("+91")) {
                            mobile = phNumber.substring(3, 7);
                        } else if (phNumber.contains("+1")) {
                            mobile = phNumber.substring(2, 5);
                        } else if (phNumber.contains("+001")) {
                            mobile = phNumber.substring(4, 7);
                        } else if (phNumber.substring(0, 2).contains("91")) {
                            mobile = phNumber.substring(2, 6);
                        } else if (phNumber.substring(0, 1).contains("1")) {
                            mobile = phNumber.substring(1, 4);
                        } else if (phNumber.substring(0, 3).contains("001")) {
                            mobile = phNumber.substring(3, 6);
                        } else if (phNumber.substring(0, 1).contains("0")) {
                            mobile = phNumber.substring(1, 5);
                        } else if (phNumber.substring(0, 1).contains("+")) {
                            mobile = phNumber.substring(1, 5);
                        } else {
                            mobile = phNumber.substring(0, 4);
                        }
                    } catch (Exception e) {
                    }
                }

                try {

                    // A new handler is made on each lookup. Any exception in the query is treated
                    // like no match, which sends control to the libphonenumber fallback.
                    db = new DatabaseHandler(ctx);
                    if (countryCode.equals("IN") || countryCode.equals("US"))
                        contacts = db.getContactVal(mobile);
                    else
                        contacts = null;


                } catch (Exception e) {
                    contacts = null;
                }

                if (contacts != null && contacts.size() > 0) {

                    // Only the first matching entry is used
                    Iterator<Contact> iterator = contacts.iterator();
                    if (iterator.hasNext()) {
                        Contact cn = iterator.next();
                        String log = "OperatorName: " + cn.getOperatorname()
                                + " ,State Name: " + cn.getStatename() + " ,Icon Val: " +
                                cn.getIconVal();
                        Log.d("Name: ", log);

                        operatorName = cn.getOperatorname();
                        stateName = cn.getStatename();
                        // A stored icon value outside 0 to 24 throws here, after operator and
                        // state are set but before latitude and longitude; the outer catch ends
                        // the method.
                        iconId = icons[cn.getIconVal()];
                        latitude = cn.getLat();
                        longitude = cn.getLang();
                    }

                } else {
                    // The carrier mapper returns an empty string when it has no carrier for the
                    // number, and GetNetworkAndAreaName resets newNetwork to empty before parsing,
                    // so an empty value shows as "Unknown".
                    if (newNetwork.trim().equals("")) {
                        operatorName = "Unknown";
                    } else {
                        operatorName = newNetwork;
                    }
                    if (newArea.trim().equals("")) {
                        // With no geocoder description, the region code is shown as a country name
                        // in the default locale, for example "US" becomes "United States" in
                        // English.
                        stateName = new Locale("", countryCode).getDisplayCountry();
                    } else {
                        stateName = newArea;
                    }

                }
            } else {

                // Numbers outside IN and US skip the prefix database and use the libphonenumber
                // results, with the same empty-string fallbacks.
                if (newNetwork.trim().equals("")) {
                    operatorName = "Unknown";
                } else {
                    operatorName = newNetwork;
                }
                if (newArea.trim().equals("")) {
                    stateName = new Locale("", countryCode).getDisplayCountry();
                } else {
                    stateName = newArea;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Looks the number up through PhoneLookup, which matches stored contacts by number. It returns
     * null when there is no match, when the cursor is null, or when the query throws, for example
     * without contacts permission.
     */
    private String getContactNameFromNumber(String numberString) {
        String name = null;
        try {
            Uri uri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(numberString));

            String[] projection = new String[]{
                    ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID};

            Cursor cursor =
                    ctx.getContentResolver().query(uri, projection, null, null, null);

            // When several contacts match, the loop leaves the last row's name. As a side effect
            // it also overwrites contactId with that row's id.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    name =
                            cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));

                    contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));

                }

                cursor.close();
            }

        } catch (Exception e) {

        }
        return name;
    }


    /**
     * Runs the same PhoneLookup query as getContactNameFromNumber but returns the id. contactId is
     * reset first, so a number with no matching contact yields null rather than the previous
     * caller's id.
     */
    private String getContactIdFromNumber(String numberString) {
        String name = null;
        contactId = null;
        try {
            Uri uri = Uri.withAppendedPath(
                    ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(numberString));

            String[] projection = new String[]{
                    ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID};

            Cursor cursor =
                    ctx.getContentResolver().query(uri, projection, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    name =
                            cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME));

                    contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup._ID));

                }

                cursor.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return contactId;
    }

    /**
     * Returns how long ago the last call-log row for this exact number string occurred, as a
     * relative phrase such as "5 minutes ago", or null when there is none.
     */
    private String getCallDetails(String[] phoneno) {
        String resultvar = null;
        Cursor managedCursor;

        try {
            // The match is exact on the stored NUMBER text, so "+919876543210" does not match a
            // log entry saved as "9876543210". An empty sort string leaves the row order to the
            // provider.
            managedCursor = ctx.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                    null, android.provider.CallLog.Calls.NUMBER + " = ? ",
                    phoneno, "");
            int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
            int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
            int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
            int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);

            // With no matching rows, moveToLast fails and the next getString throws, so the catch
            // returns null and the popup shows "New Incoming Call".
            managedCursor.moveToLast();

            String phoneNumber = managedCursor.getString(number);
            String calltype = managedCursor.getString(type);

            String calldate = managedCursor.getString(date);
            // A minimum resolution of 0 lets DateUtils choose units down to seconds, for example
            // "In 0 seconds" or "3 hours ago".
            String callDayTime = ((String) DateUtils.getRelativeTimeSpanString(managedCursor.getLong(date), System.currentTimeMillis(), 0));

            resultvar = callDayTime;
            managedCursor.close();

        } catch (Exception logException) {
            resultvar = null;
        }

        return resultvar;
    }


    /**
     * Synchronous form of getDetailsFromDb: it does the same lookups and writes the views on the
     * calling thread, so it must run on the main thread.
     */
    public void getUserProfile() {

        try {
            // Numbers containing "*", "#" or a space skip the carrier and region lookup but still
            // go through the contact and call-log lookups below.
            if (!Phoneno.contains("*") && !Phoneno.contains("#") && !Phoneno.contains(" ")) {

                getDetails(Phoneno);
            }
        } catch (Exception e) {

        }
        // contactId must be set before the photo step, which parses it into a contact URI.
        contactId = getContactIdFromNumber(Phoneno);
        String[] phoneno = {Phoneno};
        contactName = getContactNameFromNumber(Phoneno);
        result = getCallDetails(phoneno);
        {
            try {

                // parseLong throws on a null or non-numeric id, so a number without a contact
                // skips the photo and keeps the current image.
                Uri my_contact_Uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                        Long.parseLong(contactId));

                InputStream is = ContactsContract.Contacts.openContactPhotoInputStream(ctx
                        .getContentResolver(), my_contact_Uri);


                if (is != null) {
                    try {
                        buf = new BufferedInputStream(is);
                        my_btmp = BitmapFactory.decodeStream(buf);
                        popimage.setImageBitmap(my_btmp);
                    } catch (Exception e) {

                    }

                }
                is.close();
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        try {
            if (contactName == null) {
                popname.setText(Phoneno);
            } else {
                popname.setText(contactName);
            }
        } catch (Exception e) {

        }


        // A null result means no matching call-log row was found, or the query failed.
        if (result == null) {
            popcallduratio.setText("New Incoming Call");
        } else {
            popcallduratio.setText(result);
        }


        try {
            if (operatorName == null) {
                popnetworkname.setText("Operator not found");
            } else {
                popnetworkname.setText(operatorName);
            }
        } catch (Exception e) {

        }

        try {
            if (stateName == null) {
                try {
                    // When no state is known, the SIM's country name is shown instead of the
                    // number's region.
                    if (getSimCountryName() != null) {
                        String country = getSimCountryName();
                        popstate.setText(country);
                    } else {
                        popstate.setText("Unknown");
                    }
                } catch (Exception e) {
                    popstate.setText("Unknown");
                }
            } else {
                popstate.setText(stateName);
            }
        } catch (Exception e) {

        }

        try {
            if (iconId == 0) {
                popnetwork.setImageResource(R.drawable.icon);

            } else {
                popnetwork.setImageResource(iconId);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Runs the blocking lookups off the main thread and returns the call-log phrase. The other
     * results go through the activity's fields, which onPostExecute reads on the main thread.
     */
    private class getDetailsFromDb extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {

            try {
                // Same filter as getUserProfile: USSD-style or formatted numbers skip getDetails.
                if (!Phoneno.contains("*") && !Phoneno.contains("#") && !Phoneno.contains(" ")) {

                    getDetails(Phoneno);
                }
            } catch (Exception e) {

            }
            contactId = getContactIdFromNumber(Phoneno);
            contactName = getContactNameFromNumber(Phoneno);


            return getCallDetails(new String[]{Phoneno});
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The returned phrase is the only result passed as a value; the rest is read from
            // fields set in doInBackground.
            popcallduratio.setText(result == null ? "New Incoming Call" : result);


            {
                try {

                    // The layout's default image is put back first. If contactId is null or not
                    // numeric, parseLong throws and the photo step is skipped, so a caller without
                    // a photo never shows the previous caller's.
                    popimage.setImageResource(R.drawable.icon);
                    Uri my_contact_Uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                            Long.parseLong(contactId));

                    InputStream is = ContactsContract.Contacts.openContactPhotoInputStream(ctx
                            .getContentResolver(), my_contact_Uri);


                    if (is != null) {
                        try {
                            buf = new BufferedInputStream(is);
                            my_btmp = BitmapFactory.decodeStream(buf);
                            popimage.setImageBitmap(my_btmp);
                        } catch (Exception e) {

                        }

                    }
                    is.close();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
            try {
                if (contactName == null) {
                    popname.setText(Phoneno);
                } else {
                    popname.setText(contactName);
                }
            } catch (Exception e) {

            }


            try {
                if (operatorName == null) {
                    popnetworkname.setText("Operator not found");
                } else {
                    popnetworkname.setText(operatorName);
                }
            } catch (Exception e) {

            }

            try {
                // stateName is null when getDetails did not reach the fallback, for example when
                // the region could not be found.
                if (stateName == null) {
                    try {
                        if (getSimCountryName() != null) {
                            String country = getSimCountryName();
                            popstate.setText(country);
                        } else {
                            popstate.setText("Unknown");
                        }
                    } catch (Exception e) {
                        popstate.setText("Unknown");
                    }
                } else {
                    popstate.setText(stateName);
                }
            } catch (Exception e) {

            }

            try {
                // iconId stays 0 unless the prefix database matched, so libphonenumber-only
                // results show the generic icon.
                if (iconId == 0) {
                    popnetwork.setImageResource(R.drawable.icon);

                } else {
                    popnetwork.setImageResource(iconId);
                }
            } catch (Exception e) {

            }
        }

    }

    /**
     * Returns the display name, in the default locale, of the SIM card's country. For example, an
     * ISO code of "in" is upper-cased to "IN" and shown as "India" in English.
     */
    public String getSimCountryName() {
        String CountryID = "";
        try {
            TelephonyManager manager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            // Any failure in the system service call leaves CountryID empty, which still yields a
            // Locale, so the method returns a string rather than throwing.
            CountryID = manager.getSimCountryIso().toUpperCase();
        } catch (Exception e) {
        }
        Locale loc = new Locale("", CountryID);
        return loc.getDisplayCountry();
    }


    /**
     * Holds the name of the libphonenumber number type, such as "MOBILE" or "FIXED_LINE", from the
     * last successful parse.
     */
    String isLandline;
    boolean isValidNumber = true;

    /**
     * Sets newNetwork to the carrier name and newArea to the geocoded area description, both in
     * English, for a number parsed with the given default region.
     */
    public void GetNetworkAndAreaName(String phoneNumber, String country) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

        // Both are reset before parsing, so a NumberParseException leaves empty strings, which
        // getDetails turns into "Unknown" or the country name.
        newArea = "";
        newNetwork = "";
        try {
            Phonenumber.PhoneNumber phonenumber = phoneNumberUtil.parse(phoneNumber, country);
            PhoneNumberOfflineGeocoder geocoder = PhoneNumberOfflineGeocoder.getInstance();

            PhoneNumberToCarrierMapper carrierMapper = PhoneNumberToCarrierMapper.getInstance();

            newNetwork = carrierMapper.getNameForNumber(phonenumber, Locale.ENGLISH);

            newArea = geocoder.getDescriptionForNumber(phonenumber, Locale.ENGLISH);
            Toast.makeText(getApplicationContext(), "Network: " + newNetwork + " " + "Area" + newArea, Toast.LENGTH_LONG).show();
        } catch (NumberParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses the number with a default region and stores its type name, its validity and its
     * actual region code in fields.
     */
    public void GetCountryCode(String phoneNumber, String country) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        try {
            // On a NumberParseException, isLandline, isValidNumber and countryCode keep the values
            // they held before this call.
            Phonenumber.PhoneNumber phoneNumberProto = phoneUtil.parse(phoneNumber, country);

            PhoneNumberUtil.PhoneNumberType isMobile = phoneUtil.getNumberType(phoneNumberProto);
            isLandline = String.valueOf(isMobile);

            isValidNumber = phoneUtil.isValidNumber(phoneNumberProto);
            // countryCode is the number's own region, for example "US" for +12025550123 even
            // though "IN" is the default, and getDetails branches on it.
            countryCode = phoneUtil.getRegionCodeForNumber(phoneNumberProto);

            Toast.makeText(getApplicationContext(), "Country==>" + countryCode, Toast.LENGTH_LONG).show();

        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }

    }

    /**
     * Requests one native ad and puts it into the fl_adplaceholder frame; analytics events mark
     * the load, the impression and the click.
     */
    private void refreshAd_sdk() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_backup_id));

        AdLoader adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // An ad that arrives after the activity began finishing is destroyed instead of
                // being attached to views that are going away.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                // Only one native ad is kept; the previous one is destroyed before the reference
                // is replaced, so onDestroy has a single ad to release.
                if (nativeAd_admob != null) {
                    nativeAd_admob.destroy();
                }
                nativeAd_admob = nativeAd;
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_app_install_search_easy, null);
                populateNativeAdView(nativeAd, adView);
                // Removing the old children first means a reload replaces the ad view instead of
                // stacking a second one.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

                Bundle b1 = new Bundle();
                b1.putString("PopupAct_native_load", "PopupAct_native_load");
                firebaseAnalytics.logEvent("PopupAct_native_load", b1);

            }

        }).

                withAdListener(new AdListener() {
                    @Override
                    public void onAdImpression() {


                        Bundle b1 = new Bundle();
                        b1.putString("PopupAct_native_showed", "PopupAct_native_showed");
                        firebaseAnalytics.logEvent("PopupAct_native_showed", b1);

                    }

                    @Override
                    public void onAdClicked() {
                        Bundle b1 = new Bundle();
                        b1.putString("PopupAct_native_clicked", "PopupAct_native_clicked");
                        firebaseAnalytics.logEvent("PopupAct_native_clicked", b1);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {

                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds the asset views of the inflated layout to the NativeAdView, fills them from the ad,
     * and then registers the ad.
     */
    private void populateNativeAdView(NativeAd ad, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());

        adView.getMediaView().setMediaContent(ad.getMediaContent());

        // Optional assets are hidden when the ad doesn't provide them.
        if (ad.getBody() == null) {
            // INVISIBLE keeps the body's space in the layout, while the missing icon below uses
            // GONE and gives up its space.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);

            ((TextView) adView.getBodyView()).setText(ad.getBody());
        }

        if (ad.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        }

        if (ad.getIcon() == null) {
            // The icon is hidden with GONE when the ad supplies no icon image.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ad.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(ad);

        // Get the video controller for the ad.
        VideoController vc = ad.getMediaContent().getVideoController();

        // The video callback is registered only for video ads and does nothing when playback ends.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                }
            });
        }
    }

    /**
     * Same flow as refreshAd_sdk, but the ad is kept in nativeAd_mid and no analytics events are
     * logged.
     */
    private void refreshAd_sdk_backup() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_backup_id));

        AdLoader adLoader = builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    nativeAd.destroy();
                    return;
                }
                if (nativeAd_mid != null) {
                    nativeAd_mid.destroy();
                }
                nativeAd_mid = nativeAd;
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_app_install_search_easy, null);
                populateNativeAdView(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);


            }

        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

            }
        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Starts an interstitial load and shows a loading dialog the user cannot cancel. A 7.8 second
     * timeout moves on to SearchEasy if no ad has been shown by then.
     */
    public void callenew_ads() {
        isfirstadshown = false;
        loadAd_newAdMap();
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.show();
        dialog.setCancelable(false);
        handler = new Handler();
        // Timing trace: if the ad loads at 3 s, it is shown and the flag set, and at 7.8 s this
        // runnable only dismisses the dialog. If nothing loads by 7.8 s, callNextPage runs here
        // and sets the flag, and a later load then takes the non-showing branch.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                stopAnim();
                if (!isfirstadshown) {
                    callNextPage();
                }
            }
        }, 7800);
    }

    /**
     * Loads the full-screen ad. When it loads it is shown, or, if the flag is already set, the
     * user goes straight on. Dismissal, show failure and load failure each end in callNextPage.
     */
    public void loadAd_newAdMap() {
        AdRequest adRequest_admob = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.admob_full_id), adRequest_admob,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        System.gc();
                        interstitial = interstitialAd;
                        stopAnim();
                        // The ad is shown only if neither the timeout nor another path has already
                        // moved on.
                        if (!isfirstadshown && interstitial != null) {
                            interstitial.show(PopupAct.this);
                        } else {
                            callNextPage();
                        }

                        // Set after either branch, so a timeout that fires later does not navigate
                        // again while the ad is on screen.
                        isfirstadshown = true;
                        Log.i(TAG, "onAdLoaded");
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                System.gc();
                                // The static reference is cleared so a dismissed ad is not shown
                                // again. Navigation then follows the dismissal.
                                interstitial = null;
                                callNextPage();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                interstitial = null;
                                stopAnim();
                                callNextPage();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                            }

                            @Override
                            public void onAdClicked() {


                                // Event names are built from event_name, so "PopupSearchBtn" gives
                                // "PopupSearchBtn_fullad_clicked". The activity's shared bundle
                                // gains one more key on each event.
                                bundle.putString(event_name + "_fullad_clicked", event_name + "_fullad_clicked");
                                firebaseAnalytics.logEvent(event_name + "_fullad_clicked", bundle);
                            }

                            @Override
                            public void onAdImpression() {

                                bundle.putString(event_name + "_fullad_impression", event_name + "_fullad_impression");
                                firebaseAnalytics.logEvent(event_name + "_fullad_impression", bundle);
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // No ad available: go on to the next page.

                        interstitial = null;
                        stopAnim();
                        callNextPage();
                    }
                });
    }

    /**
     * Dismisses the loading dialog only if it is showing; any exception from the dismiss is
     * swallowed.
     */
    void stopAnim() {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

        } catch (Exception e) {

        }
    }


    /**
     * Opens SearchEasy and leaves this popup in the back stack, since it does not call finish.
     */
    public void callNextPage() {

        startActivity(new Intent(this, SearchEasy.class));
        Application.appOpenAdhanle = true;
        // Setting the flag makes any later interstitial load or timeout take its non-showing path.
        isfirstadshown = true;
        if (handler != null) {
            // Removes the pending 7.8 second timeout, so it cannot run after this navigation.
            handler.removeCallbacksAndMessages(null);
        }

    }


}
