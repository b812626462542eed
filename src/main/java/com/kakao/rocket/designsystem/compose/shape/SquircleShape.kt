/*
 * Builds a squircle from four cubic Bézier curves and returns it to Compose as a generic outline,
 * recomputed from the size on every createOutline call; layout direction and density are not used.
 */
package com.kakao.rocket.designsystem.compose.shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

public class SquircleShape : Shape {
    // Squircle outline laid out on a 540x540 grid, scaled to the shorter side.
    private fun createSquirclePath(width: Float, height: Float): Path {
        // For a 100x200 size, s is about 0.185, so the curve fills a 100x100 square at the
        // top-left and the rest of the area stays outside the outline.
        val s = minOf(width, height) / 540f
        return Path().apply {
            moveTo(s * 270f, s * 540f)
            cubicTo(s * 71.251f, s * 540f, s * 0f, s * 468.754f, s * 0f, s * 270f)
            cubicTo(s * 0f, s * 71.251f, s * 71.2511f, s * 0f, s * 270f, s * 0f)
            cubicTo(s * 468.754f, s * 0f, s * 540f, s * 71.2511f, s * 540f, s * 270f)
            cubicTo(s * 540f, s * 468.754f, s * 468.754f, s * 540f, s * 270f, s * 540f)
            close()
        }
    }

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val width = size.width
        val height = size.height
        val path = createSquirclePath(width, height)
        return Outline.Generic(path)
    }
}
