/*
 * Draws a battery gauge into a 50×400 bitmap and pushes it to every home-screen widget placed from
 * this provider. onUpdate gets the widget ids itself and calls drawOnRemoteView once per id, which
 * reads the level through getBatteryLevel. The canvas, result bitmap, matrix, paint and the three
 * decoded drawables are fields created on the first draw and reused while this provider object
 * lives. onDisabled recycles and nulls the bitmaps, so a later draw decodes them again.
 */
package com.quarivik.cigarettebatterywallpaper;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.BatteryManager;
import android.widget.RemoteViews;

public class WidgetProvider extends AppWidgetProvider {

	Canvas canvas = null;
	Bitmap resultBitmap = null;

	Matrix matrix = null;
	Bitmap bmpMain = null;
	Bitmap bmpTop = null;
	Bitmap bmpBottom = null;

	Paint paint = null;
	float levelFraction;

	public WidgetProvider() {
	}
	
	
	
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
	}
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,  int[] appWidgetIds) {
				
		// Ids are looked up for this provider class instead of using the appWidgetIds argument, so
		// every placed instance is redrawn even when the broadcast names only some of them.
		int[] ids = AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, getClass()));
		if (ids == null || ids.length == 0)
			return;
		
		for (int widgetId : ids)
		{
			// Each pass redraws the one shared resultBitmap from scratch before it is handed to
			// that widget's RemoteViews.
			RemoteViews rviews  = drawOnRemoteView(context, appWidgetManager, widgetId);
			appWidgetManager.updateAppWidget(new int[]{ widgetId }, rviews);				
		}		
	}

	
	private RemoteViews drawOnRemoteView(Context context, AppWidgetManager appWidgetManager, int widgetId) {
		String packageName = context.getPackageName();
		RemoteViews rviews = new RemoteViews(packageName, R.layout.widget);
		
		if (matrix == null)
		{
			matrix = new Matrix();
		}
		if (paint == null)
		{
			paint = new Paint();
			paint.setColor(Color.GREEN);
			paint.setTextSize(23.0f);	
		}
				
		// onDisabled nulls only resultBitmap, not canvas, so this check is what binds a fresh
		// canvas to a newly created bitmap.
		if (resultBitmap == null || canvas == null)
		{		
	        resultBitmap = Bitmap.createBitmap(50, 400, Bitmap.Config.ARGB_8888);				
			canvas = new Canvas(resultBitmap);			
		}
		
        // An opaque black fill wipes the previous level's drawing before anything is layered on
        // top.
        canvas.drawARGB(255, 0, 0, 0);
                
		// If any one of the three drawables is missing, all three are decoded again.
		if (bmpBottom == null || bmpMain == null || bmpTop == null)
		{
			BitmapFactory.Options opts = new BitmapFactory.Options(); 	          
	        bmpBottom = BitmapFactory.decodeResource(context.getResources(), R.drawable.bottom, opts);
	        bmpMain = BitmapFactory.decodeResource(context.getResources(), R.drawable.main, opts);
	        bmpTop = BitmapFactory.decodeResource(context.getResources(), R.drawable.top, opts);	        		
		}		
		float level = getBatteryLevel(context);
		float levelFraction = level / 100.0f;
		// The scale is clamped so the Y scale is never zero. The label is taken from level, so it
		// shows 0% there.
		if (levelFraction< 0.0001f)
			levelFraction = 0.0001f;
		
		// The main image is scaled only vertically and moved so its bottom stays at y=270, with
		// 223 taken as its unscaled height. At level 40 the fraction is 0.4, the new height 89.2,
		// and the image spans y=180.8 to 270.
		matrix.reset();
		matrix.setScale(1.0f, levelFraction);
		float mainNewHeight = 223 * levelFraction;
		matrix.postTranslate(0, 270-mainNewHeight);
        canvas.drawBitmap(bmpMain, matrix, null);
               
        // The top piece sits 47 px above the scaled main piece: at 40% that is 270 − 89.2 − 47 =
        // 133.8.
        float topY = 270.0f - mainNewHeight - 47.0f;
        canvas.drawBitmap(bmpTop, 0,  topY, null);
        // The bottom piece stays at the fixed y=270, under the part that shrinks.
        canvas.drawBitmap(bmpBottom, 0, 270, null);  
          
        // The cast truncates, so 99.6 shows as "99%". The text baseline is y=270 at x=1, drawn
        // last so it lies over the images.
        int percentage = (int)level;
        String val = percentage + "%";                
        canvas.drawText(val, 1, 270, paint);
        
        rviews.setImageViewBitmap(R.id.imgWidget, this.resultBitmap);	       
        
        return rviews;
	}
		
	/**
	 * Calling registerReceiver with a null receiver returns the sticky ACTION_BATTERY_CHANGED
	 * intent without registering anything. The result is a percentage: a level of 3 on a scale of
	 * 4 gives 75.0. It is 50 when either extra is absent.
	 */
	public float getBatteryLevel(Context context)
	{		      
		Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		if (level != -1 && scale != -1) {
			return level * 100.0f / scale; 
		}
		return 50.0f;
	}
	
	@Override
    public void onEnabled(Context context)
    {
    }
    
	/**
	 * Any exception thrown while recycling is swallowed, so the callback always returns normally.
	 */
	@Override
    public void onDisabled(Context context)
    {        
    	try
    	{
            if (resultBitmap != null)
            {	        	
            	resultBitmap.recycle();
            	resultBitmap = null;
            }
            if (bmpBottom != null)
            {	        	
            	bmpBottom.recycle();
            	bmpBottom = null;
            }
            if (bmpMain != null)
            {	        	
            	bmpMain.recycle();
            	bmpMain = null;
            }
            if (bmpTop != null)
            {	        	
            	bmpTop.recycle();
            	bmpTop = null;
            }    		
    	}
    	catch(Exception e)
    	{    	    		        		
    		
    	}    
    }    
    
    public void onDeleted (Context context, int[] appWidgetIds)
    {
    	super.onDeleted(context, appWidgetIds);
    }
    
    
    
}
