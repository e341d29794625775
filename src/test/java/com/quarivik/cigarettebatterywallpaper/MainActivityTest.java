/*
 * Launches the main activity through Robolectric and clicks its three buttons. Set is expected to
 * open the live-wallpaper preview for this service and finish. When nothing resolves that intent
 * it falls back to the wallpaper chooser with a toast, and when that fails too it shows the setup
 * error and stays open. Rate shows one ad from whichever network the fixed coin picks, and Exit
 * finishes without any ad.
 */
package com.quarivik.cigarettebatterywallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppCase {

	private MainActivity launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Drains tasks posted during setup so that clicks start from a settled state.
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	@Test
	public void setOpensThisWallpapersPreviewAndCloses() {
		MainActivity activity = launch();
		activity.findViewById(R.id.buttonSet).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
		assertEquals(new ComponentName(activity, LiveWallpaperService.class),
				started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void setFallsBackToTheChooserThenToAnError() {
		// With activity checking on, starting an intent that no activity resolves fails; at this
		// point that is true of both the preview and the chooser.
		shadowOf(app).checkActivities(true);
		MainActivity activity = launch();
		activity.findViewById(R.id.buttonSet).performClick();
		assertEquals(activity.getString(R.string.setup_err), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// Registers a resolver for the chooser intent only, so the next click succeeds at the
		// first fallback.
		ResolveInfo chooser = new ResolveInfo();
		chooser.activityInfo = new ActivityInfo();
		chooser.activityInfo.packageName = "android";
		chooser.activityInfo.name = "Chooser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), chooser);
		activity.findViewById(R.id.buttonSet).performClick();
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals("Choose Cigarette Battery Wallpaper from the list", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateShowsAnAdFromEitherNetwork() {
		MainActivity activity = launch();
		assertEquals(0, adsShown());
		// The coin is fixed before each click; false picks the network whose log tag is counted
		// next, and exactly one line is expected under it.
		activity.adHelper.rand = coin(false);
		activity.findViewById(R.id.buttonRate).performClick();
		assertEquals(1, ShadowLog.getLogsForTag("AdColony").size());
		activity.adHelper.rand = coin(true);
		activity.findViewById(R.id.buttonRate).performClick();
		assertEquals(1, ShadowLog.getLogsForTag("StartApp").size());
	}

	@Test
	public void exitCloses() {
		MainActivity activity = launch();
		activity.findViewById(R.id.buttonExit).performClick();
		assertTrue(activity.isFinishing());
		// Exit must not request an ad.
		assertEquals(0, adsShown());
	}
}
