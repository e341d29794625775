/*
 * Stand-in for AndEngine (not served by any registry here): how a texture is filtered. Nothing is
 * drawn, so the options are only named.
 */
package org.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
