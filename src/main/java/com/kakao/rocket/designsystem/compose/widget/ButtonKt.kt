/*
 * Builds design-system buttons on Material3 Button. Two public overloads take plain or annotated
 * text and both hand off to one private composable, which places a single-line label and an
 * optional icon on its left or right. The size sets shape, padding, minimum height, font size and
 * icon gap. The style sets container colors, stroke, tint and ripple. One remembered interaction
 * source drives both the ripple and the pressed flag, so the stroke, label and icon colors follow
 * press and enabled state together.
 */
package com.kakao.rocket.designsystem.compose.widget

import androidx.annotation.ColorRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.kakao.rocket.core.designsystem.R

@Composable
fun BaseButton(
    text: String,
    buttonSize: ButtonSize,
    buttonStyle: ButtonStyle,
    modifier: Modifier,
    icon: ButtonIcon? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Passes annotatedText as null so the private implementation takes its plain-text branch.
    BaseButton(
        text = text,
        annotatedText = null,
        buttonSize = buttonSize,
        buttonStyle = buttonStyle,
        modifier = modifier,
        icon = icon,
        enabled = enabled,
        onClick = onClick,
    )
}

@Composable
fun BaseButton(
    text: AnnotatedString,
    buttonSize: ButtonSize,
    buttonStyle: ButtonStyle,
    modifier: Modifier,
    icon: ButtonIcon? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Only annotatedText is set and text stays at its null default, so the annotated branch
    // renders.
    BaseButton(
        annotatedText = text,
        buttonSize = buttonSize,
        buttonStyle = buttonStyle,
        modifier = modifier,
        icon = icon,
        enabled = enabled,
        onClick = onClick,
    )
}

/**
 * annotatedText is checked before text, so it wins if both are given; if both are null, an empty
 * label is shown.
 */
@Composable
private fun BaseButton(
    text: String? = null,
    annotatedText: AnnotatedString? = null,
    buttonSize: ButtonSize,
    buttonStyle: ButtonStyle,
    modifier: Modifier,
    icon: ButtonIcon? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Remembering the source keeps the same instance across recompositions; Button, the indication
    // and isPressed all share it, so the ripple and the pressed colors react to the same touches.
    val interactionSource = remember { MutableInteractionSource() }
    // Becomes true while a press is in progress and triggers recomposition when it starts or ends,
    // which re-resolves the stroke and tint colors.
    val isPressed by interactionSource.collectIsPressedAsState()
    val rippleConfiguration = buttonStyle.getRippleConfiguration(LocalContext.current)

    // Any ripple() created inside this block reads the style's ripple configuration from this
    // composition local.
    CompositionLocalProvider(LocalRippleConfiguration provides rippleConfiguration) {
        // RoundButtonSize gives a circular shape and any other size gives rounded corners of its
        // cornerRadius; the size's minHeight is used as the minimum height.
        Button(
            modifier = modifier
                .indication(interactionSource, ripple())
                .defaultMinSize(minWidth = 1.dp, minHeight = buttonSize.minHeight),
            enabled = enabled,
            interactionSource = interactionSource,
            shape = when (buttonSize) {
                is RoundButtonSize -> CircleShape
                else -> RoundedCornerShape(buttonSize.cornerRadius)
            },
            colors = buttonStyle.getButtonColors(),
            border = buttonStyle.getStroke(LocalContext.current)?.let {
                // A style with no stroke yields a null border; otherwise the stroke color is
                // picked from the current enabled and pressed state.
                BorderStroke(width = it.strokeWidth, color = it.strokeColor.getColorByState(enabled = enabled, pressed = isPressed))
            },
            contentPadding = PaddingValues(
                horizontal = buttonSize.horizontalPadding,
                vertical = buttonSize.verticalPadding,
            ),
            onClick = onClick,
            content = {
                if (icon != null && icon.isLeftIcon()) {
                    // The left icon goes before the label, with iconPadding between them.
                    ButtonIconContent(
                        icon = icon,
                        buttonStyle = buttonStyle,
                        enabled = enabled,
                        pressed = isPressed,
                    )

                    Spacer(modifier = Modifier.width(buttonSize.iconPadding))
                }

                when {
                    // Uses the same merged style as the plain branch: the state-based tint, the
                    // size's font size, centered alignment and normal weight, on top of the
                    // ambient text style.
                    annotatedText != null -> {
                        Text(
                            text = annotatedText,
                            style = LocalTextStyle.current.merge(
                                other = TextStyle(
                                    color = buttonStyle
                                        .getTintColor(LocalContext.current)
                                        .getColorByState(enabled = enabled, pressed = isPressed),
                                    fontSize = buttonSize.fontSize,
                                    textAlign = TextAlign.Center,
                                    fontWeight = FontWeight.Normal,
                                ),
                            ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            textDecoration = buttonStyle.textDecoration,
                        )
                    }
                    else -> {
                        // Limited to one line, with an ellipsis on overflow, so long labels never
                        // grow the button's height.
                        Text(
                            text = text ?: "",
                            style = LocalTextStyle.current.merge(
                                other = TextStyle(
                                    color = buttonStyle
                                        .getTintColor(LocalContext.current)
                                        .getColorByState(enabled = enabled, pressed = isPressed),
                                    fontSize = buttonSize.fontSize,
                                    textAlign = TextAlign.Center,
                                    fontWeight = FontWeight.Normal,
                                ),
                            ),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            textDecoration = buttonStyle.textDecoration,
                        )
                    }
                }

                if (icon != null && icon.isRightIcon()) {
                    // The right icon is mirrored: the gap comes first and the icon follows the
                    // label.
                    Spacer(modifier = Modifier.width(buttonSize.iconPadding))

                    ButtonIconContent(
                        icon = icon,
                        buttonStyle = buttonStyle,
                        enabled = enabled,
                        pressed = isPressed,
                    )
                }
            },
        )
    }
}

/**
 * The icon tint is resolved the same way as the label color, so both change together on press or
 * disable.
 */
@Composable
private fun ButtonIconContent(
    icon: ButtonIcon,
    buttonStyle: ButtonStyle,
    enabled: Boolean,
    pressed: Boolean,
) {
    // Only a SquareButtonIcon carries an explicit width and height; any other icon is drawn at a
    // fixed 14.dp height.
    val iconSize = (icon as? SquareButtonIcon)?.size
    Icon(
        painter = painterResource(id = icon.resourceId),
        contentDescription = icon.contentDescription,
        modifier = iconSize?.let { Modifier.size(width = it.width, height = it.height) } ?: Modifier.height(14.dp),
        tint = buttonStyle
            .getTintColor(LocalContext.current)
            .getColorByState(enabled = enabled, pressed = pressed),
    )
}

/**
 * Builds a ripple whose color comes from the given color resource, defaulting to
 * R.color.dayonly_gray050a.
 */
@Composable
fun buttonRippleConfiguration(
    @ColorRes colorRes: Int = R.color.dayonly_gray050a,
): RippleConfiguration {
    val color = colorResource(colorRes)
    // Every ripple state uses the color's own alpha, so the resource alone controls ripple
    // strength; for example, a color with alpha 0.1 gives pressed, dragged, focused and hovered
    // alphas of 0.1.
    return RippleConfiguration(
        color = color,
        rippleAlpha = RippleAlpha(
            pressedAlpha = color.alpha,
            draggedAlpha = color.alpha,
            focusedAlpha = color.alpha,
            hoveredAlpha = color.alpha
        )
    )
}

/**
 * Icon placement depends only on direction; an icon whose direction is neither Left nor Right is
 * not drawn at all.
 */
private fun ButtonIcon.isLeftIcon(): Boolean = direction == ButtonIconDirection.Left
private fun ButtonIcon.isRightIcon(): Boolean = direction == ButtonIconDirection.Right
