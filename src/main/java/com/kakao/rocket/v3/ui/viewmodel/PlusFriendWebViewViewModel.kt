/*
 * Keeps the state of a web view screen: a title that observers read as a StateFlow, settings the
 * caller assigns, and one stream of one-off events. Each on* method emits one toast, dialog or
 * navigation event into uiEvent from a coroutine started by launch. Navigation events go into the
 * same stream, so WebViewNavEvent must be a subtype of WebViewUiEvent.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.extension.MutableEventFlow
import com.kakao.rocket.v3.ui.activity.Conditions
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class PlusFriendWebViewViewModel @Inject constructor() : PlusFriendBaseViewModel() {

    /**
     * Holds an empty title until setTitle is called.
     */
    private val _title: MutableStateFlow<String> = MutableStateFlow("")
    val title: StateFlow<String> = _title.asStateFlow()

    private val _uiEvent = MutableEventFlow<WebViewUiEvent>()
    val uiEvent: SharedFlow<WebViewUiEvent> = _uiEvent.asSharedFlow()

    /**
     * Reading url before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var url: String
    var isLoginRequired = false
    var conditions: Conditions? = null
    var resultKey: String? = null
    /**
     * Only onLogoutDone sets this, and nothing in this class sets it back to false.
     */
    internal var isLogoutDone = false

    fun setTitle(title: String) {
        _title.value = title
    }

    /**
     * Emits from a launched coroutine, so the caller does not suspend.
     */
    fun onShowToast(text: String) = launch {
        _uiEvent.emit(WebViewUiEvent.ShowToast(text))
    }

    fun onShowDialog(text: String, isCancelable: Boolean) = launch {
        _uiEvent.emit(WebViewUiEvent.ShowDialog(text, isCancelable))
    }

    fun onLogoutDone() {
        isLogoutDone = true
    }

    fun isLogoutDone() = isLogoutDone

    // Goes to the intro whether or not the logout succeeded.
    fun onLogoutAndGoIntro() = launch {
        // Both outcome handlers emit the same event once the logout call returns.
        repository.logout().onSuccess {
            _uiEvent.emit(WebViewNavEvent.LogoutAndGoIntro)
        }.onFailure {
            _uiEvent.emit(WebViewNavEvent.LogoutAndGoIntro)
        }
    }

    fun onGoProfiles() = launch {
        _uiEvent.emit(WebViewNavEvent.GoProfiles)
    }

    fun onFinish() = launch {
        _uiEvent.emit(WebViewNavEvent.Finish)
    }
}
