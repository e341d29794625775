/*
 * Stand-in for AndEngine (not served by any registry here): a region split into equal tiles; its
 * width and height are a tile's.
 */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
}
