/*
 * Deletes either a channel profile or a "my store" entry, picking the action from the delete mode
 * saved in the navigation arguments, and reports success as events. Callers set
 * myStoreDeleteReason when needed, call delete, and read results through collectEvent, while
 * failures go to the inherited error flow.
 */
package com.kakao.rocket.channelmanagement.delete.ui

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.model.ProfileDeleteRequest
import com.kakao.rocket.preference.AccountPreference
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class DeleteViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: ChannelManagementRepository,
    private val accountPreference: AccountPreference,
) : BaseViewModel() {
    /**
     * Throws at construction if the key is missing; any Number type is accepted, so an Int or a
     * Long argument both work.
     */
    val profileId: Long = requireNotNull(savedStateHandle.get<Number>(StringKeySet.profile_id)).toLong()
    /**
     * Falls back to 0 when no store id was passed.
     */
    private val storeId: Long = savedStateHandle.get<Long>("store_id") ?: 0L

    val deleteMode: DeleteMode = requireNotNull(savedStateHandle.get<DeleteMode>("delete_mode"))

    /**
     * Read at delete time in MyStore mode.
     */
    var myStoreDeleteReason: String = ""

    /**
     * With no replay, events emitted while nothing is collecting are lost.
     */
    private val event = MutableSharedFlow<DeleteEvent>()

    private suspend fun deleteChannel(token: String?) {
        repository.deleteProfile(
            profileId, ProfileDeleteRequest().apply {
                this.email = accountPreference.getMeEmail()
                this.token = token
                this.agreement = true
                this.reasonCode = 6
            }).onSuccess {
            event.emit(DeleteEvent.Channel)
        }.onFailure { e ->
            error.emit(e)
        }
    }

    private suspend fun deleteMyStore() {
        repository.deleteMyStore(
            storeId, myStoreDeleteReason
        ).onSuccess {
            event.emit(DeleteEvent.MyStore)
        }.onFailure { e ->
            error.emit(e)
        }
    }

    suspend fun collectEvent(collector: FlowCollector<DeleteEvent>) {
        event.collect(collector)
    }

    /**
     * The token is used only in Channel mode.
     */
    fun delete(token: String? = null) = launch {
        when (deleteMode) {
            DeleteMode.Channel -> deleteChannel(token = token)
            DeleteMode.MyStore -> deleteMyStore()
        }
    }
}
