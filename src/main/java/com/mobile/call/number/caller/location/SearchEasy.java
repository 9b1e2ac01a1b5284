package com.mobile.call.number.caller.location;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Tells the operator and area of a typed number and opens LocationRecent on the area's map.
 */
public class SearchEasy extends Activity {
    /** The area last looked up and its coordinates; the map screens mark the first of ll. */
    public static String locAll;
    public static List<LatLng> ll;

    EditText number;
    TextView operator, state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_easy);
        number = findViewById(R.id.editText_search);
        operator = findViewById(R.id.operator);
        state = findViewById(R.id.state);
        findViewById(R.id.submit).setOnClickListener(v -> {
            String phone = number.getText().toString().trim();
            if (phone.isEmpty()) {
                Toast.makeText(this, "Please enter a mobile number", Toast.LENGTH_SHORT).show();
            } else {
                new Lookup().execute(phone);
            }
        });
    }

    /** Looks the number up off the UI thread, then shows the result and the map. */
    private class Lookup extends AsyncTask<String, Void, PopupAct> {
        // PopupAct's own lookup: the table row by prefix for IN and US numbers, else libphonenumber's
        // carrier and geocoder. Made here, on the UI thread, as an Activity must be; its toasts need a
        // shown popup, so they fail and getDetails passes over them.
        private final PopupAct details = new PopupAct();

        @Override
        protected PopupAct doInBackground(String... phone) {
            details.ctx = getApplicationContext();
            details.getDetails(phone[0]);
            locAll = details.stateName;
            ll = new ArrayList<>();
            if (details.latitude != null && details.longitude != null) {
                ll.add(new LatLng(Double.parseDouble(details.latitude), Double.parseDouble(details.longitude)));
            } else if (locAll != null && Geocoder.isPresent()) {
                try {
                    for (Address a : new Geocoder(SearchEasy.this).getFromLocationName(locAll, 5)) {
                        if (a.hasLatitude() && a.hasLongitude()) {
                            ll.add(new LatLng(a.getLatitude(), a.getLongitude()));
                        }
                    }
                } catch (IOException e) {
                }
            }
            return details;
        }

        @Override
        protected void onPostExecute(PopupAct details) {
            operator.setText(details.operatorName == null ? "Operator not found" : details.operatorName);
            state.setText(details.stateName);
            if (ll.isEmpty()) {
                Toast.makeText(getApplicationContext(), "Sorry, unable to get the location.", Toast.LENGTH_LONG).show();
            } else {
                startActivity(new Intent(SearchEasy.this, LocationRecent.class).putExtra("isSearch", true));
            }
        }
    }
}
