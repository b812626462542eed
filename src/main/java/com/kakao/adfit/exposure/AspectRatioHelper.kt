/*
 * Sizes a view so its height follows a width-to-height ratio plus a fixed offset, within optional
 * max sizes and the screen. The owning view passes its measure specs to onMeasure, which stores
 * the resulting MeasureSpecs for getMeasuredWidth and getMeasuredHeight. Width starts as the
 * shorter screen side minus system-bar insets, capped by the content width and the width spec.
 * Height is derived from that width, and if it is too tall the width is shrunk back. Attach and
 * detach listeners keep the display reference, and a layout listener asks for another layout when
 * the ratio or offset differs from the last measure.
 */
package com.kakao.adfit.exposure

import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.View.MeasureSpec
import android.view.WindowInsets
import kotlin.math.min

internal class AspectRatioHelper @JvmOverloads constructor(
    private val view: View,
    // 기본 비율 16:9
    private var ratio: Float = 1.7777778f,
    private var maxWidth: Int = 0,
    private var maxHeight: Int = 0
) {
    /**
     * Pixels added to the computed height; setOffset does not request layout, so a new offset only
     * applies on a later measure, which the layout listener requests when it sees the stored
     * offset differ.
     */
    private var offset: Int = 0
    /**
     * These hold packed MeasureSpec ints (mode and size), not plain pixel sizes.
     */
    private var measuredWidth = 0
    private var measuredHeight = 0
    /**
     * Ratio and offset used by the last onMeasure, compared by isSizeChanged.
     */
    private var lastRatio: Float = 0f
    private var lastOffset: Int = 0
    /**
     * Reused buffer, filled first by getRealMetrics and then by getMetrics.
     */
    private val metrics = DisplayMetrics()
    /**
     * Null while detached; onMeasure then applies only the max-size clamps.
     */
    private var display: Display? = null

    init {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                display = v.display
            }

            override fun onViewDetachedFromWindow(v: View) {
                display = null
            }
        })
        view.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            if (isSizeChanged()) {
                // Posted so the new layout is requested after the current layout pass, not inside
                // it.
                v.post { v.requestLayout() }
            }
        }
    }

    fun setRatio(ratio: Float) {
        if(this.ratio != ratio) {
            this.ratio = ratio
            view.requestLayout()
        }
    }

    fun setOffset(offset: Int) {
        this.offset = offset
    }

    fun getMaxWidth(): Int {
        return maxWidth
    }

    fun setMaxWidth(width: Int) {
        if(maxWidth != width) {
            maxWidth = width
            view.requestLayout()
        }
    }

    fun getMaxHeight(): Int {
        return maxHeight
    }

    fun setMaxHeight(height: Int) {
        if(maxHeight != height) {
            maxHeight = height
            view.requestLayout()
        }
    }

    fun getMeasuredWidth(): Int {
        return measuredWidth
    }

    fun getMeasuredHeight(): Int {
        return measuredHeight
    }

    fun setSize(width: Int, height: Int) {
        setAspectRatio(width.toFloat(), height.toFloat())
    }

    fun setMaxSize(width: Int, height: Int) {
        setMaxWidth(width)
        setMaxHeight(height)
    }

    /**
     * A non-positive side gives ratio 0, which makes onMeasure skip ratio sizing; for example,
     * (1280, 720) gives about 1.78.
     */
    fun setAspectRatio(width: Float, height: Float) {
        if(width > 0 && height > 0) {
            setRatio(width / height)
        } else {
            setRatio(0f)
        }
    }

    fun getRatio(): Float {
        return ratio
    }

    fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        // Both sides are fixed by the parent, so the specs are stored unchanged.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            storeMeasurement(ratio, offset, widthMeasureSpec, heightMeasureSpec)
            return
        }
        val maxWidthSpec = resolveSpec(widthMeasureSpec, widthMode, maxWidth)
        val maxHeightSpec = resolveSpec(heightMeasureSpec, heightMode, maxHeight)

        val ratio = this.ratio
        val offset = this.offset
        // No usable ratio, so only the max clamps apply.
        if (ratio <= 0) {
            storeMeasurement(ratio, offset, maxWidthSpec, maxHeightSpec)
            return
        }

        display?.let { display ->
            display.getRealMetrics(metrics)
            var displayWidth = metrics.widthPixels
            var displayHeight = metrics.heightPixels
            val sdk = Build.VERSION.SDK_INT
            view.rootWindowInsets?.let { insets ->
                if (insets.hasInsets()) {
                    // API 30 and later use typed insets; older versions use systemWindowInsets.
                    if (sdk >= Build.VERSION_CODES.R) {
                        val windowInsets = insets.getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.navigationBars())
                        displayWidth -= windowInsets.left + windowInsets.right
                        displayHeight -= windowInsets.top + windowInsets.bottom
                    } else {
                        val windowInsets = insets.systemWindowInsets
                        displayWidth -= windowInsets.left + windowInsets.right
                        displayHeight -= windowInsets.top + windowInsets.bottom
                    }
                }
            }
            // Same buffer, now holding the application display area, which is used as a further
            // cap.
            display.getMetrics(metrics)
            val displayContentsWidth = metrics.widthPixels
            val displayContentsHeight = metrics.heightPixels

            // For example, a 2400x1080 landscape screen with no insets and a content width of 2200
            // gives 1080, so width never follows the long side.
            var realWidth = vertexOf(displayWidth, displayHeight, displayContentsWidth)
            if(MeasureSpec.getMode(maxWidthSpec) != MeasureSpec.UNSPECIFIED) {
                realWidth = min(realWidth, MeasureSpec.getSize(maxWidthSpec))
            }
            // If the display gives nothing usable, fall back to the spec size; if that is also 0,
            // keep the clamped specs.
            if (realWidth <= 0) {
                realWidth = MeasureSpec.getSize(maxWidthSpec)
                if(realWidth <= 0) {
                    storeMeasurement(ratio, offset, maxWidthSpec, maxHeightSpec)
                    return
                }
            }

            // Rounded: width 720 at 16:9 gives 405, and an offset of 20 makes 425.
            var realHeight = offset + (realWidth.toFloat() / ratio + 0.5f).toInt();
            if(MeasureSpec.getMode(maxHeightSpec) != MeasureSpec.UNSPECIFIED) {
                // Height is also capped by the content area height.
                val maxHeight = min(MeasureSpec.getSize(maxHeightSpec), displayContentsHeight)
                if(realHeight > maxHeight) {
                    // Too tall, so width is derived back from the capped height; for example, max
                    // 300, offset 20 and 16:9 give width 498.
                    realWidth = ((maxHeight - offset) * ratio + 0.5f).toInt()
                    realHeight = maxHeight
                }
            }

            // Dimensions the parent fixed keep their spec; computed ones become EXACTLY.
            storeMeasurement(ratio, offset,
                if (widthMode == MeasureSpec.EXACTLY) maxWidthSpec else MeasureSpec.makeMeasureSpec(realWidth, MeasureSpec.EXACTLY),
                if (heightMode == MeasureSpec.EXACTLY) maxHeightSpec else MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.EXACTLY)
            )
        } ?: run {
            // No display is known, so keep the clamped specs.
            storeMeasurement(ratio, offset, maxWidthSpec, maxHeightSpec)
        }
    }

    /**
     * Returns the smallest of the three values.
     */
    private fun vertexOf(widthPixels: Int, heightPixels: Int, metricsPixels: Int) = min(
        min(widthPixels, heightPixels),
        metricsPixels)

    // 측정에 사용된 비율/오프셋과 결과 MeasureSpec 저장
    private fun storeMeasurement(
        ratio: Float,
        offset: Int,
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        lastRatio = ratio
        lastOffset = offset
        measuredWidth = widthMeasureSpec
        measuredHeight = heightMeasureSpec
    }

    /**
     * EXACTLY specs and a non-positive max pass through; otherwise the result is AT_MOST, for
     * example AT_MOST 1000 with max 800 gives AT_MOST 800, and UNSPECIFIED with max 800 gives
     * AT_MOST 800.
     */
    private fun resolveSpec(spec: Int, mode: Int, max: Int): Int {
        return if (max <= 0 || mode == MeasureSpec.EXACTLY) spec
            else {
                MeasureSpec.makeMeasureSpec(
                    if(mode == MeasureSpec.UNSPECIFIED) max
                    else min(max, MeasureSpec.getSize(spec)),
                    MeasureSpec.AT_MOST)
            }
    }

    /**
     * True when ratio or offset changed since the last stored measurement.
     */
    private fun isSizeChanged(): Boolean {
        return lastRatio != ratio || lastOffset != offset
    }
}
