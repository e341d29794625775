/*
 * A GLES2 shader program that draws a texture with a wave distortion that moves over time. The
 * vertex shader turns each vertex's clip-space position into a sampling coordinate through four
 * scale and offset uniforms. bind picks these by screen orientation. The fragment shader shifts
 * that coordinate with sine and cosine terms of time and then samples the texture. Screen size,
 * time and all uniform locations are static, so every instance, including the one from
 * getInstance, shares them. link must run before bind so the locations are valid, and setup with
 * an engine is what makes time advance.
 */
package org.andengine.elems;

import android.opengl.GLES20;

import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.shader.constants.ShaderProgramConstants;
import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.attribute.VertexBufferObjectAttributes;

public class ShaderWavedDeformSquare extends ShaderProgram{

    private static final String UNIFORM_RESOLUTION = "resolution";
    private static final String UNIFORM_TIME =  "time";
    private static final String UNIFORM_COORD_DIV_RES =  "coorddivres";

    /**
     * The texture is sampled by screen position, not by a_textureCoordinates. In portrait, clip x
     * from −1 to 1 becomes 0.7·x+0.5, which is −0.2 to 1.2. Clip y becomes −0.5·y+0.5, so 1 maps
     * to 0 and −1 maps to 1, flipping the image vertically.
     */
    public static final String VERTEXSHADER =
    		"uniform mat4 u_modelViewProjectionMatrix;\n" +
            "attribute vec4 a_position;\n" +
            "attribute vec2 a_textureCoordinates;\n" +
            "varying vec2 v_textureCoordinates;\n" +
            "varying vec2 v_fragdivres;\n" +
            "uniform float multiply_x;" +
            "uniform float multiply_y;" +
            "uniform float plus_x;" +
            "uniform float plus_y;" +
            "void main() {\n" +
            "\tv_textureCoordinates = a_textureCoordinates;\n" +
            "\t v_fragdivres= (u_modelViewProjectionMatrix * a_position).xy;" +
            "v_fragdivres.x=multiply_x*v_fragdivres.x+plus_x;" +
            "v_fragdivres.y=multiply_y*v_fragdivres.y+plus_y;" +
            "gl_Position = u_modelViewProjectionMatrix * a_position;\n" +
            "}";

    // Волновое искажение текстурных координат во времени
    public static final String FRAGMENTSHADER =
            "precision highp float;\n" +
            "uniform sampler2D u_texture_0;\n" +
            "varying mediump vec2 v_textureCoordinates;\n" +
            "varying vec2 v_fragdivres;\n" +
            "uniform float time; " +

            "void main(void) {" +
            "vec2 uv =v_fragdivres;" +
            "uv.y += (cos((uv.y + (time * 0.04)) * 45.0) * 0.0019) +" +
            "(cos((uv.y + (time * 0.1)) * 10.0) * 0.032);" +

            "  uv.x += (sin((uv.y + (time * 0.07)) * 15.0) * 0.0029) +" +
            "(sin((uv.y + (time * 0.1)) * 15.0) * 0.032);" +

            " gl_FragColor = texture2D(u_texture_0,uv);" +
            "}";

    private static ShaderWavedDeformSquare instance;

    /**
     * The first call creates the shared instance, and later calls return that same object.
     */
    public static ShaderWavedDeformSquare getInstance() {
        if (instance==null)
            instance = new ShaderWavedDeformSquare();
        return instance;
    }

    public ShaderWavedDeformSquare() {
        super(VERTEXSHADER, FRAGMENTSHADER);
    }

    /**
     * These defaults stay in force until setup is called, and bind only compares them to choose
     * the orientation branch.
     */
    public static float scrWidth = 480;
    public static float scrHeight = 800;
    /**
     * time is shared by all instances and uploaded at every bind. The engine handler registered in
     * setup is the only code here that changes it.
     */
    public static float time = 6.28f;
    public static float[] arr = new float[8];

    /**
     * The handler adds 0.75 for each elapsed second and wraps time to 0 once it passes 2512000,
     * which keeps the float from growing without bound. Each call registers one more handler, and
     * every handler advances the same static time.
     */
    public void setup(LimitedFPSEngine pEngine, float f_scrWidth, float f_scrHeight) {
        scrWidth = f_scrWidth;
        scrHeight = f_scrHeight;

        pEngine.registerUpdateHandler(new IUpdateHandler(){
            @Override
            public void reset() {

            }
            @Override

            public void onUpdate(float pSecondsElapsed) {
                time += pSecondsElapsed * 0.75f;
                if (time>2512000)
                    time = 0.0f;
            }

        });

    }

    /**
     * This overload only records the screen size, so time stays where it is unless some other
     * setup call has registered the handler.
     */
    public void setup(float f_scrWidth, float f_scrHeight) {
        scrWidth = f_scrWidth;
        scrHeight = f_scrHeight;
    }

    @Override
    protected void link(GLState pGLState) throws ShaderProgramLinkException {
        // Attribute locations must be bound before super.link, because GL applies
        // glBindAttribLocation only at the next link of the program.
        GLES20.glBindAttribLocation(this.mProgramID, 0, "a_position");
        GLES20.glBindAttribLocation(this.mProgramID, 3, "a_textureCoordinates");

        super.link(pGLState);

        // Uniform locations are valid only after a successful link, so they are queried here and
        // kept in the static fields.
        sUniformModelViewPositionMatrixLocation = this.getUniformLocation(ShaderProgramConstants.UNIFORM_MODELVIEWPROJECTIONMATRIX);
        sUniformTexture0Location = this.getUniformLocation(ShaderProgramConstants.UNIFORM_TEXTURE_0);
        sUniformTime = getUniformLocation(UNIFORM_TIME);
        sUniform_multiply_x = getUniformLocation("multiply_x");
        sUniform_multiply_y = getUniformLocation("multiply_y");
        sUniform_plus_x = getUniformLocation("plus_x");
        sUniform_plus_y = getUniformLocation("plus_y");
    }

    /**
     * Each location stays −1 until link runs. GL silently ignores uniform uploads to location −1.
     */
    public static int sUniformModelViewPositionMatrixLocation = -1;
    public static int sUniformTexture0Location = -1;

    public static int sUniformResolution = -1;
    public static int sUniformTime = -1;
    public static int sUniformCoordDivRes =-1;

    public static int sUniform_multiply_x =-1;
    public static int sUniform_multiply_y =-1;
    public static int sUniform_plus_x =-1;
    public static int sUniform_plus_y =-1;


    int mCurrentWaveLength = 0;

    @Override
    public void bind(GLState pGLState, VertexBufferObjectAttributes pVertexBufferObjectAttributes) {
        // Vertex attribute array 1 is disabled before super.bind and re-enabled in unbind, so its
        // enabled state is restored for the next program.
        GLES20.glDisableVertexAttribArray(1);
        super.bind(pGLState, pVertexBufferObjectAttributes);


        GLES20.glUniformMatrix4fv(sUniformModelViewPositionMatrixLocation, 1, false, pGLState.getModelViewProjectionGLMatrix(), 0);
        GLES20.glUniform1i(sUniformTexture0Location, 0);

        float m_multiply_x, m_multiply_y, m_plus_x, m_plus_y;
        // Height greater than width counts as portrait, and equal sides take the landscape branch.
        if (scrHeight>scrWidth) {
            m_multiply_x = 0.7f;
            m_plus_x = 0.5f;
            m_multiply_y = -0.5f;
            m_plus_y = 0.5f;
        }
        else {
            // In landscape, clip x from −1 to 1 maps to −1.0 to 2.0. Clip y of 1 maps to 0.05 and
            // −1 maps to 0.95.
            m_multiply_x = 1.5f;
            m_plus_x = 0.5f;
            m_multiply_y = -0.45f;
            m_plus_y = 0.5f;
        }
        GLES20.glUniform1f(sUniform_multiply_x, m_multiply_x);
        GLES20.glUniform1f(sUniform_multiply_y, m_multiply_y);
        GLES20.glUniform1f(sUniform_plus_x, m_plus_x);
        GLES20.glUniform1f(sUniform_plus_y, m_plus_y);


        // time is uploaded on every bind, so each draw uses the current value.
        GLES20.glUniform1f(sUniformTime, time);
    }

    @Override
    public void unbind(GLState pGLState) throws ShaderProgramException {
        GLES20.glEnableVertexAttribArray(1);
        super.unbind(pGLState);
    }


}
