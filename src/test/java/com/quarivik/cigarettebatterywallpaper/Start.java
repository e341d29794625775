/*
 * Runs the app end to end at a battery level taken from the level system property, 37 when it is
 * absent, and prints what each part shows. The sticky battery broadcast goes first so that every
 * later part reads that level. Then come the launcher buttons' text, the settings screen's titles
 * with their stored values, the wallpaper after three seconds of frames, and last a placed
 * widget's bitmap size. Nothing is asserted, so the run fails only when something throws.
 */
package com.quarivik.cigarettebatterywallpaper;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.ImageView;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start: runs the app in Robolectric at the battery level given as -Dlevel=N and
 * prints what each part shows. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		// A non-numeric property throws NumberFormatException and ends the run.
		int level = Integer.parseInt(System.getProperty("level", "37"));
		Application app = RuntimeEnvironment.getApplication();
		// The device's part: the sticky battery broadcast.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100));
		// Draining the looper delivers the broadcast to any receiver already registered.
		shadowOf(getMainLooper()).idle();
		System.out.println("Battery level sent: " + level + "%");

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int id : new int[] { R.id.buttonSet, R.id.buttonRate, R.id.buttonExit }) {
			System.out.println("Launcher button: " + ((Button) main.findViewById(id)).getText());
		}

		Prefs prefs = Robolectric.buildActivity(Prefs.class).setup().get();
		// Lets the settings screen finish its posted work before its preferences are read.
		shadowOf(getMainLooper()).idle();
		PreferenceScreen screen = prefs.prefsFragment.getPreferenceScreen();
		// Keys that were never written print as null, because getAll holds only stored values.
		Map<String, ?> stored = PreferenceManager.getDefaultSharedPreferences(prefs).getAll();
		// getPreferenceCount counts only the screen's direct children, so preferences inside a
		// category would print as that category alone.
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			Preference p = screen.getPreference(i);
			System.out.println("Setting: " + p.getTitle() + " (" + p.getKey() + ") = " + stored.get(p.getKey()));
		}

		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		WallpaperService.Engine engine = service.onCreateEngine();
		DisplayMetrics display = app.getResources().getDisplayMetrics();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, 0, display.widthPixels, display.heightPixels);
		engine.onVisibilityChanged(true);
		// Three seconds of main-looper time run the engine's frames so the body and digits reach
		// the level.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("Wallpaper " + display.widthPixels + "x" + display.heightPixels + ": body y " + service.spriteBody.getY()
				+ " (from " + service.spriteBodyMinY + " to " + service.spriteBodyMaxY + "), digits shown "
				+ (service.spriteHundreds.isVisible() ? service.spriteHundreds.getCurrentTileIndex() : "")
				+ (service.spriteTens.isVisible() ? service.spriteTens.getCurrentTileIndex() : "")
				+ service.spriteOnes.getCurrentTileIndex() + "%, entities in the scene "
				+ service.getEngine().getScene().getChildCount() + ", smoke particles " + service.particleSmokeCigarette.getChildCount());
		// Hides the wallpaper, as a host would once it is done showing it.
		engine.onVisibilityChanged(false);

		// Robolectric's createWidget runs the provider's update for the one new widget id.
		int widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(WidgetProvider.class, R.layout.widget);
		ImageView image = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId).findViewById(R.id.imgWidget);
		// The cast expects the widget's image to hold a bitmap drawable.
		BitmapDrawable drawable = (BitmapDrawable) image.getDrawable();
		System.out.println("Widget " + widgetId + ": bitmap " + drawable.getBitmap().getWidth() + "x" + drawable.getBitmap().getHeight());
	}
}
