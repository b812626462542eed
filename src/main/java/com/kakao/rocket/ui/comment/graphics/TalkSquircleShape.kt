/*
 * Compose Shape whose outline is a squircle. The profile path from SquircleUtils is converted to a
 * Compose Path and then scaled to fit a square whose side is the smaller of the layout width and
 * height.
 */
package com.kakao.rocket.ui.comment.graphics

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.kakao.rocket.core.designsystem.widget.SquircleUtils

class TalkSquircleShape : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        return Outline.Generic(createSquirclePath(size))
    }

    fun createSquirclePath(size: Size): Path {
        val squirclePath = SquircleUtils.getSquircleProfilePath(0).asComposePath()
        val scaledPath = squirclePath.getScaledPath(size)

        return scaledPath
    }

    /**
     * Scales x and y separately so that the path bounds become scale by scale. For a 200x100 size
     * and 50x50 bounds, both factors are 100/50 = 2. The receiver path is changed in place and
     * returned.
     */
    fun Path.getScaledPath(size: Size): Path {
        close()

        val scaleMatrix = Matrix()
        val scale = size.width.coerceAtMost(size.height)
        val bounds = getBounds()
        val widthScaleFactor = scale / bounds.width
        val heightScaleFactor = scale / bounds.height

        scaleMatrix.scale(
            x = widthScaleFactor,
            y = heightScaleFactor
        )
        transform(scaleMatrix)

        return this
    }
}
