/*
 * Runs the app's home screen, where each feature button opens another screen, either directly or
 * after a full-screen interstitial ad. A button click stores its target code in the static
 * activity_num and an analytics prefix in event_name. If the matching FirstPage flag is true,
 * callenew_ads starts the ad load, shows a progress dialog and arms a 7800 ms fallback timer.
 * Whichever comes first of ad dismissal, show failure, load failure or the timer calls
 * callNextPage, which opens the screen through callActivity; the flag isfirstadshown keeps that
 * screen from opening twice. The class also holds helpers for banner and native ads, a share menu,
 * the overlay-permission request, whose result is stored in default preferences, and an offline
 * promotion dialog.
 */
package com.mobile.call.number.caller.location;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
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
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mobile.call.number.caller.location.area_codes.MainActivity;
import com.mobile.call.number.caller.location.compass.CompassMainActivity;
import com.mobile.call.number.caller.location.gps.RateMe;
import com.mobile.call.number.caller.location.json.Utils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Several fields are static, so other screens such as FirstPage and Application can read them, and
 * they keep their values across instances of this activity.
 */
public class HomePage extends AppCompatActivity {
    /**
     * Milliseconds that BackgroundSplashTask sleeps on its worker thread.
     */
    private static final int SPLASH_SHOW_TIME = 1000;
    /**
     * Log tag used when an interstitial finishes loading.
     */
    private static final String TAG = "FBLOG";

    /**
     * Target-screen code read by callActivity. It is static so it is still set when the
     * asynchronous ad callbacks open the page. Only 1, 4, 5, 6 and 7 have a case there; any other
     * value, such as the 2 set by the call-logs button, opens nothing.
     */
    public static int activity_num = 1;
    /**
     * interstitial holds the last loaded full-screen ad. It is set to null once that ad is
     * dismissed or fails to show, so it cannot be shown a second time.
     */
    public static InterstitialAd interstitial, interstitial_low, interstitial_mid;
    /**
     * isfirstadshown is reset by callenew_ads and set true once the ad is shown or the next page
     * is opened. Both the fallback timer and a late ad load check it, so only one of them acts.
     */
    public static boolean isfirstadshown, isFromBack;
    /**
     * Request code passed to the overlay settings screen and matched again in onActivityResult.
     */
    public static int OVERLAY_PERMISSION_REQ_CODE = 1239;
    /**
     * Prefix for the interstitial click and impression event names. It is set by the button that
     * started the ad flow.
     */
    public static String event_name;
    public static final String MyPREFERENCES = "MyPrefs";
    public static boolean isAdLoadedback, isInternetPresent;
    public boolean isCondition = false;
    /**
     * Set true by checkOfflineAds when the matching promoted package is installed as a non-system
     * app. They are never reset, so once one is true it stays true for the life of this instance.
     */
    boolean ad_1 = false, ad_2 = false, ad_3 = false;
    static boolean isAdShown, isSkipped;
    static String fullAd, full_pack;
    /**
     * Posts the ad fallback runnable. It is created in callenew_ads, and its pending callbacks are
     * removed by callNextPage and callofflineAD.
     */
    Handler handler;
    /**
     * Shared by the interstitial click and impression callbacks. Keys build up in it, so each
     * logged event also carries the keys put in by earlier events.
     */
    Bundle bundle;
    RelativeLayout map_img;
    /**
     * Progress dialog shown while an interstitial loads. stopAnim dismisses it.
     */
    private ProgressDialog dialog;
    /**
     * Built by loadProgressDialog but not shown there.
     */
    ProgressDialog dialog_ad;
    RelativeLayout relad;
    View view;


    RelativeLayout recApp1, recApp2, recApp3, recApp4, recApp5, recApp6, recApp7, recApp8, recApp9, recApp10, recApp11, recApp12;


    SharedPreferences app_Preferences1;
    SharedPreferences getValue;
    SharedPreferences app_Preferencesrateval;

    TextView heading_toast;
    TextView sub_heading_toast;
    ImageView App1,App2,App3,App4,App5,App6,moreapps;
    ImageView sendTo_Store;
    RatingBar ratingBar;
    TextView appname1;
    TextView appname2;
    TextView appname3;
    TextView appname4;
    TextView appname5;
    TextView appname6;
    ImageView cancel;
    ImageView close;
    LinearLayout load_FB_AdMob_ad;
    private LinearLayout nativeAdContainer, adView1;
    FrameLayout frameLayout1;
    SharedPreferences.Editor editor1;
    private AlertDialog.Builder builder;
    private ShareActionProvider mShareActionProvider;
    private SharedPreferences.Editor editor3;

    ImageView anim1, anim2, anim3;

    Intent i;
    Intent i3, i4, i5, i6;

    RelativeLayout rel_lay, rel_ad_lay;
    ImageView search, contacts, calllogs, stdcodes, settings, ratethisapp;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Default shared preferences, where onActivityResult stores whether the overlay permission was
     * granted.
     */
    SharedPreferences sp_window;
    private FrameLayout adContainerView;
    private AdView adaptive_adView;
    AdView adView;
    Application admobApp;
    ImageView newapp1;
    ImageView newapp2;
    ImageView newapp3;
    ImageView newapp4;
    ImageView newapp5;
    ImageView newapp6;
    ImageView newmoreapps;
    ImageView recnewapps;
    ImageView recdownload1;
    ImageView recdownload2;
    ImageView recdownload3;
    ImageView recdownload4;
    ImageView recdownload5;
    ImageView recdownload6;
    ImageView recnewapp1;
    ImageView recnewapp2;
    ImageView recnewapp3;
    ImageView recnewapp4;
    ImageView recnewapp5;
    ImageView recnewapp6;
    ImageView isdcodes, callblock,im;
    ImageView giftid, giftidsplash;
    ImageView adicon, banimage, adsmallid;
    RelativeLayout smalladid;
    private RelativeLayout banFbLay;

    TextView recappname1;
    TextView recappname2;
    TextView recappname3;
    TextView recappname4;
    TextView recappname5;
    TextView recappname6;
    Dialog dialog_offline;
    JSONArray jsonarray;
    JSONArray jsonarray1;
    JSONObject jsonobject;
    String jsonString;
    private NativeAd nativeAd_admob;

    private Context con;
    private AnimationDrawable frameAnimation, frameAnimationtoast;
    private FirebaseAnalytics firebaseAnalytics;
    private Boolean isRated;
    private Toast toast;
    String manufacturer = "xiaomi";
    boolean isBtnClick = false;
    boolean isFbAdLoaded = false;
    boolean checkError = false;

    /**
     * Opens the system overlay-permission page for the package named in the package_name string
     * resource, and only when overlay drawing is not yet allowed. The outcome is read back in
     * onActivityResult under OVERLAY_PERMISSION_REQ_CODE.
     */
    public void requestOverlayPermission() {
        if (!Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getResources().getString(R.string.package_name)));
            startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
        }
    }


    /**
     * Inflates the home layout, caches the connectivity state and attaches click listeners. The
     * outer try covers all the wiring, so an exception part way through stops the rest silently,
     * and later buttons are left without listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        bundle = new Bundle();
        map_img = findViewById(R.id.map_img);
        sp_window = PreferenceManager.getDefaultSharedPreferences(this);

        try {
            // Read once here; it is not refreshed while the activity stays alive.
            isInternetPresent = Utils.isConnectingToInternet(getApplicationContext());

            try {

                search = findViewById(R.id.search);
                contacts = findViewById(R.id.contacts);
                calllogs = findViewById(R.id.calllogs);
                stdcodes = findViewById(R.id.stdcodes);
                settings = findViewById(R.id.settings);
                moreapps = findViewById(R.id.moreapps);
                ratethisapp = findViewById(R.id.ratethisapp);

            } catch (Exception e) {
            }
            rel_lay = findViewById(R.id.rel_lay);
            rel_lay.setVisibility(View.VISIBLE);
            try {
                // Same default preferences file as sp_window and app_Preferences1; editor is an
                // editor on it.
                pref = PreferenceManager.getDefaultSharedPreferences(this);
                editor = pref.edit();
            } catch (Exception e) {
            }

            app_Preferences1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

            // Search button: code 1. The ad path is taken only when FirstPage.mnlHomeSearchBtn is
            // true.
            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    activity_num = 1;

                    try {

                        event_name = "HomeSearchBtn";

                        try {
                            // The explicit null check comes before the boolean test because
                            // unboxing a null Boolean throws. A null flag therefore counts as
                            // false, and any exception still falls through to opening the screen
                            // directly.
                            if (FirstPage.mnlHomeSearchBtn != null && FirstPage.mnlHomeSearchBtn) {

                                // Only the search button marks FirstPage.isFromHome, setting it
                                // true for the ad path and false for the direct path.
                                FirstPage.isFromHome = true;

                                callenew_ads();

                            } else {

                                FirstPage.isFromHome = false;
                                callActivity(activity_num);

                            }
                        } catch (Exception e) {

                            callActivity(activity_num);

                        }

                        // The event is logged after navigation has been started, on both the ad
                        // and the direct path.
                        Bundle bundle = new Bundle();
                        bundle.putString("Home_Search_Btn", "Home_Search_Btn");
                        firebaseAnalytics.logEvent("Home_Search_Btn", bundle);
                    } catch (Exception e) {
                    }

                }
            });


            // Contacts button: code 4, gated by FirstPage.mnlHomeContactsBtn. Unlike search, it
            // leaves FirstPage.isFromHome unchanged.
            contacts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    activity_num = 4;

                    try {

                        event_name = "HomeContactsBtn";

                        try {
                            if (FirstPage.mnlHomeContactsBtn != null && FirstPage.mnlHomeContactsBtn) {
                                callenew_ads();

                            } else {

                                callActivity(activity_num);
                            }
                        } catch (Exception e) {

                            callActivity(activity_num);
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("Home_Contacts", "Home_Contacts");
                        firebaseAnalytics.logEvent("Home_Contacts", bundle);
                    } catch (Exception e) {
                    }
                }
            });

            // Call-logs button: code 2 goes straight to callActivity with no ad check and no
            // analytics event.
            calllogs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    activity_num = 2;
                    callActivity(activity_num);
                }
            });


            // Area-codes button: code 5, gated by FirstPage.mnlHomeAreaBtn, the same pattern as
            // contacts.
            stdcodes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity_num = 5;

                    try {

                        event_name = "HomeAreaCodesBtn";

                        try {
                            if (FirstPage.mnlHomeAreaBtn != null && FirstPage.mnlHomeAreaBtn) {
                                callenew_ads();

                            } else {

                                callActivity(activity_num);
                            }
                        } catch (Exception e) {

                            callActivity(activity_num);
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("Home_AreaCodes", "Home_AreaCodes");
                        firebaseAnalytics.logEvent("Home_AreaCodes", bundle);
                    } catch (Exception e) {
                    }
                }
            });

            // Settings always opens directly with code 7, after setting FirstPage.adShow to 0.
            settings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity_num = 7;
                    FirstPage.adShow = 0;
                    callActivity(activity_num);

                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("Home_Settings", "Home_Settings");
                        firebaseAnalytics.logEvent("Home_Settings", bundle);
                    } catch (Exception e) {
                    }
                }
            });

            moreapps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }

            });

            // Sets FirstPage.adShow to 0 and opens RateMe with isFromMainpage set to true.
            ratethisapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FirstPage.adShow = 0;


                    Intent intent = new Intent(HomePage.this, RateMe.class);
                    intent.putExtra("isFromMainpage", true);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
        }
    }


    /**
     * Inflates the share menu and attaches getDefaultIntent to its ShareActionProvider, so the
     * share item offers the app-link text.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu resource file.
        getMenuInflater().inflate(R.menu.menushare, menu);

        // Locate MenuItem with ShareActionProvider
        MenuItem item = menu.findItem(R.id.menu_share);
        // The cast holds only if menu_share declares a ShareActionProvider. A different provider
        // would throw here, and a missing one would throw on the next line.
        mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
        mShareActionProvider.setShareIntent(getDefaultIntent());
        return true;
    }

    /**
     * Both custom items open a web page through ACTION_VIEW and return true to consume the click.
     * Launch failures are swallowed, and any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.aboutus:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("http://www.developer.example")));
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            case R.id.likeus:
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://www.facebook.com/ExampleDeveloper")));
                    startActivity(intent);
                } catch (Exception e) {
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent whose subject and body carry the app name and its
     * store link.
     */
    private Intent getDefaultIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Mobile Number Location");
        String text = "Please Download Mobile Number Location App from Google Play: https://play.google.com/store/apps/details?id=com.mobile.call.number.caller.location";
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    /**
     * Finishes the activity first, then lets the superclass handle the back press.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * All three views share one zoom Animation object, so they animate in step. anim1 to anim3
     * must be assigned before this runs.
     */
    public void animation() {
        Animation anim_zoo = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        anim1.setAnimation(anim_zoo);
        anim2.setAnimation(anim_zoo);
        anim3.setAnimation(anim_zoo);
    }

    /**
     * Opens the store listing for packageName in a new task.
     */
    public void move_to_int(String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=" + packageName)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Shows a dialog that cannot be cancelled. OK leads to requestOverlayPermission; Cancel only
     * dismisses it and leaves the stored isAcceptedCL value as it was.
     */
    public void showPermissions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(HomePage.this);
        builder.setTitle("Permission Needed.");
        builder.setMessage("To show Caller location Popup on Call Screen We need permissions from your device.\nPlease enable the permission.");

        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestOverlayPermission();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * resultCode is ignored. The method checks canDrawOverlays again and writes the real state to
     * isAcceptedCL with commit, which writes synchronously, so readers see it at once.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // check if received result code
        // is equal our requested code for draw permission
        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            if (!Settings.canDrawOverlays(this)) {
                editor1 = sp_window.edit();
                editor1.putBoolean("isAcceptedCL", false);
                editor1.commit();
            } else {
                editor1 = sp_window.edit();
                editor1.putBoolean("isAcceptedCL", true);
                editor1.commit();
            }
        }
    }

    /**
     * Marquee scrolling needs both single-line mode and the selected state. The scroll repeats 10
     * times, then stops.
     */
    public void marqueText(TextView textView) {
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setSelected(true);
        textView.setSingleLine(true);
        textView.setMarqueeRepeatLimit(10);
    }

    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * entry, and then nothing is started.
     */
    public void launchapp(String msg) {
        Intent LaunchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(msg);
        if (LaunchIntent != null) {
            startActivity(LaunchIntent); //null pointer check in case package name was not found
        }
    }

    /**
     * Opens the app if it is installed, otherwise its store page.
     */
    public void nextpage(String packageName) {
        if (Utils.isPackageInstalled(packageName, getApplicationContext())) {
            launchapp(packageName);
        } else {
            move_to_int(packageName);
        }
    }

    /**
     * Goes through loadAdWithTimer, which opens the current activity_num screen. Exceptions are
     * only printed.
     */
    public void callAdmobAD() {
        try {
            loadAdWithTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a code to a screen: 1 search, 4 contacts, 5 area codes, 6 compass, 7 settings. Other
     * codes fall through without launching anything.
     */
    public void callActivity(int activity_code) {
        switch (activity_code) {
            case 1:
                callIntent(SearchEasy.class);
                break;
            case 4:
                callIntent(Contacts.class);
                break;
            case 5:
                callIntent(MainActivity.class);
                break;
            case 6:
                callIntent(CompassMainActivity.class);
                break;
            case 7:
                callIntent(Setting.class);
                break;
        }
    }


    /**
     * Starts the given activity from the application context.
     */
    public void callIntent(Class myclass) {
        startActivity(new Intent(getApplicationContext(), myclass));
    }


    /**
     * Builds a promotion dialog that cannot be cancelled, scans installed apps, and shows the
     * promotion for the first of three packages that is not installed. If all three are installed,
     * or the scan throws, it runs the superclass back action instead of showing the dialog.
     */
    public void checkOfflineAds() {
        dialog_offline = new Dialog(this, R.style.Theme_Transparent_dialog);// Its activity dialog, not app
        dialog_offline.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog_offline.setCancelable(false);
        dialog_offline.setContentView(R.layout.activity_offline_ads_old);

        sendTo_Store = dialog_offline.findViewById(R.id.offline_ad1);
        cancel = dialog_offline.findViewById(R.id.offline_ad1_close);

        sendTo_Store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog_offline.dismiss();

                // FirstPage is started before the store page, so the store opens on top and
                // returning from it lands on FirstPage.
                startActivity(new Intent(getApplicationContext(), FirstPage.class));

                String packageName = "";

                // Tests ad_1, ad_2 and ad_3 in the same order as the display choice below, so the
                // tapped image and the opened listing match.
                if (!(ad_1)) {

                    packageName = "com.Incoming.Caller.Name.Announcer.Speaker";

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=" + packageName)));
                        startActivity(intent);
                    } catch (Exception e) {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=" + packageName)));
                        startActivity(intent);
                    }
                } else if (!(ad_2)) {
                    packageName = "com.photo.echo.mirror.editor.magic.background.HD_Effect";

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=" + packageName)));
                        startActivity(intent);
                    } catch (Exception e) {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=" + packageName)));
                        startActivity(intent);
                    }
                } else if (!(ad_3)) {
                    packageName = "com.phone.caller.ringtone.my.name.ringtone.maker";

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=" + packageName)));
                        startActivity(intent);
                    } catch (Exception e) {

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("https://play.google.com/store/apps/details?id=" + packageName)));
                        startActivity(intent);
                    }
                }

            }
        });

        // HomePage.super.onBackPressed calls the AppCompatActivity back behaviour directly,
        // skipping this class's override and its explicit finish call.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_offline.dismiss();

                HomePage.super.onBackPressed();

            }
        });


        try {
            PackageManager packageManager = this.getPackageManager();

            List packs = packageManager.getInstalledPackages(0);

            for (int i = 0; i < packs.size(); i++) {
                PackageInfo p = (PackageInfo) packs.get(i);
                // System packages are skipped, so a preinstalled system copy does not count as
                // installed.
                if (!isSystemPackage(p)) {
                    // Package names are compared case-insensitively. The else-if chain sets at
                    // most one flag per package.
                    if (p.applicationInfo.packageName.equalsIgnoreCase("com.Incoming.Caller.Name.Announcer.Speaker")) {
                        ad_1 = true;
                    } else if (p.applicationInfo.packageName.equalsIgnoreCase("com.photo.echo.mirror.editor.magic.background.HD_Effect")) {
                        ad_2 = true;
                    } else if (p.applicationInfo.packageName.equalsIgnoreCase("com.phone.caller.ringtone.my.name.ringtone.maker")) {
                        ad_3 = true;
                    }
                }
            }

            // Only one promotion is shown: the first uninstalled package in ad_1, ad_2, ad_3
            // order.
            if (!(ad_1)) {
                sendTo_Store.setImageResource(R.drawable.ad_1);
                dialog_offline.show();
                // The close image and its fade are applied after 2000 ms. Because the dialog
                // cannot be cancelled, until then the user can only tap the promotion.
                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {

                    public void run() {
                        cancel.setImageResource(R.drawable.close_ad1);

                        Animation anim_fade = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.offline_fade);
                        cancel.startAnimation(anim_fade);
                    }
                }, 2000);
            } else if (!(ad_2)) {
                sendTo_Store.setImageResource(R.drawable.ad_2);
                dialog_offline.show();
                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {

                    public void run() {

                        cancel.setImageResource(R.drawable.close_ad2);
                        Animation anim_fade = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.offline_fade);
                        cancel.startAnimation(anim_fade);

                    }
                }, 2000);
            } else if (!(ad_3)) {
                sendTo_Store.setImageResource(R.drawable.ad_3);
                dialog_offline.show();
                Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {

                    public void run() {

                        cancel.setImageResource(R.drawable.close_ad3);
                        Animation anim_fade = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.offline_fade);
                        cancel.startAnimation(anim_fade);

                    }
                }, 2000);
            } else {
                // All three packages are installed, so there is nothing to promote and the screen
                // goes back at once.
                HomePage.super.onBackPressed();
            }
        } catch (Exception e) {
            HomePage.super.onBackPressed();
        }

    }

    /**
     * Tests the FLAG_SYSTEM bit. For example, flags with that bit set give a non-zero AND and
     * return true; flags without it give 0 and return false.
     */
    private boolean isSystemPackage(PackageInfo pkgInfo) {
        return (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Creates an indeterminate spinner dialog without showing it. Because it is indeterminate,
     * setProgress(0) has no visible effect.
     */
    public void loadProgressDialog() {


        dialog_ad = new ProgressDialog(this);
        dialog_ad.setMessage("Loading...");
        dialog_ad.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog_ad.setIndeterminate(true);
        dialog_ad.setProgress(0);
    }

    /**
     * Opens the screen for the current activity_num directly; no ad load or delay happens here.
     */
    public void loadAdWithTimer() {
        callActivity(activity_num);
    }


    /**
     * Sleeps SPLASH_SHOW_TIME (1000 ms) off the UI thread. Its pre- and post-execute steps do
     * nothing beyond the superclass calls.
     */
    private class BackgroundSplashTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Thread.sleep(SPLASH_SHOW_TIME);


            } catch (InterruptedException e) {
                e.printStackTrace();
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

        }

    }

    /**
     * Requests one native ad. On load it fills the fl_adplaceholder frame, replacing anything
     * already there, and logs the load; impressions and clicks are logged by the listener. Load
     * failures are ignored, which leaves the placeholder as it was.
     */
    private void refreshAd_sdk() {

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.admob_native_id));
        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    // OnLoadedListener implementation.
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // If this callback occurs after the activity is destroyed, you must call
                        // destroy and return or you may get a memory leak.

                        if (isDestroyed() || isFinishing() || isChangingConfigurations()) {
                            nativeAd.destroy();

                            return;
                        }

                        // Only one native ad is held at a time; the previous one is destroyed
                        // before the new one replaces it.
                        if (nativeAd_admob != null) {
                            nativeAd_admob.destroy();
                        }

                        nativeAd_admob = nativeAd;

                        // Assumes the home_page layout contains fl_adplaceholder; without it the
                        // removeAllViews call below would throw.
                        FrameLayout frameLayout =
                                findViewById(R.id.fl_adplaceholder);
                        NativeAdView adView = (NativeAdView) getLayoutInflater()
                                .inflate(R.layout.ad_app_install_cust_bottomsheet, null);
                        populateNativeAdView(nativeAd, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);

                        Bundle bundle = new Bundle();
                        bundle.putString("HomePage_native_load", "HomePage_native_load");
                        firebaseAnalytics.logEvent("HomePage_native_load", bundle);


                    }

                });

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdImpression() {
                Bundle bundle = new Bundle();
                bundle.putString("HomePage_native_showed", "HomePage_native_showed");
                firebaseAnalytics.logEvent("HomePage_native_showed", bundle);
            }

            @Override
            public void onAdClicked() {
                Bundle bundle = new Bundle();
                bundle.putString("HomePage_native_clicked", "HomePage_native_clicked");
                firebaseAnalytics.logEvent("HomePage_native_clicked", bundle);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

            }

        }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds the layout's asset views to the ad and fills them. Missing body and call-to-action
     * views turn INVISIBLE and keep their space; a missing icon turns GONE and gives its space up.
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
        // Media content is set unconditionally; a video controller is read from it below.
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
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);


        // Get the video controller for the ad. One will always be provided, even if the ad doesn't
        // have a video asset.
        VideoController vc = nativeAd.getMediaContent().getVideoController();


        if (vc.hasVideoContent()) {
            // Create a new VideoLifecycleCallbacks object and pass it to the VideoController. The
            // VideoController will call methods on this object when events occur in the video
            // lifecycle.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    /**
     * Starts the interstitial flow: it resets isfirstadshown, sets FirstPage.adShow to 1, starts
     * the load, shows a progress dialog that cannot be cancelled, and arms a 7800 ms fallback.
     */
    public void callenew_ads() {

        isfirstadshown = false;
        FirstPage.adShow = 1;


        // The load is started before the dialog and handler exist. Its callbacks come later on the
        // main thread, after this method returns, so both are in place when a callback calls
        // stopAnim or callNextPage.
        loadAd_newAdMap();


        dialog = new ProgressDialog(this);
        dialog.setTitle("Ad Loading...");
        dialog.setMessage("Please Wait...");
        dialog.show();
        dialog.setCancelable(false);


        handler = new Handler();


        // Fall back to the next page if no ad was shown in time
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
     * Loads an interstitial and, unless the fallback has already moved on, shows it as soon as it
     * loads. Dismissal, show failure and load failure each lead to callNextPage, so the target
     * screen opens in every case; the load-failure path does so only if the page has not opened
     * yet.
     */
    public void loadAd_newAdMap() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.admob_full_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                System.gc();


                // Stored in the static field so the dismissal and failure callbacks can clear it.
                interstitial = interstitialAd;


                // The progress dialog is dismissed before the ad is shown, so it does not cover
                // the ad.
                stopAnim();

                if (!isfirstadshown) {

                    if (interstitial != null) {
                        interstitial.show(HomePage.this);
                        isfirstadshown = true;
                    } else {
                        callNextPage();
                    }
                }


                Log.i(TAG, "onAdLoaded");
                // The callbacks are attached to the ad that was loaded, which is the same object
                // now held in interstitial.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when ad is dismissed.
                        // Set the ad reference to null so you don't show the ad a second time.

                        System.gc();

                        interstitial = null;

                        callNextPage();

                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Set the ad reference to null so you don't show the ad a second time.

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

                        // Event names combine the button prefix with a suffix; for example,
                        // event_name "HomeSearchBtn" gives "HomeSearchBtn_fullad_clicked".
                        bundle.putString(event_name + "_fullad_clicked", event_name + "_fullad_clicked");
                        firebaseAnalytics.logEvent(event_name + "_fullad_clicked", bundle);
                    }

                    @Override
                    public void onAdImpression() {

                        // Application.appOpenAdhanle is set false while the interstitial is on
                        // screen; callNextPage sets it back to true.
                        Application.appOpenAdhanle = false;

                        bundle.putString(event_name + "_fullad_impression", event_name + "_fullad_impression");
                        firebaseAnalytics.logEvent(event_name + "_fullad_impression", bundle);
                    }
                });
            }

            // Clears the field, dismisses the progress dialog, and opens the target screen unless
            // the fallback has already done so.
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                interstitial = null;

                stopAnim();
                if (!isfirstadshown) {
                    callNextPage();
                }
            }
        });
    }

    /**
     * Does nothing when the progress dialog is null or already hidden. Exceptions from dismiss are
     * swallowed.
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
     * Opens the screen for activity_num, sets Application.appOpenAdhanle back to true, marks the
     * flow done, and cancels the pending fallback so it cannot fire later.
     */
    public void callNextPage() {

        callActivity(activity_num);

        Application.appOpenAdhanle = true;
        isfirstadshown = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Sets WelcomeActivity.isSplashOffline to false and isHomeAd to true, then opens
     * Offline_ADS_Activity instead of the activity_num screen. It does the same bookkeeping as
     * callNextPage: the app-open flag, isfirstadshown and timer removal.
     */
    public void callofflineAD() {
        WelcomeActivity.isSplashOffline = false;
        WelcomeActivity.isHomeAd = true;
        startActivity(new Intent(this, Offline_ADS_Activity.class));
        try {
            Bundle bundle = new Bundle();
            bundle.putString("CallOfflineADFirst", "CallOfflineADFirst");
            firebaseAnalytics.logEvent("CallOfflineADFirst", bundle);
        } catch (Exception e) {
        }
        Application.appOpenAdhanle = true;
        isfirstadshown = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Places a fresh adaptive banner AdView in ad_view_container, replacing the container's
     * earlier children, then sizes and loads it. The listener only logs load, impression and click
     * events.
     */
    private void loadAdaptiveBanner() {

        adContainerView = findViewById(R.id.ad_view_container);

        // Create an AdView and load an adaptive ad into the ad container.
        adaptive_adView = new AdView(this);
        adaptive_adView.setAdUnitId(getString(R.string.admob_banner_id));
        adContainerView.removeAllViews();
        adContainerView.addView(adaptive_adView);

        AdRequest adRequest = new AdRequest.Builder().build();

        // getAdSize reads adContainerView, so the container must be looked up first, as on the
        // line above.
        AdSize adSize = getAdSize();
        // Set the adaptive ad's size.
        adaptive_adView.setAdSize(adSize);

        adaptive_adView.loadAd(adRequest);

        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                Bundle bundle = new Bundle();
                bundle.putString("Home_Banner_load", "Home_Banner_load");
                firebaseAnalytics.logEvent("Home_Banner_load", bundle);
            }


            @Override
            public void onAdImpression() {
                super.onAdImpression();

                Bundle bundle = new Bundle();
                bundle.putString("Home_Banner_Imp", "Home_Banner_Imp");
                firebaseAnalytics.logEvent("Home_Banner_Imp", bundle);
            }


            @Override
            public void onAdClicked() {
                super.onAdClicked();

                Bundle bundle = new Bundle();
                bundle.putString("Home_Banner_Clicked", "Home_Banner_Clicked");
                firebaseAnalytics.logEvent("Home_Banner_Clicked", bundle);
            }


        });
    }

    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {

        // Converts the container width to density-independent pixels for the adaptive banner size.
        // For example, a 1080 px width at density 2.75 gives 392.7, truncated to 392 dp.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The int cast drops the fraction, so the computed width never rounds up beyond the
        // available width.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Same flow as loadAdaptiveBanner, but it first sets a background colour on homerelad and uses
     * the collapsible banner unit with extra request parameters. Its listener logs load, click and
     * impression events, and load failures are only passed to the superclass.
     */
    private void loadColapsiveBanner() {

        RelativeLayout homerelad = findViewById(R.id.homerelad);

        homerelad.setBackgroundColor(Color.parseColor("#E5E4E2"));

        adContainerView = findViewById(R.id.ad_view_container);

        // Create an AdView and load an adaptive ad into the ad container.
        adaptive_adView = new AdView(this);
        adaptive_adView.setAdUnitId(getString(R.string.admob_collasible_banner));
        adContainerView.removeAllViews();
        adContainerView.addView(adaptive_adView);

        // Request a collapsible banner anchored at the bottom.
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");

        // The extras bundle is attached through AdMobAdapter network extras, which is how the
        // request carries the collapsible setting.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad's size.
        adaptive_adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adaptive_adView.loadAd(adRequest);

        adaptive_adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("HomePage_ColBanner_load", "HomePage_ColBanner_load");
                    firebaseAnalytics.logEvent("HomePage_ColBanner_load", bundle);
                } catch (Exception e) {
                }
            }


            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);

            }


            @Override
            public void onAdClicked() {
                super.onAdClicked();

                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("HomePage_ColBanner_Click", "HomePage_ColBanner_Click");
                    firebaseAnalytics.logEvent("HomePage_ColBanner_Click", bundle);
                } catch (Exception e) {
                }
            }


            @Override
            public void onAdImpression() {
                super.onAdImpression();

                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("HomePage_ColBanner_Imp", "HomePage_ColBanner_Imp");
                    firebaseAnalytics.logEvent("HomePage_ColBanner_Imp", bundle);
                } catch (Exception e) {
                }
            }


        });
    }


}
