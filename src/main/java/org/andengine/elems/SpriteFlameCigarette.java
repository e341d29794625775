/*
 * Draws a cigarette tip sprite pinned to a body sprite and drives two flame sprites through a
 * repeating fade loop. The constructor creates both flames, attaches them straight to the scene
 * rather than to this sprite, and starts them fully transparent. Each frame, onManagedUpdate
 * re-pins the tip and flames to the body and then advances one step of the cycle: idle, flame 2
 * in, flame 1 in, flame 1 out, flame 2 out. Because the scene owns the flames, detachSelf has to
 * remove them as well.
 */
package org.andengine.elems;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Спрайт пламени сигареты
 */
public class SpriteFlameCigarette extends Sprite {
	
	/** скорость прозрачности */
	final static float ALPHASPEED = 0.5f;
	/** макс. прозрачность пламени */
	final static float MAXALPHA = 0.75f;	
	/** время бездействия */
	final static float NOACTION_TIME = 1.5f * 3f;		
	
	/** бездействие */
	final static int NOACTION = 0;
	/** проявление второго пламени */
	final static int FLAME2_UP = 1;				
	/** проявление первого пламени */
	final static int FLAME1_UP = 2;					
	/** угасание первого пламени */
	final static int FLAME1_DOWN = 3;					
	/** угасание второго пламени, завершаем цикл анимации */
	final static int FLAME2_DOWN = 4;					
	
	/** таймер бездействия */
	float time = 0f;						
	/** текущий цикл анимации */
	int curCycle = NOACTION;					
	/** первый спрайт пламени */
	Sprite spriteFlame1 = null;					
	/** второй спрайт пламени */
	Sprite spriteFlame2 = null;					
	/** спрайт для обвязки */
	Sprite spriteBody;
	
	/**
	 * koef scales every region's size, so the tip and both flames keep their texture proportions
	 * at the same scale.
	 */
	public SpriteFlameCigarette( Scene mScene, Sprite spriteBody, float koef,
										ITextureRegion regionTop, ITextureRegion regionFlame0, 
										ITextureRegion regionFlame1, VertexBufferObjectManager pVertexBufferObjectManager ){
		super( 0,0, regionTop.getWidth() * koef, regionTop.getHeight() * koef, regionTop, pVertexBufferObjectManager );
		
		// Keeps the tip drawn above the body; the flames are set above the tip later.
		setZIndex( spriteBody.getZIndex() + 1 );
		this.spriteBody = spriteBody;
		float x = spriteBody.getX() - 1f;
		// Example: with body y = 100, body height = 40 and tip height = 20, y = 100 + 20 + 3 =
		// 123.
		float y = spriteBody.getY() + spriteBody.getHeight() * 0.5f + getHeight() * 0.15f;
		setPosition( x, y );
		setRotation( spriteBody.getRotation() );			
		
		x = getX();
		y = getY() + getHeight() * 0.18f;
		// Both flames share one anchor, 18% of the tip's height below the tip's y.
		spriteFlame1 = new Sprite( x, y, regionFlame0.getWidth() * koef, regionFlame0.getHeight() * koef, regionFlame0, pVertexBufferObjectManager );
		mScene.attachChild( spriteFlame1 );
		// Flame 1 sits above flame 2, so it covers flame 2 while both are visible.
		spriteFlame1.setZIndex( getZIndex() + 2 );

		spriteFlame2 = new Sprite( x, y, regionFlame1.getWidth() * koef, regionFlame1.getHeight() * koef, regionFlame1, pVertexBufferObjectManager );
		mScene.attachChild( spriteFlame2 );
		spriteFlame2.setZIndex( getZIndex() + 1 );
		
		spriteFlame1.setBlendFunction( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
		spriteFlame2.setBlendFunction( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
		// Both flames start invisible, and the cycle begins in NOACTION.
		spriteFlame1.setAlpha( 0f );
		spriteFlame2.setAlpha( 0f );				
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);						
		// The tip and flames are re-pinned with the constructor's formulas every frame, so they
		// follow the body as it moves.
		if( spriteBody != null ){
			if( spriteFlame1 != null && spriteFlame2 != null ){
				float x = spriteBody.getX() - 1f;
				float y = spriteBody.getY() + spriteBody.getHeight() * 0.5f + getHeight() * 0.15f;
				setPosition( x, y );
				
				x = getX();
				y = getY() + getHeight() * 0.18f;
				spriteFlame1.setPosition( x, y );
				spriteFlame2.setPosition( x, y );
				
				switch (curCycle) {
					case FLAME2_UP:
						if( spriteFlame2 != null ){
							float curAlpha = spriteFlame2.getAlpha();
							curAlpha += ALPHASPEED * pSecondsElapsed;
							if( curAlpha >= MAXALPHA ){
								curAlpha = MAXALPHA;
								// The step advances only once alpha is clamped, so the next phase
								// starts from exactly MAXALPHA.
								curCycle ++;
							}				
							spriteFlame2.setAlpha( curAlpha );
						}
					break;
					case FLAME1_UP:
						if( spriteFlame1 != null ){
							float curAlpha = spriteFlame1.getAlpha();
							curAlpha += ALPHASPEED * pSecondsElapsed;
							if( curAlpha >= MAXALPHA ){
								curAlpha = MAXALPHA;
								curCycle ++;
							}				
							spriteFlame1.setAlpha( curAlpha );
						}					
					break;
					case FLAME1_DOWN:
						if( spriteFlame1 != null ){
							float curAlpha = spriteFlame1.getAlpha();
							curAlpha -= ALPHASPEED * pSecondsElapsed;
							if( curAlpha <= 0f ){
								curAlpha = 0f;
								curCycle ++;
							}				
							spriteFlame1.setAlpha( curAlpha );
						}					
					break;
					case FLAME2_DOWN:
						if( spriteFlame2 != null ){
							float curAlpha = spriteFlame2.getAlpha();
							curAlpha -= ALPHASPEED * pSecondsElapsed;
							if( curAlpha <= 0f ){
								curAlpha = 0f;
								// This raises curCycle to 5, which matches no case; on the next
								// frame the default branch sends it back to NOACTION.
								curCycle ++;
							}				
							spriteFlame2.setAlpha( curAlpha );
						}					
					break;
					case NOACTION :
						time += pSecondsElapsed;					
						// time is reset only here, so the idle pause is timed from zero each loop.
						if( time > NOACTION_TIME ){
							curCycle ++;
							time = 0f;
						}				
					break;
					
					default:
						curCycle = NOACTION;
					break;
				}
					
			}
		}
	}

	@Override
	public boolean detachSelf() {
		// The flames belong to the scene, not to this sprite, so they must be detached here;
		// setting them to null also stops the animation in onManagedUpdate.
		if( spriteFlame1 != null ){
			spriteFlame1.detachSelf();
			spriteFlame1 = null;
		}
		if( spriteFlame2 != null ){
			spriteFlame2.detachSelf();
			spriteFlame2 = null;
		}		
		return super.detachSelf();
	}	
	
}
