/*
 * Drives a notification list screen by fetching pages of notifications through the gateway
 * repository and publishing them as a NotificationPagingState. getNotifications and pullToRefresh
 * load the first page and replace the whole state. loadMore appends the next page after the items
 * already shown, taking the page number from the state, so a first page should be loaded before
 * it. readNotification swaps one item for the copy the server returns. Only getNotifications also
 * zeroes the Action unread count and clears the stored notification list.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.count.UnreadCountManager
import com.kakao.rocket.model.UserSettingPreference
import com.kakao.rocket.ui.model.NotificationPagingState
import com.kakao.rocket.ui.model.toNotificationModel
import com.kakao.rocket.ui.model.toNotificationPagingState
import com.kakao.rocket.v3.domain.repository.BizGatewayRepository
import com.kakao.rocket.v3.domain.repository.RocketRepository
import com.kakao.rocket.v4.UiStateViewModel
import com.kakao.rocket.v4.finishViewOnError
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import com.kakao.rocket.v4.overrideBizGatewayMessage
import javax.inject.Inject

class NewNotificationViewModel @Inject constructor(
    val repository: RocketRepository,
    val bizGatewayRepository : BizGatewayRepository,
    val userSettingPreference: UserSettingPreference,
    val unreadCountManager: UnreadCountManager
) : UiStateViewModel<NotificationPagingState>(NotificationPagingState()) {

    /**
     * The initial load swaps in the notification-load error message and ends the view on failure,
     * which pullToRefresh does not do.
     */
    fun getNotifications() = launchWithStateLoading(showProgressDialog = true) {
        bizGatewayRepository
            .getNotifications()
            .overrideBizGatewayMessage {
                R.string.error_message_notification_load_failed
            }
            .finishViewOnError()
            .then {
                setSuccess(it.toNotificationPagingState())
                // This runs only after a successful load, so a failed request leaves the unread
                // count and the stored list as they were.
                unreadCountManager.setCount(UnreadCountManager.Type.Action, 0)
                userSettingPreference.clearNotificationList()
            }
    }

    fun loadMore() = launch {
        val currentState = awaitState()
        // currentState is the snapshot read before this flag is set, so both outcomes below
        // rebuild from it.
        setSuccess(currentState.copy(isLoadingMore = true))

        // This asks for the page after the current one: with currentPage 2 it requests page 3.
        bizGatewayRepository
            .getNotifications(page = currentState.currentPage + 1)
            .onSuccess {
                val concatItems = (currentState.items +
                        it.items.map { notification -> notification.toNotificationModel() })

                setSuccess(
                    NotificationPagingState(
                        items = concatItems,
                        currentPage = it.currentPage,
                        totalPages = it.totalPages,
                        isLoadingMore = false
                    )
                )
            }.onFailure {
                setSuccess(currentState.copy(isLoadingMore = false))
            }
    }

    fun pullToRefresh() = launchWithStateLoading(showProgressDialog = false) {
        bizGatewayRepository
            .getNotifications()
            .then {
                setSuccess(it.toNotificationPagingState())
            }
    }

    fun readNotification(notificationId:Long) = launch {
        val state = awaitState()
        val isRead = state.items.find { it.notificationId == notificationId }?.isRead
        // The method stops when the id is not in the list or the item is already read, so no
        // request is sent in those cases.
        if(isRead == null || isRead) return@launch Unit

        bizGatewayRepository.readNotifications(notificationId).onSuccess { updatedNotification ->
            val state = awaitState()
            updateState {
                val updatedList = state.items.map {
                    val isTarget = it.notificationId == notificationId
                    if(isTarget){
                        return@map updatedNotification.toNotificationModel()
                    }else{
                        return@map it
                    }
                }
                it.copy(items = updatedList)
            }
        }
    }
}
