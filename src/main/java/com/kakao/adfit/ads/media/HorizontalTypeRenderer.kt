/*
 * Lays out two horizontal-type item views stacked top to bottom in the CatalogAdView, replacing
 * whatever children it held. The views are built once in init, and setCatalogAd and setDarkMode
 * then push items and the night-mode flag into those same views, each skipping work when the value
 * is unchanged.
 */
package com.kakao.adfit.ads.media

import android.view.ViewGroup
import android.widget.LinearLayout
import com.kakao.adfit.exposure.dp
import kotlin.math.roundToInt

/**
 * 아이템이 두 개일 때 표시되는 화면 스타일
 */
internal class HorizontalTypeRenderer(
    private val container: CatalogAdView
) : CatalogAdRenderer {

    private var darkMode = false
    private var ad: CatalogAd? = null
    private val itemViews: List<CatalogAdHorizontalTypeItemView>

    init {
        // CatalogAdView builds a new renderer whenever the item count changes layout type, so the
        // previous renderer's views are cleared before these are added.
        container.removeAllViews()
        container.orientation = LinearLayout.VERTICAL

        val context = container.context

        itemViews = ArrayList<CatalogAdHorizontalTypeItemView>(2).apply {
            repeat(2) {
                add(CatalogAdHorizontalTypeItemView(context))
            }
        }

        itemViews.forEachIndexed { index, itemView ->
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Only the second row gets a top margin, so the gap falls between the rows and not
            // above the first.
            if (index == 1) {
                // 상단 항목과의 간격
                params.topMargin = context.dp(8.5f).roundToInt()
            }

            container.addView(itemView, params)
        }
    }

    override fun setCatalogAd(catalog: CatalogAd?) {
        if (ad != catalog) {
            ad = catalog
            if (catalog != null) {
                // getOrNull gives a null item for an index past the ad's size, so a one-item ad
                // leaves the second view's item null.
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
        // ignore
    }
}
