/*
 * Runs a stain sprite through its timed states with a 320 × 480 camera and a 100 × 40 region. It
 * stays hidden for ten minutes, then, if a network is active, fades in at a fixed spot, stays
 * visible, fades out and hides again. A tap while it is visible opens a view intent for its id;
 * with no active network it never appears and ignores taps.
 */
package org.andengine.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpriteStainTest {
	private final Context app = RuntimeEnvironment.getApplication();
	private final SpriteStain stain = new SpriteStain("42", app, new Camera(0, 0, 320, 480), 320, 480,
			new TextureRegion(0, 0, 100, 40), new VertexBufferObjectManager());

	@Test
	public void hiddenTenMinutesThenFadesInShowsFadesOutAndOpensItsUrlWhenTapped() {
		stain.onUpdate(599);
		// 599 + 1.5 s crosses the ten-minute mark, so the stain starts appearing.
		stain.onUpdate(1.5f);
		assertEquals(stain.S_APPEARING, stain.curStatus);
		assertEquals(50, stain.getX(), 0);
		assertEquals(432, stain.getY(), 0);
		stain.onUpdate(1);
		// One second into the fade the alpha is 0.5, so fading in takes two seconds.
		assertEquals(0.5f, stain.getAlpha(), 0);
		stain.onUpdate(1);
		assertEquals(stain.S_VISIBLE, stain.curStatus);

		stain._up(app);
		Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("https://admin.appnext.com/ClickUrl.html?id=42", view.getDataString());

		// After 15 s more it is still visible; one more second starts the fade out, and two more
		// end it at alpha 0.
		stain.onUpdate(15);
		assertEquals(stain.S_VISIBLE, stain.curStatus);
		stain.onUpdate(1);
		assertEquals(stain.S_DISAPPEARING, stain.curStatus);
		stain.onUpdate(2);
		assertEquals(stain.S_INVISIBLE, stain.curStatus);
		assertEquals(0, stain.getAlpha(), 0);
	}

	@Test
	public void offlineStaysHiddenAndATapWhileHiddenDoesNothing() {
		// With no active network info, the check at the ten-minute mark fails and the stain stays
		// hidden.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		stain.onUpdate(601);
		assertEquals(stain.S_INVISIBLE, stain.curStatus);
		// A tap while the stain is hidden starts nothing.
		stain._up(app);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
