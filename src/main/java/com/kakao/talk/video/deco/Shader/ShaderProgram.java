/*
 * Base for a linked GL program built from two shader sources. It keeps the program id and the
 * locations of the two vertex attributes that every shader must declare. Call init on the GL
 * thread before useShaderProgram or setUniforms; release deletes the program and returns it to the
 * uninitialised state.
 */
package com.kakao.talk.video.deco.Shader;

import android.opengl.GLES20;

import com.kakao.talk.video.internal.util.GlUtils;

public abstract class ShaderProgram {
    private int glProgID = -1;
    private int glAttribPosition;
    private int glAttribTextureCoordinate;

    /**
     * These must match the attribute names in the vertex shader, or the lookups return -1.
     */
    private static final String ATTRIBUTE_POSITION = "position";
    private static final String ATTRIBUTE_TEXTURE_COORDINATE = "inputTextureCoordinate";

    private String vertexShader;
    private String fragmentShader;

    public ShaderProgram(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /**
     * vertex 버퍼 위치를 attribute 변수로 사용하기 위한 id
     * @return
     */
    public int getPositionAttributeLocation() {
        return glAttribPosition;
    }

    public int getShaderProgramID() {
        return glProgID;
    }

    /**
     * texture 버퍼 위치를 attribute 변수로 사용하기 위한 id
     * @return
     */
    public int getTextureCoordinateAttributeLocation() {
        return glAttribTextureCoordinate;
    }

    public void init() {
        // The -1 guard makes repeated init calls cheap no-ops while the program is alive. After
        // release, the next call rebuilds it.
        if (glProgID == -1) {
            glProgID = GlUtils.loadProgram(vertexShader, fragmentShader);
            glAttribPosition = GLES20.glGetAttribLocation(glProgID, ATTRIBUTE_POSITION);
            glAttribTextureCoordinate = GLES20.glGetAttribLocation(glProgID, ATTRIBUTE_TEXTURE_COORDINATE);
        }
    }

    public void release() {
        if (glProgID != -1) {
            GLES20.glDeleteProgram(glProgID);
            glProgID = -1;
        }
    }

    /**
     * Called after useShaderProgram on each draw, so uniform uploads reach the active program.
     */
    abstract public void setUniforms(long timestampUS, float[] mvpMatrix, float alpha, int textureBaseIndex);

    public void useShaderProgram() {
        // Before init, or after release, nothing is bound.
        if (glProgID != -1) {
            GLES20.glUseProgram(glProgID);
        }
    }
}
