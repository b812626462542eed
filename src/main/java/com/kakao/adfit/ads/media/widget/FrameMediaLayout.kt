/*
 * Frames content at a fixed width-to-height ratio and can clip it to rounded corners. The ratio
 * and corner radius come once from XML attributes in init, and the ratio can later be changed
 * through aspectRatio. On each measure pass AspectRatioHelper adjusts the incoming specs, and
 * FrameLayout then measures with the adjusted values.
 */
package com.kakao.adfit.ads.media.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.kakao.adfit.ads.R
import com.kakao.adfit.exposure.AspectRatioHelper

/**
 * 콘텐츠 비율을 화면 사이즈에 맞추어 조절할 수 있는 레이아웃
 *
 * xml 속성 adfit_contentAspectRatio로 가로세로 비율 값을 설정할 수 있습니다.
 * ex) `<image:adfit_contentAspectRatio="16:9">`
 *
 */
public class FrameMediaLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val aspectRatioHelper = AspectRatioHelper(this)

    /**
     * 콘텐츠 비율, height 대비 width 비율
     */
    public var aspectRatio: Float
        get() = aspectRatioHelper.getRatio()
        set(value) {
            // Unlike the XML path, which drops non-positive values, this passes the value straight
            // to the helper.
            aspectRatioHelper.setRatio(value)
        }

    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.FrameMediaLayout,
                defStyle,
                0
            )
            try {
                if (a.hasValue(R.styleable.FrameMediaLayout_adfit_contentAspectRatio)) {
                    val str = a.getString(R.styleable.FrameMediaLayout_adfit_contentAspectRatio)
                    // For "16:9" this gives ["16", "9"] and a ratio of 16/9 ≈ 1.78. Any text that
                    // does not split into exactly two parts, such as "1.5", leaves the default
                    // ratio.
                    val aspectRatio = str?.split(':')
                    if (aspectRatio?.size == 2) {
                        try {
                            val w = aspectRatio[0].toFloat()
                            val h = aspectRatio[1].toFloat()
                            // Zero or negative parts are ignored. A non-numeric part throws
                            // NumberFormatException, which is swallowed below.
                            if (w > 0f && h > 0f) {
                                val r = w / h
                                if (r > 0f) {
                                    aspectRatioHelper.setRatio(r)
                                }
                            }
                        } catch (ignore: NumberFormatException) {
                        }
                    }
                }

                if (a.hasValue(R.styleable.FrameMediaLayout_adfit_outlineCornerRadius)) {
                    // The dimension arrives in pixels. A value of 0 or less keeps the default
                    // outline and no clipping.
                    val r = a.getDimension(R.styleable.FrameMediaLayout_adfit_outlineCornerRadius, 0f)
                    if (r > 0f) {
                        outlineProvider = RoundedOutlineProvider(r)
                        clipToOutline = true
                    }
                }
            } finally {
                // Recycled in finally so the TypedArray is returned even if reading an attribute
                // throws.
                a.recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        aspectRatioHelper.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The helper's results are passed in place of the original measure specs.
        super.onMeasure(aspectRatioHelper.getMeasuredWidth(), aspectRatioHelper.getMeasuredHeight())
    }

    private class RoundedOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
}
