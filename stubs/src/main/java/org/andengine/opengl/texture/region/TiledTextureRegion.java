/*
 * Stand-in for AndEngine (not served by any registry here): a region of equal tiles; its width
 * and height are a tile's.
 */
package org.andengine.opengl.texture.region;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {

	public TiledTextureRegion(final float pTextureX, final float pTextureY, final float pTileWidth, final float pTileHeight) {
		super(pTextureX, pTextureY, pTileWidth, pTileHeight);
	}
}
