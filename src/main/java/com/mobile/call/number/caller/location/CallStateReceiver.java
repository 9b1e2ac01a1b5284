package com.mobile.call.number.caller.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

/**
 * Base of the call receivers. phNumber is the number of the latest call; PopupAct reads it.
 */
public abstract class CallStateReceiver extends BroadcastReceiver {
    public static String phNumber;

    /**
     * Keeps the number and opens PopupAct as a new task, unless Setting has switched this
     * direction off (prefKey is "inChecked" or "outChecked", on by default).
     */
    void onCall(Context context, String number, String prefKey) {
        if (number == null) {
            return;
        }
        phNumber = number;
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(prefKey, true)) {
            context.startActivity(new Intent(context, PopupAct.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
