/*
 * Stand-in for AndEngine (not served by any registry here): a rectangle of a texture atlas.
 */
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {

	protected final float mTextureX, mTextureY, mWidth, mHeight;

	public TextureRegion(final float pTextureX, final float pTextureY, final float pWidth, final float pHeight) {
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return mWidth;
	}

	@Override
	public float getHeight() {
		return mHeight;
	}
}
