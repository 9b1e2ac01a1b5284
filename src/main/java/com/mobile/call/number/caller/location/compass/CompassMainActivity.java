package com.mobile.call.number.caller.location.compass;

import android.app.Activity;

/**
 * The compass screen HomePage names for code 6; no code sets that code, so it has no content.
 */
public class CompassMainActivity extends Activity {
}
