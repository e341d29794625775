/*
 * Stand-in for AndEngine (not served by any registry here): where a particle system places a new
 * particle.
 */
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {

	/** Writes the x and y of a new particle into pOffset[0] and pOffset[1]. */
	void getPositionOffset(float[] pOffset);
}
