/*
 * Supplies the standard sprite shaders. The vertex stage multiplies each position by the MVP
 * matrix and passes the texture coordinate through. The fragment stage samples the bound texture
 * and scales all four channels by one factor. Sprite draws with GL_ONE and GL_ONE_MINUS_SRC_ALPHA
 * blending, so this factor works as a fade on premultiplied color.
 */
package com.kakao.talk.video.deco.Shader;

import android.opengl.GLES20;

public class DefaultShaderProgram extends ShaderProgram {
    private static final String SPRITE_VERTEX_SHADER =
            "attribute vec4 position;\n" +
                    "uniform highp mat4 uMVPMatrix;     \n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    " \n" +
                    "varying vec2 textureCoordinate;\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "    gl_Position = uMVPMatrix * position;\n" +
                    "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                    "}";

    private static final String SPRITE_FRAGMENT_SHADER =
            "precision mediump float;\n" +
                    "varying highp vec2 textureCoordinate;\n" +
                    " \n" +
                    "uniform sampler2D inputImageTexture;\n" +
                    " \n" +
                    " uniform lowp float mixturePercent;\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "   lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                    "   gl_FragColor = textureColor * mixturePercent;\n" +
                    "}";

    private int glUniformTexture;
    private int glUniformAlpha;
    private int glUniformMVPMatrix;


    public DefaultShaderProgram() {
        super(SPRITE_VERTEX_SHADER, SPRITE_FRAGMENT_SHADER);
    }


    @Override
    public void init() {
        super.init();
        // Locations can only be read after super.init has linked the program. A name missing from
        // the shader source gives -1, and GL ignores uploads to that location.
        glUniformTexture = GLES20.glGetUniformLocation(getShaderProgramID(), "inputImageTexture");
        glUniformAlpha = GLES20.glGetUniformLocation(getShaderProgramID(), "mixturePercent");
        glUniformMVPMatrix = GLES20.glGetUniformLocation(getShaderProgramID(), "uMVPMatrix");
    }

    @Override
    public void setUniforms(long timestampUS, float[] matrix, float alpha, int textureBaseIndex) {
        // The sampler takes a texture unit index, not a texture id; Sprite passes 0 to match its
        // GL_TEXTURE0 binding.
        GLES20.glUniform1i(glUniformTexture, textureBaseIndex);
        GLES20.glUniform1f(glUniformAlpha, alpha);
        // The array must hold at least 16 floats, read column-major without transposing.
        GLES20.glUniformMatrix4fv(glUniformMVPMatrix, 1, false, matrix, 0);
    }
}
