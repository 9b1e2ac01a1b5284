/*
 * Settings screen that loads, shows and saves three user choices in the default SharedPreferences:
 * whether the incoming box is checked ("inChecked"), whether the outgoing box is checked
 * ("outChecked"), and a spinner position ("pos") picked from TOP, CENTER or BOTTOM. onCreate first
 * reads the stored values into the widgets, then attaches listeners. Each listener commits its
 * change at once, so nothing is lost if the screen closes without a save step.
 */
package com.mobile.call.number.caller.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mobile.call.number.caller.location.area_codes.DatabaseHandler;

import java.util.List;

public class Setting extends Activity {
	Context context;
	private boolean detectEnabled;
	private ToggleButton buttonToggleDetect;
	private TextView textViewDetectState;
	int pos;

	// BROADCAST RECEIVER VARIABLES
	IncomingCallReceiver rc;
	OutgoingCallReceiver orc;
	SharedPreferences app_Preferences;
	/**
	 * One editor is created in onCreate and shared by both checkbox listeners; each listener
	 * commits right after its put.
	 */
	SharedPreferences.Editor editor;
	DatabaseHandler db;
	List<Contact> contacts;
	String mobile;
	Spinner infoPos;
	CheckBox incoming, outgoing;
	Boolean isOn, invalidmobile, in, out;
	int backClick;
	private boolean incomingcall, outgoingcall;
	private Button LikeBtn, rateBtn;
	@SuppressLint("CommitPrefEdits")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		
		try{
			app_Preferences = PreferenceManager.getDefaultSharedPreferences(this);
			editor = app_Preferences.edit();
			
			incoming = findViewById(R.id.incoming);
			outgoing = findViewById(R.id.outgoing);

			// Absent keys default to true, so on first run both boxes start checked.
			incomingcall = app_Preferences.getBoolean("inChecked", true);
			outgoingcall = app_Preferences.getBoolean("outChecked", true);
			
			infoPos = findViewById(R.id.infoPos);
			// "pos" holds the spinner index as a string, e.g. "2" parses to 2, which selects
			// BOTTOM. A value that does not parse throws, and the catch below then skips the rest
			// of this setup.
			pos = Integer.parseInt(app_Preferences.getString("pos", "0"));
			incoming.setChecked(incomingcall);
			outgoing.setChecked(outgoingcall);
			
			Utilmethods Util = new Utilmethods();	
			ArrayAdapter<String> adapter = Util.createSpinAdapter(mapItems, getApplicationContext());
			infoPos.setAdapter(adapter);
			infoPos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {				
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
					SharedPreferences.Editor mypref = app_Preferences.edit();
					mypref.putString("pos", String.valueOf(position));
					mypref.commit();					
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}				
			});
			// The saved selection is applied after the listener is attached, so the listener may
			// write back the same index it was given.
			infoPos.setSelection(pos);
			
			incoming.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					if(incoming.isChecked()){
						editor.putBoolean("inChecked", true);
						editor.commit();
					}
					else{
						editor.putBoolean("inChecked", false);
						editor.commit();
					}					
				}
			});
			
			outgoing.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					if(outgoing.isChecked()){
						editor.putBoolean("outChecked", true);
						editor.commit();
					}
					else{
						editor.putBoolean("outChecked", false);
						editor.commit();
					}					
				}
			});
		}catch(Exception exc){
			
		}
	}
	/**
	 * Array order defines the stored index: 0 TOP, 1 CENTER, 2 BOTTOM. Field initializers run
	 * before onCreate, so the array is ready when the adapter is built.
	 */
	String[] mapItems = { "TOP", "CENTER", "BOTTOM" };
}
