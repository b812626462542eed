/*
 * View and bitmap helpers: image fades, a two-pass stack blur, a null-safe visibility check, an
 * animated ViewPager2 page change done through fake drags, and masking a bitmap with a drawable's
 * shape. The blur runs a horizontal pass into separate channel arrays, then a vertical pass that
 * writes back into the pixel array.
 */
package com.kakao.shortform.extension

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.kakao.tv.player.KakaoTVSDK
import com.kakao.tv.tool.util.Easing
import com.kakao.tv.tool.util.EasingInterpolator
import com.kakao.tv.tool.util.L
import kotlin.math.abs

fun ImageView.fadeIn(@DrawableRes resId: Int) {
    val animation = AnimationUtils.loadAnimation(this.context, android.R.anim.fade_in)
    // The image is swapped before the animation starts, so the fade runs on the new resource.
    setImageResource(resId)
    startAnimation(animation)
    visibility = View.VISIBLE
}

fun ImageView.fadeOut(@DrawableRes resId: Int) {
    val animation = AnimationUtils.loadAnimation(this.context, android.R.anim.fade_out)
    setImageResource(resId)
    startAnimation(animation)
    visibility = View.GONE
}

// Stack blur over the RGB channels; the alpha channel is kept as is.
@Throws(IllegalArgumentException::class)
fun Bitmap.fastBlur(radius: Int): Bitmap {
    val bitmap = Bitmap.createBitmap(this)
    // The copy is a new mutable ARGB_8888 bitmap, so the blur writes into it and the receiver's
    // pixels are left unchanged.
    val blurredBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
    if (radius < 1) {
        throw IllegalArgumentException("Needs a positive radius")
    }
    val width = blurredBitmap.width
    val height = blurredBitmap.height
    val pixelCount = width * height
    // Pixels are stored row-major, so the pixel at (x, y) is at index y * width + x.
    val pix = IntArray(pixelCount)
    blurredBitmap.getPixels(pix, 0, width, 0, 0, width, height)
    val widthMinus1 = width - 1
    val heightMinus1 = height - 1
    val div = radius + radius + 1
    // These hold the horizontal pass results for each channel and are the input of the vertical
    // pass.
    val red = IntArray(pixelCount)
    val green = IntArray(pixelCount)
    val blue = IntArray(pixelCount)
    // Caches the clamped index of the pixel entering the window, filled on the first row or column
    // and reused: column indices in the horizontal pass, row offsets in the vertical pass.
    val yw = IntArray(maxOf(width, height))
    // (2r + 2) shr 1 is r + 1, so divide is (r + 1)^2, the sum of the triangle weights; for radius
    // 2 the weights are 1, 2, 3, 2, 1, so divide is 9, and dv[rsum] is rsum / 9 for any sum up to
    // 255 * 9.
    val divide = ((radius + radius + 2) shr 1) * ((radius + radius + 2) shr 1)
    val dv = IntArray(divide * 256)
    for (count in dv.indices) {
        dv[count] = count / divide
    }
    // Circular buffer of the div pixels in the current window, each entry holding red, green and
    // blue.
    val stack = Array(div) {
        IntArray(3)
    }
    val radiusPlus1 = radius + 1
    var yi1 = 0
    var yw1 = 0
    for (y in 0 until height) {
        var rsum = 0
        var gsum = 0
        var bsum = 0
        var routsum = 0
        var goutsum = 0
        var boutsum = 0
        var rinsum = 0
        var ginsum = 0
        var binsum = 0
        // Edge pixels are repeated for window positions outside the row. Entries right of centre
        // go into the in-sums, and the centre plus left entries go into the out-sums, because
        // those lose weight on the next step.
        for (i in -radius..radius) {
            val p = pix[yi1 + minOf(widthMinus1, maxOf(i, 0))]
            val sir = stack[i + radius]
            sir[0] = (p and 0x00FF0000) shr 16
            sir[1] = (p and 0x0000FF00) shr 8
            sir[2] = p and 0x000000FF
            val rbs = radiusPlus1 - abs(i)
            rsum += sir[0] * rbs
            gsum += sir[1] * rbs
            bsum += sir[2] * rbs
            if (i > 0) {
                rinsum += sir[0]
                ginsum += sir[1]
                binsum += sir[2]
            } else {
                routsum += sir[0]
                goutsum += sir[1]
                boutsum += sir[2]
            }
        }
        // The pointer starts at the centre entry of the window.
        var stackPointer = radius
        for (x in 0 until width) {
            red[yi1] = dv[rsum]
            green[yi1] = dv[gsum]
            blue[yi1] = dv[bsum]
            // Subtracting the out-sum lowers the weight of every pixel in the left half by one,
            // then the oldest entry is dropped from the out-sum.
            rsum -= routsum
            gsum -= goutsum
            bsum -= boutsum
            // Adding div before the modulo keeps the index non-negative; with radius 2 and pointer
            // 0 this gives (0 - 2 + 5) % 5 = 3.
            var sir = stack[(stackPointer - radius + div) % div]
            routsum -= sir[0]
            goutsum -= sir[1]
            boutsum -= sir[2]
            if (y == 0) {
                // The entering pixel is clamped to the last column, so the right edge repeats.
                yw[x] = minOf(x + radius + 1, widthMinus1)
            }
            val p = pix[yw1 + yw[x]]
            sir[0] = (p and 0x00FF0000) shr 16
            sir[1] = (p and 0x0000FF00) shr 8
            sir[2] = p and 0x000000FF
            rinsum += sir[0]
            ginsum += sir[1]
            binsum += sir[2]
            // The whole in-sum is added, so each pixel right of centre gains one unit of weight.
            rsum += rinsum
            gsum += ginsum
            bsum += binsum
            stackPointer = (stackPointer + 1) % div
            // The new centre entry moves from the in-sum to the out-sum.
            sir = stack[stackPointer % div]
            routsum += sir[0]
            goutsum += sir[1]
            boutsum += sir[2]
            rinsum -= sir[0]
            ginsum -= sir[1]
            binsum -= sir[2]
            yi1++
        }
        yw1 += width
    }
    for (x in 0 until width) {
        // Starts radius rows above the top; maxOf(0, yp) clamps those reads to row 0.
        var yp = -radius * width
        var rsum = 0
        var gsum = 0
        var bsum = 0
        var routsum = 0
        var goutsum = 0
        var boutsum = 0
        var rinsum = 0
        var ginsum = 0
        var binsum = 0
        for (i in -radius..radius) {
            val index = maxOf(0, yp) + x
            val sir = stack[i + radius]
            sir[0] = red[index]
            sir[1] = green[index]
            sir[2] = blue[index]
            val rbs = radiusPlus1 - abs(i)
            rsum += red[index] * rbs
            gsum += green[index] * rbs
            bsum += blue[index] * rbs
            if (i > 0) {
                rinsum += sir[0]
                ginsum += sir[1]
                binsum += sir[2]
            } else {
                routsum += sir[0]
                goutsum += sir[1]
                boutsum += sir[2]
            }
            // Once i reaches the last row index, yp stops advancing, so a short image repeats its
            // bottom row instead of reading past it.
            if (i < heightMinus1) {
                yp += width
            }
        }
        var stackPointer = radius
        var index = x
        for (y in 0 until height) {
            // Clearing the low 24 bits keeps the original alpha byte, then the blurred channels
            // are written in.
            pix[index] =
                (pix[index] and 0x00FFFFFF.inv()) or (dv[rsum] shl 16) or (dv[gsum] shl 8) or dv[bsum]
            rsum -= routsum
            gsum -= goutsum
            bsum -= boutsum
            var sir = stack[(stackPointer - radius + div) % div]
            routsum -= sir[0]
            goutsum -= sir[1]
            boutsum -= sir[2]
            if (x == 0) {
                // Stores the row offset of the row entering the window, clamped to the last row.
                yw[y] = minOf(y + radiusPlus1, heightMinus1) * width
            }
            val p = yw[y] + x
            sir[0] = red[p]
            sir[1] = green[p]
            sir[2] = blue[p]
            rinsum += sir[0]
            ginsum += sir[1]
            binsum += sir[2]
            rsum += rinsum
            gsum += ginsum
            bsum += binsum
            stackPointer = (stackPointer + 1) % div
            sir = stack[stackPointer]
            routsum += sir[0]
            goutsum += sir[1]
            boutsum += sir[2]
            rinsum -= sir[0]
            ginsum -= sir[1]
            binsum -= sir[2]
            index += width
        }
    }
    blurredBitmap.setPixels(pix, 0, width, 0, 0, width, height)
    return blurredBitmap
}


val View?.isVisible: Boolean
    get() {
        // A null view counts as not visible; only the view's own visibility flag is checked.
        return this != null && this.visibility == View.VISIBLE
    }

/**
 * Moves the pager by animating a fake drag of pagePxHeight pixels per page, so it has a set
 * duration and easing.
 */
fun ViewPager2.setCurrentItem(item: Int, duration: Long, interpolator: TimeInterpolator = EasingInterpolator(
    Easing.CIRC_IN_OUT), pagePxHeight: Int = height) {
    // The distance is signed: from item 2 to item 4 with a page height of 1000 it is 2000, and
    // backwards it is negative.
    val pxToDrag: Int = pagePxHeight * (item - currentItem)
    val animator = ValueAnimator.ofInt(0, pxToDrag)
    var lastValue = 0
    animator.addUpdateListener {
        val currentValue = it.animatedValue as Int
        // Each update drags only the change since the previous frame, so values 0, 300, 700 give
        // drags of 300 and then 400.
        val currentPxToDrag = (currentValue - lastValue).toFloat()
        try {
            // The delta is negated so that a positive distance pages forward; an
            // IllegalStateException from a drag with no fake drag in progress is logged and
            // skipped.
            fakeDragBy(-currentPxToDrag)
        } catch (e: IllegalStateException) {
            L.e(e)
        }

        lastValue = currentValue
    }
    animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}
        // Both end and cancel close the fake drag, so the pager settles on a page either way.
        override fun onAnimationEnd(animation: Animator) {
            endFakeDrag()
        }

        override fun onAnimationCancel(animation: Animator) {
            endFakeDrag()
        }

        override fun onAnimationStart(animation: Animator) {
            beginFakeDrag()
        }
    })
    animator.interpolator = interpolator
    animator.duration = duration
    animator.start()
}

fun Bitmap.toMask(@DrawableRes maskId: Int, outWidth: Int, outHeight: Int): Bitmap {
    // Hardware bitmaps can't be drawn onto a software Canvas, so they are copied to ARGB_8888
    // first.
    val mBitmap= if(config == Bitmap.Config.HARDWARE) copy(Bitmap.Config.ARGB_8888, false) else this
    val output = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
    val mask = ContextCompat.getDrawable(KakaoTVSDK.applicationContext, maskId)
    val paint = Paint()
    paint.isAntiAlias = true
    // SRC_IN keeps the bitmap only where the mask already drew alpha, so the mask must be drawn
    // before the bitmap.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    val canvas = Canvas(output)
    mask?.setBounds(0, 0, output.width, output.height)
    // If the drawable can't be loaded, nothing is drawn here and the result stays fully
    // transparent.
    mask?.draw(canvas)
    // The whole source is stretched to the output size without keeping its aspect ratio.
    canvas.drawBitmap(
        mBitmap,
        Rect(0, 0, mBitmap.width, mBitmap.height),
        Rect(0, 0, output.width, output.height),
        paint
    )
    return output
}
