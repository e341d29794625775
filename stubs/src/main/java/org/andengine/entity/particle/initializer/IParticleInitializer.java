/*
 * Stand-in for AndEngine (not served by any registry here): sets up a particle once, when it is
 * spawned.
 */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public interface IParticleInitializer<T extends IEntity> {

	void onInitializeParticle(Particle<T> pParticle);
}
