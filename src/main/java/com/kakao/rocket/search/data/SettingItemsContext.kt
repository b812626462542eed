/*
 * Groups a space id, asset and wallet key lists, a nullable channel status and an extra string;
 * visible only in this file.
 */
package com.kakao.rocket.search.data

import com.kakao.rocket.model.ChannelStatus

private data class SettingItemsContext(
    val bizSpaceId: Long,
    val assetKeys: List<String>,
    val channelStatus: ChannelStatus?,
    val channelExtra: String,
    val walletKeys: List<String>,
)
