/*
 * Shows the rating layout: Rate starts a view intent for this app's store page and closes the
 * screen, and Later only closes it.
 */
package com.mobile.call.number.caller.location.gps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.mobile.call.number.caller.location.R;

/** Asks for a rating: Rate opens the app's store page, Later closes the screen. */
public class RateMe extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rateme);
        findViewById(R.id.rate_button).setOnClickListener(v -> {
            // The page is built from getPackageName, so it follows the installed application id.
            // If no app handles ACTION_VIEW, startActivity throws before finish runs.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            finish();
        });
        findViewById(R.id.close_rate).setOnClickListener(v -> finish());
    }
}
