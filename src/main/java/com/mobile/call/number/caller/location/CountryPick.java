package com.mobile.call.number.caller.location;

/**
 * isFirst routes the splash to WelcomeActivity instead of FirstPage; nothing sets it, so the
 * splash goes to FirstPage.
 */
public class CountryPick {
    public static boolean isFirst = false;
}
