package com.kakao.tv.player.utils

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.kakao.tv.player.KakaoTVSDK

/**
 * The shapes MonetImageView gives a loaded image: a circle, a rounded rectangle, or the image cut by a mask
 * drawable. Each returns a new bitmap of the source's size; a null source gives null.
 */
object BitmapUtils {

    @JvmStatic
    fun bitmapCircle(source: Bitmap?): Bitmap? {
        source ?: return null
        val size = minOf(source.width, source.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        val radius = size / 2f
        Canvas(output).drawCircle(radius, radius, radius, paint)
        return output
    }

    @JvmStatic
    fun bitmapRoundedRect(source: Bitmap?, radius: Float): Bitmap? {
        source ?: return null
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }
        Canvas(output).drawRoundRect(RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), radius, radius, paint)
        return output
    }

    /** Keeps the source only where the mask drawable, drawn at width x height, is opaque. */
    @JvmStatic
    fun bitmapMask(source: Bitmap, @DrawableRes maskResId: Int, width: Int, height: Int): Bitmap {
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        ContextCompat.getDrawable(KakaoTVSDK.applicationContext, maskResId)?.let {
            it.setBounds(0, 0, width, height)
            it.draw(canvas)
        }
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN) }
        canvas.drawBitmap(Bitmap.createScaledBitmap(source, width, height, true), 0f, 0f, paint)
        return output
    }
}
