/*
 * Stand-in for AndEngine (not served by any registry here): the vertex attributes a shader is
 * bound with. Nothing is drawn, so it holds none.
 */
package org.andengine.opengl.vbo.attribute;

public class VertexBufferObjectAttributes {
}
