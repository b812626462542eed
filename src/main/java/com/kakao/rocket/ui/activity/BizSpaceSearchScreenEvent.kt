/*
 * A closed set of screen events, each carrying an id or a filter, so a when over them needs no
 * else branch.
 */
package com.kakao.rocket.ui.activity

import com.kakao.rocket.ui.fragment.BizSpaceAssetFilter

sealed class BizSpaceSearchScreenEvent {
    data class BizSpaceClick(val id: Long): BizSpaceSearchScreenEvent()
    data class AssetFilterClick(val filter: BizSpaceAssetFilter): BizSpaceSearchScreenEvent()
}
