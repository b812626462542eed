/*
 * Draws one textured quad per frame for a tree node. The quad is placed from its pixel size and
 * centre. onRebuild, run from Node's pre-draw whenever size or position changed, turns those
 * values into normalised device coordinates. Attaching compiles the shader. Each draw binds the
 * subclass's texture, applies the animation's alpha and matrix, blends over earlier output and
 * then draws the children. Detaching releases the GL program.
 */
package com.kakao.talk.video.deco;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.kakao.talk.video.deco.Shader.DefaultShaderProgram;
import com.kakao.talk.video.deco.Shader.ShaderProgram;
import com.kakao.talk.video.deco.animation.Animation;
import com.kakao.talk.video.deco.animation.AnimationManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * 2D 비트맵을 표시하기 위한 Sprite
 * 물리적인 좌표계는 아래와 같다.
 *  - 좌측하단 <-1,-1>
 *  - 중앙 <0,0>
 *  - 우측상단 <1,1>
 */
public abstract class Sprite extends Node {
    public static final int INVALID_TEXTURE_ID = -1;
    private FloatBuffer verticeBuffer;
    private FloatBuffer texCoordBuffer;
    private ShaderProgram shaderProgram;
    private AnimationManager animationManager = new AnimationManager();
    private float mvpMatrix[] = new float[16];
    /**
     * Order follows the vertex list: top-right, top-left, bottom-right, bottom-left. So texture
     * t=0 lands on the top edge of the quad.
     */
    private static final float texCoords[] = {1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f};

    public Sprite(int width, int height) {
        shaderProgram = new DefaultShaderProgram();
        setSize(width, height);
        Matrix.setIdentityM(mvpMatrix, 0);
    }

    private void createShader() {
        shaderProgram.init();
    }

    public void addAnimation(Animation animation) {
        animationManager.addAnimation(animation);
    }

    protected abstract int getTextureId(long timestampUS);

    /**
     * GLES20 에 붙여진 이후에 호출되는 콜백
     */
    @Override
    public void onAttached(int viewPortWidth, int viewPortHeight) {
        super.onAttached(viewPortWidth, viewPortHeight);
        // A position is applied only when neither coordinate was set, which centres an unplaced
        // sprite in the viewport.
        if (posX == INITIALIZED_POSITION && posY == INITIALIZED_POSITION) {
            // initial position 을 설정하지 않았을 경우, viewport 중앙에 둔다.
            this.setPosition(viewPortWidth / 2, viewPortHeight / 2);
        }

        // Compilation waits until attach, when a GL context is expected to be current.
        createShader();
    }

    /**
     * detached 되는 시점에 호출되는 콜백
     */
    @Override
    public void onDetached() {
        super.onDetached();
        // Subclasses extend release to free their own GL objects, as BitmapSprite does with its
        // texture.
        release();
    }

    @Override
    public void onDraw(long timestampUS) {
        int textureId = getTextureId(timestampUS);
        // Returning here skips this sprite's children too.
        if(textureId == INVALID_TEXTURE_ID) {
            return;
        }
        shaderProgram.useShaderProgram();

        animationManager.onTime(timestampUS);
        float alpha = animationManager.getAlpha();
        // Only the upper bound is clamped.
        alpha = (alpha > 1.0f) ? 1.0f : alpha;
        float[] matrix = animationManager.getMatrix();

        GLES20.glEnable(GLES20.GL_BLEND);  //앞에 그려줄거만 블렌딩하면됨
        // Source color is added unscaled, which assumes premultiplied texture colors.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);

        // Three floats per vertex, so the stride is 12 bytes.
        GLES20.glVertexAttribPointer(shaderProgram.getPositionAttributeLocation(), 3, GLES20.GL_FLOAT, false, 4 * 3, verticeBuffer);
        GLES20.glEnableVertexAttribArray(shaderProgram.getPositionAttributeLocation());

        GLES20.glVertexAttribPointer(shaderProgram.getTextureCoordinateAttributeLocation(), 2, GLES20.GL_FLOAT, false, 4 * 2, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(shaderProgram.getTextureCoordinateAttributeLocation());

        shaderProgram.setUniforms(timestampUS, matrix, alpha, 0);

        // Four vertices in strip order give two triangles covering the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        GLES20.glDisable(GLES20.GL_BLEND);

        // Children are drawn after this quad, so they appear on top of it.
        super.onDraw(timestampUS);
    }

    /**
     * 로컬 좌표를 viewport 기준의 좌표로 변환
     */
    @Override
    protected void onRebuild() {
        // The ratio of size to viewport equals half the quad's extent in NDC, so the quad spans
        // exactly width pixels. For example, a viewport of 1000x800 with width 500 gives ratioW
        // 0.5, for x from -0.5 to 0.5.
        float ratioW = (float) width / (float) viewportWidth;
        float ratioH = (float) height / (float) viewportHeight;

        float centerX = ((float) posX / (float) viewportWidth) * 2f - 1f;
        // Pixel y grows downward, so it is flipped. With viewport height 800 and posY 200, centerY
        // is (600/800)*2-1 = 0.5.
        float centerY = (((float) viewportHeight - posY) / (float) viewportHeight) * 2f - 1f;

        float vertices[] = {
                centerX + ratioW, centerY + ratioH, 0f,
                centerX - ratioW, centerY + ratioH, 0f,
                centerX + ratioW, centerY - ratioH, 0f,
                centerX - ratioW, centerY - ratioH, 0f
        };

        // GL reads vertex arrays through direct buffers in native byte order.
        ByteBuffer buf = ByteBuffer.allocateDirect(vertices.length * 4);
        buf.order(ByteOrder.nativeOrder());
        verticeBuffer = buf.asFloatBuffer();
        verticeBuffer.put(vertices);
        verticeBuffer.position(0);

        buf = ByteBuffer.allocateDirect(texCoords.length * 4);
        buf.order(ByteOrder.nativeOrder());
        texCoordBuffer = buf.asFloatBuffer();
        texCoordBuffer.put(texCoords);
        texCoordBuffer.position(0);
    }

    protected void release() {
        shaderProgram.release();
    }

    public void setShaderProgram(ShaderProgram shaderProgram) {
        this.shaderProgram = shaderProgram;
    }
}
