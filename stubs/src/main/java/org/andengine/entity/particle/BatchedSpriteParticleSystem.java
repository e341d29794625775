/*
 * Stand-in for AndEngine (not served by any registry here): each frame it ages and moves its
 * particles, removes the expired ones, and spawns new ones at a rate between the minimum and the
 * maximum per second, never more than the maximum alive. Each particle is an UncoloredSprite,
 * a child of this entity, placed at a point of the emitter; every initializer runs on it, and the
 * modifiers set it by its age.
 */
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.Iterator;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedSpriteParticleSystem extends Entity {

	private final IParticleEmitter mParticleEmitter;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final ArrayList<IParticleInitializer<UncoloredSprite>> mParticleInitializers = new ArrayList<IParticleInitializer<UncoloredSprite>>();
	private final ArrayList<IParticleModifier<UncoloredSprite>> mParticleModifiers = new ArrayList<IParticleModifier<UncoloredSprite>>();
	private final ArrayList<Particle<UncoloredSprite>> mParticles = new ArrayList<Particle<UncoloredSprite>>();
	private float mParticlesDueCount = 0;

	public BatchedSpriteParticleSystem(final IParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void addParticleInitializer(final IParticleInitializer<UncoloredSprite> pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier<UncoloredSprite> pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		final Iterator<Particle<UncoloredSprite>> it = mParticles.iterator();
		while (it.hasNext()) {
			final Particle<UncoloredSprite> particle = it.next();
			particle.onUpdate(pSecondsElapsed);
			if (particle.isExpired()) {
				detachChild(particle.getEntity());
				it.remove();
			} else {
				modify(particle);
			}
		}

		final float rate = mRateMinimum + (float) Math.random() * (mRateMaximum - mRateMinimum);
		mParticlesDueCount += rate * pSecondsElapsed;
		for (; mParticlesDueCount >= 1; mParticlesDueCount--) {
			if (mParticles.size() < mParticlesMaximum) {
				spawnParticle();
			}
		}
	}

	private void spawnParticle() {
		final float[] position = new float[2];
		mParticleEmitter.getPositionOffset(position);
		final UncoloredSprite sprite = new UncoloredSprite(position[0], position[1], mTextureRegion, mVertexBufferObjectManager);
		final Particle<UncoloredSprite> particle = new Particle<UncoloredSprite>(sprite);
		attachChild(sprite);
		mParticles.add(particle);
		for (final IParticleInitializer<UncoloredSprite> initializer : mParticleInitializers) {
			initializer.onInitializeParticle(particle);
		}
		modify(particle);
	}

	private void modify(final Particle<UncoloredSprite> pParticle) {
		for (final IParticleModifier<UncoloredSprite> modifier : mParticleModifiers) {
			modifier.onUpdateParticle(pParticle);
		}
	}
}
