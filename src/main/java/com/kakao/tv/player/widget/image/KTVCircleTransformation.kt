/*
 * Crops a Picasso image to its centred square and draws it as an anti-aliased circle over a white
 * disc, leaving the area outside the circle undrawn.
 */
package com.kakao.tv.player.widget.image

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader

import com.squareup.picasso.Transformation

class KTVCircleTransformation : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val size = Math.min(source.width, source.height)

        // These offsets centre the square: a 300x200 source gives size 200, x 50 and y 0.
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
        val bitmap = Bitmap.createBitmap(size, size, source.config)

        // createBitmap can return the source itself when the subset covers all of it. In that case
        // the recycle below handles it, so the source is recycled once either way.
        if (squaredBitmap != source) {
            source.recycle()
        }

        val canvas = Canvas(bitmap)
        val paint = Paint()
        val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader
        paint.isAntiAlias = true

        val r = size / 2f

        val paint0 = Paint()
        paint0.color = Color.WHITE
        paint0.isAntiAlias = true

        // The white disc underneath fills the partly transparent anti-aliased edge of the image
        // circle.
        canvas.drawCircle(r, r, r, paint0)
        canvas.drawCircle(r, r, r, paint)

        squaredBitmap.recycle()
        return bitmap
    }

    /**
     * Picasso uses this key to tell transformed results apart in its cache.
     */
    override fun key(): String {
        return "circle"
    }
}
