/*
 * Stand-in for AndEngine (not served by any registry here): the root entity that the engine
 * updates each frame.
 */
package org.andengine.entity.scene;

import org.andengine.entity.Entity;

public class Scene extends Entity {
}
