package com.mobile.call.number.caller.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The first-run screen the splash opens when CountryPick.isFirst is set; it goes on to FirstPage.
 * isHomeAd and isSplashOffline tell Offline_ADS_Activity who opened it.
 */
public class WelcomeActivity extends Activity {
    public static boolean isHomeAd, isSplashOffline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, FirstPage.class));
        finish();
    }
}
