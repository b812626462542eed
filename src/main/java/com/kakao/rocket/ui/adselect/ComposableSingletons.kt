/*
 * Holds composable preview lambdas that render AdSelectContent with a default AdSelectState and
 * with MAP_AD preselected, without an event handler.
 */
package com.kakao.rocket.ui.adselect

import androidx.compose.runtime.Composable
import com.kakao.rocket.ui.model.AdSelectState
import com.kakao.rocket.ui.model.AdSelectType

internal object AdSelectScreenPreviewContent {
    internal val defaultStatePreview: @Composable () -> Unit = {
        AdSelectContent(state = AdSelectState())
    }

    internal val mapAdSelectedPreview: @Composable () -> Unit = {
        AdSelectContent(state = AdSelectState(selectedType = AdSelectType.MAP_AD))
    }
}
