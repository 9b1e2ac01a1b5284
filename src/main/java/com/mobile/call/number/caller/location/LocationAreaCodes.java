/*
 * Shows one searched location as a marker on a map, lets the user copy or share its address text,
 * and runs ads around the screen. onCreate takes the first point of SearchEasy.ll and the text
 * SearchEasy.locAll and builds locationAddress_str, which the copy and share buttons use. It then
 * requests the map asynchronously, and onMapReady hands the coordinates to setMarker.
 * FirstPage.mnlAreMapNat chooses between a native ad and an adaptive banner, and analytics events
 * are logged on load, impression and click. callenew_ad and the interstitial callbacks share the
 * static flag isfirstadshown so that only one path ends the screen, and showRate asks for a rating
 * before going back.
 */
package com.mobile.call.number.caller.location;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.view.ViewGroup;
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

import java.util.List;

/**
 * The activity registers itself as the map callback, so the map fragment calls onMapReady on this
 * instance once the map is ready.
 */
public class LocationAreaCodes extends FragmentActivity implements
        OnMapReadyCallback {

    RelativeLayout map_img, layoncurrent;

    /**
     * These fields are static, so a loaded interstitial is shared by every instance of this
     * activity. interstitial holds the ad from load until it is dismissed or fails to show, and is
     * then set back to null.
     */
    public static InterstitialAd interstitial, interstitial_mid, interstitial_low;
    protected static final String TAG = LocationAreaCodes.class.getSimpleName();
    /**
     * Guards the interstitial flow so that only the first of "ad shown", "ad failed" or "timeout"
     * acts. callenew_ad clears it, and showing the ad or calling callNextPage sets it. Because it
     * is static, it is shared across instances.
     */
    public static boolean isfirstadshown = false;
    Handler handler;
    /**
     * Used as a prefix for the interstitial click and impression event names. Java concatenation
     * turns a null value into the text "null", so the event would be named "null_fullad_clicked".
     */
    public static String event_name;

    private FrameLayout adContainerView;
    TextView sub_heading_toast, heading_toast;
    public Button copy, share;
    private AnimationDrawable frameAnimationtoast, frameAnimation;
    private Context con;
    private AlertDialog.Builder builder;
    /**
     * Loaded from the "is_Rated1" preference at the end of onCreate. The positive button in
     * showRate writes that key as true.
     */
    private Boolean isRated = false;
    private SharedPreferences.Editor editor2;
    SharedPreferences app_Preferencesrate;
    /**
     * latitude and longitude hold the first search point as text and stay null when no point is
     * available. onMapReady uses that null check to skip the marker.
     */
    String latitude, longitude, area, locationAddress_str;
    RelativeLayout banFbLay, ban_lay;
    public TextView result_text;
    private LinearLayout adView1;
    boolean isSearch;
    private NativeAd nativeAd_admob;
    private TextView nativeAdStatus;
    private LinearLayout nativeAdContainer;
    private LinearLayout l_adView;
    private AdView adaptive_adView;
    static boolean isAdmobShown = false;
    private ProgressDialog dialog;

    int width;
    int height;
    RelativeLayout adlay;
    private Toast toast;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * One Bundle is reused by every interstitial callback. Each putString adds a key, so later
     * events also carry the keys written by earlier ones.
     */
    Bundle bundle;

    private FirebaseRemoteConfig firebaseRemoteConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        bundle = new Bundle();
        // isSearch defaults to false when the launching intent has no such extra.
        isSearch = getIntent().getBooleanExtra("isSearch", false);
        getIntent().getExtras();

        map_img = findViewById(R.id.map_img);
        layoncurrent = findViewById(R.id.layoncurrent);
        result_text = findViewById(R.id.result_text);
        share = findViewById(R.id.share);
        copy = findViewById(R.id.copy);

        // Copies locationAddress_str, which is built further down in onCreate and stays null when
        // the point list is null or empty.
        copy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                setClipboard(getApplicationContext(), locationAddress_str);
                Toast.makeText(getApplicationContext(), "Copied to clipboard",
                        Toast.LENGTH_SHORT).show();
            }
        });

        // Sends the address as plain text through ACTION_SEND without a chooser. If no app can
        // handle the intent, the exception is swallowed and nothing happens.
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent share = new Intent();
                    share.setAction(android.content.Intent.ACTION_SEND);
                    share.putExtra(android.content.Intent.EXTRA_TEXT, locationAddress_str);
                    share.setType("text/plain");
                    startActivity(share);
                } catch (Exception e) {
                }
            }
        });
        // Only the first entry of SearchEasy.ll is used. When the list is null or empty, a toast
        // is shown and latitude and longitude stay null, so onMapReady places no marker.
        try {
            if (SearchEasy.ll != null) {
                if (SearchEasy.ll.size() > 0) {
                    // Example: a first point of (40.7, -74.0) with locAll "New York" gives
                    // latitude "40.7", longitude "-74.0" and the address "New York (40.7, -74.0)".
                    latitude = String.valueOf(SearchEasy.ll.get(0).latitude);
                    longitude = String.valueOf(SearchEasy.ll.get(0).longitude);
                    locationAddress_str = SearchEasy.locAll + " (" + latitude + ", " + longitude + ")";
                } else
                    Toast.makeText(getApplicationContext(),
                            "Sorry, unable to get the location.", Toast.LENGTH_LONG)
                            .show();
            } else
                Toast.makeText(getApplicationContext(),
                        "Sorry, unable to get the location.", Toast.LENGTH_LONG)
                        .show();
        } catch (Exception e) {
        }
        // area is assigned whether or not a point was found, and becomes the marker title in
        // setMarker.
        area = SearchEasy.locAll;
        try {
            // The coordinates are read before the map is requested, so they are in place when
            // onMapReady is delivered later. If the fragment is missing, the resulting exception
            // is printed and the map stays blank.
            SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // A true mnlAreMapNat loads the native ad and a false one loads the banner. Any exception
        // in the chosen branch falls back to the native ad.
        try {
            if (FirstPage.mnlAreMapNat) {
                refreshAd_sdk();
            } else {
                loadAdaptiveBanner();
            }
        } catch (Exception e) {
            refreshAd_sdk();
        }


        // con and builder are kept for showRate, which builds its dialog on this same builder.
        con = LocationAreaCodes.this;
        builder = new AlertDialog.Builder(this);
        // The remote config instance supplies the rate button label and the "yes" switch for the
        // thank-you toast in showRate.
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // The thank-you toast that showRate shows after the store page opens, with its animated dots.
        View toastView = getLayoutInflater().inflate(R.layout.activity_toast_diaplay, null);
        toastView.findViewById(R.id.toast_anim_image).setBackgroundResource(R.drawable.toastanim);
        frameAnimationtoast = (AnimationDrawable) toastView.findViewById(R.id.toast_anim_image).getBackground();
        toast = new Toast(getApplicationContext());
        toast.setView(toastView);
        // The "myPrefs" file stores the rated flag. editor2 is kept so showRate can write to it
        // later.
        app_Preferencesrate = getSharedPreferences("myPrefs", MODE_PRIVATE);
        editor2 = app_Preferencesrate.edit();
        isRated = app_Preferencesrate.getBoolean("is_Rated1", false);

    }

    /**
     * Parses the text coordinates back into doubles, then centers the camera on the point at zoom
     * 5. The missing-network toast is only a warning, and the marker is still placed. A coordinate
     * that cannot be parsed throws inside the try, so the map is left unchanged.
     */
    private void setMarker(String latitude, String longitude,
                           String locationName, GoogleMap mMap) {

        try {
            if (!isNetworkConnected()) {
                Toast.makeText(LocationAreaCodes.this,
                        "Please connect Internet to view the Maps ",
                        Toast.LENGTH_LONG).show();
            }
            double lat = Double.parseDouble(latitude);
            double lng = Double.parseDouble(longitude);
            mMap.getUiSettings().setCompassEnabled(true);
            mMap.getUiSettings().setRotateGesturesEnabled(true);
            mMap.getUiSettings().setZoomGesturesEnabled(true);
            // Clearing first leaves only the marker for this location on the map.
            mMap.clear();
            mMap.addMarker(
                    new MarkerOptions().position(new LatLng(lat, lng)).title(
                            locationName));
            mMap.animateCamera(CameraUpdateFactory
                    .newCameraPosition(new CameraPosition.Builder().target(
                            new LatLng(lat, lng)).zoom(5).build()));

        } catch (Exception e) {
        }

    }

    /**
     * Returns true whenever the system reports an active network object, without checking whether
     * it is actually connected. It returns false when there is none or when the service lookup
     * throws.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = null;
        NetworkInfo ni = null;
        try {
            cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            ni = cm.getActiveNetworkInfo();
        } catch (Exception e) {
        }
        return ni != null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Releases the native ad and the banner this activity created. Either one is null if its
     * branch in onCreate was not taken.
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
     * The map type is set even when no marker follows. Both coordinates must be non-null for
     * setMarker to run.
     */
    public void onMapReady(GoogleMap map) {
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        try {
            if (latitude != null && longitude != null)
                setMarker(latitude, longitude, area, map);

        } catch (Exception e) {
        }
    }

    /**
     * The button label starts as "RATE APP" and is replaced by the remote config value
     * "default_rate_MNL_MB" only when Utils reports a connection.
     */
    public void showRate() {
        String rate = "RATE APP";
        boolean isNetwork = Utils.isConnectingToInternet(getApplicationContext());
        if (isNetwork)
            rate = firebaseRemoteConfig.getString("default_rate_MNL_MB");
        // The next setMessage call replaces this message, and alert11.setTitle replaces this
        // title. The dialog therefore shows the title "Support Us" above the long request text.
        builder.setMessage("Rate IT")
                .setTitle(
                        "If you love this App, Please rate 5 stars to support us, Thank You!");
        builder.setMessage(
                        "If you love this App, Please rate 5 stars to support us, Thank You!")
                .setCancelable(false)
                .setPositiveButton(rate,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                // Opens the store details page for this app's own package id.
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s",
                                                LocationAreaCodes.this.getPackageName())));
                                startActivity(intent);
                                editor2.putBoolean("is_Rated1", true);
                                // commit writes the flag synchronously, so it is saved before the
                                // activity goes back.
                                editor2.commit();
                                // The Handler is created inside a click callback on the main
                                // thread, so the runnable runs there after 2000 ms. That is after
                                // the back navigation below has already started.
                                new Handler().postDelayed(
                                        new Runnable() {
                                            public void run() {
                                                String toast = LocationAreaCodes.this.firebaseRemoteConfig
                                                        .getString("toast_enable_MNL_MB");
                                                // Nothing is shown unless the remote value
                                                // "toast_enable_MNL_MB" equals "yes", ignoring case.
                                                if (toast.equalsIgnoreCase("yes")) {
                                                    // For this one manufacturer string, a
                                                    // Toast_diaplay_Activity screen is started instead
                                                    // of the toast. FLAG_ACTIVITY_NEW_TASK is added only
                                                    // at API level 21 or lower, and at exactly API level
                                                    // 26.
                                                    if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")) {
                                                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                                                            Intent myintent = new Intent(
                                                                    LocationAreaCodes.this.getApplicationContext(),
                                                                    Toast_diaplay_Activity.class);
                                                            myintent.setFlags(
                                                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                            myintent
                                                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            LocationAreaCodes.this.startActivity(myintent);
                                                        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                                                            Intent myintent = new Intent(
                                                                    LocationAreaCodes.this.getApplicationContext(),
                                                                    Toast_diaplay_Activity.class);
                                                            myintent.setFlags(
                                                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                            myintent
                                                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            LocationAreaCodes.this.startActivity(myintent);
                                                        } else {
                                                            Intent myintent = new Intent(
                                                                    LocationAreaCodes.this.getApplicationContext(),
                                                                    Toast_diaplay_Activity.class);
                                                            myintent.setFlags(
                                                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                            LocationAreaCodes.this.startActivity(myintent);
                                                        }
                                                    } else {
                                                        // On other devices, the custom toast built in
                                                        // onCreate starts its animation and is shown. Any
                                                        // copy of it that is still visible is cancelled
                                                        // first.
                                                        frameAnimationtoast.start();
                                                        try {
                                                            if (LocationAreaCodes.this.toast
                                                                    .getView().isShown()) {
                                                                LocationAreaCodes.this.toast.cancel();
                                                            }
                                                            // From API level 28, the same visibility check and
                                                            // cancel run a second time before show.
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                                                if (LocationAreaCodes.this.toast.getView().isShown()) {
                                                                    LocationAreaCodes.this.toast.cancel();
                                                                }
                                                            }
                                                            LocationAreaCodes.this.toast.show();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            }
                                        }, 2000L);
                                // Goes back right away, without waiting for the delayed toast.
                                LocationAreaCodes.super.onBackPressed();
                            }
                        })
                .setNegativeButton("NO, THANKS",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                // Declining stores nothing, so isRated stays unchanged for the
                                // next launch.
                                dialog.cancel();
                                LocationAreaCodes.super.onBackPressed();
                            }
                        });
        AlertDialog alert11 = builder.create();
        alert11.setTitle("Support Us");
        alert11.show();
    }

    /**
     * Clears the shared flag, starts loading an interstitial and shows a progress dialog that
     * cannot be cancelled. If no ad has appeared after 7800 ms, the timeout dismisses the dialog
     * and finishes the activity. The load result arrives asynchronously on the main thread, after
     * the dialog exists.
     */
    public void callenew_ad() {
        isfirstadshown = false;

        loadAd_newAdMap();

        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.show();
        dialog.setCancelable(false);
        handler = new Handler();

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

    public void loadAd_newAdMap() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // When the load succeeds, the ad is shown only if the flag is still clear. If the timeout
        // has already called callNextPage, the flag is true and the ad is kept in the static field
        // without being shown.
        InterstitialAd.load(this, getString(R.string.admob_full_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                System.gc();
                interstitial = interstitialAd;

                stopAnim();
                if (!isfirstadshown && interstitial != null) {
                    interstitial.show(LocationAreaCodes.this);
                    // Setting the flag here makes the pending timeout skip callNextPage. The
                    // dismiss or fail-to-show callback then ends the screen instead.
                    isfirstadshown = true;
                } else if (!isfirstadshown) {
                    callNextPage();
                }

                Log.i(TAG, "onAdLoaded");

                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        System.gc();
                        interstitial = null;
                        callNextPage();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitial = null;
                        stopAnim();
                        callNextPage();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }

                    @Override
                    public void onAdClicked() {
                        // Example: an event_name of "map" logs "map_fullad_clicked" with a
                        // same-named key added to the shared bundle.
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
                interstitial = null;
                stopAnim();

                if (!isfirstadshown) {
                    callNextPage();
                }
            }
        });
    }

    /**
     * Closes the progress dialog only when it exists and is showing. Exceptions, for example from
     * a window that has already gone, are ignored.
     */
    void stopAnim() {
        try {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Ends the interstitial flow. It marks the flag so that any later load callback does nothing,
     * and cancels the pending 7800 ms timeout so it cannot fire after finish. It also sets
     * Application.appOpenAdhanle to true.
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
     * Requests one native ad and places it in fl_adplaceholder. Load failures are ignored, so the
     * placeholder stays empty.
     */
    private void refreshAd_sdk() {
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_exit));
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {

                // An ad that arrives while the activity is being destroyed, finishing or recreated
                // is destroyed right away and never attached.
                if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                    nativeAd.destroy();

                    return;
                }

                // The previous native ad is destroyed before being replaced, so only one is held
                // and onDestroy releases that one.
                if (nativeAd_admob != null) {
                    nativeAd_admob.destroy();
                }
                nativeAd_admob = nativeAd;

                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_app_install_cust_bottomsheet, null);
                populateNativeAdView(nativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

                Bundle bundle = new Bundle();
                bundle.putString("LocationAreaCodes_native_load", "LocationAreaCodes_native_load");
                firebaseAnalytics.logEvent("LocationAreaCodes_native_load", bundle);
            }
        });
        AdListener adListener = new AdListener() {
            @Override
            public void onAdImpression() {
                Bundle bundle = new Bundle();
                bundle.putString("LocationAreaCodes_native_showed", "LocationAreaCodes_native_showed");
                firebaseAnalytics.logEvent("LocationAreaCodes_native_showed", bundle);
            }

            @Override
            public void onAdClicked() {
                Bundle bundle = new Bundle();
                bundle.putString("LocationAreaCodes_native_clicked", "LocationAreaCodes_native_clicked");
                firebaseAnalytics.logEvent("LocationAreaCodes_native_clicked", bundle);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }
        };

        AdLoader adLoader = builder.withAdListener(adListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Each asset view is registered on the NativeAdView before its content is filled, and
     * setNativeAd is called last. A missing body or call-to-action is hidden with INVISIBLE and
     * keeps its space, while a missing icon uses GONE and takes no space.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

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
        adView.setNativeAd(nativeAd);
        // The video callback does nothing. It is attached only when the media has video.
        VideoController vc = nativeAd.getMediaContent().getVideoController();
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                }
            });
        }
    }

    /**
     * Builds the banner in code so its adaptive size can come from the container width. The size
     * is set before loadAd is called. The listener only logs analytics events.
     */
    private void loadAdaptiveBanner() {

        adContainerView = findViewById(R.id.ad_view_container);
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

                Bundle bundle = new Bundle();
                bundle.putString("LocationAreaCodes_Banner_load", "LocationAreaCodes_Banner_load");
                firebaseAnalytics.logEvent("LocationAreaCodes_Banner_load", bundle);
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                Bundle bundle = new Bundle();
                bundle.putString("LocationAreaCodes_Banner_Imp", "LocationAreaCodes_Banner_Imp");
                firebaseAnalytics.logEvent("LocationAreaCodes_Banner_Imp", bundle);

            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Bundle bundle = new Bundle();
                bundle.putString("LocationAreaCodes_Banner_Clicked", "LocationAreaCodes_Banner_Clicked");
                firebaseAnalytics.logEvent("LocationAreaCodes_Banner_Clicked", bundle);

            }
        });

    }


    /**
     * The container width is still 0 before layout, as it is during onCreate, so the screen width
     * is used then. Example: 1080 pixels at density 2.75 gives 392.7, which is truncated to a 392
     * dp anchored banner for the current orientation.
     */
    private AdSize getAdSize() {

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Puts the text on the system clipboard as plain text under the label "Copied Text".
     */
    public static void setClipboard(Context context, String text) {
        android.content.ClipboardManager cpyClipBoard = (android.content.ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clipData = android.content.ClipData.newPlainText("Copied Text", text);
        cpyClipBoard.setPrimaryClip(clipData);
    }

}
