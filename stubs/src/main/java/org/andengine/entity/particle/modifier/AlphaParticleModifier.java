/*
 * Stand-in for AndEngine (not served by any registry here): fades a particle's alpha by its age.
 */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class AlphaParticleModifier<T extends IEntity> extends BaseSingleValueSpanParticleModifier<T> {

	public AlphaParticleModifier(final float pFromTime, final float pToTime, final float pFromAlpha, final float pToAlpha) {
		super(pFromTime, pToTime, pFromAlpha, pToAlpha);
	}

	@Override
	protected void onSetValue(final T pEntity, final float pAlpha) {
		pEntity.setAlpha(pAlpha);
	}
}
