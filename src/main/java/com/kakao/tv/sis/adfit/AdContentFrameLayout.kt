package com.kakao.tv.sis.adfit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The root of an ad item in the viewers' list: the frame the ad SDK's native ad layout is built on
 * (NativeAdLayout.Builder), holding the media, title and action views.
 */
class AdContentFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
