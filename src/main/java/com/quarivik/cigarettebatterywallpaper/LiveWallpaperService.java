/*
 * Runs a live wallpaper that draws a cigarette or a cigar, plus a digit readout with a percent
 * sign, and moves the body sprite between two y limits according to App.batteryLife. The engine
 * calls onCreateEngineOptions first (screen size and camera), then onCreateResources (AtlasesLoad
 * picks textures from App.prfBkg), then onCreateScene (creates mScene and registers the update
 * handler), then onPopulateScene (LoadResources builds sprites from those textures). The update
 * handler refreshes body and digits about once a second. It reloads textures and sprites whenever
 * the background, smoke-background or color preference differs from the cached copies in this
 * class. A double tap opens the Prefs activity.
 */
package com.quarivik.cigarettebatterywallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.io.IOException;

import org.andengine.elems.MScene;
import org.andengine.elems.ParticleSmokeCigarette;
import org.andengine.elems.ShaderWavedDeformSquare;
import org.andengine.elems.SpriteFlameCigar;
import org.andengine.elems.SpriteFlameCigarette;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;
import org.andengine.utils.Utils;

public class LiveWallpaperService extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener, IOffsetsChanged {
	
	private Camera mCamera;
	private MScene mScene;
    
	ParticleSmokeCigarette particleSmokeCigarette;
	SpriteFlameCigar spriteFlameCigar;
	SpriteFlameCigarette spriteFlameCigarette;
	
	TiledSprite spriteOnes, spriteTens, spriteHundreds;
	Sprite spritePercentage;
	/**
	 * Body y at 100% and 0% battery. The update handler interpolates linearly between them: with
	 * min 100, max 500 and battery 50, y = 100 + (400/100)*50 = 300.
	 */
	float spriteBodyMaxY, spriteBodyMinY;
	
	Sprite spriteBody, spriteFilter, spriteSmokeBkg;
	
	/**
	 * Cached copies of the App preferences that the current textures and sprites were built from.
	 * A value of 0 selects the cigarette and any other value the cigar. A mismatch with App
	 * triggers a full rebuild in the update handler.
	 */
	int prfBkg = 0;
	boolean prfSmokeBkg;
	int prfColor;
	
	/**
	 * Time in milliseconds of the last ACTION_DOWN that did not count as a double tap.
	 */
	long lastTouch = 0;
	
	/**
	 * Derived from the launcher's wallpaper offsets in onOffsetsChanged. Both stay 0 until a
	 * nonzero step arrives.
	 */
	int homeScreensCount = 0;
	int currentScreen = 0;
	
	/**
	 * Seconds accumulated since the last battery refresh. The update handler resets it to 0.
	 */
	float notUpdatedTime = 0;
		    
	/**
	 * Fifteen slots, of which AtlasesLoad fills nine for the cigarette or eight for the cigar,
	 * always starting at index 0. Slots it frees are set back to null.
	 */
	BitmapTextureAtlas[] atlases = new BitmapTextureAtlas[15];
	
	/**
	 * Set by AtlasesLoad. regionFilter is loaded and read only in cigarette mode.
	 */
	ITextureRegion regionSmoke, regionSmokeBkg, regionBody, regionTop,
			regionFlameBase, regionFlame0, regionFlame1, regionFilter,
			regionPercentage;
	ITiledTextureRegion regionFont;
	
    /**
     * Screen size in pixels. It is written by getScreenWidthHeight and by onSurfaceChanged, and it
     * drives all sprite sizes and the camera.
     */
    int screenWidth = 0, screenHeight = 0;
    
    float mTouchX = 0, mTouchY = 0;
    float time = 0;
        
    
	/*------- commons touch things ----------*/
	@Override
	public void _onTouch(MotionEvent event) {
		// A null event returns early and is not forwarded to the superclass.
		if(event == null)
			return;
		
		mTouchX = event.getX();
		mTouchY = event.getY();
		
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			long currTime = System.currentTimeMillis();
			// A second ACTION_DOWN counts as a double tap when it arrives between 2 and 299 ms
			// after lastTouch and double tap is enabled. For example, taps at 1000 and 1200 ms
			// give 200 and open Prefs. lastTouch is not updated when Prefs opens.
			if(currTime - lastTouch > 1 && currTime - lastTouch < 300 	&& App.prfDoubleTap)//if double touch
	        {
	    		Intent intent = new Intent("android.intent.action.MAIN");
	    		intent.setClass(getApplicationContext(), Prefs.class);
	    		// The activity is started from the application context, not from an activity, so
	    		// Android requires FLAG_ACTIVITY_NEW_TASK.
	    		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    		getApplicationContext().startActivity(intent);
	    		
	        } else {
	        	lastTouch = currTime;
	        }
		} else if(event.getAction() == MotionEvent.ACTION_MOVE) {
			mTouchX = event.getX();
			mTouchY = event.getY();
			
		}
		
		// Every non-null event reaches the superclass, including one that opened Prefs.
		super._onTouch(event);
	}
	
	
	
	void getScreenWidthHeight(){
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels; 
	}
	/**
	 * Builds every visible sprite from the regions AtlasesLoad last loaded, so AtlasesLoad must
	 * run first. Callers pass true, which calls mScene._freeEntities first, on every rebuild after
	 * the initial population.
	 */
	void LoadResources(boolean _free){
		if(_free)
			mScene._freeEntities();
		
		// dims is the shorter screen side. On a 1080x1920 screen it is 1080, which gives digits
		// 108 pixels high and a smoke background 648 pixels wide.
		float dims = screenWidth;
		if(screenWidth > screenHeight)
			dims = screenHeight;
		
		float koef = 0f;
		
		float h = 0f;
		float w = 0f;
		
		if(prfBkg == 0){
			//create cigarette//////////////////////////////////////
			// Filter
			h = screenHeight*0.25f;
			// koef converts texture pixels to screen pixels. The filter fills a quarter of the
			// screen height, and the body, flame and smoke reuse the same koef so their
			// proportions match. Example: 1920 high gives h 480, and a 300-pixel texture gives
			// koef 1.6.
			koef = h / regionFilter.getHeight();
			w = regionFilter.getWidth()*koef;
			spriteFilter = new Sprite(screenWidth * 0.5f,
					h * 0.4f, w, h, regionFilter, getVertexBufferObjectManager());
			spriteFilter.setZIndex(10);
			mScene.attachChild(spriteFilter);
			
			// Body
			h = regionBody.getHeight()*koef;
			w = regionBody.getWidth()*koef;
			// The body's y range is anchored to a point 35% of the filter height from its center.
			// MaxY adds half the body height and MinY subtracts 0.37 of it, so the travel range is
			// 0.87h.
			float bodyY = spriteFilter.getY() + (spriteFilter.getHeight() * 0.35F) + (h * 0.5F);
			spriteBodyMaxY = bodyY;
			spriteBodyMinY = spriteFilter.getY() + (spriteFilter.getHeight() * 0.35F) - (h * 0.37F);
			spriteBody = new Sprite(spriteFilter.getX() - 1,
					bodyY, w, h, regionBody, getVertexBufferObjectManager());
			// The filter (z 10) draws over the body (z 7) once sortChildren runs, covering the
			// part of the body that has moved into it.
			spriteBody.setZIndex(7);
			mScene.attachChild(spriteBody);
			spriteBody.setRotation(spriteFilter.getRotation());
			
			// Flame
			spriteFlameCigarette = new SpriteFlameCigarette(mScene, spriteBody,
					koef, regionTop, regionFlame0, regionFlame1, getVertexBufferObjectManager());
			mScene.attachChild(spriteFlameCigarette);
			
			// Smoke
			particleSmokeCigarette = new ParticleSmokeCigarette(koef, spriteFlameCigarette,
					regionSmoke, getVertexBufferObjectManager());
			particleSmokeCigarette.setZIndex(30);
			mScene.attachChild(particleSmokeCigarette);
			
		} else {
			//create cigar///////////////////////////////////
			h = screenHeight * 0.85f;
			koef = h / regionBody.getHeight();
			w = regionBody.getWidth()*koef;
			
			float bodyY = h * 0.48f;
			float bodyX = screenWidth / 2f;
			spriteBodyMaxY = bodyY;
			// MinY is negative and the travel range is 0.48h + 0.35h = 0.83h, which is 830 for h
			// 1000.
			spriteBodyMinY = -h * 0.35f;
			spriteBody = new Sprite(bodyX, bodyY, w, h,
					regionBody, getVertexBufferObjectManager());
			spriteBody.setZIndex(7);
			mScene.attachChild(spriteBody);
			
			// Flame
			spriteFlameCigar = new SpriteFlameCigar(mScene,	spriteBody, koef, regionTop,
					regionFlame1, regionFlame0, getVertexBufferObjectManager());
			mScene.attachChild(spriteFlameCigar);
			
			// Smoke
			particleSmokeCigarette = new ParticleSmokeCigarette(koef, spriteFlameCigar,
					regionSmoke, getVertexBufferObjectManager());
			particleSmokeCigarette.setZIndex(30);
			mScene.attachChild(particleSmokeCigarette);
		}
		
		//SmokeBkg
		prfSmokeBkg = App.prfSmokeBkg;
		if(prfSmokeBkg){
			spriteSmokeBkg = new Sprite(screenWidth / 2f, screenHeight / 2f, dims * 0.6f, screenHeight,
					regionSmokeBkg, getVertexBufferObjectManager());
			spriteSmokeBkg.setZIndex(3);
			mScene.attachChild(spriteSmokeBkg);
			
			// The waving shader is applied only to this sprite and is set up with the current
			// screen size on each rebuild.
			spriteSmokeBkg.setShaderProgram(ShaderWavedDeformSquare.getInstance());
			ShaderWavedDeformSquare.getInstance().setup(screenWidth, screenHeight);
		}
		
		//color & text
		prfColor = App.prfColor;
		// Color channels 0..255 are mapped into the 0..1 range the sprites expect. For example,
		// 255 becomes 1 and 128 becomes 128/255 ≈ 0.502.
		float red = Color.red(prfColor) / 255f;
		float green = Color.green(prfColor) / 255f;
		float blue = Color.blue(prfColor) / 255f;
		
		h = dims/10;
		w = Utils.proportionalF(regionPercentage.getHeight(), h, regionPercentage.getWidth());
		// The percent sign sits against the right edge at mid-height. Each digit is placed 0.82w
		// left of the previous one, so they overlap slightly: with w 50 the ones, tens and
		// hundreds are 41, 82 and 123 pixels left of it.
		spritePercentage = new Sprite(screenWidth - w, (screenHeight * 0.5f),
				w, h, regionPercentage, getVertexBufferObjectManager());
		spritePercentage.setZIndex(100);
		mScene.attachChild(spritePercentage);
		spritePercentage.setColor(red, green, blue);
		
		// regionFont has 10 tiles in one row, and the update handler sets the tile index to the
		// digit value.
		spriteOnes = new TiledSprite(spritePercentage.getX() - (w * 0.82F), spritePercentage.getY(), w, h,
                regionFont, getVertexBufferObjectManager());
		spriteOnes.setZIndex(100);
		mScene.attachChild(spriteOnes);
		spriteOnes.setColor(red, green, blue);
		
		spriteTens = new TiledSprite(spriteOnes.getX() - (w * 0.82F), spritePercentage.getY(), w, h,
                regionFont, getVertexBufferObjectManager());
		spriteTens.setZIndex(100);
		mScene.attachChild(spriteTens);
		spriteTens.setColor(red, green, blue);
		
		spriteHundreds = new TiledSprite(spriteTens.getX() - (w * 0.82F), spritePercentage.getY(), w, h,
                regionFont, getVertexBufferObjectManager());
		spriteHundreds.setZIndex(100);
		mScene.attachChild(spriteHundreds);
		spriteHundreds.setColor(red, green, blue);
		
		// AndEngine applies z-index only on sortChildren, which layers the smoke background (3),
		// body (7), filter (10), smoke particles (30) and text (100).
		mScene.sortChildren();
	}
	
	void AtlasesLoad(boolean _free){
		// Asset names below are resolved under gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		// On reload, every previously loaded atlas is unloaded, its sources are cleared and its
		// slot is nulled before new ones are created.
		if(_free){
			mScene._freeEntities();
			for(int i = 0; i < atlases.length; i++)
				if(atlases[i] != null){
					atlases[i].unload();
					atlases[i].clearTextureAtlasSources();
					atlases[i] = null;
				}
		}
		
		int i = 0;
		// The preferences are cached here so that the cached values describe the textures about to
		// be loaded.
		prfBkg = App.prfBkg;
		prfSmokeBkg = App.prfSmokeBkg;
		prfColor = App.prfColor;
		
		// Each atlas holds exactly one image at 0,0, so its size must cover that image.
		atlases[i] = new BitmapTextureAtlas(getTextureManager(), 64, 64, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionSmoke = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlases[i], this, "smoke.png", 0,0);
		atlases[i].load();
		i++;
		
		atlases[i] = new BitmapTextureAtlas(getTextureManager(), 400, 851, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionSmokeBkg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlases[i], this, "smoke_big.png", 0,0);
		atlases[i].load();
		i++;
		
		atlases[i] = new BitmapTextureAtlas(getTextureManager(), 55, 58, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regionPercentage = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlases[i], this, "percentage.png", 0,0);
		atlases[i].load();
		i++;
		
		atlases[i] = new BitmapTextureAtlas(getTextureManager(), 540, 59, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The font image is cut into 10 columns by 1 row of tiles.
		regionFont = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlases[i], this, "font.png", 0,0, 10, 1);
		atlases[i].load();
		i++;
		
		if(prfBkg == 0){
			atlases[i] = new BitmapTextureAtlas(getTextureManager(), 112, 313, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionFilter = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlases[i], this, "cigarette/bottom.png", 0,0);
			atlases[i].load();
			i++;
			
			atlases[i] = new BitmapTextureAtlas(getTextureManager(), 114, 744, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionBody = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlases[i], this, "cigarette/main.png", 0,0);
			atlases[i].load();
			i++;
			
			atlases[i] = new BitmapTextureAtlas(getTextureManager(), 112, 158, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionTop = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlases[i], this, "cigarette/top.png", 0,0);
			atlases[i].load();
			i++;
			
			atlases[i] = new BitmapTextureAtlas(getTextureManager(), 117, 95, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionFlame0 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlases[i], this, "cigarette/flame1.png", 0,0);
			atlases[i].load();
			i++;
			
			atlases[i] = new BitmapTextureAtlas(getTextureManager(), 112, 114, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionFlame1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlases[i], this, "cigarette/flame2.png", 0,0);
			atlases[i].load();
			i++;
			
		} else {
			atlases[i] = new BitmapTextureAtlas(getTextureManager(), 107, 725, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionBody = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlases[i], this, "cigar/main.png", 0,0);
			atlases[i].load();
			i++;
			
			atlases[i] = new BitmapTextureAtlas(getTextureManager(), 110, 47, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionTop = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlases[i], this, "cigar/top.png", 0,0);
			atlases[i].load();
			i++;
			
			atlases[i] = new BitmapTextureAtlas(getTextureManager(), 107, 52, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionFlame0 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlases[i], this, "cigar/flame1.png", 0,0);
			atlases[i].load();
			i++;
			
			atlases[i] = new BitmapTextureAtlas(getTextureManager(), 100, 40, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			regionFlame1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlases[i], this, "cigar/flame0.png", 0,0);
			atlases[i].load();
			i++;
		}
	}
	
	/*------------- Wallpaper Engine stuff -------------*/
	
	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) {
		// App is initialised and its options are read before AtlasesLoad, which depends on
		// App.prfBkg.
		App.OnStart(getApplicationContext());
		App.getCommonOptions(getApplicationContext());
		
		getScreenWidthHeight();
		AtlasesLoad(false);
		
		// The shader must be registered with the shader manager before any sprite uses it in
		// LoadResources.
		getShaderProgramManager().loadShaderProgram(ShaderWavedDeformSquare.getInstance());
		ShaderWavedDeformSquare.getInstance().setup(getEngine(), screenWidth, screenHeight);
		// The callback is the last step and lets the engine continue to scene creation.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(
			IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		// Registered before mScene exists. onUpdate calls App.getCommonOptions on every update.
		mEngine.registerUpdateHandler(new FPSLogger() {
            
            @Override
            public void onUpdate(final float pSecondsElapsed)
            {
            	App.getCommonOptions(LiveWallpaperService.this);
            	
            	// refresh battery level display about once a second
            	notUpdatedTime += pSecondsElapsed;
            	// The spriteBody check skips updates until onPopulateScene has built the sprites.
            	if(notUpdatedTime > 1f && spriteBody != null){
            		notUpdatedTime = 0;
            		// h is the y distance per battery percent. With a range of 400 and 75% battery
            		// the body sits 300 above spriteBodyMinY.
            		float h = (spriteBodyMaxY - spriteBodyMinY)/100;
            		h = h * App.batteryLife;
            		
            		spriteBody.setPosition(spriteBody.getX(),spriteBodyMinY + h);
            		
            		// At 100 or above, the three tiles are set to 1, 0, 0.
            		if((int)App.batteryLife >= 100){
            			spriteHundreds.setVisible(true);
            			spriteTens.setVisible(true);
            			spriteHundreds.setCurrentTileIndex(1);
            			spriteTens.setCurrentTileIndex(0);
            			spriteOnes.setCurrentTileIndex(0);
            		} else {
            			spriteHundreds.setVisible(false);
            			// The level is split into digits: 57 gives ones 7 and tens (57-7)/10 = 5.
            			// A level of 7 gives tens 0, which hides the tens sprite so only one digit
            			// shows.
            			int ones = (int)App.batteryLife % 10;
            			int tens = ((int)App.batteryLife - ones) / 10;
	            		if(spriteOnes != null)
	                		spriteOnes.setCurrentTileIndex(ones);
	            		if(spriteTens != null){
	            			spriteTens.setCurrentTileIndex(tens);
	            			if(tens == 0)
	            				spriteTens.setVisible(false);
	            			else
	            				spriteTens.setVisible(true);
	            		}
            		}
            	}
            	
            	// rebuild everything when the preferences changed
            	if(App.prfBkg != prfBkg || App.prfSmokeBkg != prfSmokeBkg || App.prfColor != prfColor){
            		// Textures are reloaded before sprites are rebuilt, because LoadResources
            		// reads the new regions.
            		AtlasesLoad(true);
            		LoadResources(true);
            	}
            }

            @Override
            public void reset() { }
        });
		
		mScene = new MScene();
		
		getEngine().registerUpdateHandler(new FPSLogger());
		
		pOnCreateSceneCallback.onCreateSceneFinished(mScene);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// This runs before the other engine callbacks, so the screen size is read here to size the
		// camera.
		getScreenWidthHeight();
				
	    mCamera = new Camera(0, 0, screenWidth, screenHeight);
	    mCamera.setCenter(screenWidth/2, screenHeight/2);
	    
	    mCamera.setResizeOnSurfaceSizeChanged(true);
		// true requests fullscreen; the orientation stays portrait and FillResolutionPolicy
		// stretches the camera to the surface.
		EngineOptions engineOptions = new EngineOptions(true,
					ScreenOrientation.PORTRAIT_FIXED,
                    new FillResolutionPolicy(), mCamera);
       
        return engineOptions;
	}
	
	@Override
	public void onSurfaceChanged(GLState pGLState, int pWidth, int pHeight) {
		
		// Sprites are rebuilt only when the size changes, with the existing textures. The camera
		// is updated on every call.
		if(screenWidth != pWidth || screenHeight != pHeight){
			screenWidth = pWidth;
			screenHeight = pHeight;
						
			LoadResources(true);
		}
		
		mCamera.setSurfaceSize(0, 0, pWidth, pHeight);
		mCamera.setCenter(screenWidth/2, screenHeight/2);
	    
	    super.onSurfaceChanged(pGLState, pWidth, pHeight);
	}
	
	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws IOException {
		
		// This is the first population, so there are no earlier entities to free.
		LoadResources(false);
		
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	} 
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
	}
	
	@Override
	public void offsetsChanged(float xOffset, float yOffset, float xOffsetStep,
			float yOffsetStep, int xPixelOffset, int yPixelOffset) {
	}

	@Override
	protected void onOffsetsChanged(float pXOffset, float pYOffset,
			float pXOffsetStep, float pYOffsetStep, int pXPixelOffset,
			int pYPixelOffset) {
		
		super.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep,
				pXPixelOffset, pYPixelOffset);
		
		// The step is 0 when the launcher reports no paging, and this check avoids dividing by it.
		// Example: step 0.25 gives 5 screens, and offset 0.5 gives screen 2. The quotients are
		// rounded, because a float step such as 1/7 gives 6.9999995 for the last screen.
		if(pXOffsetStep != 0){
			homeScreensCount = Math.round(1 / pXOffsetStep) + 1;
			currentScreen = Math.round(pXOffset/pXOffsetStep);
		}
		 	
	}
	
}
