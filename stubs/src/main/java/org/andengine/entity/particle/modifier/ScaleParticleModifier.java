/*
 * Stand-in for AndEngine (not served by any registry here): scales a particle by its age.
 */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public class ScaleParticleModifier<T extends IEntity> extends BaseSingleValueSpanParticleModifier<T> {

	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
		super(pFromTime, pToTime, pFromScale, pToScale);
	}

	@Override
	protected void onSetValue(final T pEntity, final float pScale) {
		pEntity.setScale(pScale);
	}
}
