package com.kakao.rocket.feature.mystore.businesshours.ui.model

import com.kakao.rocket.feature.mystore.businesshours.ui.model.validation.ValidationResult
import com.kakao.rocket.feature.mystore.core.model.OpenHour

sealed class MyStoreOpenHourEditState(
    open val originalOpenHour: OpenHour?,
    open val editMode: MyStoreOpenHourEditMode,
) {
    companion object {
        /**
         * Sentinel meaning a new period is being added, since list indices are never negative.
         */
        const val INDEX_FOR_ADD = -1
    }

    /**
     * 유효성 체크
     */
    abstract fun checkValidation(): ValidationResult

    /**
     * 운영 정보가 수정되었는지 여부
     */
    fun isEdited(): Boolean {
        // Compares with equals, so edits that restore the original values count as unedited.
        return originalOpenHour != editedOpenHour
    }

    /**
     * 수정된 상태 (수정된 운영정보를 반환한다)
     *
     * @return 수정된 운영정보
     */
    abstract val editedOpenHour: OpenHour
}
