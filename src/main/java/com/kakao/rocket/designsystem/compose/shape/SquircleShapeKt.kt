/*
 * Supplies a remembered SquircleShape for composables, plus three design-time previews that clip,
 * fill and outline boxes with it; JvmName fixes the JVM class name for these top-level functions.
 * The previews wrap their content in RocketTheme and differ in box size, colour, and whether a
 * border is drawn before or after the clip.
 */
@file:JvmName("SquircleShapeKt")

package com.kakao.rocket.designsystem.compose.shape

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.kakao.rocket.designsystem.compose.theme.RocketTheme

/**
 * remember keeps one SquircleShape per call site across recompositions, so modifiers receive the
 * same instance instead of a new one each time; sharing it is possible because SquircleShape holds
 * no fields.
 */
@Composable
public fun rememberSquircleShape(): Shape {
    return remember { SquircleShape() }
}

/**
 * Each modifier call here builds its own SquircleShape, and they give identical outlines because
 * the path depends only on the size passed in.
 */
@Preview(name = "SquircleShape", showBackground = true)
@Composable
private fun SquircleShapePreview() {
    RocketTheme {
        Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .clip(SquircleShape())
                    .background(Color(0xFF4CAF50))
            )
            // The border comes after clip in the chain, so the stroke is drawn inside the clipped
            // layer and is limited to the squircle area.
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .clip(SquircleShape())
                    .background(Color(0xFF2196F3))
                    .border(2.dp, Color(0xFF1976D2), SquircleShape())
            )
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .clip(SquircleShape())
                    .background(Color(0xFFFF9800))
            )
        }
    }
}

@Preview(name = "SquircleShape Sizes", showBackground = true)
@Composable
private fun SquircleShapeSizesPreview() {
    RocketTheme {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Each box is square, so the curve fills the whole box, and the sizes from 40 to 100
            // dp show the path scaling linearly with s.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(SquircleShape())
                    .background(Color(0xFFE91E63))
            )
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .clip(SquircleShape())
                    .background(Color(0xFF9C27B0))
            )
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .clip(SquircleShape())
                    .background(Color(0xFF673AB7))
            )
            Box(
                modifier = Modifier
                    .size(100.dp)
                    .clip(SquircleShape())
                    .background(Color(0xFF3F51B5))
            )
        }
    }
}

@Preview(name = "SquircleShape Border", showBackground = true)
@Composable
private fun SquircleShapeBorderPreview() {
    RocketTheme {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Here border is placed before clip, so the stroke is not limited by the later
                // clip, while the white background that follows it is cut to the squircle.
                Box(
                    modifier = Modifier
                        .size(70.dp)
                        .border(0.5.dp, Color.Gray, SquircleShape())
                        .clip(SquircleShape())
                        .background(Color.White)
                )
                Box(
                    modifier = Modifier
                        .size(70.dp)
                        .border(2.dp, Color(0xFF2196F3), SquircleShape())
                        .clip(SquircleShape())
                        .background(Color(0xFFE3F2FD))
                )
                Box(
                    modifier = Modifier
                        .size(70.dp)
                        .border(4.dp, Color(0xFFFF5722), SquircleShape())
                        .clip(SquircleShape())
                        .background(Color(0xFFFFE0B2))
                )
            }
        }
    }
}
