/*
 * Stand-in for AndEngine (not served by any registry here): while a particle's age lies between
 * the from and to times, sets one value of it that goes in a straight line from the from value to
 * the to value.
 */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public abstract class BaseSingleValueSpanParticleModifier<T extends IEntity> implements IParticleModifier<T> {

	private final float mFromTime, mToTime, mFromValue, mToValue;

	protected BaseSingleValueSpanParticleModifier(final float pFromTime, final float pToTime, final float pFromValue, final float pToValue) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	protected abstract void onSetValue(T pEntity, float pValue);

	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
		final float age = pParticle.getLifeTime();
		if (age >= mFromTime && age <= mToTime) {
			final float percentage = mToTime > mFromTime ? (age - mFromTime) / (mToTime - mFromTime) : 1;
			onSetValue(pParticle.getEntity(), mFromValue + percentage * (mToValue - mFromValue));
		}
	}
}
