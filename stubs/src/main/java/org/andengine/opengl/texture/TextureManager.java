/*
 * Stand-in for AndEngine (not served by any registry here): keeps the textures that are loaded.
 */
package org.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager {

	private final HashSet<Object> mTexturesLoaded = new HashSet<Object>();

	public void loadTexture(final Object pTexture) {
		mTexturesLoaded.add(pTexture);
	}

	public void unloadTexture(final Object pTexture) {
		mTexturesLoaded.remove(pTexture);
	}

	public int getTexturesLoadedCount() {
		return mTexturesLoaded.size();
	}
}
