/*
 * Checks App's static helpers against the default preferences: the battery percentage taken from
 * the broadcast, loading of the common options with defaults, the reload throttle, the run counter
 * and the ad opt-in flags. Tests set lastPrefsLoad to zero or move it back by
 * MIN_BEFORE_LOAD_INTERVAL to force a reload, because otherwise stored values stay unread until
 * that interval passes.
 */
package com.quarivik.cigarettebatterywallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AppTest extends AppCase {

	@Test
	public void receiverTakesLevelOfScaleAsPercentage() {
		battery(37, 50);
		// Level divided by scale, times 100: 37 of 50 is 74 percent.
		assertEquals(74f, App.batteryLife, 0.001f);
		battery(53, 100);
		assertEquals(53, (int) App.batteryLife);
	}

	@Test
	public void percentageIsClampedAndZeroScaleGivesFull() {
		battery(150, 100);
		assertEquals(100f, App.batteryLife, 0);
		battery(-5, 100);
		assertEquals(0f, App.batteryLife, 0);
		// A zero scale must not be used as a divisor; the expected result is full, 100.
		battery(20, 0);
		assertEquals(100f, App.batteryLife, 0);
	}

	@Test
	public void commonOptionsLoadDefaultsThenStoredValues() {
		App.getCommonOptions(app);
		assertEquals(0, App.prfBkg);
		assertTrue(App.prfDoubleTap);
		assertFalse(App.prfSmokeBkg);
		assertEquals(-12914681, App.prfColor);

		prefs.edit().putString("prfBkg", "1").putBoolean("prfDoubleTap", false).putBoolean("prfSmokeBkg", true).putInt("prfColor", 7).commit();
		// Without this reset, the throttle would keep the defaults that were just loaded.
		App.lastPrefsLoad = 0;
		App.getCommonOptions(app);
		assertEquals(1, App.prfBkg);
		assertFalse(App.prfDoubleTap);
		assertTrue(App.prfSmokeBkg);
		assertEquals(7, App.prfColor);
	}

	@Test
	public void commonOptionsAreReloadedAtMostEveryFiveSeconds() {
		App.getCommonOptions(app);
		prefs.edit().putString("prfBkg", "1").commit();
		App.getCommonOptions(app);
		// The second load falls within the interval, so the stored 1 has not been read yet.
		assertEquals(0, App.prfBkg);
		App.lastPrefsLoad -= App.MIN_BEFORE_LOAD_INTERVAL;
		App.getCommonOptions(app);
		assertEquals(1, App.prfBkg);
	}

	@Test
	public void nonNumericBackgroundFallsBackToCigarette() {
		prefs.edit().putString("prfBkg", "cigar").commit();
		App.getCommonOptions(app);
		assertEquals(0, App.prfBkg);
	}

	@Test
	public void runCountIsWrittenOncePerProcess() {
		// In a new process no count is stored yet. WriteRunCount writes 1 and returns false, after
		// which isSecondRun is true. A second write in the same process is skipped and leaves 1.
		assertFalse(App.isSecondRun(app));
		assertFalse(App.WriteRunCount(app));
		assertTrue(App.isSecondRun(app));
		assertFalse(App.WriteRunCount(app));
		assertEquals(1, prefs.getInt("prfRunCount", 0));

		// Clearing the flag acts like a new process, so the count goes to 2 and the call returns
		// true.
		App.wasWriteCount = false;
		assertTrue(App.WriteRunCount(app));
		assertEquals(2, prefs.getInt("prfRunCount", 0));
	}

	@Test
	public void optInIsFalseUntilWritten() {
		assertFalse(App.checkIsOptIn(app, "adnet"));
		App.writeOptIn(app, "adnet");
		assertTrue(App.checkIsOptIn(app, "adnet"));
		assertFalse(App.checkIsOptIn(app, "other"));
	}
}
