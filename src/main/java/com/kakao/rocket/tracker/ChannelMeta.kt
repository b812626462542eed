/*
 * Looks up the encoded id of the talk-channel asset whose id matches a profile id, and sets it on
 * a Tiara Meta builder as id or provider id. If no asset matches or the encoded id is blank, the
 * builder is returned unchanged.
 */
package com.kakao.rocket.tracker

import androidx.annotation.VisibleForTesting
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.v4.domain.model.BizSpaceAsset
import com.kakao.rocket.v4.domain.model.BizSpaceAssetType
import com.kakao.tiara.data.Meta

/**
 * This is read on every lookup, so reassigning it changes later results.
 */
@VisibleForTesting
var logChannelAssets: () -> List<BizSpaceAsset> = { BizSpaceManager.selectedAssets() }

fun Meta.Builder.channelId(profileId: String?) = apply {
	channelLogId(profileId)?.let(::id)
}

fun Meta.Builder.channelProviderId(profileId: String?) = apply {
	channelLogId(profileId)?.let(::providerId)
}

/**
 * Long ids are matched as decimal strings, so 42L matches an asset id of "42".
 */
fun Meta.Builder.channelId(profileId: Long) = channelId(profileId.toString())

fun Meta.Builder.channelProviderId(profileId: Long) = channelProviderId(profileId.toString())

fun channelLogId(profileId: String?) = logChannelAssets()
	.find { it.type == BizSpaceAssetType.TALK_CHANNEL && it.id == profileId }
	?.encodedId
	?.takeIf { it.isNotBlank() }

fun channelLogId(profileId: Long) = channelLogId(profileId.toString())
