package org.andengine.elems;

import android.opengl.GLES20;

import com.quarivik.cigarettebatterywallpaper.LiveWallpaperService;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Дыхание с налипшими пятнами от дыма, когда мы курим в телефон!!! 
 * 
 */

public class ParticleSmokeBreathe extends BatchedSpriteParticleSystem{
	static final float ACTIVETIME = 10.0f;
	static final float TIME = 7.0f;
	float time = 0.0f;
	boolean activated = false;
	long firstTouch = -1;
	long lastTouch = -1;
	LiveWallpaperService service = null;
	/**
    * Создает новый ParticleSystem: частицы появляются в квадратной области, не более 600 частиц на экране, время жизни частицы - TIME сек
    *                                 
    * @param selfService экземпляр сервиса живых обоев
    * @param modifyKoefBreathe коэффициент масштаба частиц
    * @param koefScreen ширина и высота области появления частиц
    * @param cx координата x области появления частиц
    * @param cy координата y области появления частиц
    * @param pTextureRegion текстура частиц (спрайт), все частицы данной системы будут использовать эту текстуру
    * @param pVertexBufferObjectManager {@link VertexBufferObjectManager}, используемый для частиц
    * @see BatchedSpriteParticleSystem
    * @see LiveWallpaperService
    * @see VertexBufferObjectManager
    * @see ITextureRegion
    */	
	public ParticleSmokeBreathe(LiveWallpaperService selfService, float modifyKoefBreathe, float koefScreen, float cx, float cy,
									final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// Square emitter of side koefScreen placed by cx, cy. The rate is fixed at 10 per second
		// with a cap of 600. With a 7 s life about 70 particles are alive, so the cap is rarely
		// reached.
		super(new RectangleParticleEmitter(cx, cy, koefScreen, koefScreen), 10, 10, 600, pTextureRegion, pVertexBufferObjectManager);
	
		addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(TIME));  // Время жизни
		addParticleInitializer(new RotationParticleInitializer<UncoloredSprite>(-360, 360));  // Особый поворот частиц
		// The source colour is added unscaled and the destination is kept by one minus source
		// alpha.
		addParticleInitializer(new BlendFunctionParticleInitializer<UncoloredSprite>(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)); // Эффект смешения
		// Sideways speed is random in -20..20. Vertical speed is always -70.
		addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-20, 20, -70, -70)); // Начальное скоростное свойство
		// Alpha rises from 0 to 0.5 over the first 0.7 s. The next modifier then fades it to 0
		// exactly at TIME, when the particle expires.
		addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0.0f, 0.7f, 0.0f, 0.5f)); // Модификатор появления
		addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(0.7f, TIME, 0.5f, 0.0f)); // Модификатор исчезания	
		// Size grows from 1x to 7x modifyKoefBreathe over the whole life. For example, a factor of
		// 0.5 gives 0.5 to 3.5.
		addParticleModifier(new ScaleParticleModifier<UncoloredSprite>(0.0f, TIME, 1.0f * modifyKoefBreathe, 7.0f * modifyKoefBreathe)); // Модификатор изменения размера		
		
		service = selfService;
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
	
	}
	
}
