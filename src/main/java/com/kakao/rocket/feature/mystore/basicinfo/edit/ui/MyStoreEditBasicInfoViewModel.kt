/*
 * Holds an editable copy of the current store's basic info (name, display address, address and
 * category) and tracks how it differs from the last loaded copy. loadBasicInfo fetches the main
 * info, keeps it as the baseline oldData and fills the basicInfo flow. The setters then replace
 * basicInfo with modified copies, and updateIsChangedState compares a given state against that
 * baseline. modifyBasicInfo sends the baseline and the edited copy together and emits
 * FinishWithResult on success, while failures from either call go to the inherited error flow.
 */
package com.kakao.rocket.feature.mystore.basicinfo.edit.ui

import com.kakao.rocket.extension.getNullIfEmpty
import com.kakao.rocket.feature.mystore.basicinfo.edit.model.BasicInfoEditChangeState
import com.kakao.rocket.feature.mystore.basicinfo.edit.model.BasicInfoEditState
import com.kakao.rocket.feature.mystore.basicinfo.edit.model.MyStoreEditBasicInfoAddressCheckState
import com.kakao.rocket.feature.mystore.basicinfo.edit.model.MyStoreEditBasicInfoValidationState
import com.kakao.rocket.feature.mystore.core.ItemType
import com.kakao.rocket.feature.mystore.core.MyStoreModifyRequestBody
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.feature.mystore.core.model.StoreAddress
import com.kakao.rocket.feature.mystore.core.model.StoreCategory
import com.kakao.rocket.feature.mystore.domain.GetInformationUseCase
import com.kakao.rocket.feature.mystore.domain.ModifyInformationUseCase
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class MyStoreEditBasicInfoViewModel @Inject constructor(
    private val getBasicInfoUseCase: GetInformationUseCase,
    private val modifyInformationUseCase: ModifyInformationUseCase,
) : BaseViewModel() {

    sealed interface Event {
        data object FinishWithResult : Event
    }

    /**
     * Baseline for change detection and the oldData half of the modify request. Only loadBasicInfo
     * replaces it, so before a successful load it is a default Store().
     */
    var oldData : Store = Store()
        private set

    var reviewDocList : List<String> = listOf()

    /**
     * Each setter writes a new copy instead of mutating the current value, so collectors of
     * basicInfo receive every edit.
     */
    private val _basicInfo = MutableStateFlow(BasicInfoEditState())
    val basicInfo = _basicInfo.asStateFlow()

    private val _validationState = MutableStateFlow(MyStoreEditBasicInfoValidationState())
    val validationState = _validationState.asStateFlow()

    private val _changeState = MutableStateFlow(BasicInfoEditChangeState())
    val changeState = _changeState.asStateFlow()

    private val _event = MutableSharedFlow<Event>()
    val event = _event.asSharedFlow()

    /**
     * Compares only the five address keys. For example, an edit that changes only addrDetail
     * returns false here but still sets isAddressChanged.
     */
    private fun isRequiredAddressChanged(state : BasicInfoEditState) : Boolean {
        return state.address.regionId != oldData.basicInfo?.address?.regionId ||
                state.address.addrBun != oldData.basicInfo?.address?.addrBun ||
                state.address.roadBcode != oldData.basicInfo?.address?.roadBcode ||
                state.address.roadRncd != oldData.basicInfo?.address?.roadRncd ||
                state.address.roadAddrBun != oldData.basicInfo?.address?.roadAddrBun
    }

    /**
     * Null baseline name, display address and detail compare as "", so an empty field on a store
     * without those values counts as unchanged. isAddressChanged and isLocationChanged use the
     * same whole-address comparison.
     */
    fun updateIsChangedState(state : BasicInfoEditState) {
        _changeState.value = BasicInfoEditChangeState(
            isStoreNameChanged = state.placeName != (oldData.basicInfo?.placeName ?: ""),
            isDisplayAddressChanged = state.displayAddress != (oldData.basicInfo?.displayAddress ?: ""),
            isAddressChanged = state.address != oldData.basicInfo?.address,
            isRequiredAddressChanged = isRequiredAddressChanged(state),
            isDetailAddressChanged = (state.address.addrDetail ?: "") != (oldData.basicInfo?.address?.addrDetail ?: ""),
            isLocationChanged = state.address != oldData.basicInfo?.address,
            isCategoryChanged = state.category != oldData.basicInfo?.category
        )
    }

    fun setStoreName(storeName : String) {
        _basicInfo.value = _basicInfo.value.copy(
            placeName = storeName
        )
    }

    fun setAddress(address : StoreAddress) {
        _basicInfo.value = _basicInfo.value.copy(
            address = address
        )
    }

    /**
     * Runs the text through getNullIfEmpty, in line with updateIsChangedState treating a null
     * detail and an empty detail as equal.
     */
    fun setDetailAddress(detailAddress : String) {
        _basicInfo.value = _basicInfo.value.copy(
            address = _basicInfo.value.address.copy(
                addrDetail = detailAddress.getNullIfEmpty()
            )
        )
    }

    fun setDisplayAddressName(addressName : String) {
        _basicInfo.value = _basicInfo.value.copy(
            displayAddress = addressName
        )
    }

    /**
     * Replaces only the address-check flag and keeps the other validation fields.
     */
    fun setIsAddressChecked(state : MyStoreEditBasicInfoAddressCheckState) {
        _validationState.value = _validationState.value.copy(
            isAddressChecked = state
        )
    }

    /**
     * Replaces the whole validation state, including the address-check flag.
     */
    fun setValidation(state: MyStoreEditBasicInfoValidationState) {
        _validationState.value = state
    }

    fun setCategory(category: StoreCategory) {
        _basicInfo.value = _basicInfo.value.copy(
            category = category)
    }

    /**
     * If the result or its basicInfo is null, this returns without touching the baseline or the
     * form. Null fields are filled with "" or empty objects so the form state never holds null.
     */
    fun loadBasicInfo() = launchWithLoading {
        getBasicInfoUseCase(BizSpaceManager.getCurrentStoreId(), ItemType.MAININFO).onSuccess { store ->
            val mainInfo = store?.basicInfo ?: return@onSuccess
            // The baseline keeps only basicInfo; any other part of the fetched store is dropped.
            oldData = Store(
                basicInfo = mainInfo
            )
            _basicInfo.value = BasicInfoEditState(
                placeName = mainInfo.placeName ?: "",
                displayAddress = mainInfo.displayAddress ?: "",
                address = mainInfo.address ?: StoreAddress(),
                category = mainInfo.category ?: StoreCategory()
            )
        }.onFailure { error ->
            this@MyStoreEditBasicInfoViewModel.error.emit(error)
        }
    }

    /**
     * Overlays the four edited fields on the baseline basicInfo, so its other fields carry over
     * unchanged. The result is null when the baseline has no basicInfo.
     */
    val newBasicInfo get() = oldData.basicInfo?.copy(
            placeName = basicInfo.value.placeName,
            displayAddress = basicInfo.value.displayAddress,
            address = basicInfo.value.address,
            category = basicInfo.value.category
        )

    fun modifyBasicInfo(
    ) = launchWithLoading {
        // Differs from oldData only in basicInfo, matching the single MAININFO item named in the
        // request.
        val newData = oldData.copy(
            basicInfo = newBasicInfo
        )

        modifyInformationUseCase(BizSpaceManager.getCurrentStoreId(), MyStoreModifyRequestBody(
            itemList = listOf(ItemType.MAININFO),
            oldData = oldData, newData = newData)
        ).onSuccess {
            // Emitted only after a successful modify, so the screen receives no finish event when
            // the request fails.
            _event.emit(Event.FinishWithResult)
        }.onFailure { error ->
            this@MyStoreEditBasicInfoViewModel.error.emit(error)
        }
    }

}
