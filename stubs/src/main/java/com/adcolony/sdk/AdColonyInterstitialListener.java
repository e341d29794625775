/*
 * Stand-in for the AdColony ad network's SDK (not served by any registry here; no network):
 * what a request for an interstitial answers.
 */
package com.adcolony.sdk;

public abstract class AdColonyInterstitialListener {

	public abstract void onRequestFilled(AdColonyInterstitial ad);

	public void onRequestNotFilled(AdColonyZone zone) {
	}

	public void onExpiring(AdColonyInterstitial ad) {
	}

	public void onClosed(AdColonyInterstitial ad) {
	}
}
