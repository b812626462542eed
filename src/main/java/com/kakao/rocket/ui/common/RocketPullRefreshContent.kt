/*
 * Wraps the caller's content in a Box that handles the Material3 pull-to-refresh gesture, and
 * draws a spinner on top of the content. The spinner shows while the caller's loading flag is
 * true, and also right after a pull, before loading has started. A pull sets a local flag and
 * calls onRefresh. The flag is cleared once loading turns true, so from then on the caller's flag
 * alone controls the spinner.
 */
package com.kakao.rocket.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.pullToRefresh
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.kakao.rocket.designsystem.compose.theme.RocketTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RocketPullRefreshContent(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean,
    onRefresh: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    val pullToRefreshState = rememberPullToRefreshState()
    // Keeps the indicator visible between the pull and the start of loading.
    var userTriggeredRefresh by remember { mutableStateOf(false) }
    // The derived value tracks userTriggeredRefresh as state and is rebuilt whenever loading
    // changes. Example: after a pull the flag is true while loading is still false, so this is
    // true and the spinner stays up.
    val isEffectiveRefreshing by remember(loading) {
        derivedStateOf { loading || userTriggeredRefresh }
    }

    // The flag is only reset when loading becomes true. Until loading has been true once after a
    // pull, the spinner keeps showing.
    LaunchedEffect(loading) {
        if (loading) {
            userTriggeredRefresh = false
        }
    }

    Box(
        modifier = modifier
            .pullToRefresh(
                isRefreshing = isEffectiveRefreshing,
                state = pullToRefreshState,
                enabled = enabled,
                onRefresh = {
                    userTriggeredRefresh = true
                    onRefresh()
                },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        content()
        // Drawn after content so it sits above it in the Box. It gets the same state and
        // isRefreshing as the modifier, so the gesture offset and the spinner stay in step.
        PullToRefreshDefaults.Indicator(
            modifier = Modifier.align(Alignment.TopCenter),
            state = pullToRefreshState,
            isRefreshing = isEffectiveRefreshing,
            containerColor = RocketTheme.colorPalette.white000,
            color = RocketTheme.colorPalette.gray900,
        )
    }
}
