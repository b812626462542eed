package com.kakao.adfit.ads.ba

import android.widget.TextView

/**
 * Text styling shared by the banner and catalog ad views.
 */
internal object BannerAdView {
    fun setTextColorRes(view: TextView, color: Int) {
        view.setTextColor(color)
    }

    fun applyTextColor(view: TextView, color: Int) {
        view.setTextColor(color)
    }
}
