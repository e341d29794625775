/*
 * Stand-in for AndEngine (not served by any registry here): where the shader programs in use are loaded.
 */
package org.andengine.opengl.shader;

public class ShaderProgramManager {

	/** Nothing to compile ahead: a program links when it is first bound. */
	public void loadShaderProgram(final ShaderProgram pShaderProgram) {
	}
}
