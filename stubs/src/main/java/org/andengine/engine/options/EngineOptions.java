/*
 * Stand-in for AndEngine (not served by any registry here): the options an engine is built with.
 * Nothing is drawn and the host keeps the camera itself, so no option is read back.
 */
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
	}
}
