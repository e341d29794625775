package org.andengine.elems;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;

/**
 * Сцена для правильной индикации действий с сущностями.
 * Используется в качестве обычной сцены в случае, когда необходимо освобождать ресурсы всех предварительно привязанных сущностей
 * 
 * @see IEntity
 */
public class MScene extends Scene{
	
	// массив для хранения предполагаемых объектов, которые нужно очищать и отпускать
	ArrayList<IEntity> entities = new ArrayList<IEntity>();
	
	/**
    * Закрепляет сущность к сцене и записывает данные о ней для последующего автоматического освобождения
    *                                 
    * @param pEntity сущность, которая привязывается к сцене
    * @see IEntity
    */	
	public void attachChild(IEntity pEntity) throws IllegalStateException
	{
		// The entity is recorded only after the parent attach succeeds, so an entity rejected with
		// IllegalStateException is not tracked.
		super.attachChild(pEntity);
		entities.add(pEntity);
	}
	
	/**
    * Метод предназначен для освобождения сущностей, ранее привязанных к сцене
    */ 
	public void _freeEntities()
	{
		// Detaches every recorded entity, then empties the list. A second call does nothing until
		// new children are attached.
		for (IEntity entity : entities)
		{
			entity.detachSelf();
		}
		entities.clear();
	}	
}
