/*
 * Stand-in for AndEngine (not served by any registry here): gives each particle a random velocity,
 * each axis between its minimum and maximum, in units per second.
 */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class VelocityParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {

	private final float mMinVelocityX, mMaxVelocityX, mMinVelocityY, mMaxVelocityY;

	public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
		mMinVelocityX = pMinVelocityX;
		mMaxVelocityX = pMaxVelocityX;
		mMinVelocityY = pMinVelocityY;
		mMaxVelocityY = pMaxVelocityY;
	}

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		pParticle.setVelocity(mMinVelocityX + (float) Math.random() * (mMaxVelocityX - mMinVelocityX),
				mMinVelocityY + (float) Math.random() * (mMaxVelocityY - mMinVelocityY));
	}
}
