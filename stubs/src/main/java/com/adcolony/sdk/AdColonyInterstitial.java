/*
 * Stand-in for the AdColony ad network's SDK (not served by any registry here; no network):
 * an interstitial that shows once, logging one line instead of a full-screen ad, then closes.
 */
package com.adcolony.sdk;

import android.util.Log;

public class AdColonyInterstitial {

	private final AdColonyInterstitialListener listener;
	private boolean shown = false;

	AdColonyInterstitial(AdColonyInterstitialListener listener) {
		this.listener = listener;
	}

	/** False when this interstitial was shown already. */
	public boolean show() {
		if (shown) {
			return false;
		}
		shown = true;
		Log.i("AdColony", "AdColony ad shown");
		listener.onClosed(this);
		return true;
	}
}
