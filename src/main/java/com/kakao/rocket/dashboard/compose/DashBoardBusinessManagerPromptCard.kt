/*
 * Renders a centered, pill-shaped prompt card that shows a 24dp image beside one bold line of
 * message text, and passes taps to the caller's onClick. The outer Box fills the width with 16dp
 * side margins and centers the Row, so the card is only as wide as its content. Each tap goes
 * through isGentleClick() before onClick runs, and the card shows no press indication. The preview
 * renders it with sample text and an empty image URL.
 */
package com.kakao.rocket.dashboard.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp

import com.kakao.rocket.R
import com.kakao.rocket.util.isGentleClick
import com.kakao.rocket.designsystem.compose.image.RocketAsyncImage
import com.kakao.rocket.designsystem.compose.theme.FixedFontScale
import com.kakao.rocket.designsystem.compose.theme.RocketTheme

@Composable
internal fun DashBoardBusinessManagerPromptCard(
    modifier: Modifier = Modifier,
    message: String,
    imageUrl: String?,
    onClick: () -> Unit = {},
) {
    // Remembered so the same instance survives recompositions; clickable takes it together with
    // the null indication.
    val interactionSource = remember { MutableInteractionSource() }
    // One shape instance is shared by the shadow and the background, so both outline the same 38dp
    // rounded pill.
    val shape = RoundedCornerShape(38.dp)

    FixedFontScale {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center,
        ) {
            // Modifier order matters: shadow, background and clickable come before the inner
            // padding, so the tap target covers the whole pill, including the 30dp by 18dp padding
            // around the content.
            Row(
                modifier = Modifier
                    .dropShadow(
                        shape,
                        Shadow(
                            radius = 14.dp,
                            color = colorResource(R.color.dayonly_gray990s).copy(alpha = 0.06f),
                            offset = DpOffset(0.dp, 2.dp),
                        ),
                    )
                    .background(RocketTheme.colorPalette.white001s, shape)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            if (isGentleClick()) {
                                // Runs only when isGentleClick() returns true; otherwise the tap
                                // is dropped.
                                onClick()
                            }
                        },
                    )
                    .padding(horizontal = 30.dp, vertical = 18.dp),
                horizontalArrangement = Arrangement.spacedBy(7.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // orEmpty() turns a null imageUrl into a non-null model, so the 24dp image slot is
                // still laid out.
                RocketAsyncImage(
                    model = imageUrl.orEmpty(),
                    animated = false,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier.size(24.dp),
                )
                // Limited to one line; a long message is cut with an ellipsis instead of making
                // the card taller.
                Text(
                    text = message,
                    style = RocketTheme.typography.font16.copy(fontWeight = FontWeight.Bold),
                    color = RocketTheme.colorPalette.gray900s,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun DashBoardBusinessManagerPromptCardPreview() {
    RocketTheme(false) {
        DashBoardBusinessManagerPromptCard(
            message = "운영관리 줄 수 있는 방법",
            imageUrl = "",
        )
    }
}
