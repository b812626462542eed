/*
 * Loads a store's opening-hour settings, exposes them as a list of UI sections, applies edits from
 * detail screens, checks them and saves them. requestBusinessHours runs once at construction: it
 * fills the Success state with an OpenHour plus sections built by createState, and keeps the whole
 * loaded Store in oldStore as the baseline. The update functions then replace the shared OpenHour
 * and refresh the matching section through _state.update. isSaveEnabled compares an edited
 * OpenHour to that baseline, and save sends baseline and edit together to the repository. One-shot
 * navigation and result signals go out through the event flow.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui

import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreBusinessHours
import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreOpenHourEditMode
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.ValidationResult
import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.checkOverlapping
import com.kakao.rocket.feature.mystore.core.ItemType
import com.kakao.rocket.feature.mystore.core.MyStoreModifyRequestBody
import com.kakao.rocket.feature.mystore.core.model.BasicInfo
import com.kakao.rocket.feature.mystore.core.model.Breaktime
import com.kakao.rocket.feature.mystore.core.model.OpenHour
import com.kakao.rocket.feature.mystore.core.model.OpenHourPeriod
import com.kakao.rocket.feature.mystore.core.model.OperatingHours
import com.kakao.rocket.feature.mystore.core.model.PeriodHoliday
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.feature.mystore.data.MyStoreRepository
import com.kakao.rocket.feature.mystore.domain.GetInformationUseCase
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * profileId comes from the assisted factory, but store calls in this class read
 * BizSpaceManager.currentStoreId instead.
 */
class MyStoreBusinessHoursViewModel @AssistedInject constructor(
    private val repository: MyStoreRepository,
    private val getInformationUseCase: GetInformationUseCase,
    @Assisted val profileId: Long,
) : BaseViewModel() {

    @AssistedFactory
    interface Factory {
        fun create(profileId: Long): MyStoreBusinessHoursViewModel
    }

    /**
     * One-shot signals for the screen. The GoTo*Detail variants carry the current OpenHour and the
     * selection to edit. GoToDailyDetail adds selectedHolidayWeeks to what GoToTemporaryDetail
     * carries.
     */
    sealed interface Event {
        data class GoToTemporaryDetail(
            val index: Int,
            val openHour: OpenHour,
            val openHourPeriod: OpenHourPeriod,
            val selectedOperatingHours: OperatingHours,
            val selectedDayOfWeeks: List<String>,
            val selectedBreaktimes: List<Breaktime>,
        ) : Event

        data class GoToDailyDetail(
            val index: Int,
            val openHour: OpenHour,
            val openHourPeriod: OpenHourPeriod,
            val selectedOperatingHours: OperatingHours,
            val selectedDayOfWeeks: List<String>,
            val selectedBreaktimes: List<Breaktime>,
            val selectedHolidayWeeks: List<String>,
        ) : Event

        data class GoToPublicHolidayDetail(
            val mode: MyStoreOpenHourEditMode,
            val openHour: OpenHour,
            val selectedOperatingHours: OperatingHours,
            val selectedBreaktimes: List<Breaktime>,
        ) : Event

        data class GoToPublicHolidayOffdayDetail(
            val openHour: OpenHour,
        ) : Event

        data class GoToSpecificHolidayDetail(
            val index: Int,
            val openHour: OpenHour,
            val periodHoliday: PeriodHoliday
        ) : Event

        data class ShowSimpleTextBottomSheet(
            val title: String,
            val description1: String,
            val description2: String,
        ) : Event

        /**
         * dailyPosition is the index of the Daily section in the sections list, so the screen can
         * point at it when save finds nothing valid.
         */
        data class InvalidOpenHourState(
            val dailyPosition: Int
        ) : Event

        data object OnSavedSuccess : Event

        data class ShowExtraInfoBottomSheet(val extraInfoText: String) : Event
    }

    /**
     * Starts at Init and becomes Success after a load or Error after a failed load or save. Every
     * update function changes only a Success state and returns any other state unchanged.
     */
    internal val _state: MutableStateFlow<MyStoreBusinessHoursUiState> = MutableStateFlow(MyStoreBusinessHoursUiState.Init)
    val state: StateFlow<MyStoreBusinessHoursUiState> = _state.asStateFlow()

    /**
     * With one extra buffer slot and DROP_OLDEST, emit never suspends. If the collector falls
     * behind, the older unread event is dropped. With no collector at all, events are lost,
     * because there is no replay.
     */
    internal val _event =
        MutableSharedFlow<MyStoreBusinessHoursViewModel.Event>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val event: SharedFlow<MyStoreBusinessHoursViewModel.Event> = _event.asSharedFlow()

    /**
     * Holds one GoToTemporaryDetail until the screen reads it with getDeferredTemporaryEvent and
     * clears it with consumeTemporaryEvent. A later setTemporaryEvent overwrites an event that was
     * never consumed.
     */
    internal var deferredTemporaryEvent: MyStoreBusinessHoursViewModel.Event.GoToTemporaryDetail? = null

    /**
     * Baseline from the last successful load. It is the oldData in save and the reference in
     * isSaveEnabled, and it stays null until a load succeeds.
     */
    internal var oldStore: Store? = null

    /**
     * Throws IllegalArgumentException through require unless the state is Success. Callers such as
     * checkTemporaryOpenHourValidation must run only after a load has succeeded and no Error has
     * replaced the state.
     */
    val openHour: OpenHour
        get() {
            val value = this.state.value
            require(value is MyStoreBusinessHoursUiState.Success)
            return value.openHour
        }

    /**
     * Starts the load at construction, so state moves off Init without any call from the screen.
     */
    init {
        requestBusinessHours()
    }

    fun setTemporaryEvent(event: Event.GoToTemporaryDetail) {
        this.deferredTemporaryEvent = event
    }

    fun getDeferredTemporaryEvent(): Event.GoToTemporaryDetail? {
        return this.deferredTemporaryEvent
    }

    fun consumeTemporaryEvent() {
        this.deferredTemporaryEvent = null
    }

    /**
     * Builds the sections in a fixed order: Settings, Daily, PublicHoliday, PublicHolidayOffday,
     * Temporary, SpecificHoliday, ExtraInfo. save relies on finding Daily in this list. The Daily
     * and Temporary flags look at the same openHourPeriods list. Periods [Y, N] make both flags
     * false, [Y] makes Daily true and Temporary false, and an empty list makes both true. A null
     * list makes both false.
     */
    internal fun createState(openHour: OpenHour) = listOf(
        MyStoreBusinessHours.Settings(
            isSettingsEnabled = openHour.status == "Y"
        ),
        MyStoreBusinessHours.Daily(
            isInitialState = openHour.openHourPeriods?.none { it.isPeriodExist == "N" } ?: false,
            openHour = openHour,
        ),
        MyStoreBusinessHours.PublicHoliday(
            isInitialState = openHour.legalHolidayOpenHour?.status == "N",
            openHour = openHour,
        ),
        MyStoreBusinessHours.PublicHolidayOffday(
            isInitialState = openHour.offDay?.nationalHolidays.isNullOrEmpty(),
            openHour = openHour,
        ),
        MyStoreBusinessHours.Temporary(
            isInitialState = openHour.openHourPeriods?.none { it.isPeriodExist == "Y" } ?: false,
            openHour = openHour,
        ),
        MyStoreBusinessHours.SpecificHoliday(
            isInitialState = openHour.offDay?.periodHolidays.isNullOrEmpty(),
            openHour = openHour,
        ),
        MyStoreBusinessHours.ExtraInfo(
            isInitialState = openHour.openHourEtc.isNullOrEmpty(),
            openHour = openHour,
        )
    )

    /**
     * The spread passes the single ItemType.OPENHOUR to the use case's vararg type parameter.
     */
    private fun requestBusinessHours() = launchWithLoading {
        getInformationUseCase.invoke(
            storeId = BizSpaceManager.currentStoreId,
            type = *arrayOf(ItemType.OPENHOUR)
        )
            .onSuccess {
                it.also {
                    // A Store without basicInfo or openHour still produces Success, using the
                    // placeholder from OpenHour.createInvalidOpenHour.
                    val openHour = it.basicInfo?.openHour ?: OpenHour.createInvalidOpenHour()
                    _state.value = MyStoreBusinessHoursUiState.Success(
                        openHour = openHour,
                        sections = createState(openHour = openHour)
                    )
                    // The whole Store is kept, not only its OpenHour, so later comparisons read
                    // oldStore?.basicInfo?.openHour.
                    oldStore = it
                }
            }
            .onFailure {
                _state.value = MyStoreBusinessHoursUiState.Error
            }
    }

    /**
     * Sets status to "Y" or "N" and flips the Settings section. A null closedToday becomes "N",
     * and an existing value is kept.
     */
    fun updateSettingsEnabled(isEnabled: Boolean) {
        _state.update { state ->
            if (state is MyStoreBusinessHoursUiState.Success) {
                val updatedOpenHour = state.openHour.copy(
                    status = if (isEnabled) "Y" else "N",
                    closedToday = state.openHour.closedToday ?: "N"
                )
                state.copy(
                    openHour = updatedOpenHour,
                    sections = state.sections.map {
                        if (it is MyStoreBusinessHours.Settings) {
                            it.copy(isSettingsEnabled = isEnabled)
                        } else {
                            it
                        }
                    }
                )
            } else {
                state
            }
        }
    }

    /**
     * Runs seven separate state updates, so a collector may see the steps in between. Daily and
     * the later private updates replace state.openHour with the argument as a whole. The final
     * openHour is therefore the argument, with openHourEtc set to the argument's own value by
     * updateExtraInfoState.
     */
    fun updateByOpenHour(openHour: OpenHour) {
        updateSettingsEnabled(isEnabled = openHour.status == "Y")
        updateDailyState(openHour = openHour)
        updatePublicHolidayState(openHour = openHour)
        updatePublicHolidayOffdayState(openHour = openHour)
        updateTemporaryState(openHour = openHour)
        updateSpecificHolidayState(openHour = openHour)
        updateExtraInfoState(openHour.openHourEtc)
    }

    /**
     * Same pattern as the other section updates: the state's OpenHour becomes the argument, and
     * only the PublicHolidayOffday section gets a new flag, true when nationalHolidays is null or
     * empty.
     */
    private fun updatePublicHolidayOffdayState(openHour: OpenHour) {
        _state.update { state ->
            if (state is MyStoreBusinessHoursUiState.Success) {
                val updatedOpenHour = openHour
                state.copy(
                    openHour = openHour,
                    sections = state.sections.map {
                        if (it is MyStoreBusinessHours.PublicHolidayOffday) {
                            it.copy(
                                isInitialState = openHour.offDay?.nationalHolidays.isNullOrEmpty(),
                                openHour = updatedOpenHour
                            )
                        } else {
                            it
                        }
                    }
                )
            } else {
                state
            }
        }
    }

    /**
     * PublicHoliday is in its initial state only when legalHolidayOpenHour exists with status "N".
     * A missing legalHolidayOpenHour gives false.
     */
    private fun updatePublicHolidayState(openHour: OpenHour) {
        _state.update { state ->
            if (state is MyStoreBusinessHoursUiState.Success) {
                val updatedOpenHour = openHour
                state.copy(
                    openHour = updatedOpenHour,
                    sections = state.sections.map {
                        if (it is MyStoreBusinessHours.PublicHoliday) {
                            it.copy(
                                isInitialState = openHour.legalHolidayOpenHour?.status == "N",
                                openHour = updatedOpenHour
                            )
                        } else {
                            it
                        }
                    }
                )
            } else {
                state
            }
        }
    }

    /**
     * SpecificHoliday is in its initial state when offDay or its periodHolidays is null or empty.
     */
    private fun updateSpecificHolidayState(openHour: OpenHour) {
        _state.update { state ->
            if (state is MyStoreBusinessHoursUiState.Success) {
                val updatedOpenHour = openHour
                state.copy(
                    openHour = updatedOpenHour,
                    sections = state.sections.map {
                        if (it is MyStoreBusinessHours.SpecificHoliday) {
                            it.copy(
                                isInitialState = openHour.offDay?.periodHolidays.isNullOrEmpty(),
                                openHour = updatedOpenHour
                            )
                        } else {
                            it
                        }
                    }
                )
            } else {
                state
            }
        }
    }

    /**
     * Temporary is in its initial state when no period has isPeriodExist "Y". A null period list
     * gives false.
     */
    private fun updateTemporaryState(openHour: OpenHour) {
        _state.update { state ->
            if (state is MyStoreBusinessHoursUiState.Success) {
                val updatedOpenHour = openHour
                state.copy(
                    openHour = updatedOpenHour,
                    sections = state.sections.map {
                        if (it is MyStoreBusinessHours.Temporary) {
                            it.copy(
                                isInitialState = openHour.openHourPeriods?.none { it.isPeriodExist == "Y" } ?: false,
                                openHour = updatedOpenHour
                            )
                        } else {
                            it
                        }
                    }
                )
            } else {
                state
            }
        }
    }

    /**
     * Daily is in its initial state when no period has isPeriodExist "N". With a null list the
     * flag is false.
     */
    fun updateDailyState(openHour: OpenHour) {
        _state.update { state ->
            if (state is MyStoreBusinessHoursUiState.Success) {
                val updatedOpenHour = openHour
                state.copy(
                    openHour = updatedOpenHour,
                    sections = state.sections.map {
                        if (it is MyStoreBusinessHours.Daily) {
                            it.copy(
                                isInitialState = openHour.openHourPeriods?.none { it.isPeriodExist == "N" } ?: false,
                                openHour = updatedOpenHour
                            )
                        } else {
                            it
                        }
                    }
                )
            } else {
                state
            }
        }
    }

    /**
     * Unlike the other section updates, this one keeps the current OpenHour and changes only
     * openHourEtc. Both null and "" set isInitialState to true.
     */
    fun updateExtraInfoState(value: String?) {
        _state.update { state ->
            if (state is MyStoreBusinessHoursUiState.Success) {
                val updatedOpenHour = state.openHour.copy(
                    openHourEtc = value
                )
                state.copy(
                    openHour = updatedOpenHour,
                    sections = state.sections.map {
                        if (it is MyStoreBusinessHours.ExtraInfo) {
                            it.copy(
                                isInitialState = value.isNullOrEmpty(),
                                openHour = updatedOpenHour
                            )
                        } else {
                            it
                        }
                    }
                )
            } else {
                state
            }
        }
    }

    /**
     * Uses the BaseViewModel launch, so the caller does not wait for the emit.
     */
    fun postEvent(event: Event) = launch {
        _event.emit(event)
    }

    /**
     * Adds the edited period to the current periods marked "Y" and returns false when
     * checkOverlapping reports true. A period not marked "Y", or a null period list, always
     * passes.
     */
    fun checkTemporaryOpenHourValidation(openHourPeriod: OpenHourPeriod): Boolean {
        openHour.let {
            val openPeriods = openHour.openHourPeriods?.filter { it.isPeriodExist == "Y" }
            val selectedPeriod = openHourPeriod
            if (selectedPeriod.isPeriodExist == "Y" && openPeriods != null && (openPeriods + selectedPeriod).checkOverlapping()) {
                Logger.e("임시 영업일 간 날짜 겹침")
                return false
            }
        }
        return true
    }

    /**
     * When status is not "Y", the edit is compared as the createInvalidOpenHour placeholder,
     * matching what save would send. With no loaded baseline, the comparison is against null, so
     * this returns true.
     */
    fun isSaveEnabled(openHour: OpenHour): Boolean {
        val defaultOpenHour = oldStore?.basicInfo?.openHour
        val compareOpenHour = if (openHour.status == "Y") {
            openHour
        } else {
            OpenHour.createInvalidOpenHour()
        }

        return defaultOpenHour != compareOpenHour
    }

    /**
     * Does nothing unless the state is Success. When the settings status is not "Y", the
     * placeholder OpenHour is sent without running checkValidation.
     */
    fun save() {
        val state = _state.value
        val openHour = if (state is MyStoreBusinessHoursUiState.Success) {
            state
        } else {
            return
        }
        val openHourData = if (openHour.openHour.status == "Y") {
            // On failure, InvalidOpenHourState carries the Daily index (1 under createState's
            // order, or -1 if Daily is absent), and no request is made.
            if (checkValidation(openHour.openHour) is ValidationResult.Failure) {
                this.launch {
                    _event.emit(
                        Event.InvalidOpenHourState(
                            dailyPosition = openHour.sections.indexOfFirst { it is MyStoreBusinessHours.Daily }
                        )
                    )
                }
                return
            }
            openHour.openHour
        } else {
            OpenHour.createInvalidOpenHour()
        }
        // The body names only OPENHOUR. oldData is the loaded OpenHour, which is null if no load
        // succeeded, and newData is the edit or the placeholder.
        launchWithLoading {
            repository.modifyInformation(
                BizSpaceManager.currentStoreId,
                MyStoreModifyRequestBody(
                    itemList = listOf(ItemType.OPENHOUR),
                    oldData = Store(
                        basicInfo = BasicInfo(
                            openHour = oldStore?.basicInfo?.openHour
                        )
                    ),
                    newData = Store(
                        basicInfo = BasicInfo(
                            openHour = openHourData
                        )
                    )
                )
            ).onSuccess {
                _event.emit(Event.OnSavedSuccess)
            }.onFailure {
                // A failed save replaces the Success state with Error. After that, the openHour
                // getter throws, and the update functions no longer change anything.
                _state.value = MyStoreBusinessHoursUiState.Error
            }
        }
    }

    /**
     * Passes when at least one source of hours is present: a non-empty period list, legal holiday
     * status "Y", offDay status "Y", or non-empty extra text. isPeriodsEmpty and isEtcEmpty are
     * true when their value has content. For example, null periods, statuses "N" and empty text
     * give Failure.
     */
    private fun checkValidation(openHour: OpenHour): ValidationResult {
        val isPeriodsEmpty = !openHour.openHourPeriods.isNullOrEmpty()
        val isLegalHolidayOpen = openHour.legalHolidayOpenHour?.status == "Y"
        val isOffDayOpen = openHour.offDay?.status == "Y"
        val isEtcEmpty = !openHour.openHourEtc.isNullOrEmpty()

        return if (isPeriodsEmpty || isLegalHolidayOpen || isOffDayOpen || isEtcEmpty) {
            ValidationResult.Success
        } else {
            ValidationResult.Failure("최소 1개의 유효한 입력 필수")
        }
    }
}
