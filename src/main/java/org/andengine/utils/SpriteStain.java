/*
 * Shows a sprite along the lower edge of the camera view on a timed loop. It waits 600 s, fades in
 * only if the device has a network connection, stays visible for 15 s, then fades out and starts
 * over. A tap passed to _up opens a click URL built from APPNEXTID in a view activity, but only
 * while the sprite is not invisible.
 */
package org.andengine.utils;

import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteStain extends Sprite{

	/** задержка до появления спрайта */
	final float INVISIBLETIME = 600f;	
	/** время отображения спрайта */
	final float VISIBLETIME = 15f;			
	
	final int S_INVISIBLE = 0;
	final int S_APPEARING = 1;
	final int S_VISIBLE = 2;
	final int S_DISAPPEARING = 3;
	
	int curStatus = S_INVISIBLE;
	
	float time = 0f;
	
	private String APPNEXTID;
	Context context;
	Camera camera;
	boolean wasTouch = false;
	
	float scrWidth;
	float scrHeight;
	
	public SpriteStain(String APPNEXTID, Context context, Camera camera, float scrWidth, float scrHeight,
			ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0, pTextureRegion, pVertexBufferObjectManager);
		this.APPNEXTID = APPNEXTID;
		this.context = context;
		setBlendFunction( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
		setAlpha( 0f );
		this.camera = camera;
		this.scrWidth = scrWidth;
		this.scrHeight = scrHeight;
	}
	
	
	/**
	 * Reports true while the active network is connected or connecting, and false when there is no
	 * active network.
	 */
	public boolean isOnline ( ){
		   ConnectivityManager cm = ( ConnectivityManager ) context.getSystemService ( Context.CONNECTIVITY_SERVICE );
			
		    NetworkInfo netInfo = cm.getActiveNetworkInfo ( );

		    return netInfo != null && netInfo.isConnectedOrConnecting ( );
	}
	
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		// With no camera, neither the position nor the timer changes, so the sprite stays
		// transparent.
		if (camera != null) {
			// Places the sprite half its width in from the left edge of the view, at 90% of the
			// screen height.
			float posX = camera.getCenterX() - scrWidth*0.5f + getWidth()*0.5f;
			
			setPosition(posX, scrHeight*0.9f);
		
			// time keeps running in every state and is reset on each transition.
			time += pSecondsElapsed;
			switch (curStatus) {
			case S_INVISIBLE:
				if (time > INVISIBLETIME) {
					// Reset whether or not the device is online, so an offline check waits another
					// full 600 s.
					time = 0f;
					
					if (isOnline()) {
						curStatus = S_APPEARING;
					
					}
				}
				break;

			case S_APPEARING:
				float alpha = getAlpha();
				// 0.5 alpha per second, so a fade from 0 to 1 takes 2 s.
				alpha += 0.5f * pSecondsElapsed;
				if (alpha >= 1f) {
					alpha = 1f;
					curStatus = S_VISIBLE;
					time = 0f;
				}
				setAlpha(alpha);
				break;

			case S_VISIBLE:
				if (time > VISIBLETIME) {
					time = 0f;
					curStatus = S_DISAPPEARING;
				}
				break;

			case S_DISAPPEARING:
				alpha = getAlpha();
				alpha -= 0.5f * pSecondsElapsed;
				if (alpha <= 0f) {
					alpha = 0f;
					curStatus = S_INVISIBLE;
					time = 0f;
				}
				setAlpha(alpha);
				break;

			default:			
				curStatus = S_INVISIBLE;			
				break;
			}
		}
	}	
	
	public void _up( Context context ) {
		if( curStatus == S_INVISIBLE ){
			return;
		}
		wasTouch = true;
		String urlVar = "https://admin.appnext.com/ClickUrl.html?id=" + APPNEXTID;
	    Intent intent = new Intent( Intent.ACTION_VIEW );
	    // Android needs NEW_TASK to start an activity from a context that is not an Activity.
	    intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
	    intent.setData( Uri.parse( urlVar ) );
	    context.startActivity( intent );
	}	
	
}
