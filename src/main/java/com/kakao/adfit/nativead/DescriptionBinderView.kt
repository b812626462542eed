package com.kakao.adfit.nativead

import android.view.View
import android.widget.TextView

/**
 * Shows a text of the ad in a text view; a view without text is hidden.
 */
internal class DescriptionBinderView(
    private val view: TextView,
    text: NativeAdInfo.TextAsset?,
) : BaseDescriptionBinder() {
    init {
        val value = text?.text
        view.text = value
        view.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
