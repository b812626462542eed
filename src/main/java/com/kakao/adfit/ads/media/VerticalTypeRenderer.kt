/*
 * Lays out three vertical-type item views side by side and, from onMeasure, switches them between
 * equal weights and a fixed 92dp width. CatalogAdView calls onMeasure before its own LinearLayout
 * pass. The wideLayout flag makes each switch, and its requestLayout, happen only when the
 * wide/narrow result changes. setCatalogAd fills indices 0 to 2 only, so with four or more items
 * (the fallback when RecyclerView is missing) just the first three are shown.
 */
package com.kakao.adfit.ads.media

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.kakao.adfit.exposure.dp
import com.kakao.adfit.exposure.pxToDp

/**
 * 아이템이 세 개일 때 표시되는 화면 스타일
 */
internal class VerticalTypeRenderer(
    private val container: CatalogAdView
) : CatalogAdRenderer {

    private val context = container.context

    private var darkMode = false
    /**
     * False means the weighted layout from init is in effect.
     */
    private var wideLayout = false
    private var ad: CatalogAd? = null

    private val itemViews: List<CatalogAdVerticalTypeItemView>

    init {
        container.removeAllViews()
        container.orientation = LinearLayout.HORIZONTAL

        itemViews = ArrayList<CatalogAdVerticalTypeItemView>(3).apply {
            repeat(3) {
                add(CatalogAdVerticalTypeItemView(context))
            }
        }

        // Each view starts at width 0 with weight 1 to share the width equally. The outer edges
        // get 16dp and the middle view gets 10dp on each side.
        itemViews.forEachIndexed { index, itemView ->
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            if (index == 1) {
                // 가운데에 위치한 항목의 좌우 여백
                val spacing = context.dp(10)
                params.leftMargin = spacing
                params.rightMargin = spacing
            } else {
                // 양 끝에 위치한 항목의 바깥쪽 여백
                val spacing = context.dp(16)
                if (index == 0) {
                    params.leftMargin = spacing
                } else {
                    params.rightMargin = spacing
                }
            }

            container.addView(itemView, params)
        }
    }

    override fun setCatalogAd(catalog: CatalogAd?) {
        if (ad != catalog) {
            ad = catalog
            if (catalog != null) {
                itemViews.forEachIndexed { index, view ->
                    view.item = catalog.getOrNull(index)
                }
            }
        }
    }

    override fun setDarkMode(enable: Boolean) {
        if (this.darkMode != enable) {
            this.darkMode = enable
            itemViews.forEach { it.isNightModeActivated = enable }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val mode = View.MeasureSpec.getMode(widthMeasureSpec)

        // An UNSPECIFIED width carries no usable size, so the current layout is kept.
        if (mode != View.MeasureSpec.UNSPECIFIED) {
            // 노출 가능한 가로 길이.
            val width = View.MeasureSpec.getSize(widthMeasureSpec)
            if (width > 0) {
                if (isWideEnough(width)) {
                    if (!wideLayout) {
                        wideLayout = true

                        // In the wide layout each item is 92dp with weight 0, so leftover width is
                        // left empty and not stretched into the items.
                        val itemWidth = context.dp(92)

                        itemViews.forEach {
                            it.applyWeightLayout(itemWidth, 0f)
                        }

                        // Schedules another pass so the changed params are measured, including
                        // when the change comes from the itemCount setter outside a layout pass.
                        container.requestLayout()
                    }
                } else {
                    if (wideLayout) {
                        wideLayout = false

                        itemViews.forEach {
                            it.applyWeightLayout(0, 1f)
                        }

                        container.requestLayout()
                    }
                }
            }
        }
    }

    private fun View.applyWeightLayout(width: Int, weight: Float) {
        // Edits width and weight in place and assigns the params back so the view picks up the
        // change.
        layoutParams = (layoutParams as? LinearLayout.LayoutParams)?.apply {
            this.width = width
            this.weight = weight
        }
    }

    /**
     * Examples: 320dp is never wide; 360dp is wide only in landscape; 400dp is wide in any
     * orientation, because the portrait test needs more than 397dp.
     */
    private fun isWideEnough(widthPx: Int): Boolean {
        val widthDp = context.pxToDp(widthPx)
        if (widthDp < 328) {
            return false
        }

        // 가로 모드에서는 최소 폭만 만족하면 된다.
        if (container.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true
        }

        return widthDp > 397
    }
}
