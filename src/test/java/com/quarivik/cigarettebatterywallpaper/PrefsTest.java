/*
 * Opens the settings activity with the ad coin fixed before setup and works on its preference
 * fragment. It checks the stored defaults, changes the list and check boxes and reads them back
 * through App.getCommonOptions, counts the ads shown on opening and on the mail item, and drives
 * the colour picker's dialog. click calls the preference's own click listener and then drains the
 * main looper so posted work finishes.
 */
package com.quarivik.cigarettebatterywallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class PrefsTest extends AppCase {

	private PrefsFragment open() {
		ActivityController<Prefs> controller = Robolectric.buildActivity(Prefs.class);
		// StartApp wins every coin flip, so each ad request shows one ad.
		controller.get().adHelper.rand = coin(true);
		Prefs activity = controller.setup().get();
		shadowOf(getMainLooper()).idle();
		return activity.prefsFragment;
	}

	private static void click(PrefsFragment fragment, String key) {
		Preference preference = fragment.findPreference(key);
		preference.getOnPreferenceClickListener().onPreferenceClick(preference);
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void opensWithAnAdAndStoresItemsUnderTheKeysAppReads() {
		PrefsFragment fragment = open();
		// Opening the settings shows exactly one ad.
		assertEquals(1, adsShown());

		ListPreference background = (ListPreference) fragment.findPreference("prfBkg");
		assertEquals("0", background.getValue());
		background.setValue("1");
		assertTrue(((CheckBoxPreference) fragment.findPreference("prfDoubleTap")).isChecked());
		((CheckBoxPreference) fragment.findPreference("prfDoubleTap")).setChecked(false);
		CheckBoxPreference smoke = (CheckBoxPreference) fragment.findPreference("prfSmokeBkg");
		assertFalse(smoke.isChecked());
		smoke.setChecked(true);

		// The preference widgets write to the default preferences, so App reads the changed values
		// here.
		App.getCommonOptions(app);
		assertEquals(1, App.prfBkg);
		assertFalse(App.prfDoubleTap);
		assertTrue(App.prfSmokeBkg);

		click(fragment, "prfSendMail");
		// The mail item shows a second ad.
		assertEquals(2, adsShown());
	}

	@Test
	public void colourPickerOkStoresTheColourAndCancelKeepsIt() {
		PrefsFragment fragment = open();
		// The picker starts from App.prfColor; OK stores that value both in the preferences and in
		// App.
		App.prfColor = Color.RED;
		click(fragment, "prfSelectColor");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(Color.RED, prefs.getInt("prfColor", 0));
		assertEquals(Color.RED, App.prfColor);

		// Cancel leaves the stored red in place and does not touch the blue set in memory just
		// before.
		App.prfColor = Color.BLUE;
		click(fragment, "prfSelectColor");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(Color.RED, prefs.getInt("prfColor", 0));
		assertEquals(Color.BLUE, App.prfColor);
	}
}
