/*
 * Stand-in for AndEngine (not served by any registry here): the names of the shader uniforms
 * the engine fills.
 */
package org.andengine.opengl.shader.constants;

public class ShaderProgramConstants {

	public static final String UNIFORM_MODELVIEWPROJECTIONMATRIX = "u_modelViewProjectionMatrix";
	public static final String UNIFORM_TEXTURE_0 = "u_texture_0";
}
