/*
 * Base class for carousel cards. It keeps per-card settings and offers inflate and draw as the two
 * public steps, which forward to the subclass's buildLayout and updateLayout.
 */
package com.kakao.rocket.bubble.leverage.view.content.carousel

import android.content.Context
import android.view.ViewGroup
import com.kakao.rocket.bubble.leverage.model.LeverageInfo
import com.kakao.rocket.bubble.leverage.view.LeverageViewItem

abstract class CarouselCardViewItem(context: Context, leverageInfo: LeverageInfo?) : LeverageViewItem(context, leverageInfo) {

    companion object {
        const val THUMBNAIL_FIXED_RATIO = 1.0f
        const val MIN_IMAGE_VIEW_RATIO = 0.75f
        const val MAX_IMAGE_VIEW_RATIO = 2.0f
    }

    /**
     * Stays 0.0 until setParams is called, and only this class can change it.
     */
    var aspectRatio = 0.0f
        private set
    private var showFixedAmount = false
    /**
     * Public and unchecked, so any caller may assign any index.
     */
    var cardPosition = 0

    /**
     * Sets the ratio and the fixed-amount flag together, replacing both earlier values.
     */
    fun setParams(aspectRatio: Float, showFixedAmount: Boolean) {
        this.aspectRatio = aspectRatio
        this.showFixedAmount = showFixedAmount
    }

    fun inflate(layout: ViewGroup) {
        buildLayout(layout)
    }

    fun draw(layout: ViewGroup) {
        updateLayout(layout)
    }

    fun needShowFixedAmount(): Boolean {
        return showFixedAmount
    }
}
