/*
 * Stand-in for AndEngine (not served by any registry here): a texture of a fixed size that
 * regions read from assets are placed on. Loading hands it to the TextureManager; no GL texture
 * is made.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {

	private final TextureManager mTextureManager;
	private final int mWidth;
	private final int mHeight;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		mTextureManager = pTextureManager;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** A source of the given size placed at x, y must lie inside the atlas. */
	void addTextureAtlasSource(final int pX, final int pY, final int pWidth, final int pHeight) {
		if (pX < 0 || pY < 0 || pX + pWidth > mWidth || pY + pHeight > mHeight) {
			throw new IllegalArgumentException("Supplied source does not fit into the " + mWidth + "x" + mHeight + " atlas at " + pX + "," + pY);
		}
	}

	/** Sources keep no pixels here, so there is nothing to clear. */
	public void clearTextureAtlasSources() {
	}

	public void load() {
		mTextureManager.loadTexture(this);
	}

	public void unload() {
		mTextureManager.unloadTexture(this);
	}
}
