package com.kakao.talk.video.internal.surface;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.kakao.talk.video.FilterEngine;
import com.kakao.talk.video.FrameGenerator;
import com.kakao.talk.video.internal.util.GlUtils;
import com.kakao.talk.video.internal.util.SmartLog;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;

/**
 * Draws the decoder's frames (an external OES texture fed by a SurfaceTexture) into the current
 * GL surface, through the filter engine when one is set. With a frame generator set, the
 * generator draws instead.
 */
public class TextureRender {
    private static final String TAG = "TextureRender";
    private static final int NO_FILTER = 0;

    private static final String VERTEX_SHADER =
            "uniform mat4 uMVPMatrix;\n" +
            "uniform mat4 uSTMatrix;\n" +
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "varying vec2 vTextureCoord;\n" +
            "void main() {\n" +
            "    gl_Position = uMVPMatrix * aPosition;\n" +
            "    vTextureCoord = (uSTMatrix * aTextureCoord).xy;\n" +
            "}\n";

    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 vTextureCoord;\n" +
            "uniform samplerExternalOES sTexture;\n" +
            "void main() {\n" +
            "    gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    /** Full-screen quad as a triangle strip: x, y per vertex. */
    private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /** The whole texture, in the same vertex order. */
    private static final float[] FULL_TEXTURE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private int width;
    private int height;
    private int rotation;

    private final FloatBuffer positions;
    private final FloatBuffer textureCoords;
    private final float[] mvpMatrix = new float[16];
    private final float[] stMatrix = new float[16];

    private int program;
    private int textureId = -1;
    private final boolean ownsTexture;
    private int uMVPMatrixHandle;
    private int uSTMatrixHandle;
    private int aPositionHandle;
    private int aTextureHandle;

    private FilterEngine filterEngine;
    private boolean filterBegun;
    private int filterId = NO_FILTER;
    private HashMap<String, String> filterExtras;
    private int filterSourceTexture = -1;
    private int filterSourceFramebuffer = -1;

    private FrameGenerator frameGenerator;

    /**
     * @param ownSurface true when the render draws into its own offscreen (pbuffer) surface
     * @param rotation   the clockwise rotation, in degrees, applied to the frames
     */
    public TextureRender(int width, int height, boolean ownSurface, int rotation) {
        this(width, height, ownSurface, rotation, -1);
    }

    /**
     * A render that draws an external texture another render owns (in a shared GL context).
     */
    public TextureRender(int width, int height, int sharedTextureId) {
        this(width, height, false, 0, sharedTextureId);
    }

    private TextureRender(int width, int height, boolean ownSurface, int rotation, int sharedTextureId) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.textureId = sharedTextureId;
        this.ownsTexture = sharedTextureId == -1;
        positions = floatBuffer(POSITIONS);
        textureCoords = floatBuffer(FULL_TEXTURE);
        android.opengl.Matrix.setIdentityM(stMatrix, 0);
        updateMvpMatrix();
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    private void updateMvpMatrix() {
        android.opengl.Matrix.setIdentityM(mvpMatrix, 0);
        android.opengl.Matrix.rotateM(mvpMatrix, 0, -rotation, 0f, 0f, 1f);
    }

    public int getTextureId() {
        return textureId;
    }

    /**
     * Creates the program and, unless the texture is shared, the external texture; the GL context
     * must be current.
     */
    public void surfaceCreated() {
        program = GlUtils.loadProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        if (program == 0) {
            throw new RuntimeException("failed creating program");
        }
        aPositionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        aTextureHandle = GLES20.glGetAttribLocation(program, "aTextureCoord");
        uMVPMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix");
        uSTMatrixHandle = GLES20.glGetUniformLocation(program, "uSTMatrix");

        if (!ownsTexture) {
            checkGlError("surfaceCreated");
            return;
        }
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        checkGlError("surfaceCreated");
    }

    /**
     * Frees the program, the textures and the filter engine's resources.
     */
    public void surfaceDestroyed() {
        endFilter();
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
        if (ownsTexture && textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            textureId = -1;
        }
    }

    public void changeSize(int width, int height) {
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            endFilter();
        }
    }

    /**
     * Maps the quad onto part of the frame: textureCoords holds x, y for the four strip vertices
     * (bottom left, bottom right, top left, top right), in 0..1 of the frame.
     */
    public void remapTexture(int rotation, float[] textureCoords) {
        this.rotation = rotation;
        updateMvpMatrix();
        this.textureCoords.clear();
        this.textureCoords.put(textureCoords, 0, 8).position(0);
    }

    public void setFilterEngine(FilterEngine engine) {
        if (filterEngine != engine) {
            endFilter();
            filterEngine = engine;
        }
    }

    public void setFilter(int filterId, HashMap<String, String> extras) {
        this.filterId = filterId;
        this.filterExtras = extras;
    }

    public void setFrameGenerator(FrameGenerator generator) {
        frameGenerator = generator;
    }

    /**
     * Draws one frame at time (µs). With clear, the surface is cleared to black first.
     */
    public void drawFrame(SurfaceTexture surfaceTexture, long time, boolean clear) {
        GLES20.glViewport(0, 0, width, height);
        if (frameGenerator != null) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            frameGenerator.drawFrame(time, width, height);
            return;
        }
        surfaceTexture.getTransformMatrix(stMatrix);
        boolean filtered = filterEngine != null && filterId != NO_FILTER;
        if (filtered) {
            beginFilter();
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, filterSourceFramebuffer);
        } else {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
        if (clear || filtered) {
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
        drawExternalTexture();
        if (filtered) {
            filterEngine.renderFilter(0, filterSourceTexture, filterId, filterExtras, time);
        }
        checkGlError("drawFrame");
    }

    private void drawExternalTexture() {
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        positions.position(0);
        GLES20.glVertexAttribPointer(aPositionHandle, 2, GLES20.GL_FLOAT, false, 8, positions);
        GLES20.glEnableVertexAttribArray(aPositionHandle);
        textureCoords.position(0);
        GLES20.glVertexAttribPointer(aTextureHandle, 2, GLES20.GL_FLOAT, false, 8, textureCoords);
        GLES20.glEnableVertexAttribArray(aTextureHandle);
        GLES20.glUniformMatrix4fv(uMVPMatrixHandle, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(uSTMatrixHandle, 1, false, stMatrix, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    /**
     * The filter reads a 2D texture, so the external frame is first drawn into one of the output
     * size.
     */
    private void beginFilter() {
        if (filterBegun) {
            return;
        }
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        filterSourceTexture = ids[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, filterSourceTexture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glGenFramebuffers(1, ids, 0);
        filterSourceFramebuffer = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, filterSourceFramebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D,
                filterSourceTexture, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        filterEngine.beginFilter(width, height);
        filterBegun = true;
    }

    private void endFilter() {
        if (!filterBegun) {
            return;
        }
        filterEngine.endFilter();
        GLES20.glDeleteFramebuffers(1, new int[]{filterSourceFramebuffer}, 0);
        GLES20.glDeleteTextures(1, new int[]{filterSourceTexture}, 0);
        filterSourceFramebuffer = -1;
        filterSourceTexture = -1;
        filterBegun = false;
    }

    public void forceFinishDrawing() {
        GLES20.glFinish();
    }

    /**
     * Reads the current surface's pixels as RGBA into buffer (width × height × 4 bytes, rows from
     * the bottom).
     */
    public void fillFrame(ByteBuffer buffer) {
        buffer.rewind();
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        buffer.rewind();
    }

    /**
     * The current surface's pixels as a bitmap, top row first.
     */
    public Bitmap getBitmap() {
        ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.LITTLE_ENDIAN);
        fillFrame(buffer);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);
        Matrix flip = new Matrix();
        flip.preScale(1f, -1f);
        Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, width, height, flip, false);
        if (upright != bitmap) {
            bitmap.recycle();
        }
        return upright;
    }

    public void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            SmartLog.logE(TAG, op + ": glError " + error);
            throw new RuntimeException(op + ": glError " + error);
        }
    }
}
