/*
 * Shows a bottom sheet where the user picks one ad type and confirms it. Each tap becomes an
 * AdSelectEvent passed to the caller's onEvent. The outer AdSelectContent wraps the inner overload
 * in RocketBottomSheetContent with a title. The inner overload draws a subtitle, a column of
 * option cards and a confirm button, all read from AdSelectState. No selection is held here: a
 * card looks selected only when state.selectedType matches it, so after handling SelectType the
 * caller must pass back an updated state.
 */
package com.kakao.rocket.ui.adselect

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.designsystem.compose.widget.SquareButton
import com.kakao.rocket.designsystem.compose.widget.SquareButtonSize
import com.kakao.rocket.designsystem.compose.widget.SquareButtonStyle
import com.kakao.rocket.presentation.compose.R
import com.kakao.rocket.ui.common.RocketBottomSheetContent
import com.kakao.rocket.ui.model.AdSelectEvent
import com.kakao.rocket.ui.model.AdSelectState
import com.kakao.rocket.ui.model.AdSelectType

/**
 * Sheet-level entry point. onEvent defaults to a no-op, so callers such as the previews can render
 * the sheet without a handler.
 */
@Composable
internal fun AdSelectContent(
    modifier: Modifier = Modifier,
    state: AdSelectState,
    onEvent: (AdSelectEvent) -> Unit = {},
) {
    RocketBottomSheetContent(
        modifier = modifier,
        title = stringResource(R.string.ad_select_title),
    ) {
        // This call passes only state and onEvent, which exactly matches the two-parameter
        // overload. Kotlin prefers that overload over this one with its defaulted modifier, so the
        // call draws the sheet body rather than recursing.
        AdSelectContent(
            state = state,
            onEvent = onEvent,
        )
    }
}

@Composable
internal fun AdSelectContent(
    state: AdSelectState,
    onEvent: (AdSelectEvent) -> Unit,
) {
    // The subtitle follows the same hasMyStore flag as the option list below, so the wording
    // matches the cards that are shown.
    Text(
        text = stringResource(
            if (state.hasMyStore) R.string.ad_select_subtitle
            else R.string.ad_select_subtitle_channel_only
        ),
        style = RocketTheme.typography.font14,
        color = RocketTheme.colorPalette.gray700s,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth(),
    )

    Spacer(Modifier.height(20.dp))

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // With hasMyStore false, only the channel card is drawn, so MAP_AD and AD cannot be chosen
        // from this sheet.
        if (state.hasMyStore) {
            AdSelectOptionItem(
                modifier = Modifier.fillMaxWidth(),
                iconRes = R.drawable.img_ad_select_map_ad,
                title = stringResource(R.string.ad_select_map_ad_title),
                description = stringResource(R.string.ad_select_map_ad_description),
                selected = state.selectedType == AdSelectType.MAP_AD,
                onClick = { onEvent(AdSelectEvent.SelectType(AdSelectType.MAP_AD)) },
            )

            AdSelectOptionItem(
                modifier = Modifier.fillMaxWidth(),
                iconRes = R.drawable.img_ad_select_store_ad,
                title = stringResource(R.string.ad_select_ad_title),
                description = stringResource(R.string.ad_select_ad_description),
                selected = state.selectedType == AdSelectType.AD,
                onClick = { onEvent(AdSelectEvent.SelectType(AdSelectType.AD)) },
            )
        }

        // The channel card is drawn whatever hasMyStore is, so there is always at least one
        // option.
        AdSelectOptionItem(
            modifier = Modifier.fillMaxWidth(),
            iconRes = R.drawable.img_ad_select_channel_ad,
            title = stringResource(R.string.ad_select_channel_ad_title),
            description = stringResource(R.string.ad_select_channel_ad_description),
            selected = state.selectedType == AdSelectType.CHANNEL_AD,
            onClick = { onEvent(AdSelectEvent.SelectType(AdSelectType.CHANNEL_AD)) },
        )
    }

    Spacer(Modifier.height(10.dp))

    // The button stays disabled while selectedType is NONE, so Confirm can only be sent once some
    // card is selected.
    AdSelectConfirmButton(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 16.dp),
        enabled = state.selectedType != AdSelectType.NONE,
        onClick = { onEvent(AdSelectEvent.Confirm) },
    )
}

/**
 * The caller's modifier comes first and fillMaxWidth is applied after it. With the 16dp horizontal
 * padding passed above, the button spans the sheet width minus 16dp on each side.
 */
@Composable
private fun AdSelectConfirmButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    SquareButton(
        text = stringResource(R.string.ad_select_confirm_button),
        buttonSize = SquareButtonSize.Large,
        buttonStyle = SquareButtonStyle.Yellow,
        enabled = enabled,
        modifier = modifier.fillMaxWidth(),
        onClick = onClick,
    )
}

/**
 * Preview calls omit onEvent, so they resolve to the outer overload and show the full sheet with
 * its title. This one uses hasMyStore true, so all three cards appear.
 */
@Preview
@Composable
private fun AdSelectContentPreview() {
    RocketTheme {
        AdSelectContent(
            state = AdSelectState(hasMyStore = true),
        )
    }
}

/**
 * Same as the preview above, with the channel card drawn in its selected state.
 */
@Preview
@Composable
private fun AdSelectContentSelectedPreview() {
    RocketTheme {
        AdSelectContent(
            state = AdSelectState(
                selectedType = AdSelectType.CHANNEL_AD,
                hasMyStore = true,
            ),
        )
    }
}

/**
 * A single clickable option card: icon on the left, title and an optional description on the
 * right. A border marks it as selected.
 */
@Composable
private fun AdSelectOptionItem(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    title: String,
    description: String = "",
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The same shape is used for the clip and the border, so the selection outline follows the
    // rounded corners.
    val selectedShape = RoundedCornerShape(12.dp)
    // Modifier order matters. The clip comes before background and clickable, so the fill and the
    // click area stay inside the rounded corners. The padding comes last, so only the content is
    // inset. With start padding 0dp, the image sits flush against the card's left edge.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .clip(selectedShape)
            .background(Color(0xFFF9FAFB))
            .then(
                if (selected) Modifier.border(
                    width = 2.dp,
                    color = RocketTheme.colorPalette.gray900s,
                    shape = selectedShape
                )
                else Modifier
            )
            .clickable(onClick = onClick)
            .padding(start = 0.dp, top = 0.dp, end = 18.dp, bottom = 0.dp),
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
        )
        // weight(1f) gives the text column all the width the image does not use, so long titles
        // wrap instead of pushing past the 18dp end padding.
        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(
                text = title,
                style = RocketTheme.typography.font17,
                color = RocketTheme.colorPalette.gray900s,
                fontWeight = FontWeight.SemiBold,
            )
            // An empty description skips the second Text, which also drops the 6dp gap that
            // spacedBy would add.
            if (description.isNotEmpty()) {
                Text(
                    text = description,
                    style = RocketTheme.typography.font13,
                    color = RocketTheme.colorPalette.gray550s,
                    lineHeight = 18.sp,
                )
            }
        }
    }
}
