/*
 * Builds event Meta objects and property maps for actions, leaving out optional string inputs that
 * are null or blank.
 */
@file:JvmName("ActionKt")

package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

internal fun buildChannelProviderMeta(profileId: Long): Meta = Meta.Builder()
    .providerType("채널")
    .channelProviderId(profileId)
    .build()

/**
 * Unlike buildChannelProviderMeta, this passes the profile id to channelProviderId as a String.
 */
internal fun marketingPopUpEventMeta(profileId: Long): Meta =
    Meta.Builder().channelProviderId(profileId.toString()).providerType("채널").build()

internal fun notificationChannelMeta(encodedId: String?): Meta = Meta.Builder()
    .apply {
        encodedId?.takeIf(String::isNotBlank)?.let(::id)
    }
    .type("채널")
    .build()

/**
 * For example, status "A" with a null label gives a one-entry map, and two blank values give an
 * empty map.
 */
internal fun statusBannerProps(status: String?, label: String?): Map<String, String> = buildMap {
    status?.takeIf(String::isNotBlank)?.let { put("status", it) }
    label?.takeIf(String::isNotBlank)?.let { put("label", it) }
}
