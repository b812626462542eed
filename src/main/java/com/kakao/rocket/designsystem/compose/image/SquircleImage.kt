/*
 * Draws an image clipped to a squircle outline, either from a ready Painter or from a string model
 * that Coil loads asynchronously. Both composables build the same frame: a fixed square Box with
 * an optional background fill and an optional border, both drawn with the shared shape, then a
 * clip. The image inside fills the box through matchParentSize, so the size parameter alone sets
 * its drawn extent. The previews at the end render the Painter variant inside RocketTheme at
 * several sizes and fill colours.
 */
package com.kakao.rocket.designsystem.compose.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.kakao.rocket.designsystem.compose.shape.rememberSquircleShape
import com.kakao.rocket.designsystem.compose.theme.RocketTheme

/**
 * Passing null for backgroundColor or borderColor drops that modifier entirely, so nothing is
 * drawn for it; borderWidth only has an effect while borderColor is non-null.
 */
@Composable
fun SquircleImage(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: Dp = 48.dp,
    backgroundColor: Color? = null,
    borderColor: Color? = Color(0x1E000000),
    borderWidth: Dp = 0.5.dp,
    contentScale: ContentScale = ContentScale.Crop,
    colorFilter: ColorFilter? = null,
) {
    // One remembered shape feeds the background, the border and the clip, so all three trace the
    // same outline.
    val shape = rememberSquircleShape()

    // The clip sits after background and border in the chain, so it constrains only the Image
    // inside. The border is an outer modifier, so its stroke is drawn over the clipped image
    // rather than hidden by it.
    Box(
        modifier = modifier
            .size(size)
            .then(if (backgroundColor != null) Modifier.background(backgroundColor, shape) else Modifier)
            .then(if (borderColor != null) Modifier.border(borderWidth, borderColor, shape) else Modifier)
            .clip(shape),
        contentAlignment = Alignment.TopStart,
    ) {
        // With the default Crop scale, a 100x50 painter in a 48dp box scales by max(48/100, 48/50)
        // = 0.96 to 96x48. The clip then cuts the overflow on both sides of the centered image.
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.matchParentSize(),
            contentScale = contentScale,
            colorFilter = colorFilter,
        )
    }
}

/**
 * Uses the same frame and modifier order as SquircleImage, but fetches the image through Coil.
 * When placeholderResId or errorResId is null, no painter is supplied for that state.
 */
@Composable
fun SquircleAsyncImage(
    model: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    size: Dp = 48.dp,
    backgroundColor: Color? = null,
    borderColor: Color? = Color(0x1E000000),
    borderWidth: Dp = 0.5.dp,
    contentScale: ContentScale = ContentScale.Crop,
    @DrawableRes placeholderResId: Int? = null,
    @DrawableRes errorResId: Int? = null,
) {
    val shape = rememberSquircleShape()

    Box(
        modifier = modifier
            .size(size)
            .then(if (backgroundColor != null) Modifier.background(backgroundColor, shape) else Modifier)
            .then(if (borderColor != null) Modifier.border(borderWidth, borderColor, shape) else Modifier)
            .clip(shape),
        contentAlignment = Alignment.TopStart,
    ) {
        // The context is read during composition because the ImageRequest builder needs it.
        val context = LocalContext.current
        // The request is rebuilt on every recomposition of this block. allowHardware(false) keeps
        // Coil from decoding into a hardware bitmap.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(model)
                .allowHardware(false)
                .build(),
            contentDescription = contentDescription,
            modifier = Modifier.matchParentSize(),
            placeholder = placeholderResId?.let { painterResource(it) },
            error = errorResId?.let { painterResource(it) },
            contentScale = contentScale,
        )
    }
}

/**
 * This preview shows the same drawable at 32, 48 and 64 dp, with the default border kept, to
 * compare how the outline scales.
 */
@Preview(name = "Squircle Image - Sizes", showBackground = true)
@Composable
private fun SquircleImageSizesPreview() {
    RocketTheme {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            SquircleImage(
                painter = painterResource(id = android.R.drawable.ic_menu_gallery),
                contentDescription = null,
                size = 32.dp,
                backgroundColor = Color.LightGray,
            )
            SquircleImage(
                painter = painterResource(id = android.R.drawable.ic_menu_gallery),
                contentDescription = null,
                size = 48.dp,
                backgroundColor = Color.LightGray,
            )
            SquircleImage(
                painter = painterResource(id = android.R.drawable.ic_menu_gallery),
                contentDescription = null,
                size = 64.dp,
                backgroundColor = Color.LightGray,
            )
        }
    }
}

/**
 * This preview shows a single default-sized image on a white fill.
 */
@Preview(name = "Squircle Image - Default", showBackground = true)
@Composable
private fun SquircleImagePreview() {
    RocketTheme {
        Column(modifier = Modifier.padding(12.dp)) {
            SquircleImage(
                painter = painterResource(id = android.R.drawable.ic_menu_gallery),
                contentDescription = null,
                size = 48.dp,
                backgroundColor = Color.White,
            )
        }
    }
}

/**
 * This preview keeps the same size and changes only the fill. The fill shows wherever the painter
 * leaves the squircle uncovered.
 */
@Preview(name = "Squircle Image - With Fill", showBackground = true)
@Composable
private fun SquircleImageWithFillPreview() {
    RocketTheme {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            SquircleImage(
                painter = painterResource(id = android.R.drawable.ic_menu_gallery),
                contentDescription = null,
                size = 48.dp,
                backgroundColor = Color.LightGray,
            )
            SquircleImage(
                painter = painterResource(id = android.R.drawable.ic_menu_gallery),
                contentDescription = null,
                size = 48.dp,
                backgroundColor = Color.Green,
            )
            SquircleImage(
                painter = painterResource(id = android.R.drawable.ic_menu_gallery),
                contentDescription = null,
                size = 48.dp,
                backgroundColor = Color.Red,
            )
        }
    }
}
