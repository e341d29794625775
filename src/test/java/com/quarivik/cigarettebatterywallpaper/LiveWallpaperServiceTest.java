/*
 * Drives the wallpaper service the way a host would. start creates the engine, gives it a surface
 * of the display's size and makes it visible; frames moves the main looper's clock forward so the
 * engine's updates run. Tests then read the service's sprites and fields to check the scene built
 * for each setting, the gauge position and digits for a battery level, the smoke shader's time,
 * the colour tint, the rebuild after a changed setting, double-tap handling, and the layout for a
 * new surface size or page offset. Battery and preferences are set before start when the scene
 * must be built with them.
 */
package com.quarivik.cigarettebatterywallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.time.Duration;

import org.andengine.elems.ShaderWavedDeformSquare;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.junit.Test;
import org.robolectric.Robolectric;

public class LiveWallpaperServiceTest extends AppCase {
	private LiveWallpaperService service;
	private WallpaperService.Engine engine;

	/** The host's part: a wallpaper engine on a surface of the display's size, made visible. */
	private void start() {
		service = Robolectric.setupService(LiveWallpaperService.class);
		engine = service.onCreateEngine();
		DisplayMetrics display = app.getResources().getDisplayMetrics();
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, 0, display.widthPixels, display.heightPixels);
		engine.onVisibilityChanged(true);
	}

	private static void frames(double seconds) {
		// Seconds become whole milliseconds; the looper runs every task that falls due within that
		// time.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	private int entities() {
		return service.getEngine().getScene().getChildCount();
	}

	private String digits() {
		// Joins the digit sprites' tile indexes and skips a hidden hundreds or tens digit, so 7
		// percent reads "7", not "007".
		return (service.spriteHundreds.isVisible() ? "" + service.spriteHundreds.getCurrentTileIndex() : "")
				+ (service.spriteTens.isVisible() ? "" + service.spriteTens.getCurrentTileIndex() : "")
				+ service.spriteOnes.getCurrentTileIndex();
	}

	private void touchDown() {
		// A down event at (10, 10) with event time 0.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
	}

	@Test
	public void startBuildsTheCigaretteSceneFromTheAssets() {
		start();
		// With default settings the scene has ten children; cigar mode has one fewer and the smoke
		// background one more.
		assertEquals(10, entities());
		assertEquals(9, service.getTextureManager().getTexturesLoadedCount());
		assertEquals(114, service.regionBody.getWidth(), 0);
		assertEquals(54, service.regionFont.getWidth(), 0);
		assertNotNull(service.spriteFilter);
		IEntity last = service.getEngine().getScene().getChildByIndex(entities() - 1);
		assertEquals(100, last.getZIndex());
	}

	@Test
	public void gaugeMovesTheBodyAndShowsTheLevel() {
		battery(42, 100);
		start();
		frames(1.5);
		float range = service.spriteBodyMaxY - service.spriteBodyMinY;
		// The body's y moves linearly between the min and max with the level, so 42 percent puts
		// it at spriteBodyMinY plus 0.42 of the range.
		assertEquals(service.spriteBodyMinY + range * 0.42f, service.spriteBody.getY(), 0.01f);
		assertEquals("42", digits());
	}

	@Test
	public void digitsAtFullAndBelowTen() {
		battery(100, 100);
		start();
		frames(1.5);
		assertEquals("100", digits());
		assertEquals(service.spriteBodyMaxY, service.spriteBody.getY(), 0.01f);
		battery(7, 100);
		// More frames give the engine time to act on the new broadcast before the digits are read.
		frames(1.5);
		assertEquals("7", digits());
		assertFalse(service.spriteTens.isVisible());
	}

	@Test
	public void cigarMode() {
		prefs.edit().putString("prfBkg", "1").commit();
		start();
		// Cigar mode has no filter sprite, which is why there is one entity fewer than the
		// cigarette's ten.
		assertEquals(9, entities());
		assertNull(service.spriteFilter);
		assertNotNull(service.spriteFlameCigar);
		assertEquals(107, service.regionBody.getWidth(), 0);
	}

	@Test
	public void smokeBackgroundUsesTheWaveShaderWhoseTimeAdvances() {
		prefs.edit().putBoolean("prfSmokeBkg", true).commit();
		start();
		assertEquals(11, entities());
		assertSame(ShaderWavedDeformSquare.getInstance(), service.spriteSmokeBkg.getShaderProgram());
		float before = ShaderWavedDeformSquare.time;
		frames(2);
		// Two seconds of frames are expected to advance the shader time by only about 1.5, within
		// 0.1.
		assertEquals(before + 1.5f, ShaderWavedDeformSquare.time, 0.1f);
	}

	@Test
	public void colourTintsDigitsAndSign() {
		prefs.edit().putInt("prfColor", Color.rgb(255, 0, 64)).commit();
		start();
		// A red of 255 gives a red component of 1 on both the digit sprite and the sign sprite.
		assertEquals(1f, service.spriteOnes.getRed(), 0.001f);
		assertEquals(1f, service.spritePercentage.getRed(), 0.001f);
	}

	@Test
	public void changedSettingRebuildsTexturesAndSceneOnce() {
		start();
		frames(0.5);
		prefs.edit().putString("prfBkg", "1").commit();
		// Zeroing the reload time lets the next frames see the changed background at once.
		App.lastPrefsLoad = 0;
		frames(0.5);
		assertNotNull(service.spriteFlameCigar);
		assertEquals(9, entities());
		// One texture fewer than the nine loaded for the cigarette scene.
		assertEquals(8, service.getTextureManager().getTexturesLoadedCount());
		Object body = service.spriteBody;
		frames(0.5);
		// The body is the same object after more frames, so the rebuild happened only once.
		assertSame(body, service.spriteBody);
	}

	@Test
	public void doubleTapOpensTheSettings() {
		start();
		touchDown();
		// Moving the first tap 100 ms into the past puts the second tap inside the double-tap
		// window.
		service.lastTouch -= 100;
		touchDown();
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(Prefs.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void doubleTapWindowAndSwitch() {
		start();
		touchDown();
		// The clock is real: the first tap is put 50 ms ahead, so the second comes under 2 ms after it.
		service.lastTouch += 50;
		touchDown();
		assertNull("too fast", shadowOf(app).getNextStartedActivity());
		// Moving it 300 ms back puts the taps too far apart.
		service.lastTouch -= 300;
		touchDown();
		assertNull("too slow", shadowOf(app).getNextStartedActivity());

		prefs.edit().putBoolean("prfDoubleTap", false).commit();
		App.lastPrefsLoad = 0;
		// A frame has to run for the engine to load the switched-off setting.
		frames(0.1);
		service.lastTouch -= 100;
		touchDown();
		assertNull("switched off", shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void newSurfaceSizeRebuildsTheLayoutAndOffsetsSetTheScreen() {
		start();
		float maxY = service.spriteBodyMaxY;
		engine.onSurfaceChanged(null, 0, 800, 400);
		assertEquals(800, service.screenWidth);
		assertEquals(10, entities());
		// The 400 px surface is shorter, so the body's maximum y drops below the one for the
		// display.
		assertTrue(service.spriteBodyMaxY < maxY);

		// A step of 0.25 gives 1 / 0.25 + 1 = 5 screens, and an offset of 0.5 divided by the step
		// gives screen 2.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		assertEquals(5, service.homeScreensCount);
		assertEquals(2, service.currentScreen);
		// A zero step leaves the screen count unchanged.
		engine.onOffsetsChanged(0.5f, 0, 0, 0, 0, 0);
		assertEquals(5, service.homeScreensCount);
		// A step of 1/7 gives 7 + 1 = 8 screens, and an offset of 1 gives the last one, 7.
		engine.onOffsetsChanged(1f, 0, 1f / 7, 0, 0, 0);
		assertEquals(8, service.homeScreensCount);
		assertEquals(7, service.currentScreen);
	}

	@Test
	public void smokeStartsAtTheFlameAndFlamesCycle() {
		start();
		frames(0.4);
		assertTrue(service.particleSmokeCigarette.getChildCount() >= 2);
		for (int i = 0; i < service.particleSmokeCigarette.getChildCount(); i++) {
			IEntity particle = service.particleSmokeCigarette.getChildByIndex(i);
			// Each smoke particle starts within 3 px of the flame's x and within 20 px of the
			// point 20 px below its y.
			assertEquals(service.spriteFlameCigarette.getX(), particle.getX(), 3);
			assertEquals(service.spriteFlameCigarette.getY() + 20, particle.getY(), 20);
		}

		frames(5);
		float flame2Alpha = 0;
		for (int i = 0; i < entities(); i++) {
			IEntity entity = service.getEngine().getScene().getChildByIndex(i);
			// The second flame is found as the child one z-index above the first flame; after five
			// more seconds of the cycle it is expected to be visible.
			if (entity.getZIndex() == service.spriteFlameCigarette.getZIndex() + 1) {
				flame2Alpha = ((Entity) entity).getAlpha();
			}
		}
		assertTrue(flame2Alpha > 0);
	}
}
