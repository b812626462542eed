/*
 * Fills the edit screen from a store: the first phone number becomes the representative state, the
 * rest become rows marked valid, then two events ask the view to redraw.
 */
package com.kakao.rocket.feature.mystore.phonenum.ui

import com.kakao.rocket.feature.mystore.core.model.BasicInfo
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.feature.mystore.phonenum.model.NormalPhoneNumberUiModel
import com.kakao.rocket.feature.mystore.phonenum.model.PhoneNumberInputState
import com.kakao.rocket.feature.mystore.phonenum.model.RepresentationPhoneNumberUiState

private suspend fun MyStoreEditPhoneNumViewModel.loadPhoneNumberStore(storeId: Long, store: Store) {
    ownPlaceId = storeId.toInt()

    val phoneNumbers = store.basicInfo?.phoneNumList.orEmpty()
    // With no numbers, only ownPlaceId changes; earlier states stay and no events are sent.
    if (phoneNumbers.isEmpty()) {
        return
    }

    // Keeps only the phone list, wrapped in a new Store.
    oldData =
        Store(
            basicInfo = BasicInfo(
                phoneNumList = phoneNumbers
            )
        )
    _representationNumber.value = RepresentationPhoneNumberUiState.from(phoneNumbers.first())

    // The first number is the representative one; the rest are shown as normal numbers.
    if (phoneNumbers.size > 1) {
        // Example: three numbers give two rows, from indexes 1 and 2; a null display number
        // becomes empty.
        _normalPhoneNumbers.value = phoneNumbers.subList(1, phoneNumbers.size).map {
            NormalPhoneNumberUiModel(
                phoneNumber = it.dispPhoneNum.orEmpty(),
                phoneType = it.phoneType,
                phoneNumberInputState = PhoneNumberInputState.VALID
            )
        }
    }

    _event.emit(MyStoreEditPhoneNumViewModel.Event.UpdateRepresentationNumber)
    _event.emit(MyStoreEditPhoneNumViewModel.Event.UpdateNormalNumbersView)
}
