/*
 * Turns a map position given in wcong coordinates into an editable store address, and tells the
 * screen whether it differs from the store's starting address. The caller sets the starting
 * address with setInitialAddress, then calls loadCurrentAddress for each position. Each lookup
 * disables the confirm button first and turns it back on only when the repository returns both
 * display and address details. Addresses are compared by displayed text alone, and that comparison
 * sets the change state the UI observes.
 */
package com.kakao.rocket.feature.mystore.basicinfo.location.ui

import com.kakao.rocket.feature.mystore.basicinfo.edit.model.BasicInfoAddress
import com.kakao.rocket.feature.mystore.basicinfo.location.model.AddressChangeUiState
import com.kakao.rocket.feature.mystore.data.MyStoreRepository
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MyStoreEditLocationViewModel @Inject constructor(
    private val repository: MyStoreRepository
) : BaseViewModel() {

    /**
     * The baseline for every comparison. Until setInitialAddress is called it holds the default
     * BasicInfoAddress(), and any lookup compares against that.
     */
    private val _initialAddress = MutableStateFlow(BasicInfoAddress())
    val initialAddress : StateFlow<BasicInfoAddress> = _initialAddress.asStateFlow()

    private val _currentAddress = MutableStateFlow(BasicInfoAddress())
    val currentAddress : StateFlow<BasicInfoAddress> = _currentAddress.asStateFlow()

    /**
     * Starts as ADDRESS_SAME before any lookup has run; each successful lookup overwrites it.
     */
    private val _addressChangeUiState = MutableStateFlow(AddressChangeUiState.ADDRESS_SAME)
    val addressChangeUiState: StateFlow<AddressChangeUiState> = _addressChangeUiState.asStateFlow()

    private val _isConfirmButtonEnabled = MutableStateFlow(false)
    val isConfirmButtonEnabled : StateFlow<Boolean> = _isConfirmButtonEnabled.asStateFlow()

    fun loadCurrentAddress(wcongX: Double, wcongY: Double) = launch {
        // Disabled before the request so a stale address cannot be confirmed while it is pending.
        // It stays disabled after a failure or an incomplete response.
        setConfirmButtonEnabled(false)
        repository.getCoordinate(wcongX, wcongY)
            .onSuccess { response ->
                val displayAddress = response.displayInfo?.displayAddress

                // Same displayed address: keep the identifiers of the initial address
                val addressInfo =
                    if (response.displayInfo?.displayAddress == initialAddress.value.displayAddress) {
                        // Keeps the response's other fields but restores the five identifiers from
                        // the initial address, so picking the same spot again leaves them
                        // unchanged. A null response addressInfo stays null.
                        response.addressInfo?.copy(
                            regionId = initialAddress.value.addressInfo?.regionId,
                            addrBun = initialAddress.value.addressInfo?.addrBun,
                            roadBcode = initialAddress.value.addressInfo?.roadBcode,
                            roadRncd = initialAddress.value.addressInfo?.roadRncd,
                            roadAddrBun = initialAddress.value.addressInfo?.roadAddrBun
                        )
                    } else {
                        response.addressInfo
                    }

                // Stored even when one part is null, before the completeness check below.
                _currentAddress.value = BasicInfoAddress(displayAddress, addressInfo)

                // If displayInfo is present but addressInfo is null, the state becomes
                // ADDRESS_NOT_FOUND, yet currentAddress already holds the display text.
                if(response.displayInfo != null && response.addressInfo != null ){
                    if(initialAddress.value.displayAddress == response.displayInfo?.displayAddress){
                        _addressChangeUiState.value = AddressChangeUiState.ADDRESS_SAME
                        setConfirmButtonEnabled(true)
                    } else
                    {
                        _addressChangeUiState.value = AddressChangeUiState.ADDRESS_NOT_SAME
                        setConfirmButtonEnabled(true)
                    }
                } else{
                    _addressChangeUiState.value = AddressChangeUiState.ADDRESS_NOT_FOUND
                }
            }
            .onFailure {
                // For this error code, clear the displayed address instead of reporting the error
                if (it.code == -202404) {
                    // Clears only the displayed text and keeps the addressInfo from the last
                    // lookup. The confirm button stays disabled.
                    _currentAddress.value = currentAddress.value.copy(displayAddress = null)
                    return@onFailure
                }

                error.emit(it)
            }
    }

    fun setConfirmButtonEnabled(isEnabled: Boolean){
        _isConfirmButtonEnabled.value = isEnabled
    }

    fun setInitialAddress(address: BasicInfoAddress){
        _initialAddress.value = address
    }
}
