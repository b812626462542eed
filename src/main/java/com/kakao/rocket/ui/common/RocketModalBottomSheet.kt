/*
 * Shows a modal bottom sheet in the app's theme, with rounded top corners, no drag handle, and a
 * white container that stops a fixed gap below the status bar. Its built-in scrim is transparent,
 * and the dialog window that hosts the sheet is dimmed instead. A back press hides the sheet with
 * its animation before the caller's dismiss callback runs.
 */
package com.kakao.rocket.ui.common

import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogWindowProvider
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import kotlinx.coroutines.launch

/**
 * Extra top padding applied after the status bar inset, so a fully expanded sheet always leaves at
 * least this much screen visible above it.
 */
private val LEAST_REMAIN_HEIGHT = 24.dp

@Composable
private fun PlatformWindowDim(
    dimAmount: Float,
) {
    val view = LocalView.current
    // SideEffect runs after every successful composition, so a changed dimAmount is reapplied; if
    // the view's parent is not a DialogWindowProvider, nothing is dimmed.
    SideEffect {
        // Dim the dialog window that hosts the sheet
        (view.parent as? DialogWindowProvider)?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(dimAmount)
        }
    }
}

@Composable
@ExperimentalMaterial3Api
fun RocketModalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    ),
    dimAmount: Float = 0.4f,
    content: @Composable ColumnScope.() -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The remembered lambda reads this holder, so it always calls the newest onDismissRequest
    // without being recreated.
    val currentOnDismissRequest = rememberUpdatedState(onDismissRequest)
    // Hides the sheet with its animation, then reports the dismissal
    val dismissWithAnimation: () -> Unit = remember(scope, sheetState, currentOnDismissRequest) {
        {
            val job = scope.launch {
                sheetState.hide()
            }
            job.invokeOnCompletion {
                // Completion also fires when hide() is cancelled, for example by a new drag; if
                // the sheet is still visible, dismissal is not reported.
                if (!sheetState.isVisible) {
                    currentOnDismissRequest.value()
                }
            }
        }
    }

    RocketTheme(false) {
        ModalBottomSheet(
            onDismissRequest,
            modifier.statusBarsPadding().padding(
                top = LEAST_REMAIN_HEIGHT,
            ),
            sheetState,
            containerColor = RocketTheme.colorPalette.white000s,
            scrimColor = Color.Transparent,
            dragHandle = null,
            properties = ModalBottomSheetProperties(false),
            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        ) {
            // Stands in for the transparent scrim by dimming the host window.
            PlatformWindowDim(dimAmount)
            BackHandler(onBack = dismissWithAnimation)
            RocketBottomSheetContent(
                title = title,
                content = content,
            )
        }
    }
}
