package com.kakao.rocket.feature.mystore.businesshours.ui.model

import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.ValidationResult
import com.kakao.rocket.feature.mystore.core.model.OpenHour
import kotlinx.coroutines.flow.StateFlow

interface MyStoreOpenHourEditable<T : MyStoreOpenHourEditState> {

    /**
     * 수정 상태
     */
    val state: StateFlow<T>

    /**
     * 유효성 검사 실패 콜백
     */
    val onValidationFailure: (ValidationResult.Failure) -> Unit

    /**
     * 저장 요청 콜백
     */
    val onSave: (OpenHour) -> Unit

    /**
     * 저장 가능 여부
     * - 유효성 검증 OK && 수정됨
     */
    fun isSaveEnabled(): Boolean {
        // Runs full validation and rebuilds editedOpenHour on every call. isEdited runs only when
        // validation succeeds.
        return state.value.checkValidation().isSuccess() &&
            state.value.isEdited()
    }

    /**
     * 저장(유효성 검사 실패시 [onValidationFailure])
     */
    fun save() {
        // Does not check isEdited, so a valid but unchanged state still reaches onSave.
        val validationResult = state.value.checkValidation()

        if (validationResult is ValidationResult.Failure) {
            onValidationFailure(validationResult)
        }
        else {
            onSave(state.value.editedOpenHour)
        }
    }
}
