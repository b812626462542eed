/*
 * Backs an address editor for one profile: keeps one draft address per national type, exposes the
 * selected draft as state, and saves it. setAddress files an address under its type and selects
 * that type, while updateAddressType only changes the selection. onSave sends an address-only
 * profile update and signals finishEvent on success.
 */
package com.kakao.rocket.channelmanagement.detail.ui

import androidx.lifecycle.viewModelScope
import com.kakao.rocket.channelmanagement.data.ChannelManagementRepository
import com.kakao.rocket.channelmanagement.detail.model.UpdateParams
import com.kakao.rocket.channelmanagement.detail.model.UpdateProfileRequestBody
import com.kakao.rocket.model.Address
import com.kakao.rocket.model.AddressType
import com.kakao.rocket.model.Profile
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onSuccess
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class BusinessInfoAddressViewModel @AssistedInject constructor(
    private val repository: ChannelManagementRepository,
    @Assisted val profile: Profile
) : BaseViewModel(), BusinessInfoDetailEditable<Address> {

    /**
     * With no replay or buffer, the emit in onSave suspends until collectors take the event, and
     * the event is dropped if none are collecting.
     */
    override val finishEvent: SharedFlow<Unit> = MutableSharedFlow()

    override val oldData: Address = profile.address ?: Address("no")
    private val profileId: Long get() = profile.id
    /**
     * Starts at AddressType.no, so the combine in state takes its else branch until a type is
     * selected.
     */
    private val addressTypeFlow: MutableStateFlow<AddressType> = MutableStateFlow(AddressType.no)
    /**
     * Seeded from oldData only when its nationalType matches this branch; otherwise it starts as a
     * default Address().
     */
    private val siteAddress = MutableStateFlow(
        if (oldData.nationalType == "site") oldData else Address()
    )
    private val domesticAddress = MutableStateFlow(
        if (oldData.nationalType == "overseas") oldData else Address()
    )
    /**
     * Written only inside the combine lambda, so it changes only while state is being collected.
     */
    private var prevAddress = oldData

    // Keeps the last address with a national type while the selected one has none
    override val state: StateFlow<Address> = combine(
        siteAddress,
        domesticAddress,
        addressTypeFlow
    ) { siteAddress, domesticAddress, addressType ->
        when (addressType) {
            AddressType.site -> siteAddress
            AddressType.overseas -> domesticAddress
            else -> Address("no")
        }.let { address ->
            if (address.nationalType == null) {
                return@combine prevAddress
            }
            prevAddress = address
            address
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, oldData)

    /**
     * A null address, or one whose nationalType is "no", is sent as a default Address(). For null,
     * it?.nationalType is null, which is != "no", so takeIf keeps null and the elvis substitutes
     * Address().
     */
    override val onSave: ((Address?) -> Unit) = { address ->
        val validateAddress = address.takeIf { it?.nationalType != "no" } ?: Address()
        launchWithLoading {
            repository.updateProfile(
                profileId,
                UpdateProfileRequestBody(address = validateAddress),
                arrayOf(UpdateParams.address)
            ).onSuccess {
                (finishEvent as MutableSharedFlow<Unit>).emit(Unit)
            }
        }
    }

    fun setAddress(address: Address) {
        val addressType = AddressType.from(address.nationalType)
        // The type is switched before the branch is written, so a collector may first see that
        // branch's old draft.
        updateAddressType(addressType)
        when (addressType) {
            AddressType.site -> siteAddress.update { address }
            AddressType.overseas -> domesticAddress.update { address }
            else -> Unit
        }
    }

    fun updateAddressType(addressType: AddressType) {
        addressTypeFlow.update { addressType }
    }

    /**
     * Lets the caller supply the Profile at creation while the repository is injected.
     */
    @AssistedFactory
    interface Factory {
        fun create(profile: Profile): BusinessInfoAddressViewModel
    }
}
