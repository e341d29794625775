/*
 * Stand-in for AndEngine (not served by any registry here): gives each particle its life time.
 */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	private final float mLifeTime;

	public ExpireParticleInitializer(final float pLifeTime) {
		mLifeTime = pLifeTime;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.setExpireTime(mLifeTime);
	}
}
