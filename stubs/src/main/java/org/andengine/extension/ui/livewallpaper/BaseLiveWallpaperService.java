/*
 * Stand-in for AndEngine's live-wallpaper extension (not served by any registry here): a
 * WallpaperService that builds a LimitedFPSEngine from onCreateEngineOptions(). Its wallpaper
 * engine builds the game on the first surface (resources, scene, populate), passes surface
 * changes, touches and offsets on, and while visible runs the engine's frames on the main looper.
 * Nothing is drawn: there is no GL surface.
 */
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.io.IOException;

import org.andengine.engine.LimitedFPSEngine;
import org.andengine.opengl.shader.ShaderProgramManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {

	private static final int FRAMES_PER_SECOND = 30;

	protected LimitedFPSEngine mEngine;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final ShaderProgramManager mShaderProgramManager = new ShaderProgramManager();
	private final GLState mGLState = new GLState();
	private boolean mGameCreated = false;

	@Override
	public void onCreate() {
		super.onCreate();
		mEngine = new LimitedFPSEngine(onCreateEngineOptions(), FRAMES_PER_SECOND);
	}

	public LimitedFPSEngine getEngine() {
		return mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public ShaderProgramManager getShaderProgramManager() {
		return mShaderProgramManager;
	}

	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
	}

	public void _onTouch(final MotionEvent pMotionEvent) {
	}

	protected void onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) {
	}

	/** Resources, then the scene (set on the engine), then populating it: once per service. */
	private void createGame() {
		mGameCreated = true;
		onCreateResources(() -> onCreateScene(pScene -> {
			mEngine.setScene(pScene);
			try {
				onPopulateScene(pScene, () -> { });
			} catch (final IOException e) {
				throw new IllegalStateException(e);
			}
		}));
	}

	@Override
	public Engine onCreateEngine() {
		return new GameWallpaperEngine();
	}

	private class GameWallpaperEngine extends Engine {

		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private long mLastFrameTime;

		private final Runnable mFrame = new Runnable() {
			@Override
			public void run() {
				final long now = SystemClock.uptimeMillis();
				mEngine.onUpdate((now - mLastFrameTime) / 1000f);
				mLastFrameTime = now;
				// The delay is a fixed 1000 / 30 = 33 ms counted from the end of each frame, so
				// the frame's own running time is added on and frames come at less than 30 a
				// second. AndEngine's LimitedFPSEngine waits only for whatever is left of the
				// frame length.
				mHandler.postDelayed(this, 1000 / mEngine.getFramesPerSecond());
			}
		};

		@Override
		public void onCreate(final SurfaceHolder pSurfaceHolder) {
			super.onCreate(pSurfaceHolder);
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceCreated(final SurfaceHolder pSurfaceHolder) {
			super.onSurfaceCreated(pSurfaceHolder);
			if (!mGameCreated) {
				createGame();
			}
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pSurfaceHolder, final int pFormat, final int pWidth, final int pHeight) {
			super.onSurfaceChanged(pSurfaceHolder, pFormat, pWidth, pHeight);
			BaseLiveWallpaperService.this.onSurfaceChanged(mGLState, pWidth, pHeight);
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			super.onVisibilityChanged(pVisible);
			mHandler.removeCallbacks(mFrame);
			if (pVisible) {
				mLastFrameTime = SystemClock.uptimeMillis();
				mHandler.postDelayed(mFrame, 1000 / mEngine.getFramesPerSecond());
			}
		}

		@Override
		public void onTouchEvent(final MotionEvent pMotionEvent) {
			super.onTouchEvent(pMotionEvent);
			_onTouch(pMotionEvent);
		}

		@Override
		public void onOffsetsChanged(final float pXOffset, final float pYOffset, final float pXOffsetStep, final float pYOffsetStep, final int pXPixelOffset, final int pYPixelOffset) {
			super.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);
			BaseLiveWallpaperService.this.onOffsetsChanged(pXOffset, pYOffset, pXOffsetStep, pYOffsetStep, pXPixelOffset, pYPixelOffset);
		}

		@Override
		public void onDestroy() {
			mHandler.removeCallbacks(mFrame);
			super.onDestroy();
		}
	}
}
