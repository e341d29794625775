/*
 * Sets up each Robolectric test so it starts as a fresh process would. Before each test it clears
 * App's static preference cache, reload time, run-count flag and colour, fetches the application
 * and its default preferences, and empties the captured log. Helpers send a sticky battery
 * broadcast and drain the main looper so receivers run at once, fix the ad coin flip, and count
 * ads by the log lines under the two ad tags.
 */
package com.quarivik.cigarettebatterywallpaper;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Random;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Each test gets a new App: its static state is set back as at a process start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	protected Application app;
	protected SharedPreferences prefs;

	@Before
	public void newProcess() {
		App.sharedPref = null;
		// With zero, the next getCommonOptions call reloads, as AppTest shows by setting it back
		// to zero before reading stored values.
		App.lastPrefsLoad = 0;
		App.wasWriteCount = false;
		App.prfColor = 0;
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// Cleared so adsShown counts only the log lines written during this test.
		ShadowLog.clear();
	}

	protected void battery(Intent intent) {
		app.sendStickyBroadcast(intent.setAction(Intent.ACTION_BATTERY_CHANGED));
		// Idling the main looper delivers the broadcast to registered receivers before the test
		// reads anything.
		shadowOf(getMainLooper()).idle();
	}

	protected void battery(int level, int scale) {
		battery(new Intent().putExtra("level", level).putExtra("scale", scale));
	}

	/** AdHelper's coin flip, fixed: true picks StartApp, false AdColony. */
	protected static Random coin(final boolean startApp) {
		return new Random() {
			@Override
			public boolean nextBoolean() {
				return startApp;
			}
		};
	}

	protected static int adsShown() {
		return ShadowLog.getLogsForTag("AdColony").size() + ShadowLog.getLogsForTag("StartApp").size();
	}
}
