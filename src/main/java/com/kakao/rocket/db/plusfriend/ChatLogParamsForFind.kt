/*
 * Bundles the arguments for a chat-log lookup, with the direction stored as an enum ordinal.
 */
package com.kakao.rocket.db.plusfriend

import com.kakao.rocket.manager.ChatLogLoader

class ChatLogParamsForFind(
	val chatRoomId: Long,
	val direction: Int = ChatLogLoader.LoadDirection.forward.ordinal,
	val limit: Int? = null,
	val basisId: Long? = null,
	val types: IntArray? = null
)
