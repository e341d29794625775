/*
 * Stand-in for the StartApp ad network's SDK (not served by any registry here; no network).
 */
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

	/** Nothing to set up: there is no network to reach. */
	public static void init(Activity activity, String appId, boolean returnAds) {
	}
}
