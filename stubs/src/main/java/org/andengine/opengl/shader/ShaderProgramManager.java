/*
 * Stand-in for AndEngine (not served by any registry here): keeps the shader programs in use.
 */
package org.andengine.opengl.shader;

import java.util.ArrayList;

public class ShaderProgramManager {

	private final ArrayList<ShaderProgram> mShaderProgramsManaged = new ArrayList<ShaderProgram>();

	public void loadShaderProgram(final ShaderProgram pShaderProgram) {
		mShaderProgramsManaged.add(pShaderProgram);
	}
}
