/*
 * Stand-in for AndEngine (not served by any registry here): changes a particle by its age, when it
 * is spawned and each frame after.
 */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public interface IParticleModifier<T extends IEntity> {

	void onUpdateParticle(Particle<T> pParticle);
}
