/*
 * Carries the profile id and the blocked-list flag used to look up chat rooms.
 */
package com.kakao.rocket.db.plusfriend

class ChatRoomParamsForFind(
	val profileId: Int,
	val isBlockedChatList: Boolean
)
