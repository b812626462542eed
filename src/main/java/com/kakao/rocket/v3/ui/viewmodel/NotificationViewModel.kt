package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.model.Notification
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NotificationViewModel @Inject constructor() : PlusFriendBaseViewModel() {
    /**
     * null until the first successful load, so it differs from an empty list.
     */
    private val _notifications = MutableStateFlow<List<Notification>?>(null)
    val notifications: StateFlow<List<Notification>?> = _notifications.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    fun getNotifications() = launch {
        repository.getNotifications()
            .showLoading(true)
            .onSuccess {
                _notifications.emit(it)
                // Cleared only in the success callback.
                _isRefreshing.emit(false)
            }.execute()
    }

    fun pullToRefresh() {
        // tryEmit on a MutableStateFlow never suspends, so it works outside a coroutine.
        _isRefreshing.tryEmit(true)
        getNotifications()
    }
}
