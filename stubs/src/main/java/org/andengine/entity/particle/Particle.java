/*
 * Stand-in for AndEngine (not served by any registry here): one particle of a particle system,
 * its entity moved by its velocity, its age counted until it expires.
 */
package org.andengine.entity.particle;

import org.andengine.entity.IEntity;

public class Particle<T extends IEntity> {

	private final T mEntity;
	private float mLifeTime = 0;
	private float mExpireTime = -1;
	private float mVelocityX = 0, mVelocityY = 0;

	Particle(final T pEntity) {
		mEntity = pEntity;
	}

	public T getEntity() {
		return mEntity;
	}

	/** Seconds since the particle was spawned. */
	public float getLifeTime() {
		return mLifeTime;
	}

	/** A particle whose expire time is never set lives on. */
	public void setExpireTime(final float pExpireTime) {
		mExpireTime = pExpireTime;
	}

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		mVelocityX = pVelocityX;
		mVelocityY = pVelocityY;
	}

	boolean isExpired() {
		return mExpireTime >= 0 && mLifeTime >= mExpireTime;
	}

	void onUpdate(final float pSecondsElapsed) {
		mLifeTime += pSecondsElapsed;
		mEntity.setPosition(mEntity.getX() + mVelocityX * pSecondsElapsed, mEntity.getY() + mVelocityY * pSecondsElapsed);
	}
}
