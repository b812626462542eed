/*
 * Base for carousel card views. inflate delegates to buildLayout and draw delegates to
 * updateLayout, so a subclass inflates its layout once and redraws into it. setParams stores the
 * aspect ratio and both flags together. Outside code can read aspectRatio and isFixedRatio but
 * change them only through setParams, and reads showFixedAmount through needShowFixedAmount.
 */
package com.kakao.rocket.bubble.plusleverage.view.content.carousel

import android.content.Context
import android.view.ViewGroup
import com.kakao.rocket.bubble.plusleverage.model.PlusLeverageInfo
import com.kakao.rocket.bubble.plusleverage.view.PlusLeverageViewItem

abstract class PlusCarouselCardViewItem(context: Context, leverageInfo: PlusLeverageInfo?): PlusLeverageViewItem(context, leverageInfo) {
    companion object {
        const val THUMBNAIL_FIXED_RATIO = 1.0f
    }
    var cardPosition: Int = 0

    var aspectRatio = 0f
        private set

    var isFixedRatio = false
        private set

    private var showFixedAmount = false

    fun draw(layout: ViewGroup) {
        updateLayout(layout)
    }

    fun inflate(layout: ViewGroup) {
        buildLayout(layout)
    }

    fun needShowFixedAmount(): Boolean = showFixedAmount

    fun setParams(aspectRatio: Float, showFixedAmount: Boolean, isFixedRatio: Boolean) {
        this.aspectRatio = aspectRatio
        this.showFixedAmount = showFixedAmount
        this.isFixedRatio = isFixedRatio
    }
}
