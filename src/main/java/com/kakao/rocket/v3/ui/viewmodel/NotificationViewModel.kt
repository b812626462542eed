/*
 * Loads notifications from the repository into a state flow, converting each transfer object into
 * a Notification. Loading is shown around the request. On success the mapped list is emitted, and
 * on failure a toast message is posted. The refreshing flag is cleared afterwards in both cases.
 * pullToRefresh raises that flag before starting the same load.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.model.Notification
import com.kakao.rocket.model.NotificationDTO
import com.kakao.rocket.model.NotificationDecorator
import com.kakao.rocket.model.NotificationDecoratorType
import com.kakao.rocket.v4.Result
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NotificationViewModel @Inject constructor() : PlusFriendBaseViewModel() {
    /**
     * Null until the first successful load, so observers can tell "not loaded yet" apart from an
     * empty list.
     */
    private val _notifications = MutableStateFlow<List<Notification>?>(null)
    val notifications: StateFlow<List<Notification>?> = _notifications.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    /**
     * Each call launches a separate coroutine; overlapping calls are not merged, and each one
     * emits its own result.
     */
    fun getNotifications() = launch {
        post(showLoading, true)
        val result = repository.getNotifications()
        // Loading is hidden before the result is checked, for both success and failure.
        post(showLoading, false)
        when (result) {
            is Result.Success -> _notifications.emit(result.data.map { it.toNotification() })
            is Result.Fail -> post(showToastMessage, result.error.message.orEmpty())
        }
        // Cleared once the request finishes.
        _isRefreshing.emit(false)
    }

    /**
     * A decorator without a type keeps a null type.
     */
    private fun NotificationDTO.toNotification() = Notification(
        id = id.toInt(),
        isRead = isRead,
        thumbnail = thumbnail,
        profileThumbnail = profileThumbnail,
        scheme = scheme,
        text = text,
        profileName = profileName,
        desc = desc,
        contents = contents?.map { NotificationDecorator(it.t?.let { type -> NotificationDecoratorType.parse(type.value()) }, it.v) },
        createdAt = createdAt,
        isHiddenProfile = isHiddenProfile
    )

    fun pullToRefresh() {
        // tryEmit on a MutableStateFlow always succeeds, so the flag is set synchronously before
        // the load is launched.
        _isRefreshing.tryEmit(true)
        getNotifications()
    }
}
