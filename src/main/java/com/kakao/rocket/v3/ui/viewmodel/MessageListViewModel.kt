/*
 * Loads pages of a profile's messages and exposes the result, a loading flag, a retry-button pair
 * and a go-home event as flows for the UI. Both loaders set the retry pair first, fetch the page
 * at messagePage with a fixed page size and, on success, publish the page, advance the page
 * counter and recompute hasNextMessage. HTTP errors go to handleRedirectError, which acts on every
 * one of them; network errors set a retry message and other errors post an alert. Both loaders
 * share messagePage, so refreshMessages must run before a load that should restart at the first
 * page.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.R
import com.kakao.rocket.api.PageableNavi
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.message.Message
import com.kakao.rocket.message.MessageAttachType
import com.kakao.rocket.model.MessageFilter
import com.kakao.rocket.service.PlusFriendService
import com.kakao.rocket.util.toast
import com.kakao.rocket.util.calendar.toLocalizedFormat
import com.kakao.rocket.message.MessageStatus
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.ui.flow.eventFlow
import java.net.HttpURLConnection
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow

class MessageListViewModel @Inject constructor(val plusfriendService: PlusFriendService) : PlusFriendBaseViewModel() {

    var messageFilter: MessageFilter? = null
    var hasNextMessage = false
        private set
    /**
     * Zero-based page index sent with the next request. It goes up by one after each successful
     * load and only refreshMessages sets it back to zero.
     */
    private var messagePage: Int = 0

    private val _messageList = MutableStateFlow(PageableNavi<Message>())
    val messageList = _messageList.asStateFlow()

    private val _messageLoadingState = MutableStateFlow(false)
    val messageLoadingState = _messageLoadingState.asStateFlow()

    /**
     * Set to (true, null) when a load starts, (false, null) on success and (false, message) on a
     * network error.
     */
    private val _messageShowRetryButton = MutableStateFlow<Pair<Boolean, String?>>(false to null)
    val messageShowRetryButton = _messageShowRetryButton.asStateFlow()

    private val _toHome = eventFlow<Unit>()
    val toHome: SharedFlow<Unit> get() = _toHome

    /**
     * Returns true for every HTTP error once it has acted on it. A 401 logs the account out to the
     * login screen, a 403 shows a toast and emits toHome, and any other status posts its alert and
     * emits toHome. Non-HTTP errors return false, so the caller handles them.
     */
    private fun handleRedirectError(error: PlusFriendApiResult.Error): Boolean {
        if (error.kind == PlusFriendApiResult.Error.Kind.HTTP) {
            when (error.httpErrorCode) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    toast(R.string.message_for_logout_confirm_simple)
                    GlobalApplication.getInstance().clearAccountToStartLoginActivity()
                    return true
                }

                HttpURLConnection.HTTP_FORBIDDEN -> {
                    toast(R.string.error_message_for_403)
                    _toHome.tryEmit(Unit)
                    return true
                }

                else -> {
                    post(showAlertMessage, error.message())
                    _toHome.tryEmit(Unit)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same steps as getMessages, but it ignores messageFilter and always asks for CA33 attachments
     * with no status or date range.
     */
    fun getEditableMessages(profileId: Long, showApiLoading: Boolean): Job = launch {
        _messageShowRetryButton.emit(true to null)
        // When showApiLoading is true, the request's own loading indicator is used instead, so
        // this flag stays down.
        if (!showApiLoading) {
            _messageLoadingState.emit(true)
        }

        repository.getMessages(profileId, messagePage, MESSAGE_COUNT_PER_REQUEST, MessageAttachType.CA33, null as MessageStatus?, null, null)
            .showLoading(showApiLoading)
            .onSuccess { data ->
                _messageShowRetryButton.emit(false to null)
                _messageList.emit(data)
                _messageLoadingState.emit(false)
                // The increment must happen before the check, which compares totalCount with the
                // items loaded so far. With totalCount 120, after the first page 120 > 50 is true,
                // and after the third page 120 > 150 is false.
                messagePage++
                hasNextMessage = data.totalCount > MESSAGE_COUNT_PER_REQUEST * messagePage
            }.ignoreCommonError(true)
            .onError { error ->
                _messageLoadingState.emit(false)
                // A handled HTTP error stops here, so only non-HTTP errors reach the kind check.
                if (handleRedirectError(error)) return@onError

                when (error.kind) {
                    PlusFriendApiResult.Error.Kind.NETWORK -> {
                        _messageShowRetryButton.emit(false to error.message())
                    }

                    else -> post(showAlertMessage, error.message())
                }
            }.execute()
    }

    fun getMessages(profileId: Long, showApiLoading: Boolean): Job = launch {
        _messageShowRetryButton.emit(true to null)
        if (!showApiLoading) {
            _messageLoadingState.emit(true)
        }

        val messageType = messageFilter?.type
        val messageSendStatus = messageFilter?.status
        // Filter bounds are sent as yyyy-MM-dd strings. A missing filter or bound is sent as null.
        val startDate = messageFilter?.from?.let { it.toLocalizedFormat("yyyy-MM-dd") }
        val endDate = messageFilter?.to?.let { it.toLocalizedFormat("yyyy-MM-dd") }

        repository.getMessages(profileId, messagePage, MESSAGE_COUNT_PER_REQUEST, messageType, messageSendStatus, startDate, endDate)
            .showLoading(showApiLoading)
            .onSuccess { data ->
                _messageShowRetryButton.emit(false to null)
                _messageList.emit(data)
                _messageLoadingState.emit(false)
                messagePage++
                hasNextMessage = data.totalCount > MESSAGE_COUNT_PER_REQUEST * messagePage
            }.ignoreCommonError(true)
            .onError { error ->
                _messageLoadingState.emit(false)
                if (handleRedirectError(error)) return@onError

                when (error.kind) {
                    PlusFriendApiResult.Error.Kind.NETWORK -> {
                        _messageShowRetryButton.emit(false to error.message())
                    }

                    else -> post(showAlertMessage, error.message())
                }
            }.execute()
    }

    /**
     * Only resets the page counter. The published list and hasNextMessage stay as they are until
     * the next successful load replaces them.
     */
    fun refreshMessages() {
        messagePage = 0
    }

    companion object {
        /**
         * Page size for each request and the divisor behind hasNextMessage.
         */
        private const val MESSAGE_COUNT_PER_REQUEST = 50
    }
}
