package com.mobile.call.number.caller.location;

import android.content.Context;
import android.widget.ArrayAdapter;

public class Utilmethods {
    /** A spinner adapter over the given items, with the platform's spinner rows. */
    public ArrayAdapter<String> createSpinAdapter(String[] items, Context context) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }
}
