/*
 * Stand-in for AndEngine (not served by any registry here): the GL state handed to shaders and
 * surface callbacks. Nothing is drawn, so its model-view-projection matrix stays the identity.
 */
package org.andengine.opengl.util;

public class GLState {

	private final float[] mModelViewProjectionGLMatrix = { 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1 };

	public float[] getModelViewProjectionGLMatrix() {
		return mModelViewProjectionGLMatrix;
	}
}
