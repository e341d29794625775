package org.andengine.elems;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Дым с сигареты в виде частиц.
 * Частицы появляются в точке привязки (сигарете) и используются для отображения дыма от сигареты
 */
public class ParticleSmokeCigarette extends BatchedSpriteParticleSystem{
	static final float TIME = 10.0f;
	Sprite spriteAnchor;
	/**
    * Создает новый ParticleSystem, с определенными значениями по умолчанию для некоторых свойств: скорость вывода частиц, количество максимальных частиц на экране
    *                                 
    * @param modifyKoef универсальный коэффициент умноженный на предопределенные значения
    * @param anchor точка привязки индикации в пространстве (сигарета)
    * @param pTextureRegion текстура частиц (спрайт), все частицы данной системы будут использовать эту текстуру
    * @param pVertexBufferObjectManager {@link VertexBufferObjectManager}, используемый для частиц
    * @see BatchedSpriteParticleSystem
    * @see VertexBufferObjectManager
    * @see ITextureRegion
    */	
	public ParticleSmokeCigarette(float modifyKoef, final Sprite anchor, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// The emitter point is off-screen. The initializer below moves each new particle onto the
		// anchor, so the emitter position only shows when the anchor is null. Emission runs at
		// 6-10 per second. With a 10 s life the cap of 15 particles limits the count.
		super(new PointParticleEmitter(-100, -100), 6,10, 15, pTextureRegion, pVertexBufferObjectManager);
		
		spriteAnchor = anchor;
		// Each new particle starts at the anchor's current x and y, so the smoke follows the
		// cigarette as it moves.
		IParticleInitializer<UncoloredSprite> customParticleInitializer = new  IParticleInitializer<UncoloredSprite>() {               
            @Override
            public void onInitializeParticle(Particle<UncoloredSprite> pParticle) {
                    if (spriteAnchor != null)
                    	pParticle.getEntity().setPosition(spriteAnchor);
            }
        };
        addParticleInitializer(customParticleInitializer);
		addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(TIME));  // Время жизни
		addParticleInitializer(new RotationParticleInitializer<UncoloredSprite>(-360, 360));  // Особый поворот частиц
		// Sideways speed is random in -7..7 and vertical speed in 50..100.
		addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-7, 7, 50, 100));
		
		// Alpha peaks at 0.2 after 0.5 s and returns to 0 at TIME.
		addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0, 0.5f, 0f, 0.2f));
		addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0.5f, TIME, 0.2f, 0f));	
		// Size goes from 0 to 1.5k in the first second, then to 5k by TIME. For example, k = 2
		// gives 3, then 10.
		addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(0, 1.0f, 0f, 1.5f * modifyKoef));
		addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(1.0f, TIME, 1.5f * modifyKoef, 5.0f * modifyKoef));
		
	}
}
