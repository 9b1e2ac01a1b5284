package com.mobile.call.number.caller.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the house-ad screen (ads are not rebuilt here): it shows nothing and goes on to
 * FirstPage when the splash opened it, or else closes and leaves the caller's screen.
 */
public class Offline_ADS_Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (WelcomeActivity.isSplashOffline) {
            startActivity(new Intent(this, FirstPage.class));
        }
        finish();
    }
}
