/*
 * Launch screen that offers to set the wallpaper, show an ad through the rate button, or exit
 * through AdHelper. AdHelper receives the activity's resume and pause calls and is initialised in
 * onCreate.
 */
package com.quarivik.cigarettebatterywallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class MainActivity extends Activity  {
	
	AdHelper adHelper = new AdHelper();
	@Override
	protected void onResume() {
		// AdHelper is notified before the superclass call in both lifecycle methods.
		adHelper.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		adHelper.onPause(this);
		super.onPause();
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rate);
		adHelper.init(this, false);
		
		Button btnSetup = findViewById(R.id.buttonSet);
		btnSetup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Opens the system preview for this wallpaper service. If that throws, the
					// generic live wallpaper chooser opens with a toast telling the user to pick
					// the app. If both fail, an error toast shows and the activity stays open,
					// since finish runs only after a successful start.
					ComponentName componentName = new ComponentName(MainActivity.this, LiveWallpaperService.class);
					Intent intent = new Intent(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					intent.putExtra(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName);
					startActivity(intent);
					finish();
				}catch(Exception e){
					try {
						Intent intent2 = new Intent();
						intent2.setAction(android.app.WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
						startActivity(intent2);
						Toast.makeText(getApplicationContext(), MainActivity.this.getString(R.string.choose) + " " + MainActivity.this.getString(R.string.app_name) + " " + MainActivity.this.getString(R.string.fromlist), Toast.LENGTH_LONG).show();
						finish();
					} catch (Exception ex) {
						Toast.makeText(getApplicationContext(), MainActivity.this.getString(R.string.setup_err), Toast.LENGTH_LONG).show();
					}
				}
			}
		});
		
		Button btnRate = findViewById(R.id.buttonRate);
		btnRate.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				adHelper.showAd(MainActivity.this);
			}
		});
		
		Button btnExit = findViewById(R.id.buttonExit);
		btnExit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				adHelper.showOnExit(MainActivity.this);
			}
		});
	}
	
}
