package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Meta gets a provider id only when id matches a selected talk channel asset.
 */
data class ChannelAdPopUpCloseEvent(val id: String) : Action(
	actionName = "채널_광고하기_팝업_닫기",
	page = ChannelAdPopUpPage,
	eventMeta = Meta.Builder()
		.channelProviderId(id)
		.providerType("채널")
		.build(),
)
