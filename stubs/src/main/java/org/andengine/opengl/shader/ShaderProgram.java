/*
 * Stand-in for AndEngine (not served by any registry here): a vertex and a fragment shader as one
 * program. No GL program is made: linking gives it an id, and a uniform's location is its place
 * among the uniforms that the two sources declare.
 */
package org.andengine.opengl.shader;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class ShaderProgram {

	private static final Pattern UNIFORM = Pattern.compile("uniform\\s+(?:\\w+\\s+)+?(\\w+)\\s*;");
	private static int sNextProgramID = 1;

	protected final String mVertexShaderSource;
	protected final String mFragmentShaderSource;
	protected int mProgramID = -1;
	private final ArrayList<String> mUniforms = new ArrayList<String>();

	public ShaderProgram(final String pVertexShaderSource, final String pFragmentShaderSource) {
		mVertexShaderSource = pVertexShaderSource;
		mFragmentShaderSource = pFragmentShaderSource;
	}

	protected void link(final GLState pGLState) throws ShaderProgramLinkException {
		mUniforms.clear();
		final Matcher m = UNIFORM.matcher(mVertexShaderSource + "\n" + mFragmentShaderSource);
		while (m.find()) {
			mUniforms.add(m.group(1));
		}
	}

	public void bind(final GLState pGLState, final VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
		if (mProgramID == -1) {
			mProgramID = sNextProgramID++;
			link(pGLState);
		}
	}

	public void unbind(final GLState pGLState) throws ShaderProgramException {
	}

	/** -1 for a name that neither source declares. */
	public int getUniformLocation(final String pUniformName) {
		return mUniforms.indexOf(pUniformName);
	}
}
