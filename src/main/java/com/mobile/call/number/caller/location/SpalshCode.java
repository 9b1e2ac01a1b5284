/*
 * Splash activity that starts the Mobile Ads SDK on a background thread, requests an interstitial,
 * and then routes the user onward through callFirstPage. Whichever happens first decides the path:
 * the ad loads and is shown, the load fails, or a 14.8 second timer runs out. The static flags
 * isfirstadshown and isAdmobADShowing are shared by the load callbacks, the timer, onPause and
 * onRestart, so at most one of these paths shows the ad. callFirstPage and callofflineAD both
 * cancel the pending timer and finish the splash.
 */
package com.mobile.call.number.caller.location;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

@SuppressWarnings("deprecation")
public class SpalshCode extends Activity {
    Handler handler;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Static, so it lasts as long as the process. It becomes true once an ad reaches full screen,
     * and onRestart reads it to avoid showing or routing a second time.
     */
    public static boolean isAdmobADShowing = false;
    /**
     * Static. Once true, a later load or the timer will not show an ad. It is set by showing an
     * ad, by onPause and by either navigation method.
     */
    public static boolean isfirstadshown = false;
    public InterstitialAd mInterstitialAd;
    public InterstitialAd interstitial_splash, interstitial_splash_low;
    private ProgressDialog dialog_ad;
    Handler test;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashcodelay);
        // The completion listener is empty; createWallAd issues its load without waiting for
        // initialization to finish.
        new Thread(
                () -> {
                    // Initialize the Google Mobile Ads SDK on a background thread.
                    MobileAds.initialize(this, initializationStatus -> {
                    });
                })
                .start();
        handler = new Handler();
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Lowered while the splash runs and raised again at the start of callFirstPage.
        Application.appOpenAdhanle = false;
        createWallAd();
        proganim();
    }

    public void createWallAd() {
        // Reset so that onRestart treats no ad as showing until onAdShowedFullScreenContent runs.
        isAdmobADShowing = false;
        AdRequest nadRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.admob_application_id),
                nadRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        stopAnim();
                        // If the splash was already paused (onPause sets the flag), the ad is kept
                        // but not shown, and the user goes straight on.
                        if (!isfirstadshown) {
                            mInterstitialAd.show(SpalshCode.this);
                            isfirstadshown = true;
                        } else {
                            callFirstPage();
                        }
                        // Dismissal and show failure both end in callFirstPage. Showing sets
                        // isAdmobADShowing, so onRestart will not show the ad again or navigate on
                        // its own.
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                callFirstPage();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                                isAdmobADShowing = true;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                callFirstPage();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // A null ad sends both the timer and onRestart down their callFirstPage
                        // branch.
                        mInterstitialAd = null;
                        callFirstPage();
                    }
                });
    }

    /**
     * Loads a second ad unit. Unlike createWallAd, a load that arrives when isfirstadshown is
     * already true neither shows the ad nor navigates.
     */
    public void loadAd_Splash() {
        AdRequest nadRequest_splash = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.admob_splash_id),
                nadRequest_splash, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        interstitial_splash = interstitialAd;
                        stopAnim();
                        if (!isfirstadshown) {
                            interstitial_splash.show(SpalshCode.this);
                            isfirstadshown = true;
                        }
                        interstitial_splash.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                callFirstPage();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                                callFirstPage();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        interstitial_splash_low = null;
                        stopAnim();
                        callFirstPage();
                    }
                });
    }


    public void proganim() {
        startAnim();
        // Caps the wait at 14800 ms (14.8 s). If no ad has been shown by then, a held ad is shown
        // or the user moves on. Otherwise the runnable does nothing and leaves routing to the ad
        // callbacks.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopAnim();
                if (!isfirstadshown) {
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(SpalshCode.this);
                    } else {
                        callFirstPage();
                    }
                }
            }
        }, 14800);
    }

    protected void onPause() {
        super.onPause();
        // Any pause, including one caused by a full-screen ad opening over this activity, marks
        // the first ad as done. Later loads and the timer then skip showing.
        isfirstadshown = true;
    }

    protected void onRestart() {
        super.onRestart();
        // Returning to a stopped splash with no ad on screen either shows the held ad or routes
        // onward. After an ad has shown, the flag stays true and the dismissal callback handles
        // routing instead.
        if (!isAdmobADShowing) {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(SpalshCode.this);
            } else {
                callFirstPage();
            }
        }
    }

    /**
     * Every ad outcome ends here; it routes to WelcomeActivity or FirstPage depending on
     * CountryPick.isFirst. An ad load that answers after the splash has already moved on and
     * finished opens nothing a second time.
     */
    public void callFirstPage() {
        if (isFinishing()) {
            return;
        }
        Application.appOpenAdhanle = true;
        // CountryPick.isFirst alone picks the destination. Both branches then run the same logging
        // and cleanup.
        if (CountryPick.isFirst) {
            Intent pushpage = new Intent(this, WelcomeActivity.class);
            startActivity(pushpage);
            // Logging is wrapped in try so an analytics failure cannot stop the navigation that
            // has already started.
            try {
                Bundle dialogbundle = new Bundle();
                dialogbundle.putString("Splash_Welcome_Called", "Splash_Welcome_Called");
                firebaseAnalytics.logEvent("Splash_Welcome_Called", dialogbundle);
            } catch (Exception e) {

            }
            isfirstadshown = true;
        } else {
            Intent pushpage = new Intent(this, FirstPage.class);
            startActivity(pushpage);
            try {
                Bundle dialogbundle = new Bundle();
                dialogbundle.putString("Splash_FirstPage_Called", "Splash_FirstPage_Called");
                firebaseAnalytics.logEvent("Splash_FirstPage_Called", dialogbundle);
            } catch (Exception e) {

            }
            isfirstadshown = true;
        }
        // Clears the pending 14.8 s runnable so it cannot call show or callFirstPage after the
        // splash finishes.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        finish();
    }

    /**
     * Sets the two WelcomeActivity statics before opening Offline_ADS_Activity, then does the same
     * flag, timer and finish cleanup as callFirstPage.
     */
    public void callofflineAD() {
        WelcomeActivity.isHomeAd = false;
        WelcomeActivity.isSplashOffline = true;
        Intent pushpage = new Intent(SpalshCode.this, Offline_ADS_Activity.class);
        startActivity(pushpage);
        try {
            Bundle dialogbundle = new Bundle();
            dialogbundle.putString("CallOfflineAD", "CallOfflineAD");
            firebaseAnalytics.logEvent("CallOfflineAD", dialogbundle);
        } catch (Exception e) {

        }
        isfirstadshown = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        finish();
    }

    /**
     * Back is ignored, so the splash can only be left through callFirstPage or callofflineAD.
     */
    @Override
    public void onBackPressed() {

    }

    SharedPreferences sp;
    SharedPreferences.Editor editor;

    static boolean isFirst = false;

    void startAnim() {
    }

    void stopAnim() {
    }

    private FrameLayout adContainerView;
    private AdView adaptive_adView;

    /**
     * The banner size must be set before loadAd.
     */
    private void loadAdaptiveBanner() {
        adContainerView = findViewById(R.id.ad_view_container);

        adaptive_adView = new AdView(this);
        adaptive_adView.setAdUnitId(this.getString(R.string.admob_banner_id));

        // Clearing the container first keeps repeated calls from stacking banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adaptive_adView);
        AdRequest adRequest =
                new AdRequest.Builder().build();

        AdSize adSize = getAdSize();
        adaptive_adView.setAdSize(adSize);
        adaptive_adView.loadAd(adRequest);
        adaptive_adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container reports 0 before it has been laid out, so the screen width is used in that
        // case.
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, truncating: 1080 px at density 2.75 gives 392.7, which becomes
        // 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize
                .getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
