package com.mobile.call.number.caller.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The page the splash opens. Its static flags choose the ads of later screens; they keep their
 * defaults (no ad before a screen, a banner on the maps, a native ad on the area list).
 */
public class FirstPage extends Activity {
    public static String mnlAreaNat;
    public static Boolean mnlHomeSearchBtn, mnlHomeContactsBtn, mnlHomeAreaBtn;
    public static boolean mnlAreMapNat, mnlRecentMapNat, isFromHome;
    public static int adShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.first_page);
        findViewById(R.id.letsgo).setOnClickListener(v -> startActivity(new Intent(this, HomePage.class)));
    }
}
