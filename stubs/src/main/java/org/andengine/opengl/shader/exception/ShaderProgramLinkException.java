/*
 * Stand-in for AndEngine (not served by any registry here): a shader program that failed to link.
 */
package org.andengine.opengl.shader.exception;

public class ShaderProgramLinkException extends ShaderProgramException {
}
