/*
 * Shows the international dialing code of a country picked from a spinner. onCreate opens a
 * DatabaseHandler, copies each countrylocale value from its getDistinctCountries cursor into the
 * spinner, and registers this activity as the selection listener. Each selection runs
 * onItemSelected, which reads the phonecode for that value through getISD and shows it next to the
 * country name. The handler lives from onCreate to onDestroy, and every selection query uses it in
 * between.
 */
package com.mobile.call.number.caller.location.area_codes;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;
import com.mobile.call.number.caller.location.R;

import java.util.ArrayList;
import java.util.List;

public class ISD_CODE extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    TextView textIsd,textCountry;
    Cursor curISD, countryCur;
    private DatabaseHandler mydb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isd__code);

        // Both calls only create the phone number library's shared instances; their return values
        // are discarded.
        PhoneNumberUtil.getInstance();
        PhoneNumberOfflineGeocoder.getInstance();

        mydb = new DatabaseHandler(this);

        textIsd=findViewById(R.id.textIsd);
        textCountry=findViewById(R.id.textCountry);

        countryCur = mydb.getDistinctCountries();

        Spinner spinner = findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(this);
        List<String> categories = new ArrayList<>();

        // For an empty cursor moveToFirst fails and isAfterLast is already true, so the loop adds
        // nothing and the spinner stays empty.
        countryCur.moveToFirst();
        while(!countryCur.isAfterLast()) {

            categories.add(countryCur.getString(countryCur.getColumnIndex("countrylocale")));

            countryCur.moveToNext();
        }
        // The strings are already copied into categories, so the cursor can be closed before the
        // adapter is built.
        countryCur.close();

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);

    }
    private boolean isNetworkConnected() {
        NetworkInfo netInfo = null;
        try {
            ConnectivityManager managerConn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            netInfo = managerConn.getActiveNetworkInfo();
        } catch (Exception e) {
        }

        return netInfo != null;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String selectedCountry=parent.getItemAtPosition(position).toString();

        // Each call opens a new cursor for the chosen locale and closes it once it is read.
        curISD=mydb.getISD(selectedCountry);// get ISD code of the selected country
        textCountry.setText(selectedCountry);
        curISD.moveToFirst();
        while(!curISD.isAfterLast()) {

            // Each row overwrites the text, so with rows coded 1 and 44 the last one, 44, is
            // shown; with no rows, textIsd keeps the previous country's code.
            textIsd.setText(curISD.getString(curISD.getColumnIndex("phonecode")));
            curISD.moveToNext();
        }
        curISD.close();

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the handler opened in onCreate, after which no selection query may run.
        mydb.close();
    }
}
