/*
 * A painter that draws nothing and has an unspecified intrinsic size.
 */
package com.kakao.rocket.designsystem.compose.theme

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

private class EmptyPainter : Painter() {
    /**
     * Unspecified means the painter offers no size of its own.
     */
    override val intrinsicSize: Size
        get() = Size.Unspecified

    override fun DrawScope.onDraw() {
        // do nothing
    }
}
