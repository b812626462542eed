/*
 * Holds the screen state for linking a store to a profile and for switching the profile's home
 * tabs, exposed as live data that the screen observes. Each method launches one repository call
 * for profileId, sets its loading and error options, then posts results into its own live data or
 * into the toast and alert streams inherited from the base class. profileId must be set before any
 * call, since every request uses it. updateHomeTabs works from the homeTabResponse cached by
 * fetchHomeTabs, so a fetch has to succeed first; otherwise the update returns without sending
 * anything.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.google.gson.Gson
import com.kakao.rocket.R
import com.kakao.rocket.model.HomeTab
import com.kakao.rocket.model.HomeTabRequest
import com.kakao.rocket.model.HomeTabResponse
import com.kakao.rocket.model.Mystore
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import javax.inject.Inject

class MyStoreViewModel @Inject constructor() : PlusFriendBaseViewModel() {

    /**
     * Signals that a store was linked, or that the user confirmed the alert raised for the -202501
     * code.
     */
    val connectionProfile: PlusFriendNullableLiveData<Unit>
    /**
     * Signals the alert action for the -202412 code, asking the screen to reload.
     */
    val doRefresh: PlusFriendNullableLiveData<Unit>
    /**
     * Holds the linked store, or null when there is none (a 404 answer or a successful unlink).
     */
    val linkedStoreData: PlusFriendNullableLiveData<Mystore?>
    val myStores: PlusFriendNullableLiveData<List<Mystore>>
    /**
     * Starts empty; a non-empty message reports a failed initial load, and clearErrorAndFinish
     * resets it to empty.
     */
    val manualErrorAndFinish: PlusFriendLiveData<String>
    val linkedStatus: PlusFriendLiveData<Boolean>
    /**
     * Mirrors whether the first place tab is active, and starts false.
     */
    val homeTabMapInfoEnabled:PlusFriendLiveData<Boolean>

    var profileId = 0L
    var isMaster:Boolean = false
    /**
     * Last home tab answer from the server; only a successful fetch or update replaces it.
     */
    var homeTabResponse:HomeTabResponse?=null

    init {
        connectionProfile = PlusFriendNullableLiveData.create()
        linkedStoreData = PlusFriendNullableLiveData.create()
        myStores = PlusFriendNullableLiveData.create()
        doRefresh = PlusFriendNullableLiveData.create()
        manualErrorAndFinish = PlusFriendLiveData.create("")
        linkedStatus = PlusFriendLiveData.create(true)
        homeTabMapInfoEnabled = PlusFriendLiveData.create(false)
    }

    fun clearErrorAndFinish() {
        post(manualErrorAndFinish, "")
    }

    fun loadLinkedStoreData() = launch {
        repository.getLinkedStoreInfo(profileId)
                .showLoading(true)
                .ignoreCommonError(true)
                .onSuccess {
                    post(linkedStoreData, it)
                }
                .onError {
                    // A 404 counts as no linked store rather than as an error.
                    if (it.httpErrorCode == 404) {
                        post(linkedStoreData, null)
                    } else {
                        post(manualErrorAndFinish,it.message())
                    }
                }
                .execute()
    }

    /**
     * Errors get no handler here; finishViewOnError is set on the request instead.
     */
    fun loadMyStores() = launch {
        repository.getMyStores(profileId)
                .finishViewOnError(true)
                .onSuccess {
                    post(myStores, it)
                }.execute()
    }

    fun connectionMyStore(ownPlaceId: Int) = launch {
        repository.connectionMyStore(profileId, ownPlaceId)
                .ignoreCommonError(true)
                .onSuccess {
                    post(showToastMessageId, R.string.store_link_completed)
                    post(connectionProfile, Unit)
                }
                .onError {
                    // Network failures show a toast, while server codes choose between alerts.
                    if (it.kind == PlusFriendApiResult.Error.Kind.NETWORK) {
                        post(showToastMessageId, R.string.error_message_for_network_is_unavailable)
                    } else {
                        // -202412 pairs its message with a callback that posts doRefresh, and
                        // -202501 with one that posts connectionProfile; any other code gets a
                        // plain alert.
                        when (it.code) {
                            -202412 -> {
                                post(showAlertMessageForAction, it.message() to { post(doRefresh, Unit) })
                            }
                            -202501 -> {
                                post(showAlertMessageForAction, it.message() to { post(connectionProfile, Unit) })
                            }
                            else -> {
                                post(showAlertMessage, it.message())
                            }
                        }
                    }
                }.execute()
    }

    fun unLinkStore() = launch {
        repository.unLinkStore(profileId)
                .showLoading(true)
                .ignoreCommonError(true)
                .onSuccess {
                    post(linkedStoreData, null)
                }
                .onError {
                    // A failed unlink sets linkedStatus back to true, since the store is still
                    // linked.
                    post(linkedStatus,true)
                    post(showToastMessage, it.message())
                }.execute()
    }

    fun fetchHomeTabs() = launch {
        repository.getProfileHomeTab(profileId)
                .ignoreCommonError(true)
                .onSuccess {
                    homeTabResponse = it
                    // Only the first tab for which isPlaceTab is true drives the map-info flag;
                    // with none, the flag keeps its value.
                    homeTabResponse?.homeTabs?.firstOrNull { tab -> tab.isPlaceTab() }?.let { tab ->
                        post(homeTabMapInfoEnabled, tab.isActive())
                    }
                }
                .execute()
    }

    fun updateHomeTabs(homeTabType:String, status: HomeTab.Status) = launch {

        // Serializing and then parsing builds a separate copy, so the status change below leaves
        // homeTabResponse as it was until the server answers.
        var json = Gson().toJson(homeTabResponse)
        val response = Gson().fromJson(json, HomeTabResponse::class.java) ?: return@launch

        // first throws when no tab has the given type.
        val tab = response.homeTabs.first { tab -> tab.type == homeTabType }

        // Activating a tab is validated by the server first; a validation error turns the flag off
        // and clears valid, so the update is skipped.
        var valid = true
        // 미리 valid check를 해준다.

        if(status == HomeTab.Status.ACTIVE) {
            repository.checkHomeTabValidation(profileId, tab.type)
                    .showLoading(true)
                    .onError {
                        post(homeTabMapInfoEnabled, false)
                        valid = false
                    }
                    .execute()
        }

        if(!valid)
            return@launch


        // The whole tab list is sent, with only this one tab's status changed.
        tab.status = status
        repository.updateProfileHomeTabs(profileId, HomeTabRequest(profileId, response.homeTabs))
                .showLoading(true)
                .onSuccess {
                    homeTabResponse = it
                    homeTabResponse?.homeTabs?.firstOrNull { tab -> tab.isPlaceTab() }?.let { tab ->
                        post(homeTabMapInfoEnabled, tab.isActive())
                    }
                }
                .ignoreCommonError(true)
                .onError {
                    // On failure the flag falls back to the cached, unchanged response, or to
                    // false when there is no place tab.
                    val ok = homeTabResponse?.homeTabs?.firstOrNull { tab -> tab.isPlaceTab() }?.isActive() ?: false
                    post(homeTabMapInfoEnabled, ok)
                    post(showToastMessage, it.message())
                }
                .execute()
    }

    /**
     * Unlike loadLinkedStoreData, this shows no loader and reports errors as a toast instead of
     * closing. onEndAction runs after either outcome.
     */
    fun refreshLinkedStoreData(onEndAction: (() -> Unit)?=null) = launch {
        repository.getLinkedStoreInfo(profileId)
                .showLoading(false)
                .ignoreCommonError(true)
                .onSuccess {
                    post(linkedStoreData, it)
                    if (onEndAction != null) {
                        onEndAction()
                    }
                }
                .onError {
                    if (it.httpErrorCode == 404) {
                        post(linkedStoreData, null)
                    } else {
                        post(showToastMessage,it.message())
                    }
                    if (onEndAction != null) {
                        onEndAction()
                    }

                }
                .execute()
    }
}
