/*
 * Stand-in for AndEngine (not served by any registry here): what the engine runs once a frame.
 */
package org.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);

	void reset();
}
