package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.ui.fragment.BizSpaceAssetFilter
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType

/**
 * 톡채널, 예약, 스토어 등 자산 별 노출 구분을 위한 매칭 함수
 */
fun BizSpaceAssetFilter.toAssetType(): BizSpaceAssetType? {
    // ALL yields null; a new filter value must be mapped here or this exhaustive when won't
    // compile.
    return when (this) {
        BizSpaceAssetFilter.ALL -> null
        BizSpaceAssetFilter.CHANNEL -> BizSpaceAssetType.TALK_CHANNEL
        BizSpaceAssetFilter.STORE -> BizSpaceAssetType.MYSTORE
        BizSpaceAssetFilter.BOOKING -> BizSpaceAssetType.BOOKING
    }
}
