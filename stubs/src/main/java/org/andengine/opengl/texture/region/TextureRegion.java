/*
 * Stand-in for AndEngine (not served by any registry here): a rectangle of a texture atlas, of its size.
 */
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {

	protected final float mWidth, mHeight;

	public TextureRegion(final float pTextureX, final float pTextureY, final float pWidth, final float pHeight) {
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
