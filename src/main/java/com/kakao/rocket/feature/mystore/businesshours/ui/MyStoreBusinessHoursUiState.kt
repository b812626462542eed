/*
 * Describes the business-hours screen as one of three states; only Success holds data, pairing the
 * open hour with the sections derived from it.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui

import com.kakao.rocket.feature.mystore.businesshours.ui.model.MyStoreBusinessHours
import com.kakao.rocket.feature.mystore.core.model.OpenHour

sealed interface MyStoreBusinessHoursUiState {

    data object Init : MyStoreBusinessHoursUiState

    /**
     * Loading or saving the open hours failed.
     */
    data object Error : MyStoreBusinessHoursUiState

    data class Success(
        val openHour: OpenHour,
        val sections: List<MyStoreBusinessHours>
    ) : MyStoreBusinessHoursUiState
}
