package com.kakao.adfit.ads.media

import com.kakao.adfit.ad.AdHost
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.exposure.Disposable
import com.kakao.adfit.nativead.NativeAdInfo

/**
 * The items of a catalog ad, in order, with the catalog's id and title.
 */
@ApiVisibility
public class CatalogAd internal constructor(
    public val id: String,
    public val title: String?,
    items: List<CatalogAdItem>,
) : List<CatalogAd.CatalogAdItem> by items {

    /**
     * One item of the catalog: its texts and image. Attaching it to an item view makes the view
     * report the item's events and open its landing page.
     */
    @ApiVisibility
    public abstract class CatalogAdItem internal constructor(item: NativeAdInfo.ItemList.Item) {
        public val title: String? = item.title
        public val body: String? = item.subtitle
        public val price: String? = item.description
        public val salePrice: String? = item.cta
        public val salePercent: String? = null
        internal val image: NativeAdInfo.Image = item.image

        internal abstract fun bind(v: CatalogAdItemView, viewDelegate: AdHost): Disposable

        internal fun attach(v: CatalogAdItemView, viewDelegate: AdHost): Disposable = bind(v, viewDelegate)
    }
}
