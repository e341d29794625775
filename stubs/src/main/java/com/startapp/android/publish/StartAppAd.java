/*
 * Stand-in for the StartApp ad network's SDK (not served by any registry here; no network):
 * an ad is ready after loadAd, and showing it logs one line instead of a full-screen ad and leaves
 * it not ready until the next loadAd.
 */
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

	private boolean ready = false;

	public StartAppAd(Context context) {
	}

	/** There is no splash ad here to turn off. */
	public static void disableSplash() {
	}

	public void loadAd() {
		ready = true;
	}

	public boolean isReady() {
		return ready;
	}

	/** False when no ad is ready. */
	public boolean showAd() {
		if (!ready) {
			return false;
		}
		ready = false;
		Log.i("StartApp", "StartApp ad shown");
		return true;
	}
}
