/*
 * Draws a Material 3 progress indicator whose shape and animation come from the style and whose
 * dimensions come from the size preset. The style's type picks circle or linear. Its indeterminate
 * flag picks either an animated spinner or bar that ignores progress, or one filled to the given
 * progress. Its indicatorColor and trackColor are resolved with colorResource. A private preview
 * stacks labelled samples of each combination inside RocketTheme.
 */
package com.kakao.rocket.ui.comment.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.kakao.rocket.designsystem.compose.theme.RocketTheme

/**
 * Renders exactly one of four indicators. Progress only matters for determinate styles and is read
 * through a lambda, so 0.7f fills 70% of the arc or bar, and the default 0f shows an empty track.
 */
@Composable
fun TdProgressIndicator(
    progressIndicatorSize: TdProgressIndicatorSize,
    progressIndicatorStyle: TdProgressIndicatorStyle,
    modifier: Modifier = Modifier,
    progress: Float = 0f,
) {
    CompositionLocalProvider {
        // Branch order matters: indeterminate circles are matched first, so the next branch sees
        // only circles with indeterminate false. Anything that is neither a circle nor an
        // indeterminate linear style falls through to the final determinate linear branch.
        if (progressIndicatorStyle.type == TdProgressIndicatorType.Circle && progressIndicatorStyle.indeterminate) {
            // The caller's modifier comes first, then width and height both take indicatorSize to
            // keep the circle square; Large gives a 40dp circle drawn with a 3dp stroke.
            CircularProgressIndicator(
                modifier = modifier
                    .width(progressIndicatorSize.indicatorSize)
                    .height(progressIndicatorSize.indicatorSize),
                color = colorResource(progressIndicatorStyle.indicatorColor),
                strokeWidth = progressIndicatorSize.thickness,
                trackColor = colorResource(progressIndicatorStyle.trackColor),
            )
        } else if (progressIndicatorStyle.type == TdProgressIndicatorType.Circle) {
            // Same geometry as the spinner above, but the arc length follows progress, e.g. 0.25f
            // sweeps a quarter of the circle.
            CircularProgressIndicator(
                progress = { progress },
                modifier = modifier
                    .width(progressIndicatorSize.indicatorSize)
                    .height(progressIndicatorSize.indicatorSize),
                color = colorResource(progressIndicatorStyle.indicatorColor),
                strokeWidth = progressIndicatorSize.thickness,
                trackColor = colorResource(progressIndicatorStyle.trackColor),
            )
        } else if (progressIndicatorStyle.type == TdProgressIndicatorType.Linear && progressIndicatorStyle.indeterminate) {
            // Linear bars span the full available width and use thickness as their height, so
            // indicatorSize is never read here; Small gives a 2dp bar.
            LinearProgressIndicator(
                modifier = modifier
                    .fillMaxWidth()
                    .height(progressIndicatorSize.thickness),
                color = colorResource(progressIndicatorStyle.indicatorColor),
                trackColor = colorResource(progressIndicatorStyle.trackColor),
            )
        } else {
            // Determinate linear indicator
            LinearProgressIndicator(
                progress = { progress },
                modifier = modifier
                    .fillMaxWidth()
                    .height(progressIndicatorSize.thickness),
                color = colorResource(progressIndicatorStyle.indicatorColor),
                trackColor = colorResource(progressIndicatorStyle.trackColor),
            )
        }
    }
}

/**
 * Each sample is a label, a 16dp gap, the indicator and another 16dp gap, in a full-width white
 * column with 16dp padding. Circles are centred, while linear samples stretch edge to edge.
 */
@Composable
private fun TdProgressIndicatorPreview() {
    // RocketTheme supplies the colorPalette read below for the background and label colors.
    RocketTheme {
        Column(
            modifier = Modifier
                .background(RocketTheme.colorPalette.white000)
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            Text(
                text = "Indeterminate - Circle - Large",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = RocketTheme.colorPalette.gray900,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The 0.7f progress has no effect here, since indeterminate styles never pass progress
            // on.
            TdProgressIndicator(
                progressIndicatorSize = TdProgressIndicatorSize.Large,
                progressIndicatorStyle = TdProgressIndicatorStyle.IndeterminateCircle,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                progress = 0.7f,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "Indeterminate - Circle - Medium",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = RocketTheme.colorPalette.gray900,
            )
            Spacer(modifier = Modifier.height(16.dp))
            TdProgressIndicator(
                progressIndicatorSize = TdProgressIndicatorSize.Medium,
                progressIndicatorStyle = TdProgressIndicatorStyle.IndeterminateCircle,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                progress = 0.7f,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "Indeterminate - Circle - Small",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = RocketTheme.colorPalette.gray900,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Omits progress; the default 0f would go unused anyway for an indeterminate style.
            TdProgressIndicator(
                progressIndicatorSize = TdProgressIndicatorSize.Small,
                progressIndicatorStyle = TdProgressIndicatorStyle.IndeterminateCircle,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "Indeterminate - Lienar",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = RocketTheme.colorPalette.gray900,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Plain Modifier without alignment, because the linear bar fills the column width.
            TdProgressIndicator(
                progressIndicatorSize = TdProgressIndicatorSize.Small,
                progressIndicatorStyle = TdProgressIndicatorStyle.IndeterminateLinear,
                modifier = Modifier,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "Determinate - Circle - Small",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = RocketTheme.colorPalette.gray900,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // A determinate circle at 0.7f shows 70% of an 18dp ring with a 2dp stroke.
            TdProgressIndicator(
                progressIndicatorSize = TdProgressIndicatorSize.Small,
                progressIndicatorStyle = TdProgressIndicatorStyle.DeterminateCircle,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                progress = 0.7f,
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "Determinate - Linear",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = RocketTheme.colorPalette.gray900,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // A determinate linear bar at 0.7f fills 70% of a 2dp-high, full-width bar.
            TdProgressIndicator(
                progressIndicatorSize = TdProgressIndicatorSize.Small,
                progressIndicatorStyle = TdProgressIndicatorStyle.DeterminateLinear,
                modifier = Modifier,
                progress = 0.7f,
            )
        }
    }
}
