/*
 * Shows PrefsFragment as the activity's whole content and shares this activity's AdHelper with it,
 * attaching the helper before the transaction commits and forwarding resume and pause to it.
 */
package com.quarivik.cigarettebatterywallpaper;

import android.app.Activity;
import android.os.Bundle;

public class Prefs extends Activity {
	PrefsFragment prefsFragment;
	AdHelper adHelper = new AdHelper();
	
	@Override
	protected void onResume() {
		adHelper.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		adHelper.onPause(this);
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		adHelper.init(this, true);
		
		prefsFragment = new PrefsFragment();
		prefsFragment.adHelper = adHelper;
		
		getFragmentManager().beginTransaction()
			.replace(android.R.id.content, prefsFragment)
			.commit();
	} 
	
}
