/*
 * Shows the help screen: buttons that open other screens of the app or web pages in a browser,
 * plus the Google Play services open source license text. onCreate sets the layout first, then
 * wires each button to its own anonymous click listener, then fills the license view. Each
 * listener starts either an explicit Intent for an app activity or an ACTION_VIEW Intent for a web
 * address.
 */
package com.torbeza.gofishingfreeedition;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;

public class GoFishingHelpActivity extends GoFishingActivity {
	SharedPreferences 	currentPreferences;
	String 				otherFish;
	static final int OTHER_FISH_DIALOG = 1;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The layout must be set before the init calls and the license lookup, because
		// findViewById returns null for ids not in the current content view, and the
		// setOnClickListener or setText calls would then fail.
		setContentView(R.layout.help);
		 
		initCatchFishButton();
		initSettingsButton();
		initFindFishButton();
		initManageDataButton();
		initSpotsButton();
		initWebHelpButton();
		initWeatherButton();

        // Show the Google Play services open source license text
        TextView legal = (TextView)findViewById(R.id.TextView_LegalText);
        // The license text is fetched from the Play services library on every creation of this
        // screen.
        legal.setText(GooglePlayServicesUtil.getOpenSourceSoftwareLicenseInfo(this));
		
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}
	 /////button inits start//
		private void initCatchFishButton() {
			Button catchFish = (Button) findViewById(R.id.button_catchfish);
			catchFish.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					
					// No intent flags are set, so each tap starts the target activity on top of
					// this screen in the current task.
					startActivity(new Intent(GoFishingHelpActivity.this, GoFishingMainActivity.class));
						
				}
			});
		}
		
		private void initSettingsButton() {
			Button catchFish = (Button) findViewById(R.id.button_settings );
			catchFish.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					
					startActivity(new Intent(GoFishingHelpActivity.this, GoFishingSettingsActivity.class));
						
				}
			});
		}	private void initSpotsButton() {
			Button catchFish = (Button) findViewById(R.id.button_spots );
			catchFish.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					
					startActivity(new Intent(GoFishingHelpActivity.this, GoFishingDisplayLocationDataActivity.class));
						
				}
			});
		}
		
		private void initFindFishButton() {
			Button catchFish = (Button) findViewById(R.id.button_findfish );
			catchFish.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					
					startActivity(new Intent(GoFishingHelpActivity.this, GoFishingFindFishActivity.class));
						
				}
			});
		}
		
		private void initManageDataButton() {
			Button catchFish = (Button) findViewById(R.id.button_manageData );
			catchFish.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					
					
					startActivity(new Intent(GoFishingHelpActivity.this, GoFishingManageDataActivity.class));
						
				}
			});
		}
		
		private void initWebHelpButton() {
			Button webHelp = (Button)(Button)findViewById(R.id.btnWebSite);
			webHelp.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Uri uriUrl = Uri.parse("http://www.app-maker.example");
					// ACTION_VIEW with an http Uri lets the system choose a browser; startActivity
					// throws ActivityNotFoundException if no installed app can handle it.
					Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
					startActivity(launchBrowser);
					
				}
			});
		}
		
		private void initWeatherButton() {
			Button webHelp = (Button)(Button)findViewById(R.id.btnWeatherSite);
			webHelp.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Uses the same browser launch as the web site button, with a different
					// address.
					Uri uriUrl = Uri.parse("http://openweathermap.org/");
					Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
					startActivity(launchBrowser);
					
				}
			});
		}
	 /////button inits end///
	 
}
