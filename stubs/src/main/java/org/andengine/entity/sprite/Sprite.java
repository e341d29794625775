/*
 * Stand-in for AndEngine (not served by any registry here): an entity showing a texture region,
 * its x and y being its centre. It keeps its size, blend function and shader; nothing is drawn.
 */
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {

	protected final ITextureRegion mTextureRegion;
	protected float mWidth;
	protected float mHeight;
	protected int mBlendFunctionSource;
	protected int mBlendFunctionDestination;
	protected ShaderProgram mShaderProgram;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVertexBufferObjectManager);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
		mTextureRegion = pTextureRegion;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setBlendFunction(final int pSourceFactor, final int pDestinationFactor) {
		mBlendFunctionSource = pSourceFactor;
		mBlendFunctionDestination = pDestinationFactor;
	}

	public ShaderProgram getShaderProgram() {
		return mShaderProgram;
	}

	public void setShaderProgram(final ShaderProgram pShaderProgram) {
		mShaderProgram = pShaderProgram;
	}
}
