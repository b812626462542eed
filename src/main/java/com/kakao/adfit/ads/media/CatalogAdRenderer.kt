package com.kakao.adfit.ads.media

/**
 * Lays out the items of a catalog ad inside a CatalogAdView; each item count has its own renderer.
 */
internal interface CatalogAdRenderer {
    fun setCatalogAd(catalog: CatalogAd?)

    fun setDarkMode(enable: Boolean)

    fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int)

    /**
     * Only a scrolling renderer can scroll; the others never do.
     */
    fun canScrollHorizontally(direction: Int): Boolean = false
}
