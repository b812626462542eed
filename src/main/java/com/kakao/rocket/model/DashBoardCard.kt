/*
 * Holds one dashboard card's header text, tooltip and link settings, and its content items;
 * contents is the only parameter with no default, so callers must always supply it.
 */
package com.kakao.rocket.model

import com.kakao.rocket.v4.domain.model.BaseModel

data class DashBoardCard(
    val type: String? = null,
    val sort: Int? = 0,
    val label: String? = null,
    val labelUrl: String? = null,
    val dynamicTitle: String? = null,
    val hasToolTip: Boolean = false,
    val toolTipTitle: String? = null,
    val toolTipContent: String? = null,
    val toolTipContents: List<String>? = null,
    val toolTipLinkLabel: String? = null,
    val toolTipLinkUrl: String? = null,
    val hasMore: Boolean = false,
    val contents: List<DashBoardContent>
) : BaseModel {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it, and it can change
     * after construction.
     */
    var bottomPadding: Int = 0
}
