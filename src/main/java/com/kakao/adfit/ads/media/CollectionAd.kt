/*
 * Holds a collection ad's id and its items, and exposes the items directly as a List through
 * delegation. Each Item subclass creates its own view controller for a given item view and host.
 */
package com.kakao.adfit.ads.media

import com.kakao.adfit.common.AdHost
import com.kakao.adfit.exposure.ApiVisibility
import com.kakao.adfit.nativead.ImageAdViewController

@ApiVisibility
public class CollectionAd internal constructor(
    public val id: String,
    private val items: List<Item>
) : List<CollectionAd.Item> by items {
    public abstract class Item internal constructor() {
        internal abstract fun createView(itemView: CollectionAdItemView, host: AdHost): ImageAdViewController
    }
}
