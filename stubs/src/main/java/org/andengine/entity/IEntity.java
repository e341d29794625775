/*
 * Stand-in for AndEngine (not served by any registry here): the entity type the project's
 * scenes and particle systems hold. Only the members that the project and this stand-in call.
 */
package org.andengine.entity;

public interface IEntity {

	IEntity getParent();

	void setParent(IEntity pParent);

	/** Detaches this entity from its parent; false when it has none. */
	boolean detachSelf();

	boolean detachChild(IEntity pEntity);

	void attachChild(IEntity pEntity) throws IllegalStateException;

	int getChildCount();

	IEntity getChildByIndex(int pIndex);

	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);

	void setAlpha(float pAlpha);

	void setScale(float pScale);

	int getZIndex();

	boolean isVisible();

	/** Called once a frame with the seconds since the last one. */
	void onUpdate(float pSecondsElapsed);
}
