/*
 * Shows the ad-type selection sheet only while visible is true, rendering AdSelectContent inside a
 * modal bottom sheet at a fixed font scale. Confirm and Dismiss events are handled here and never
 * reach onEvent, while every other event is forwarded so the caller can update state.
 */
package com.kakao.rocket.ui.adselect

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.kakao.rocket.designsystem.compose.theme.FixedFontScale
import com.kakao.rocket.ui.common.RocketModalBottomSheet
import com.kakao.rocket.ui.model.AdSelectEvent
import com.kakao.rocket.ui.model.AdSelectState
import com.kakao.rocket.ui.model.AdSelectType

@Composable
fun AdSelectBottomSheet(
    modifier: Modifier = Modifier,
    title: String? = null,
    visible: Boolean,
    state: AdSelectState,
    onEvent: (AdSelectEvent) -> Unit,
    onDismiss: () -> Unit,
    onAdTypeSelected: (AdSelectType) -> Unit,
) {
    if (visible) {
        RocketModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier,
            title = title,
        ) {
            FixedFontScale {
                val handleEvent: (AdSelectEvent) -> Unit = { event ->
                    when (event) {
                        is AdSelectEvent.Confirm -> {
                            // Reads selectedType from the state passed in this composition, so
                            // earlier selections must already be applied to state; the type is
                            // reported before onDismiss runs.
                            onAdTypeSelected(state.selectedType)
                            onDismiss()
                        }
                        is AdSelectEvent.Dismiss -> onDismiss()
                        else -> onEvent(event)
                    }
                }

                AdSelectContent(
                    state = state,
                    onEvent = handleEvent,
                )
            }
        }
    }
}
