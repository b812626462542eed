/*
 * Paints a blurred shadow and an outline border for a ViewGroup into an offscreen bitmap larger
 * than the view, then draws that bitmap after the view's own content. The host must forward three
 * calls. onSizeChanged allocates the bitmap. onSetAlpha records alpha and decides whether the
 * helper or the framework applies it. draw wraps the view's drawing in an optional alpha layer
 * before adding the shadow. Only rectangular or rounded-rectangle outlines produce anything.
 * runValidations checks the setup this relies on and only logs.
 */
package com.kakao.rocket.dashboard.widget

import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.annotation.ColorInt
import com.kakao.rocket.R
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * LayoutWithShadowHelper
 *
 * Draws a shadow and a border around the outline of a ViewGroup.
 *
 * Usage
 * <ul>
 * <li> Should set an outline provider on viewGroup</li>
 * <li>setClipChildren(false) in the parent of viewGroup</li>
 * </ul>
 */
class LayoutWithShadowHelper(private val viewGroup: ViewGroup, attrs: AttributeSet? = null) {
  /**
   * Last alpha from onSetAlpha, clamped to 0..255; it starts opaque.
   */
  private var mAlpha: Int = 255
  /**
   * Buffer of view size plus margins; it stays null before the first size change or after a failed
   * allocation, and then nothing is drawn.
   */
  private var mBitmap: Bitmap? = null
  private val mEnableShadowWhenTranslucent: Boolean
  @ColorInt
  private val mShadowColor: Int
  private val mBlur: Float
  private val mOffsetX: Float
  private val mOffsetY: Float
  private val mSpread: Float

  @ColorInt
  private val mShadowBorderColor: Int
  private val mShadowBorderWidth: Float

  /**
   * Total margin added to the bitmap, split evenly on both sides.
   */
  private val extraWidth: Int
  private val extraHeight: Int

  init {
    if (attrs == null) {
      mEnableShadowWhenTranslucent = false
      mShadowColor = 0
      mBlur = 0f
      mOffsetX = 0f
      mOffsetY = 0f
      mSpread = 0f
      mShadowBorderColor = 0
      mShadowBorderWidth = 0f
    } else {
      // Attributes are read by position in the styleable. Missing ones fall back to zero or false,
      // and a zero blur skips the shadow.
      val a = viewGroup.context.obtainStyledAttributes(attrs, R.styleable.ConstraintLayoutWithShadow)
      mEnableShadowWhenTranslucent = a.getBoolean(0, false)
      mShadowColor = a.getColor(4, 0x0)
      mBlur = a.getDimension(1, 0f)
      mOffsetX = a.getDimension(5, 0f)
      mOffsetY = a.getDimension(6, 0f)
      mSpread = a.getDimension(7, 0f)

      mShadowBorderColor = a.getColor(2, 0x0)
      mShadowBorderWidth = a.getDimension(3, 0f)
      a.recycle()
    }
    // Example: blur 8, spread 2, offsetX 4, border 3 gives max(28, 6) = 28, so 14 px of margin on
    // each side.
    extraWidth = max((mBlur + mSpread + mOffsetX) * 2, mShadowBorderWidth * 2).roundToInt()
    extraHeight = max((mBlur + mSpread + mOffsetY) * 2, mShadowBorderWidth * 2).roundToInt()
  }

  private fun drawShadow(canvas: Canvas) {

    mBitmap?.let {
      // The bitmap is reused every frame, so the previous frame's pixels must be cleared first.
      it.eraseColor(Color.TRANSPARENT)

      val outline = Outline()
      val viewOutlineProvider = viewGroup.outlineProvider

      viewOutlineProvider.getOutline(viewGroup, outline)

      val rect = Rect()
      // getRect fails for path outlines, and then neither shadow nor border is drawn.
      if (outline.getRect(rect)) {
        val rectF = RectF(rect)
        Canvas(it).apply {
          // Moves the view origin to the margin inside the bitmap; drawing the bitmap at the
          // negative half-margin below puts it back in view coordinates.
          translate(extraWidth / 2f, extraHeight / 2f)
          drawShadow(this, rectF, outline.radius, mShadowColor, mBlur, mOffsetX, mOffsetY, mSpread)
          drawBorder(this, rectF, outline.radius, mShadowBorderColor, mShadowBorderWidth)
        }
        canvas.drawBitmap(it, -extraWidth / 2f, -extraHeight / 2f, null)
      }
    }
  }

  private fun drawShadow(canvas: Canvas, rect: RectF, radius: Float, @ColorInt color: Int, blur: Float, offsetX: Float, offSetY: Float, spread: Float) {

    // With no blur or a transparent color, only the shadow is skipped; the border is still drawn.
    if (blur <= 0f || color == Color.TRANSPARENT) {
      return
    }

    val paint = Paint()

    paint.color = color
    paint.maskFilter = BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL)

    val save = canvas.save()
    try {
      // The offset applies only to the shadow; restoring afterwards keeps the border unshifted.
      canvas.translate(offsetX, offSetY)
      canvas.drawRoundRect(rect.left - spread, rect.top - spread, rect.right + spread, rect.bottom + spread, radius, radius, paint)
    } finally {
      canvas.restoreToCount(save)
    }
  }

  private fun drawBorder(canvas: Canvas, rect: RectF, radius: Float, color: Int, width: Float) {
    val paint = Paint()

    // Cut out the inner
    paint.style = Paint.Style.FILL
    paint.strokeWidth = width * 2
    paint.color = Color.BLACK
    // CLEAR erases the shadow lying under the outline, so the view content drawn earlier shows
    // through the bitmap inside it.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    val save = canvas.save()
    try {
      canvas.drawRoundRect(rect, radius, radius, paint)
    } finally {
      canvas.restoreToCount(save)
    }

    // A stroke of width * 2 is centred on the outline edge, half inside and half outside.
    paint.style = Paint.Style.STROKE
    paint.color = color
    paint.xfermode = null

    val save2 = canvas.save()
    try {
      canvas.drawRoundRect(rect, radius, radius, paint)
    }  finally {
      canvas.restoreToCount(save2)
    }

    // Cut out the intersection
    paint.style = Paint.Style.FILL
    paint.strokeWidth = width * 2
    paint.color = Color.BLACK
    // Clearing the interior again removes the inner half of the stroke. Example: width 3 gives a 6
    // px stroke, and only the outer 3 px remain.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    val save3 = canvas.save()
    try {
      canvas.drawRoundRect(rect, radius, radius, paint)
    } finally {
      canvas.restoreToCount(save3)
    }
  }

  internal fun runValidations() {

    val resourceName = runCatching { viewGroup.resources.getResourceEntryName(viewGroup.id) }.getOrNull()
    val errorString = StringBuilder().run {
      append("Invalid state in View");
      if (resourceName == null) {
        append(" with no id.")
      } else {
        append(" with id of R.id.${resourceName}.")
      }
      append(" ").toString()
    }

    // Checks run in order, and only the first failing one is reported.
    val error = when {
      viewGroup.parent is ViewGroup && (viewGroup.parent as ViewGroup).clipChildren -> {
        IllegalStateException(errorString + "Parent ViewGroup of LayoutWithShadowHelper should have clipChildren=false")
      }
      viewGroup.outlineProvider == null -> {
        IllegalStateException(errorString + "OutlineProvider must be set for viewGroup in LayoutWithShadowHelper")
      }
      viewGroup.outlineProvider == ViewOutlineProvider.BACKGROUND && viewGroup.background == null -> {
        IllegalStateException(errorString + "Background must be set for viewGroup when using BACKGROUND outline provider in LayoutWithShadowHelper")
      }
      else -> null
    }

    if (error != null) {
      // The problem is logged with a stack trace instead of thrown, so drawing continues.
      Log.e("LayoutWithShadowHelper", "LayoutWithShadowHelper Error", error)
    }
  }

  private fun withSaveLayerAlpha(canvas: Canvas, alpha: Int, block: Canvas.() -> Unit) {
    // An alpha of 0 draws nothing at all, the view's own content included.
    if (alpha > 0) {
      // A separate layer is used only when drawing translucently.
      val layerId =
          if (alpha < 255 && alpha != 0x00) {
            // The layer extends by the half-margins so the shadow outside the view bounds fades
            // along with the content.
            canvas.saveLayerAlpha(-extraWidth / 2f, -extraHeight / 2f, viewGroup.width + extraWidth / 2f, viewGroup.height + extraHeight / 2f, alpha)
          } else {
            null
          }

      try {
        canvas.block()
      } finally {
        if (layerId != null) {
          canvas.restoreToCount(layerId)
        }
      }
    }
  }

  fun draw(canvas: Canvas, drawViewGroup: (Canvas) -> Unit) {

    // With the flag off, onSetAlpha returns false and the framework applies alpha, so no layer is
    // made here.
    val tempAlpha = if (mEnableShadowWhenTranslucent) {
      mAlpha
    } else {
      255
    }

    withSaveLayerAlpha(canvas, tempAlpha) {
      drawViewGroup(canvas)
      // Without the flag, the shadow is dropped entirely while the view is translucent.
      if (mAlpha == 255 || mEnableShadowWhenTranslucent) {
        drawShadow(canvas)
      }
    }
  }

  fun onSetAlpha(alpha: Int): Boolean {
    // The shadow or layer appears or disappears when alpha crosses fully opaque, so a redraw is
    // forced. The comparison uses the raw incoming value.
    if ((mAlpha == 255 && alpha < 255) || (mAlpha < 255 && alpha == 255)) {
      viewGroup.invalidate()
    }
    mAlpha = alpha.coerceIn(0, 255)

    // Returning true tells View this view applies alpha itself, through saveLayerAlpha in draw.
    return mEnableShadowWhenTranslucent && mAlpha < 255
  }

  fun onSizeChanged(w: Int, h: Int) {
    // createBitmap throws for a zero width or height, which leaves the bitmap null and disables
    // the shadow.
    mBitmap = try {
      Bitmap.createBitmap(w + extraWidth, h + extraHeight, Bitmap.Config.ARGB_8888)
    } catch (e: Exception) {
      null
    }
  }
}
