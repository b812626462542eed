/*
 * Stores the loaded managers and rebuilds _originalRadioList from them before getRadioItems()
 * refreshes the list.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.model.Manager

/**
 * Handles successful manager loading.
 */
internal suspend fun ChatRoomRadioSelectViewModel.onManagersLoaded(managers: List<Manager>) {
    _managerList = managers
    // A null manager name shows as "empty name", and the fourth argument is true for every
    // manager.
    _originalRadioList = managers.map { RadioItemEntity(it.id, it.name ?: "empty name", false, true) }.toMutableList()
    getRadioItems()
}
