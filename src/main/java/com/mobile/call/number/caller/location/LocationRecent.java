/*
 * Shows one searched location on a Google map, lets the user copy or share its address text, and
 * fills an ad slot at the bottom of the screen. onCreate reads the first coordinate from
 * SearchEasy.ll and the label SearchEasy.locAll into fields, then requests the map; when it is
 * ready, onMapReady passes those fields to setMarker. FirstPage.mnlRecentMapNat decides whether a
 * native ad (refreshAd_sdk with populateNativeAdView) or an adaptive banner (loadAdaptiveBanner
 * with getAdSize) is loaded, and each reports load, impression and click events to Firebase
 * Analytics. A separate exit path runs through callenew_ad, loadAd_newAdMap, stopAnim and
 * callNextPage: a progress dialog, an interstitial shown once under the static isfirstadshown
 * flag, and a 7.8 second fallback that finishes the activity. showRate builds a rating dialog
 * whose two buttons both end in the default back behaviour.
 */
package com.mobile.call.number.caller.location;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mobile.call.number.caller.location.json.Utils;

public class LocationRecent extends FragmentActivity implements OnMapReadyCallback
{
    /**
     * Holds the interstitial that loadAd_newAdMap loaded last; set back to null when that ad is
     * dismissed, fails to show or fails to load. Being static, it is shared by every instance of
     * this activity.
     */
    public static InterstitialAd interstitial;
    public static InterstitialAd interstitial_mid;
    public static InterstitialAd interstitial_low;
    /**
     * Prefix for the interstitial click and impression event names logged in loadAd_newAdMap, for
     * example a prefix of "x" gives "x_fullad_clicked".
     */
    public static String event_name;
    protected static final String TAG = LocationRecent.class.getSimpleName();
    private Context con;
    boolean isSearch;
    RelativeLayout adlay;
    String longitude;
    String latitude;
    RelativeLayout layoncurrent;
    private NativeAd nativeAd_admob;
    private FirebaseAnalytics firebaseAnalytics;
    private FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * callenew_ad resets it to false; it turns true when the interstitial is shown or callNextPage
     * runs. The 7.8 second fallback and the load callbacks check it so they do not call
     * callNextPage once the ad is already on screen or the page has already closed.
     */
    public static boolean isfirstadshown = false;
    private ProgressDialog dialog;
    Handler handler;
    private AnimationDrawable frameAnimationtoast;
    private SharedPreferences.Editor editor2;
    private Boolean isRated;
    int width;
    int height;
    Bundle bundle;
    TextView heading_toast;
    TextView sub_heading_toast;
    private Toast toast;
    SharedPreferences app_Preferencesrate;
    private AlertDialog.Builder builder;
    private LinearLayout adView1;
    private AdView adaptive_adView;
    private FrameLayout adContainerView;
    static boolean isAdmobShown = false;

    private LinearLayout nativeAdContainer, l_adView;
    private TextView nativeAdStatus;

    RelativeLayout map_img;
    public Button copy;
    public Button share;

    public TextView result_text;
    RelativeLayout banFbLay, ban_lay;
    private AnimationDrawable frameAnimation;

    String area;

    /**
     * The text the copy and share buttons use, built in onCreate as label plus coordinates; it
     * stays null when no location was found.
     */
    String locationAddress_str;

    /**
     * Wires the copy and share buttons, reads the location, requests the map, picks the ad format
     * and prepares the rating dialog and its thank-you toast.
     */
    @Override
    protected void onCreate(Bundle arg0) {

        super.onCreate(arg0);
        setContentView(R.layout.location);

        firebaseAnalytics = FirebaseAnalytics.getInstance(LocationRecent.this);
        bundle = new Bundle();


        Intent intent = getIntent();
        isSearch = intent.getBooleanExtra("isSearch", false);
        intent.getExtras();

        map_img = findViewById(R.id.map_img);
        layoncurrent = findViewById(R.id.layoncurrent);
        result_text = findViewById(R.id.result_text);
        share = findViewById(R.id.share);
        copy = findViewById(R.id.copy);

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes locationAddress_str as it stands, so with no location found the clipboard
                // receives a null text.
                setClipboard(getApplicationContext(), locationAddress_str);
                Toast.makeText(getApplicationContext(), "Copied to clipboard", Toast.LENGTH_SHORT).show();

            }
        });

        // button share
        share.setOnClickListener(v -> {
            try {
                // Plain-text ACTION_SEND lets the user pick any app that accepts shared text; if
                // no app can take it, the exception is caught so the button does nothing instead
                // of crashing.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, locationAddress_str);
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            } catch (Exception ignored) {

            }

        });

        // latitude and longitude hold the first entry of SearchEasy.ll. If the list is null or
        // empty, both stay null and onMapReady places no marker.
        try
        {
            if (SearchEasy.ll != null)
            {
                int size = SearchEasy.ll.size();
                if (size > 0)
                {
                    latitude = String.valueOf(SearchEasy.ll.get(0).latitude);
                    longitude = String.valueOf(SearchEasy.ll.get(0).longitude);
                    // For example, a label "Paris" with a first point of 48.85, 2.35 gives "Paris
                    // (48.85, 2.35)".
                    locationAddress_str = SearchEasy.locAll + " (" + latitude + ", " + longitude + ")";
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "Sorry, unable to get the location.", Toast.LENGTH_LONG).show();
                }
            }
            else
            {
                Toast.makeText(getApplicationContext(), "Sorry, unable to get the location.", Toast.LENGTH_LONG).show();
            }


        }
        catch (Exception e)
        {

        }
        // The marker title; it is assigned even when no coordinates were found, but onMapReady
        // then places no marker.
        area = SearchEasy.locAll;

        try {
            // If the layout has no map fragment, findFragmentById returns null and getMapAsync
            // throws; the exception is printed and onMapReady is never called.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();

        }

        try

        {
            // The remote flag picks the native ad; otherwise the adaptive banner is tried, and any
            // exception while setting it up falls back to the native ad.
            if (FirstPage.mnlRecentMapNat) {
                refreshAd_sdk();
            } else {

                loadAdaptiveBanner();
            }
        } catch (
                Exception e) {
            refreshAd_sdk();
        }


        con = LocationRecent.this;
        // Created once here and reused by showRate, so showRate must not run before onCreate.
        builder = new AlertDialog.Builder(this);
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The thank-you toast that showRate shows after the store page opens, with its animated dots.
        View toastView = getLayoutInflater().inflate(R.layout.activity_toast_diaplay, null);
        toastView.findViewById(R.id.toast_anim_image).setBackgroundResource(R.drawable.toastanim);
        frameAnimationtoast = (AnimationDrawable) toastView.findViewById(R.id.toast_anim_image).getBackground();
        toast = new Toast(getApplicationContext());
        toast.setView(toastView);

        // isRated and editor2 are read here; showRate uses them with builder and firebaseRemoteConfig.
        app_Preferencesrate = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        editor2 = app_Preferencesrate.edit();
        isRated = app_Preferencesrate.getBoolean("is_Rated1", false);

    }

    /**
     * Parses the coordinate strings, enables compass, rotation and zoom gestures, clears any
     * earlier marker, drops one titled marker and animates the camera to it at a fixed zoom of 5.
     */
    private void setMarker(String latt, String longi, String Title, GoogleMap googleMap) {
        try {

            // Only warns; the marker is still placed, and the tiles may simply not load without a
            // connection.
            if (!isNetworkConnected()) {
                Toast.makeText(this, "Please connect Internet to view the Maps ", Toast.LENGTH_LONG).show();
            }
            // A string that is not a number makes parseDouble throw; the empty catch below then
            // leaves the map without a marker.
            double lat = Double.parseDouble(latt);
            double longit = Double.parseDouble(longi);
            googleMap.getUiSettings().setCompassEnabled(true);
            googleMap.getUiSettings().setRotateGesturesEnabled(true);
            googleMap.getUiSettings().setZoomGesturesEnabled(true);
            // Clearing first keeps a single marker on the map even if setMarker runs more than
            // once.
            googleMap.clear();
            googleMap.addMarker(new MarkerOptions().position(new LatLng(lat, longit)).title(Title));
            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(lat, longit)).zoom(5).build();
            googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        } catch (Exception e) {
        }
    }

    /**
     * Returns true whenever the system reports an active network, and false when there is none or
     * the lookup throws.
     */
    private boolean isNetworkConnected() {
        NetworkInfo ni = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            ni = cm.getActiveNetworkInfo();
        } catch (Exception e) {

        }
        if (ni == null) {
            // There are no active networks.
            return false;
        } else
            return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Releases the native ad and the banner this activity created so they do not outlive it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nativeAd_admob != null) {
            nativeAd_admob.destroy();
        }
        if (adaptive_adView != null) {
            adaptive_adView.destroy();
        }
    }


    /**
     * The map arrives asynchronously after onCreate has already set latitude and longitude, so a
     * marker is placed only if both were found there.
     */
    @Override
    public void onMapReady(GoogleMap gMap) {
        gMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        try {
            if (latitude != null && longitude != null) {
                setMarker(latitude, longitude, area, gMap);
            }
        } catch (Exception ignored) {

        }

    }

    /**
     * Shows a non-cancelable "Support Us" dialog. The positive button's label comes from remote
     * config when online and is "RATE APP" when offline.
     */
    public void showRate() {
        String text;
        // here we checked internet connection and will show text

        if (Utils.isConnectingToInternet(getApplicationContext())) {

            text = firebaseRemoteConfig.getString("default_rate_MNL_MB");
        } else {
            text = "RATE APP";
        }
        String rate_message = "If you love this App, Please rate 5 stars to support us, Thank You!";
        String title = "Support Us";
        // The message set here is replaced by the next setMessage call, and the title by setTitle
        // after create, so the dialog shows rate_message under the title "Support Us".
        builder.setMessage("Rate IT").setTitle("" + rate_message);
        AlertDialog alertDialog;
        builder.setMessage("" + rate_message)
                .setCancelable(false)
                .setPositiveButton(text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Opens this app's store page, built from the running package name.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(String.format("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        startActivity(browserIntent);


                        // commit writes is_Rated1 synchronously, so the flag is saved before the
                        // activity goes away below.
                        editor2.putBoolean("is_Rated1", true);
                        editor2.commit();

                        // After 2000 ms the remote value toast_enable_MNL_MB decides whether to
                        // thank the user. Only the exact value "yes" (in any letter case) shows
                        // anything.
                        Handler handler3 = new Handler();
                        handler3.postDelayed(new Runnable() {
                            public void run() {
                                String s = firebaseRemoteConfig.getString("toast_enable_MNL_MB");

                                if (s.equalsIgnoreCase("yes")) {
                                    // On OPPO devices a separate Toast_diaplay_Activity is started
                                    // instead of the custom toast. NEW_TASK is added only for SDK
                                    // levels up to Lollipop and exactly O; on other levels the
                                    // intent is started without it.
                                    if ("OPPO".equalsIgnoreCase(Build.MANUFACTURER)) {
                                        int sdk = Build.VERSION.SDK_INT;

                                        if (sdk <= Build.VERSION_CODES.LOLLIPOP) {
                                            Intent myIntent = new Intent(getApplicationContext(), Toast_diaplay_Activity.class);
                                            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(myIntent);
                                        } else if (sdk == Build.VERSION_CODES.O) {
                                            Intent myIntent = new Intent(getApplicationContext(), Toast_diaplay_Activity.class);
                                            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(myIntent);
                                        } else {
                                            Intent myIntent = new Intent(getApplicationContext(), Toast_diaplay_Activity.class);
                                            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            startActivity(myIntent);
                                        }
                                    } else {
                                        // Starts the dots animation and then shows the toast,
                                        // cancelling a copy that is still visible so toasts do not
                                        // queue up.
                                        frameAnimationtoast.start();
                                        try {
                                            if (toast.getView().isShown()) {     // true if visible
                                                toast.cancel();

                                            }
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                                if (toast.getView().isShown()) {     // true if visible
                                                    toast.cancel();
                                                }

                                            }

                                            toast.show();

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                            }
                        }, 2000);


                        // Runs right away, before the delayed thank-you runs; the runnable starts
                        // its intents from the application context.
                        LocationRecent.super.onBackPressed();


                    }
                })
                .setNegativeButton("NO, THANKS", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        // Declining also closes the screen through the default back behaviour, so
                        // either answer leaves the activity.
                        LocationRecent.super.onBackPressed();


                    }
                });
        alertDialog = builder.create();
        alertDialog.setTitle("" + title);

        alertDialog.show();

    }

    /**
     * Resets isfirstadshown, starts an interstitial load and shows a non-cancelable "Loading..."
     * dialog. After 7800 ms the dialog is dismissed, and the page is closed if no ad has been
     * shown by then. For example, an ad that loads after 3 s is shown and sets the flag, so the
     * fallback at 7.8 s skips callNextPage.
     */
    public void callenew_ad() {

        isfirstadshown = false;
        // The load starts before the dialog exists; this works because the load callbacks arrive
        // later, and stopAnim tolerates a null dialog.
        loadAd_newAdMap();

        dialog = new ProgressDialog(this);

        dialog.setMessage("Loading...");

        dialog.show();
        dialog.setCancelable(false);
        // Kept in a field so callNextPage can cancel this pending fallback.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {


                LocationRecent.this.stopAnim();
                if (!isfirstadshown) {
                    callNextPage();
                }


            }
        }, 7800);
    }


    /**
     * Loads the interstitial unit admob_full_id. Every outcome (shown then dismissed, failed to
     * show, failed to load) dismisses the progress dialog and leads to callNextPage, unless the
     * page is already marked as shown.
     */
    public void loadAd_newAdMap() {

        AdRequest adRequest = new AdRequest.Builder().build();


        InterstitialAd.load(this, getString(R.string.admob_full_id), adRequest, new InterstitialAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                System.gc();

                // The static reference is set before the check below, so the else-if branch runs
                // only if interstitial is null at that check.
                interstitial = interstitialAd;
                stopAnim();
                if (!isfirstadshown && interstitial != null) {

                    interstitial.show(LocationRecent.this);
                    isfirstadshown = true;
                } else if (!isfirstadshown) {
                    callNextPage();
                }
                Log.i(TAG, "onAdLoaded");

                // Registered on the same ad object that was just shown. Dismissal and show failure
                // both drop the static reference and close the page.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        //    showInterstitial again.
                        System.gc();
                        interstitial = null;

                        callNextPage();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        //  showInterstitial again.
                        interstitial = null;
                        LocationRecent.this.stopAnim();
                        callNextPage();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdClicked() {

                        // Code to be invoked when the user clicks on an ad.

                        bundle.putString(LocationRecent.event_name + "_fullad_clicked", LocationRecent.event_name + "_fullad_clicked");
                        // Reuses the bundle field, so each logged event also carries the keys put
                        // by earlier click and impression events.
                        LocationRecent.this.firebaseAnalytics.logEvent(LocationRecent.event_name + "_fullad_clicked", LocationRecent.this.bundle);
                    }

                    @Override
                    public void onAdImpression() {
                        bundle.putString(LocationRecent.event_name + "_fullad_impression", LocationRecent.event_name + "_fullad_impression");
                        LocationRecent.this.firebaseAnalytics.logEvent(LocationRecent.event_name + "_fullad_impression", LocationRecent.this.bundle);
                    }


                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Clears any stale reference and closes the page now, instead of waiting for the
                // 7.8 second fallback.
                interstitial = null;
                LocationRecent.this.stopAnim();
                if (!isfirstadshown) {
                    callNextPage();

                }
            }
        });
    }

    /**
     * Dismisses the progress dialog if it is showing; any exception, for example when the window
     * is already gone, is swallowed.
     */
    void stopAnim() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();

            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets Application.appOpenAdhanle to true, marks the ad path as done, cancels the pending
     * fallback so it cannot fire later, then finishes the activity.
     */
    public void callNextPage() {
        Application.appOpenAdhanle = true;
        isfirstadshown = true;

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        finish();
    }


    /**
     * Requests one native ad from the admob_native_exit unit. On load it replaces whatever
     * fl_adplaceholder held with the populated ad view and logs a load event; a failed load is
     * ignored and the placeholder is left as it was.
     */
    private void refreshAd_sdk() {

        AdLoader.Builder builder = new AdLoader.Builder(LocationRecent.this, getResources().getString(R.string.admob_native_exit));

        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // If this callback occurs after the activity is destroyed, you must call
                // destroy and return or you may get a memory leak.
                if (LocationRecent.this.isDestroyed() || LocationRecent.this.isFinishing() || LocationRecent.this.isChangingConfigurations()) {
                    // An ad that arrives while the activity is closing or being recreated is
                    // destroyed right away instead of being attached to a dead view.
                    unifiedNativeAd.destroy();
                    return;
                }
                // You must call destroy on old ads when you are done with them,
                // otherwise you will have a memory leak.

                if (LocationRecent.this.nativeAd_admob != null) {
                    // Only one native ad is kept at a time; the earlier one is released before the
                    // field is overwritten.
                    LocationRecent.this.nativeAd_admob.destroy();
                }

                LocationRecent.this.nativeAd_admob = unifiedNativeAd;

                FrameLayout frameLayout = LocationRecent.this.findViewById(R.id.fl_adplaceholder);

                NativeAdView adView = (NativeAdView) LocationRecent.this.getLayoutInflater().inflate(R.layout.ad_app_install_cust_bottomsheet, null);
                // This method sets the text, images and the native ad, etc into the ad
                // view.
                LocationRecent.this.populateNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);


                // A local bundle that hides the field of the same name, so native events do not
                // share keys with the interstitial events.
                Bundle bundle = new Bundle();
                bundle.putString("LocationRecent_native_load", "LocationRecent_native_load");
                LocationRecent.this.firebaseAnalytics.logEvent("LocationRecent_native_load", bundle);


            }
        });


        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdImpression() {

                Bundle bundle = new Bundle();
                bundle.putString("LocationRecent_native_showed", "LocationRecent_native_showed");
                LocationRecent.this.firebaseAnalytics.logEvent("LocationRecent_native_showed", bundle);
            }

            @Override
            public void onAdClicked() {
                Bundle bundle = new Bundle();
                bundle.putString("LocationRecent_native_clicked", "LocationRecent_native_clicked");
                LocationRecent.this.firebaseAnalytics.logEvent("LocationRecent_native_clicked", bundle);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the NativeAdView, fills headline and media, and fills the
     * body, call to action and icon when the ad has them.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        // The headline and media content are guaranteed to be in every NativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            // A missing body or call to action is made INVISIBLE, which keeps its space; a missing
            // icon becomes GONE, which collapses it.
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
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
        // Check if the ad contains a video asset.
        VideoController videoController = nativeAd.getMediaContent().getVideoController();

        // The lifecycle callback only passes onVideoEnd on to the default handler.
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    // Publishers should allow native ads to complete video playback before
                    // refreshing or replacing them with another ad in the same UI location.
                    super.onVideoEnd();
                }
            });

        }

    }


    /**
     * Creates a banner for the admob_banner_id unit, puts it into ad_view_container in place of
     * anything already there, sizes it with getAdSize and loads it. The listener logs load,
     * impression and click events.
     */
    private void loadAdaptiveBanner() {
        adContainerView = findViewById(R.id.ad_view_container);

        // Create a new ad view.
        adaptive_adView = new AdView(this);
        adaptive_adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adaptive_adView);

        // Request an anchored adaptive banner sized to the container width.
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adaptive_adView.setAdSize(adSize);
        adaptive_adView.loadAd(adRequest);
        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                Bundle loadbundle = new Bundle();
                loadbundle.putString("LocationRecent_Banner_load", "LocationRecent_Banner_load");
                firebaseAnalytics.logEvent("LocationRecent_Banner_load", loadbundle);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();

                Bundle imp = new Bundle();
                imp.putString("LocationRecent_Banner_Imp", "LocationRecent_Banner_Imp");
                firebaseAnalytics.logEvent("LocationRecent_Banner_Imp", imp);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();

                Bundle click = new Bundle();
                click.putString("LocationRecent_Banner_Clicked", "LocationRecent_Banner_Clicked");
                firebaseAnalytics.logEvent("LocationRecent_Banner_Clicked", click);
            }
        });
    }

    /**
     * Converts the container width from pixels to dp for an anchored adaptive banner in the
     * current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // When called from onCreate the container is not yet laid out, so getWidth returns 0 and
        // the screen width is used below.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, a 1080 px wide screen at density 2.75 gives 392.7, which the cast truncates
        // to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Static, so any context can call it; it puts the text into a plain-text clip labelled "Copied
     * Text", which replaces the current primary clip.
     */
    public static void setClipboard(Context context, String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
        clipboard.setPrimaryClip(clip);
    }
    
}
