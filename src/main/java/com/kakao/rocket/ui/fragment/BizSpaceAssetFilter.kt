/*
 * Filter choices for biz space assets, each holding the string resource id of its display label.
 */
package com.kakao.rocket.ui.fragment

import com.kakao.rocket.presentation.compose.R

enum class BizSpaceAssetFilter(val labelRes: Int) {
    ALL(R.string.biz_space_asset_filter_all),
    CHANNEL(R.string.biz_space_asset_filter_channel),
    STORE(R.string.biz_space_asset_filter_store),
    BOOKING(R.string.biz_space_asset_filter_booking),
    ;
}
