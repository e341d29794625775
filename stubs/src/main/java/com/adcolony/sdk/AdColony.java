/*
 * Stand-in for the AdColony ad network's SDK (not served by any registry here; no network).
 * A request for a zone given to configure is filled later on the main looper; any other zone's
 * request is answered as not filled.
 */
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashSet;

public class AdColony {

	private static HashSet<String> sZoneIds;

	public static boolean configure(Activity activity, String appId, String... zoneIds) {
		sZoneIds = new HashSet<String>(Arrays.asList(zoneIds));
		return true;
	}

	/** False when configure was never called. */
	public static boolean requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener) {
		if (sZoneIds == null) {
			return false;
		}
		final boolean filled = sZoneIds.contains(zoneId);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (filled) {
					listener.onRequestFilled(new AdColonyInterstitial(listener));
				} else {
					listener.onRequestNotFilled(new AdColonyZone());
				}
			}
		});
		return true;
	}
}
