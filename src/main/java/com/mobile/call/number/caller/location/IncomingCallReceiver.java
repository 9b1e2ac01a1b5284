package com.mobile.call.number.caller.location;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/** Phone state changes: a ringing call shows the popup for the incoming number. */
public class IncomingCallReceiver extends CallStateReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            onCall(context, intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER), "inChecked");
        }
    }
}
