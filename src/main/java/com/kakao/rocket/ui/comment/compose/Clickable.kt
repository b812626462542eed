package com.kakao.rocket.ui.comment.compose

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role
import com.kakao.rocket.util.isGentleClick
import kotlin.random.Random

/** Click 이벤트에 Ripple이 적용되지 않는 modifier */
fun Modifier.clickableWithoutRipple(
    interactionSource: MutableInteractionSource = MutableInteractionSource(),
    onClick: () -> Unit,
) = clickable(
    interactionSource = interactionSource,
    indication = null,
    enabled = true,
    onClickLabel = null,
    role = null,
    onClick = onClick,
)

/** 여러 상태에 Click 이벤트에 Ripple이 적용되지 않는 modifier */
fun Modifier.combinedClickableWithoutRipple(
    interactionSource: MutableInteractionSource = MutableInteractionSource(),
    onClick: () -> Unit,
    onDoubleClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
) = combinedClickable(
    interactionSource = interactionSource,
    indication = null,
    enabled = true,
    onClickLabel = null,
    role = null,
    onLongClick = onLongClick,
    onDoubleClick = onDoubleClick,
    onClick = onClick,
)

/**
 * 트리거 연타 방지 Click 이벤트와 Ripple이 적용되지 않는 modifier
 *
 * @param gentleClickableInterval 다음 트리거 시작까지 시간
 * @param sharedGentleClickable true 인 경우 해당 modifier 사용 컴포넌트가 연타를 공유함
 */
fun Modifier.combinedGentleClickable(
    interactionSource: MutableInteractionSource = MutableInteractionSource(),
    onClick: () -> Unit,
    onDoubleClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    gentleClickableInterval: Long = 1000L,
    sharedGentleClickable: Boolean = false,
): Modifier = composed {
    // Shared modifiers all pass the same null key, so they throttle together; otherwise each
    // instance gets its own random key, kept across recompositions by remember.
    val gentleState = remember { mutableStateOf<Int?>(if (sharedGentleClickable) null else Random.nextInt()) }

    // Rebuilt only when the interval or onClick changes; gentleState is read at click time, so it
    // need not be a remember key.
    val onClickWrapper: () -> Unit = remember(gentleClickableInterval, onClick) {
        {
            // When isGentleClick returns false the click is dropped here, not deferred.
            if (isGentleClick(gentleClickableInterval, gentleState.value)) {
                onClick()
            }
        }
    }

    // Only onClick is wrapped; onDoubleClick and onLongClick reach combinedClickable unthrottled.
    this.combinedClickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = true,
        onClickLabel = null,
        role = null,
        onLongClick = onLongClick,
        onDoubleClick = onDoubleClick,
        onClick = onClickWrapper,
    )
}

/**
 * 트리거 연타 방지 Click 이벤트에 Ripple이 적용되지 않는 modifier
 *
 * @param gentleClickableInterval 다음 트리거 시작까지 시간
 * @param sharedGentleClickable true 인 경우 해당 modifier 사용 컴포넌트가 연타를 공유함
 */
fun Modifier.gentleClickableWithoutRipple(
    enabled: Boolean = true,
    role: Role? = null,
    gentleClickableInterval: Long = 1000L,
    sharedGentleClickable: Boolean = false,
    onClick: () -> Unit,
): Modifier = composed {
    // Remembered here so the same interaction source survives recomposition.
    gentleClickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        role = role,
        gentleClickableInterval = gentleClickableInterval,
        sharedGentleClickable = sharedGentleClickable,
        onClick = onClick
    )
}

/**
 * 트리거 연타 방지 Click 이벤트가 있는 modifier
 *
 * @param gentleClickableInterval 다음 트리거 시작까지 시간
 * @param sharedGentleClickable true 인 경우 해당 modifier 사용 컴포넌트가 연타를 공유함
 */
fun Modifier.gentleClickable(
    interactionSource: MutableInteractionSource,
    indication: Indication?,
    enabled: Boolean = true,
    role: Role? = null,
    gentleClickableInterval: Long = 1000L,
    sharedGentleClickable: Boolean = false,
    onClick: () -> Unit,
): Modifier = composed {
    // Same keying as combinedGentleClickable: null when shared, a per-instance random key
    // otherwise.
    val gentleState = remember { mutableStateOf<Int?>(if (sharedGentleClickable) null else Random.nextInt()) }
    val onClickWrapper: () -> Unit = remember(gentleClickableInterval, onClick) {
        {
            if (isGentleClick(gentleClickableInterval, gentleState.value)) {
                onClick()
            }
        }
    }

    // When enabled is false, clickable delivers no clicks, so the throttle is never consulted.
    this.clickable(
        interactionSource = interactionSource,
        indication = indication,
        enabled = enabled,
        role = role,
        onClickLabel = null,
        onClick = onClickWrapper,
    )
}

/**
 * 트리거 연타 방지 Click 이벤트가 있는 modifier
 *
 * @param gentleClickableInterval 다음 트리거 시작까지 시간
 * @param sharedGentleClickable true 인 경우 해당 modifier 사용 컴포넌트가 연타를 공유함
 */
fun Modifier.gentleClickable(
    enabled: Boolean = true,
    role: Role? = null,
    gentleClickableInterval: Long = 1000L,
    sharedGentleClickable: Boolean = false,
    onClick: () -> Unit,
): Modifier = composed {
    // Takes the theme's indication from LocalIndication, unlike gentleClickableWithoutRipple,
    // which passes null.
    gentleClickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = LocalIndication.current,
        enabled = enabled,
        role = role,
        gentleClickableInterval = gentleClickableInterval,
        sharedGentleClickable = sharedGentleClickable,
        onClick = onClick
    )
}
