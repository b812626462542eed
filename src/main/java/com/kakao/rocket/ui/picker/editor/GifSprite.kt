/*
 * Turns a GifDrawable into a GL texture for a given time, looping over the trimmed window from
 * trimStart to trimEnd in milliseconds. Each call frees the previous texture before uploading the
 * new frame.
 */
package com.kakao.rocket.ui.picker.editor

import android.opengl.GLES20
import com.kakao.talk.video.deco.Sprite
import com.kakao.talk.video.internal.util.GlUtils
import pl.droidsonroids.gif.GifDrawable

class GifSprite(width: Int, height: Int, private val gifDrawable: GifDrawable) : Sprite(width, height) {

    private var textureId = -1

    var trimStart = 0

    /**
     * Defaults to the full duration. If it equals trimStart, coerceAtLeast(1) keeps the modulo
     * from dividing by zero.
     */
    var trimEnd = gifDrawable.duration

    private fun releaseTexture() {
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            textureId = -1
        }
    }

    override fun getTextureId(currentTimeUS: Long): Int {
        releaseTexture()
        // Microseconds become milliseconds wrapped by the trimmed length. E.g. 4,500,000 µs with a
        // 2000 ms trimmed length gives 500, so frame trimStart + 500.
        val positionMs = (currentTimeUS / 1000 % (trimEnd - trimStart).coerceAtLeast(1)).toInt()
        val bitmap = gifDrawable.seekToPositionAndGet(trimStart + positionMs)
        // When no frame comes back, -1 is returned.
        if (bitmap != null) {
            textureId = GlUtils.loadTexture(bitmap, textureId, false)
        }
        return textureId
    }

    override fun release() {
        super.release()
        releaseTexture()
    }
}
