/*
 * Keeps the loaded store in oldStore and shows Success only when the store carries an open hour.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui

import com.kakao.rocket.feature.mystore.core.model.Store
import kotlinx.coroutines.flow.update

internal fun MyStoreBusinessHoursViewModel.onStoreLoaded(store: Store) {
    oldStore = store
    // If basic info or the open hour is null, the state is left as it was.
    store.basicInfo?.openHour?.let { openHour ->
        _state.update {
            MyStoreBusinessHoursUiState.Success(
                openHour = openHour,
                sections = createState(openHour)
            )
        }
    }
}
