package com.mobile.call.number.caller.location;

/**
 * The app's Application (android:name in the manifest). appOpenAdhanle says whether an app-open ad
 * may show: screens clear it while their own ad or popup is up and set it back afterwards.
 */
public class Application extends android.app.Application {
    public static boolean appOpenAdhanle;
}
