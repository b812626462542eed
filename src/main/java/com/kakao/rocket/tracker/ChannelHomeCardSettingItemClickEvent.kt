package com.kakao.rocket.tracker

import com.kakao.tiara.data.Meta

/**
 * Action1s is keyed by the title, with the value "true" or "false".
 */
data class ChannelHomeCardSettingItemClickEvent(
	private val title: String,
	private val isChecked: Boolean,
) : Action(
	actionName = "설정항목_클릭",
	page = ChannelHomeCardSettingPage,
	eventMeta = Meta.Builder()
		.name(title)
		.type("항목명")
		.build(),
	customProps = mapOf(title to isChecked.toString())
)
