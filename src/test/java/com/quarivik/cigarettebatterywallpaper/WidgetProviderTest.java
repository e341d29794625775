/*
 * Checks the home-screen widget's bitmap with real pixels. Widgets are placed through
 * Robolectric's widget manager after a battery broadcast. The provider's picture is taken from the
 * image view and checked for its size, its gauge height, the label's pixels, and for being one
 * bitmap shared by every widget, which onDisabled then releases. getBatteryLevel is also checked
 * with missing and unusual extras.
 */
package com.quarivik.cigarettebatterywallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * Native graphics make drawText and getPixel work on real pixels, which gaugeTop and labelMask
 * need.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetProviderTest extends AppCase {

	private Bitmap bitmapOf(ShadowAppWidgetManager manager, int widgetId) {
		ImageView image = manager.getViewFor(widgetId).findViewById(R.id.imgWidget);
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	/** The top of the gauge starts 47 px above the body, whose height follows the level. */
	private static float gaugeTop(Bitmap bitmap) {
		// Scans column 25, the middle of the 50 px bitmap, from the top for the first non-black
		// pixel; -1 means the whole column is black.
		for (int y = 0; y < bitmap.getHeight(); y++) {
			if (bitmap.getPixel(25, y) != Color.BLACK) {
				return y;
			}
		}
		return -1;
	}

	@Test
	public void everyPlacedWidgetGetsTheGaugeBitmapAndDisablingFreesIt() {
		battery(40, 100);
		ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
		int[] ids = manager.createWidgets(WidgetProvider.class, R.layout.widget, 2);
		Bitmap bitmap = bitmapOf(manager, ids[1]);
		assertEquals(50, bitmap.getWidth());
		assertEquals(400, bitmap.getHeight());
		// At 40 percent: 270 - 223 × 0.4 - 47 = 133.8, checked to within 1 px.
		assertEquals(270 - 223 * 0.4f - 47, gaugeTop(bitmap), 1);
		// Both widgets show the same bitmap object.
		assertSame(bitmap, bitmapOf(manager, ids[0]));

		WidgetProvider provider = (WidgetProvider) manager.getAppWidgetProviderFor(ids[0]);
		provider.onDisabled(app);
		assertNull(provider.resultBitmap);
		assertNull(provider.bmpMain);
	}

	@Test
	public void missingExtrasShowHalf() {
		// No extras give 50, and 150 of 200 gives 75: the given scale is used and nothing is
		// clamped here.
		battery(new Intent());
		assertEquals(50f, new WidgetProvider().getBatteryLevel(app), 0);
		battery(150, 200);
		assertEquals(75f, new WidgetProvider().getBatteryLevel(app), 0);
		battery(53, 100);
		assertEquals(53f, new WidgetProvider().getBatteryLevel(app), 0);
	}

	/** The label's fully covered pixels: those painted in exactly the label's green. */
	private static String labelMask(Bitmap bitmap) {
		StringBuilder mask = new StringBuilder();
		// Rows 240 to 274 around the 270 baseline. Only exact green counts, so antialiased edges
		// match neither mask and drop out of the comparison.
		for (int y = 240; y < 275; y++) {
			for (int x = 0; x < 50; x++) {
				mask.append(bitmap.getPixel(x, y) == Color.GREEN ? '#' : '.');
			}
		}
		return mask.toString();
	}

	@Test
	public void labelShowsTheLevel() {
		battery(53, 100);
		ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(app));
		Bitmap shown = bitmapOf(manager, manager.createWidget(WidgetProvider.class, R.layout.widget));
		Bitmap expected = Bitmap.createBitmap(50, 400, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColor(Color.GREEN);
		paint.setTextSize(23.0f);
		// Draws "53%" in green at size 23 from x 1 on baseline 270, which is the label the widget
		// is expected to draw in the same place.
		new Canvas(expected).drawText("53%", 1, 270, paint);
		assertEquals(labelMask(expected), labelMask(shown));
	}
}
