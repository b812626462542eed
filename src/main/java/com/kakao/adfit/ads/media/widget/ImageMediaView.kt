package com.kakao.adfit.ads.media.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.kakao.adfit.exposure.AspectRatioHelper

/**
 * AdFit 이미지 광고를 표시하는 뷰
 */
public class ImageMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ImageView(context, attrs, defStyle) {

    private val aspectRatioHelper = AspectRatioHelper(this)

    /**
     * 콘텐츠 비율, height 대비 width 비율
     */
    public var aspectRatio: Float
        get() = aspectRatioHelper.getRatio()
        set(value) {
            aspectRatioHelper.setRatio(value)
        }

    /**
     * 크기를 설정합니다.
     *
     * @param width 설정할 가로 크기
     * @param height 설정할 세로 크기
     */
    public fun setSize(width: Int, height: Int) {
        // Only passes the size to the helper. It takes effect on the next measure pass.
        aspectRatioHelper.setSize(width, height)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // ImageView measures with the helper's specs, not the parent's, so the ratio or size set
        // here wins.
        aspectRatioHelper.onMeasure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(aspectRatioHelper.getMeasuredWidth(), aspectRatioHelper.getMeasuredHeight())
    }
}
