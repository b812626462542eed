/*
 * Wraps a bitmap as a sprite whose GL texture is created from the bitmap on the first draw-time
 * request and then cached for every later frame. Release deletes that texture so that it can be
 * built again.
 */
package com.kakao.talk.video.deco;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.kakao.talk.video.internal.util.GlUtils;

public class BitmapSprite extends Sprite {
    private int textureId = -1;
    private Bitmap bitmap;

    public BitmapSprite(int width, int height, Bitmap bitmap) {
        super(width, height);
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    protected int getTextureId(long us) {
        if (textureId == INVALID_TEXTURE_ID) {
            textureId = GlUtils.loadTexture(bitmap, INVALID_TEXTURE_ID, false);
        }
        return textureId;
    }

    @Override
    protected void release() {
        super.release();
        if (textureId != INVALID_TEXTURE_ID) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            // Going back to the invalid id lets a reattached sprite load the texture again instead
            // of binding a deleted name.
            textureId = INVALID_TEXTURE_ID;
        }
    }
}
