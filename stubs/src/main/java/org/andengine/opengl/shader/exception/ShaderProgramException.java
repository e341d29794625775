/*
 * Stand-in for AndEngine (not served by any registry here): a shader program that failed.
 */
package org.andengine.opengl.shader.exception;

public class ShaderProgramException extends RuntimeException {
}
