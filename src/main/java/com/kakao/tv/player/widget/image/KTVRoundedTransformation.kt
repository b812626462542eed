/*
 * Redraws a Picasso image at its own size with corners rounded by radius, painting through a
 * clamped shader. The source is recycled because a new bitmap is returned.
 */
package com.kakao.tv.player.widget.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader

import com.squareup.picasso.Transformation

class KTVRoundedTransformation(private val radius: Float) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val width = source.width
        val height = source.height

        val output = Bitmap.createBitmap(width, height, source.config)
        val canvas = Canvas(output)

        val paint = Paint()
        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        paint.isAntiAlias = true

        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // The same radius is used on both axes, so the corners are circular arcs and the pixels
        // outside them stay undrawn.
        canvas.drawRoundRect(rectF, radius, radius, paint)

        source.recycle()
        return output
    }

    /**
     * Picasso uses this key to tell transformed results apart.
     */
    override fun key(): String {
        return "rounded_rect"
    }
}
