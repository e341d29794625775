/*
 * Manages interstitial ads from two networks, AdColony and StartApp. init must be called first: on
 * the activity's UI thread it configures AdColony and requests one interstitial, then sets up
 * StartApp and preloads an ad. The AdColony listener keeps the filled ad in the ad field. With
 * showOnStart set, the listener also shows an ad at once, picking by coin flip when StartApp is
 * ready. showAd later makes the same coin-flip choice and falls back to the held AdColony ad;
 * startAppAd, ad and rand are shared by these paths.
 */
package com.quarivik.cigarettebatterywallpaper;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.Random;

public class AdHelper {


    final String APP_ID = "YOUR_ADCOLONY_APP_ID";
    final String ZONE_ID = "YOUR_ADCOLONY_ZONE_ID";

    /**
     * Holds the filled AdColony interstitial. It is null until a request fills, after a request
     * goes unfilled, and once the ad expires, so each caller checks it before showing.
     */
    AdColonyInterstitial ad = null;

	/**
	 * Assigned only inside init's UI-thread task, so it stays null until that task has run.
	 */
	StartAppAd startAppAd = null;

    /**
     * Shared source for the coin flips in the fill callback and in showAd.
     */
    Random rand = new Random();

    Activity activity = null;
    boolean showOnStart = false;

    public AdHelper() {

    }

    public void init(final Activity activity, boolean showOnStart) {
        this.activity = activity;
        this.showOnStart = showOnStart;

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
                    AdColony.configure(activity, APP_ID, ZONE_ID);

                    AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {

                        // Ad passed back in request filled callback, ad can now be shown
                        @Override
                        public void onRequestFilled(AdColonyInterstitial interstitial) {
                            // Stored even when shown now, so showAd can show this same
                            // interstitial later.
                            ad = interstitial;
                            try {
                                if (showOnStart) {

                                    if (startAppAd.isReady()) {
                                        // Even chance: true shows StartApp and then reloads it;
                                        // false shows the AdColony interstitial instead.
                                        boolean showStartApp = rand.nextBoolean();
                                        if (showStartApp) {
                                            startAppAd.showAd();
                                            // Loading again right after showing lets a later
                                            // isReady check find a fresh StartApp ad.
                                            startAppAd.loadAd();
                                        } else {
                                            interstitial.show();
                                        }
                                    } else {
                                        interstitial.show();
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                        // Ad request was not filled
                        @Override
                        public void onRequestNotFilled(AdColonyZone zone) {
                            super.onRequestNotFilled(zone);
                            ad = null;
                            if (showOnStart) {
                                try {
                                    // With no AdColony fill, StartApp is the only choice, and it
                                    // is shown without an isReady check.
                                    startAppAd.showAd();
                                    startAppAd.loadAd();
                                } catch (Exception e) {
                                }
                            }

                        }

                        // Ad expired, a new ad will need to be requested
                        @Override
                        public void onExpiring(AdColonyInterstitial ad) {
                            super.onExpiring(ad);
                            // AdHelper.this is needed here because the parameter named ad hides
                            // the field.
                            AdHelper.this.ad = null;
                        }

                        @Override
                        public void onClosed(AdColonyInterstitial ad) {
                            super.onClosed(ad);
                        }
                    };
                    AdColony.requestInterstitial(ZONE_ID, listener);

                    StartAppSDK.init(activity, "YOUR_STARTAPP_APP_ID", false);
                    if (showOnStart) {
						StartAppAd.disableSplash();
					}
                    startAppAd = new StartAppAd(activity);
                    startAppAd.loadAd();
                } catch (Exception e) {
                }
            }
        });

    }

    public void showAd(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same choice as at start. When StartApp is not ready, or the flip picks AdColony,
                // nothing is shown unless an interstitial is held.
                if (startAppAd.isReady()) {
                    boolean showStartApp = rand.nextBoolean();
                    if (showStartApp) {
                        startAppAd.showAd();
                        startAppAd.loadAd();
                    } else {
                        if (ad != null) {
                            ad.show();
                        }
                    }
                } else {
                    if (ad != null) {
                        ad.show();
                    }
                }
            }
        });
    }



    public void showOnExit(Activity activity) {
        // Shows no ad on exit; it only finishes the given activity.
        activity.finish();
    }
    public void onResume(Activity activity) {

    }
    public void onPause(Activity activity) {


    }

}
