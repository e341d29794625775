/*
 * Stand-in for AndEngine (not served by any registry here): the owner of the sprites' vertex
 * buffers. Nothing is drawn, so it holds none.
 */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
