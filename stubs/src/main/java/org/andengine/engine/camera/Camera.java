/*
 * Stand-in for AndEngine (not served by any registry here): the visible rectangle of the scene,
 * resized to the surface when asked to.
 */
package org.andengine.engine.camera;

public class Camera {

	private float mXMin, mYMin, mXMax, mYMax;
	private boolean mResizeOnSurfaceSizeChanged = false;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		set(pX, pY, pX + pWidth, pY + pHeight);
	}

	private void set(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		mXMin = pXMin;
		mYMin = pYMin;
		mXMax = pXMax;
		mYMax = pYMax;
	}

	public float getCenterX() {
		return (mXMin + mXMax) * 0.5f;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		final float dX = pCenterX - getCenterX();
		final float dY = pCenterY - (mYMin + mYMax) * 0.5f;
		set(mXMin + dX, mYMin + dY, mXMax + dX, mYMax + dY);
	}

	public void setResizeOnSurfaceSizeChanged(final boolean pResizeOnSurfaceSizeChanged) {
		mResizeOnSurfaceSizeChanged = pResizeOnSurfaceSizeChanged;
	}

	/** With the resize flag set, the camera takes the new surface's size. */
	public void setSurfaceSize(final int pSurfaceX, final int pSurfaceY, final int pSurfaceWidth, final int pSurfaceHeight) {
		if (mResizeOnSurfaceSizeChanged) {
			set(mXMin, mYMin, mXMin + pSurfaceWidth, mYMin + pSurfaceHeight);
		}
	}
}
