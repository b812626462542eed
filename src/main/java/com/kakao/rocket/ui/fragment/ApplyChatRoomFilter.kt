/*
 * Hands the serializable chatRoomFilter extra from an activity result to the fragment, and does
 * nothing when the data or the extra is missing.
 */
package com.kakao.rocket.ui.fragment

import androidx.activity.result.ActivityResult

internal suspend fun applyChatRoomFilter(result: ActivityResult, fragment: ChatRoomListFragment) {
    val data = result.data ?: return
    val chatRoomFilter = data.getSerializableExtra("chatRoomFilter") ?: return
    fragment.onFilterApplied(chatRoomFilter)
}
