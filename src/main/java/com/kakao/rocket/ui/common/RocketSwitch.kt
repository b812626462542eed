/*
 * Shows a switch bound to checked and enabled. In inspection mode it uses the Material3 Switch.
 * Otherwise it hosts the design-system Switch view and sets it from the parameters in update. Each
 * user toggle bumps a counter that update reads, which re-runs update. The view then snaps back to
 * checked unless the caller has changed it.
 */
package com.kakao.rocket.ui.common

import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.viewinterop.AndroidView

import com.kakao.rocket.core.designsystem.component.Switch as RocketSwitchView

@Composable
fun RocketSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val isPreviewMode = LocalInspectionMode.current
    if (isPreviewMode) {
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = modifier,
            enabled = enabled,
        )
        return
    }

    // Counts user toggles only to trigger recomposition. Its value is never used.
    var changeCount by remember { mutableIntStateOf(0) }
    AndroidView(
        factory = { context ->
            RocketSwitchView(context)
        },
        modifier = modifier,
        update = { switchView ->
            // Read so that the view is updated again after every user change.
            changeCount
            switchView.setOnCheckedChangeListener(null)
            switchView.isChecked = checked
            switchView.isEnabled = enabled
            switchView.setOnCheckedChangeListener { _, isChecked ->
                changeCount += 1
                onCheckedChange(isChecked)
            }
        },
    )
}
