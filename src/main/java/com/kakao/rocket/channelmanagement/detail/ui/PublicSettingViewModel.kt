/*
 * Backs a channel public-settings screen with a profile and its setup read from saved state and
 * with repository calls. Load methods fill consultFlag and countryList or emit repository errors.
 * Toggle handlers only emit events. Update methods write the shared, mutable profileSetup, and on
 * failure emit events carrying the previous switch values.
 */
package com.kakao.rocket.channelmanagement.detail.ui

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.model.Country
import com.kakao.rocket.model.Profile
import com.kakao.rocket.model.ProfileSetup
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class PublicSettingViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val repository: ChannelManagementRepository
) : BaseViewModel() {
    /**
     * requireNotNull throws during construction if saved state lacks this entry.
     */
    private val profile: Profile = requireNotNull(savedStateHandle[StringKeySet.profile])
    val profileId: Long
        get() = profile.id
    val profileSetup: ProfileSetup = requireNotNull(savedStateHandle["profile_setup"])
    /**
     * Stays false until loadConsultFlag succeeds; a failure leaves it unchanged.
     */
    var consultFlag = false
        private set
    val countryList = MutableStateFlow<List<Country>>(emptyList())

    private val event = MutableSharedFlow<Event>()

    /**
     * The event flow has no replay, so events emitted while nothing collects are dropped.
     */
    suspend fun collectEvent(collector: FlowCollector<Event>): Nothing = event.collect(collector)

    /**
     * A new collector first receives the current value, either the empty list or the last loaded
     * list.
     */
    suspend fun collectCountryCount(collector: FlowCollector<List<Country>>): Nothing = countryList.collect(collector)

    fun loadConsultFlag() = launch {
        val result = repository.getConsultInfo(profileId)
        result.onSuccess { consultFlag = it.isConsultFlag }
            .onFailure { error.emit(it) }
    }

    fun loadProfileCountrySetupInformation() = launch {
        val result = repository.getCountrySetup(profileId)
        result.onSuccess { countryList.value = it }
            .onFailure { error.emit(it) }
    }

    fun onPublicSettingCheckedChange(isChecked: Boolean) = launch {
        event.emit(Event.TalkStatusChange(isChecked))
    }

    fun onSearchableSettingCheckedChange(isChecked: Boolean) = launch {
        event.emit(Event.SearchableChange(isChecked))
    }

    fun updateSearchableSetting(isChecked: Boolean) = launch {
        // The field is changed before the request and is not restored on failure.
        profileSetup.talkSearchable = isChecked
        repository.updateProfileSetup(profileId, profileSetup)
            .onSuccess { event.emit(Event.SuccessSearchable) }
            .onFailure {
                event.emit(Event.SearchableChange(!isChecked, true))
                error.emit(it)
            }
    }

    fun updateTalkStatus(isChecked: Boolean) = launch {
        profileSetup.apply {
            talkStatus = isChecked

            // Captured before it is cleared, so a failure can restore it: if searchable was true
            // and status turns off, failure emits SearchableChange(true, true).
            val previousSearchableSetting = talkSearchable
            if (!isChecked) {
                talkSearchable = false
            }

            repository.updateProfileSetup(profileId, this)
                .onSuccess { event.emit(Event.SuccessTalkStatus(isChecked)) }
                .onFailure {
                    event.emit(Event.TalkStatusChange(!isChecked, true))
                    event.emit(Event.SearchableChange(previousSearchableSetting, true))
                    error.emit(it)
                }
        }
    }
}
