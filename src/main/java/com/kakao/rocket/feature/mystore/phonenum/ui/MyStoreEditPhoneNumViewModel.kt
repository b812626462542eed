/*
 * Edits a store's phone numbers as one representation number (the first stored entry) and a list
 * of normal numbers. These live in two StateFlows, and one-shot UI signals go out on a SharedFlow.
 * loadPhoneNumber fetches the store, keeps it as the baseline, and splits its list into the two
 * flows. The setters then change those flows. savePhoneNumber checks for duplicates, checks
 * external media safe numbers when a safe number is used, validates every number concurrently, and
 * sends the baseline and the rebuilt list to the modify use case. Throughout, position 0 means the
 * representation number and position i means normal number i-1.
 */
package com.kakao.rocket.feature.mystore.phonenum.ui

import com.kakao.rocket.feature.mystore.core.ItemType
import com.kakao.rocket.feature.mystore.core.model.BasicInfo
import com.kakao.rocket.feature.mystore.core.model.ExternalMediaSafeNumbers
import com.kakao.rocket.feature.mystore.core.model.PhoneNumberValidation
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.feature.mystore.data.MyStoreRepository
import com.kakao.rocket.feature.mystore.domain.GetInformationUseCase
import com.kakao.rocket.feature.mystore.domain.ModifyPhoneNumUseCase
import com.kakao.rocket.feature.mystore.domain.ValidatePhoneNumberUseCase
import com.kakao.rocket.feature.mystore.phonenum.model.NormalPhoneNumberUiModel
import com.kakao.rocket.feature.mystore.phonenum.model.PhoneNumberInputState
import com.kakao.rocket.feature.mystore.phonenum.model.RepresentationPhoneNumberUiState
import com.kakao.rocket.feature.mystore.phonenum.model.SafeNumberState
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.util.Strings
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess

import javax.inject.Inject

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class MyStoreEditPhoneNumViewModel @Inject constructor(
    private val getInformationUseCase: GetInformationUseCase,
    private val modifyPhoneNumUseCase: ModifyPhoneNumUseCase,
    internal val validatePhoneNumberUseCase: ValidatePhoneNumberUseCase,
    private val myStoreRepository: MyStoreRepository,
) : BaseViewModel() {
    var ownPlaceId: Int? = null
    /**
     * Baseline for change detection and for the modify call. Until loadPhoneNumber succeeds it
     * holds an empty phone list.
     */
    internal var oldData = Store(basicInfo = BasicInfo(phoneNumList = emptyList()))
    /**
     * One-shot signals to the view. The two Update events ask it to redraw from the current state
     * flows rather than carrying data.
     */
    sealed interface Event {
        data object UpdateRepresentationNumber : Event

        data object UpdateNormalNumbersView : Event

        data object ClearFocus : Event

        data object ShowInvalidPhoneNumberDialog : Event

        data object ShowDuplicatedPhoneNumberDialog : Event

        data object FinishWithResult : Event
    }

    /**
     * Has no replay, so an event emitted while nothing collects is lost. emit may suspend for
     * collectors, which is why most emits run inside launch.
     */
    internal val _event = MutableSharedFlow<Event>()
    val event = _event.asSharedFlow()

    internal val _representationNumber = MutableStateFlow(RepresentationPhoneNumberUiState())
    val representationNumber = _representationNumber.asStateFlow()

    internal val _normalPhoneNumbers = MutableStateFlow<List<NormalPhoneNumberUiModel>>(emptyList())
    val normalPhoneNumbers = _normalPhoneNumbers.asStateFlow()

    /**
     * Only updates state and emits no event, unlike the launch-based setters below.
     */
    fun setRepresentationPhoneNumber(phoneNumber: String) {
        _representationNumber.value = _representationNumber.value.copy(phoneNumber = phoneNumber)
    }

    fun addEmptyNormalNumber() = launch {
        _normalPhoneNumbers.value = _normalPhoneNumbers.value + NormalPhoneNumberUiModel()
        _event.emit(Event.UpdateNormalNumbersView)
    }

    /**
     * A change in safe number usage counts first. Otherwise stored and current entries are
     * compared as ordered (digits, type) pairs. The representation pair always has a null type.
     * For example, stored ["02-123-4567"/null, "010-1111-2222"/T] against representation
     * "021234567" plus one normal "01011112222"/T gives equal lists, so the result is false.
     */
    fun checkIsDataChanged(): Boolean {
        val isExistSafeNum = Strings.isNotEmptyOrNull(oldData.basicInfo?.phoneNumList?.getOrNull(0)?.safeNum)
        // 기존에는 안심번호를 사용했으나 안심번호 없이 사용하기로 설정했을 때는 데이터가 변경된 것으로 판단
        if (isExistSafeNum && representationNumber.value.safeNumberState !is SafeNumberState.UsingSafeNum) return true
        // 기존에는 안심번호가 없었으나 안심번호를 사용하기로 설정했을 때는 데이터가 변경된 것으로 판단
        if (!isExistSafeNum && representationNumber.value.safeNumberState !is SafeNumberState.NotUsingSafeNumber) return true
        // 전화번호 내용을 기존 전화번호 내용과 비교한다.
        return (oldData.basicInfo?.phoneNumList.orEmpty().map {
            (it.phoneNum?.replace("-", "") ?: "") to it.phoneType
        } != (listOf(representationNumber.value.phoneNumber.replace("-", "") to null) + normalPhoneNumbers.value.map { it.phoneNumber.replace("-", "") to it.phoneType }))
    }

    /**
     * Loads the current store's phone entries and replaces both flows and the baseline. A failure
     * is forwarded to error and leaves the state untouched.
     */
    fun loadPhoneNumber() = launchWithLoading {
        val storeId = BizSpaceManager.getCurrentStoreId()
        getInformationUseCase(storeId, ItemType.PHONE).onSuccess { store ->
            oldData = store
            val phoneNumList = store.basicInfo?.phoneNumList.orEmpty()
            // The first entry seeds the representation number and its safe number state. An empty
            // list falls back to NotUsingSafeNumber.
            _representationNumber.value = RepresentationPhoneNumberUiState(
                phoneNumber = phoneNumList.firstOrNull()?.phoneNum.orEmpty(),
                safeNumberState = phoneNumList.firstOrNull()?.let { SafeNumberState.from(it) } ?: SafeNumberState.NotUsingSafeNumber,
            )
            // Every entry after the first becomes a normal number, in stored order.
            _normalPhoneNumbers.value = phoneNumList.drop(1).map {
                NormalPhoneNumberUiModel(phoneNumber = it.phoneNum.orEmpty(), phoneType = it.phoneType)
            }
            // Both events are sent only after both flows hold the new values.
            _event.emit(Event.UpdateRepresentationNumber)
            _event.emit(Event.UpdateNormalNumbersView)
        }.onFailure {
            error.emit(it)
        }
    }

    /**
     * WaitingSafeNumber is neither UsingSafeNum nor NotUsingSafeNumber, so checkIsDataChanged
     * reports a change in this state whatever the baseline was.
     */
    fun registerSafeNumber(authId: String) = launch {
        _representationNumber.value = _representationNumber.value.copy(
            safeNumberState = SafeNumberState.WaitingSafeNumber(authId),
        )
        _event.emit(Event.UpdateRepresentationNumber)
    }

    fun removeNormalNumber(id: String) = launch {
        // An unknown id is ignored without emitting.
        val index = _normalPhoneNumbers.value.toMutableList().indexOfFirst { it.id == id }
        if (index < 0) return@launch

        _normalPhoneNumbers.value = _normalPhoneNumbers.value.toMutableList().apply { removeAt(index) }
        _event.emit(Event.UpdateNormalNumbersView)
    }

    fun resetRepresentationPhoneNumber() = launch {
        // The default state also resets the safe number state, not just the text.
        _representationNumber.value = RepresentationPhoneNumberUiState()
        _event.emit(Event.UpdateRepresentationNumber)
    }

    /**
     * Steps run in order: duplicate check, external media check, validation, rebuild, modify. Each
     * failing step emits its own event and stops the save.
     */
    fun savePhoneNumber() = launchWithLoading {
        try {
            val duplicatedNumber = checkDuplicatedNumber()
            if (duplicatedNumber) {
                _event.emit(Event.ShowDuplicatedPhoneNumberDialog)
                return@launchWithLoading
            }
            // The external media check runs only while a safe number is used. A null result means
            // the error was already emitted, so the save stops silently.
            if (representationNumber.value.safeNumberState is SafeNumberState.UsingSafeNum) {
                checkHasExternalMediaNumber()?.let { hasExternalMediaNumber ->
                    if (hasExternalMediaNumber) {
                        _event.emit(Event.ShowInvalidPhoneNumberDialog)
                        _event.emit(Event.UpdateNormalNumbersView)
                        return@launchWithLoading
                    }
                } ?: run {
                    return@launchWithLoading
                }
            }

            // checkPhoneNumberValidations reads the input states that validateAllNumbers has just
            // written, so it must run after it. An empty result means validation failed and its
            // error was already emitted.
            val validationResults = validateAllNumbers()
            val allValid = checkPhoneNumberValidations()
            if (!allValid || validationResults.isEmpty()) {
                _event.emit(Event.ShowInvalidPhoneNumberDialog)
                return@launchWithLoading
            }

            // Results come back in getAllPhoneNumbers order, so index 0 converts the
            // representation number and index i converts normal number i-1.
            val updatedPhoneNumList = validationResults.mapIndexed { index, result ->
                if (index == 0) {
                    _representationNumber.value.toPhoneNumber(result)
                } else {
                    _normalPhoneNumbers.value[index - 1].toPhoneNumber(result)
                }
            }

            val updatedStore = Store(
                basicInfo = BasicInfo(
                    phoneNumList = updatedPhoneNumList,
                ),
            )
            // The safe number state is passed alongside the old and new store.
            modifyPhoneNumUseCase(oldData, updatedStore, representationNumber.value.safeNumberState)
                .onSuccess { _event.emit(Event.FinishWithResult) }
                .onFailure { error.emit(it) }
        } catch (e: Exception) {
            // Catches anything thrown by the steps above and routes it to error.
            error.emit(handleError(e))
        }
    }

    /**
     * Synchronous and event-free, like setRepresentationPhoneNumber. An unknown id is ignored.
     */
    fun setNormalPhoneNumber(id: String, phoneNumber: String) {
        val index = _normalPhoneNumbers.value.toMutableList().indexOfFirst { it.id == id }
        if (index < 0) return

        _normalPhoneNumbers.value = _normalPhoneNumbers.value.toMutableList().apply {
            set(index, get(index).copy(phoneNumber = phoneNumber))
        }
    }

    fun setNotUsingSafeNumber() = launch {
        _representationNumber.value = _representationNumber.value.copy(
            safeNumberState = SafeNumberState.NotUsingSafeNumber,
        )
        _event.emit(Event.UpdateRepresentationNumber)
    }

    /**
     * Unlike setNormalPhoneNumber, this emits UpdateNormalNumbersView so the view redraws the
     * changed type.
     */
    fun setPhoneType(id: String, phoneType: String?) = launch {
        val index = _normalPhoneNumbers.value.toMutableList().indexOfFirst { it.id == id }
        if (index < 0) return@launch

        _normalPhoneNumbers.value = _normalPhoneNumbers.value.toMutableList().apply {
            set(index, get(index).copy(phoneType = phoneType))
        }
        _event.emit(Event.UpdateNormalNumbersView)
    }

    /**
     * Replaces the typed text with the display form, else the plain number, else an empty string.
     * The validity is stored as the input state.
     */
    suspend fun validateRepresentationNumber(): PhoneNumberValidation {
        val result = validatePhoneNumberUseCase(representationNumber.value.phoneNumber)
        with(_representationNumber) {
            value = value.copy(
                phoneNumber = result.dispPhoneNum ?: result.phoneNum ?: "",
                phoneNumberInputState = PhoneNumberInputState.from(result.valid),
            )
        }
        _event.emit(Event.UpdateRepresentationNumber)
        return result
    }

    /**
     * The order here, representation first and then normal numbers, is the index contract used by
     * validation, the external media check and the rebuild.
     */
    private fun getAllPhoneNumbers(): List<String> {
        return (
            listOf(representationNumber.value.phoneNumber) + normalPhoneNumbers.value.map {
                it.phoneNumber
            }
        )
    }

    private fun List<String>.toPureNumber() = map { it.replace("-", "") }

    private fun checkDuplicatedNumber(): Boolean {
        // Includes the safe number when there is one. Blank entries are dropped, so several empty
        // rows never count as duplicates. For example, "02-123-4567" and "021234567" both become
        // "021234567", giving list size 2 against set size 1, so the result is true.
        val phoneNumbers = getAllPhoneNumbers() + representationNumber.value.safeNumberState.safeNumberOrNull()
        return phoneNumbers.filterNotNull().filterNot { it.isBlank() }.toPureNumber().let {
            it.size != it.toSet().size
        }
    }

    /**
     * Returns true on any match, false on none, and null after emitting a repository error.
     */
    private suspend fun checkHasExternalMediaNumber(): Boolean? {
        var hasDuplicatedExternalMediaNumber = false
        val storeId = BizSpaceManager.getCurrentStoreId()
        when (val result = myStoreRepository.getExternalMediaSafeNumbers(storeId)) {
            is Result.Fail -> {
                error.emit(result.error)
                return null
            }

            is Result.Success<ExternalMediaSafeNumbers> -> {
                // Entries without a safe number are skipped. Comparison is on digits with hyphens
                // removed.
                val externalNumbers = result.data.safeNumList.mapNotNull { it.safeNum }.toPureNumber()
                getAllPhoneNumbers().toPureNumber().forEachIndexed { index, number ->
                    if (externalNumbers.contains(number)) {
                        // A match on the representation number still sets the flag but marks no
                        // input state. Only normal rows are flagged.
                        if (index != 0) {
                            _normalPhoneNumbers.value = _normalPhoneNumbers.value.toMutableList().apply {
                                val targetIndex = index - 1
                                set(
                                    targetIndex,
                                    get(targetIndex).copy(
                                        phoneNumberInputState = PhoneNumberInputState.DUPLICATED_EXTERNAL_MEDIA_NUMBER,
                                    ),
                                )
                            }
                        }
                        hasDuplicatedExternalMediaNumber = true
                    }
                }
            }
        }
        return hasDuplicatedExternalMediaNumber
    }

    /**
     * Validates every number concurrently. awaitAll keeps input order. A failure in any call
     * cancels the others and lands in the catch, which returns an empty list.
     */
    private suspend fun validateAllNumbers(): List<PhoneNumberValidation> {
        return try {
            val allPhoneNumberValidation = coroutineScope {
                getAllPhoneNumbers().map { phoneNum ->
                    async { validatePhoneNumberUseCase(phoneNum) }
                }.awaitAll()
            }
            // Writes each result's validity back to the matching row so the view can show per-row
            // errors.
            allPhoneNumberValidation.forEachIndexed { index, result ->
                if (index == 0) {
                    _representationNumber.value = _representationNumber.value.copy(
                        phoneNumberInputState = PhoneNumberInputState.from(result.valid),
                    )
                } else {
                    _normalPhoneNumbers.value = _normalPhoneNumbers.value.toMutableList().apply {
                        val targetIndex = index - 1
                        set(
                            targetIndex,
                            get(targetIndex).copy(
                                phoneNumberInputState = PhoneNumberInputState.from(result.valid),
                            ),
                        )
                    }
                }
            }
            // Focus is cleared before the redraw events are sent.
            _event.emit(Event.ClearFocus)
            _event.emit(Event.UpdateRepresentationNumber)
            _event.emit(Event.UpdateNormalNumbersView)
            allPhoneNumberValidation
        } catch (ex: Exception) {
            error.emit(handleError(ex))
            emptyList()
        }
    }

    /**
     * True only when every row is VALID. With no normal numbers, the representation number alone
     * decides the result.
     */
    private fun checkPhoneNumberValidations(): Boolean {
        return representationNumber.value.phoneNumberInputState == PhoneNumberInputState.VALID &&
            normalPhoneNumbers.value.all { it.phoneNumberInputState == PhoneNumberInputState.VALID }
    }
}
