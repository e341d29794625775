/*
 * A sprite that follows a body sprite and drives two extra overlay sprites through a repeating
 * fade cycle. The constructor places itself just below the body's centre and creates both overlays
 * at the same point on the scene, invisible. Each frame, onManagedUpdate moves all three back to
 * the body and advances a state machine: a 4.5 s wait, the second overlay fades in, the first
 * fades in, the first fades out, the second fades out, then the wait again. detachSelf also
 * removes both overlays.
 */
package org.andengine.elems;

import android.opengl.GLES20;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Отображение эффекта пламени у сигреты (сигары)
 * Особенности анимации:
 * 		- задержка включения анимации на NOACTION_TIME сек
 * 		- переключение через несколько состояний
 * 		- использование двух изображений для дальнейшего плавного отображения
 * 		- используется в качестве автономного спрайта, но связанного с телом сигареты
*/

public class SpriteFlameCigar extends Sprite{
	
	static final float ALPHASPEED = 0.5f; // Скорость затухания и нарастания пламени
	static final float MAXALPHA = 1.0f; // Максимальная видимость спрайта
	
	static final int NOACTION = 0; // Задержка анимации на NOACTION_TIME времени
	
	static final int FLAME2_UP = 1; // Этап наложения второй текстуры на первую
	static final int FLAME1_UP = 2; // Этап появления первой текстуры
	static final int FLAME1_DOWN = 3; // Этап затухания первой текстуры после нахождения в полностью видимом состоянии
	static final int FLAME2_DOWN = 4; // Этап затухания второй текстуры
	
	static final float NOACTION_TIME = 4.5f;
	float time = 0.0f;
	
	int curCycle = NOACTION;
	
	Sprite spriteFlame1 = null;
	Sprite spriteFlame2 = null;
	Sprite spriteBody;
	
	
	public SpriteFlameCigar(Scene mScene, Sprite body, float modifyKoef,
			final ITextureRegion pTextureRegion, ITextureRegion pTextureRegionBG, ITextureRegion pTextureRegionFG, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// The size is the texture size times modifyKoef: a 40×80 region with a factor of 1.5 gives
		// 60×120.
		super(0, 0, pTextureRegion.getWidth()*modifyKoef, pTextureRegion.getHeight()*modifyKoef, pTextureRegion, pVertexBufferObjectManager);
		
		// The z-index is one above the body.
		setZIndex(body.getZIndex()+1);	
			
		spriteBody = body;
		
		float x = body.getX()-1;
		// The offset uses this sprite's own height, so it can only be computed after super has set
		// the scaled size.
		float y = body.getY()+spriteBody.getHeight()*0.5f+getHeight()*0.43f;
		
		setPosition(x, y);				
		// Rotation is copied from the body once, and onManagedUpdate does not copy it again.
		setRotation(body.getRotation());
		
		spriteFlame1 = new Sprite(x, y, pTextureRegionBG.getWidth()*modifyKoef, pTextureRegionBG.getHeight()*modifyKoef, pTextureRegionBG, pVertexBufferObjectManager);
		// The overlays are attached to the scene, not to this sprite, so they do not follow its
		// transform. Their positions are set by hand in every update.
		mScene.attachChild(spriteFlame1);
		// flame1 gets z+2 and flame2 gets z+1, so flame1 sits over flame2 and both sit over this
		// sprite.
		spriteFlame1.setZIndex(getZIndex()+2);
		
		spriteFlame2 = new Sprite(x, y, pTextureRegionFG.getWidth()*modifyKoef, pTextureRegionFG.getHeight()*modifyKoef, pTextureRegionFG, pVertexBufferObjectManager);
		mScene.attachChild(spriteFlame2);
		spriteFlame2.setZIndex(getZIndex()+1);
		
		spriteFlame1.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		spriteFlame2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// Both overlays start fully transparent, so nothing shows during the first wait.
		spriteFlame1.setAlpha(0);
		spriteFlame2.setAlpha(0);		
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		
		// These returns come after super.onManagedUpdate, so the base update still runs. Once
		// detachSelf has nulled the overlays, the animation stops.
		if (spriteBody== null)
			return;
		if (spriteFlame1==null || spriteFlame2 == null)
			return;
		
		float x = spriteBody.getX()-1;
		float y = spriteBody.getY()+spriteBody.getHeight()*0.5f+getHeight()*0.43f;
		
		setPosition(x, y);				
		
		spriteFlame1.setPosition(x, y);
		spriteFlame2.setPosition(x, y);
		switch(curCycle)
		{		
			// time counts only during the wait and is reset to 0 on leaving it.
			case NOACTION:
				time+=pSecondsElapsed;
				if (time>NOACTION_TIME)
				{
					// Advancing with ++ relies on the state constants being consecutive from 0 to
					// 4.
					curCycle++;
					time = 0.0f;
				}
				break;				
			// At 0.5 alpha per second, each fade from 0 to 1 or back takes about 2 s, so a full
			// cycle lasts about 4.5 + 4·2 = 12.5 s.
			case FLAME2_UP: // наращиваем альфу
				if (spriteFlame2!= null)
				{
					float alpha = spriteFlame2.getAlpha();
					alpha+=pSecondsElapsed*ALPHASPEED;
					// Alpha is clamped to MAXALPHA in the frame that crosses it, and the next
					// state starts on the following frame.
					if (alpha>=MAXALPHA)
					{
						alpha = MAXALPHA;
						curCycle++;
					}
					spriteFlame2.setAlpha(alpha);
				}
				break;		
			case FLAME1_UP: // наращиваем альфу
				if (spriteFlame1!= null)
				{
					float alpha = spriteFlame1.getAlpha();
					alpha+=pSecondsElapsed*ALPHASPEED;
					if (alpha>=MAXALPHA)
					{
						alpha = MAXALPHA;
						curCycle++;
					}
					spriteFlame1.setAlpha(alpha);
				}
				break;
			case FLAME1_DOWN: // убираем альфу
				if (spriteFlame1!= null)
				{
					float alpha = spriteFlame1.getAlpha();
					alpha-=pSecondsElapsed*ALPHASPEED;
					if (alpha<=0)
					{
						alpha = 0.0f;
						curCycle++;
					}
					spriteFlame1.setAlpha(alpha);
				}
				break;
			case FLAME2_DOWN: // убираем альфу
				if (spriteFlame2!= null)
				{
					float alpha = spriteFlame2.getAlpha();
					alpha-=pSecondsElapsed*ALPHASPEED;
					if (alpha<=0)
					{
						alpha = 0.0f;
						curCycle++;
					}
					spriteFlame2.setAlpha(alpha);
				}
				break;
			// After FLAME2_DOWN, curCycle becomes 5. This branch spends one frame returning it to
			// NOACTION, and time is already 0 from the last reset.
			default:
				curCycle = NOACTION;
				break;
		}
	
	}
	
	/**
	 * The overlays are detached and nulled before this sprite, so a repeated call does not detach
	 * them again and later updates skip the animation.
	 */
	@Override
	public boolean detachSelf() {
		if (spriteFlame1!=null)
		{
			spriteFlame1.detachSelf();
			spriteFlame1 = null;
		}
		if (spriteFlame2!=null)
		{
			spriteFlame2.detachSelf();
			spriteFlame2 = null;
		}
		return super.detachSelf();
	}
	
}
