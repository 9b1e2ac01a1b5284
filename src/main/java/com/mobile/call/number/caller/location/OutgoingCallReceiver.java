package com.mobile.call.number.caller.location;

import android.content.Context;
import android.content.Intent;

/** A new outgoing call shows the popup for the dialled number. */
public class OutgoingCallReceiver extends CallStateReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        onCall(context, intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER), "outChecked");
    }
}
