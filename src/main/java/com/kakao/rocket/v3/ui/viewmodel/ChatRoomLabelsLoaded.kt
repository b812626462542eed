/*
 * Stores the loaded chat room labels, rebuilds _originalRadioList from them, then has
 * getRadioItems() refresh the list.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.v3.domain.model.ChatRoomLabel

/**
 * Handles successful chat room label loading.
 */
internal suspend fun ChatRoomRadioSelectViewModel.onChatRoomLabelsLoaded(lables: List<ChatRoomLabel>) {
    _labelList = lables
    // The fourth argument is false for labels whose id is already in alreadySetLabelIds and true
    // for all others.
    _originalRadioList = lables.map { RadioItemEntity(it.id, it.name, false, !alreadySetLabelIds.contains(it.id)) }.toMutableList()
    getRadioItems()
}
