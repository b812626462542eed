/*
 * Shows the onboarding cards in a pager and drives each card's press, completion and dismissal
 * from the animation state the controller holds for that card. Each state change restarts a
 * per-page effect. That effect animates the card's shared progress value and then moves the card
 * to its next state, so the states run in order: Pressing, Releasing, Normal, or Complete,
 * Dismissing. The card composable turns state and progress into scale and alpha. Callbacks report
 * press, release, dismissal and completion back to the caller.
 */
package com.kakao.rocket.dashboard.viewholder.onboarding

import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.model.OnboardingCardType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Fixed card size; the pager's page size uses the same width, so each page is exactly one card
 * wide.
 */
private val CARD_WIDTH = 180.dp
private val CARD_HEIGHT = 240.dp
private val SIDE_PADDING = 27.dp
/**
 * Durations in milliseconds: each half of a press takes 150, and the completion dim takes 300.
 */
private const val PRESS_DURATION = 150
private const val COMPLETE_DURATION = 300

/**
 * The order matters: the pager first scrolls to the tapped page, and only then is the card marked
 * clicked in the controller.
 */
private suspend fun CoroutineScope.scrollClickedPageAndClickCard(controller: OnboardingCardAnimationController, page: Int, card: OnboardingCardType) {
    controller.scrollClickedPage(page)
    controller.clickCard(card)
}

/**
 * The onboarding cards in a horizontal pager over the controller's visible cards. A tap scrolls to
 * the card and presses it (onPressed); the press plays out and the card comes back (onReleased). A
 * card put into Complete by the controller shows its completion, then is dismissed by
 * [OnboardingCardAnimationController.handleDismissAnimation] (onDismissed, then onCompleted).
 */
@Composable
fun DashBoardOnboardingCardSwiper(
    controller: OnboardingCardAnimationController,
    animationCallback: OnboardingCardAnimationController.AnimationCallback,
    modifier: Modifier = Modifier,
    pageSpacing: Dp = 12.dp,
) {
    val scope = rememberCoroutineScope()
    HorizontalPager(
        state = controller.pagerState,
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = SIDE_PADDING),
        pageSize = PageSize.Fixed(CARD_WIDTH),
        pageSpacing = pageSpacing,
        // No swiping while a card is animating out.
        userScrollEnabled = !controller.isDismissing,
        key = { page -> controller.visibleCards.getOrNull(page)?.name ?: page },
    ) { page ->
        val card = controller.visibleCards.getOrNull(page) ?: return@HorizontalPager
        // The state and progress are read from the controller on every recomposition, so the page
        // always reflects the controller's current values for this card.
        val animationState = controller.getAnimationState(card)
        val progress = controller.getAnimationProgress(card)

        // Keyed on card and state, so each state change cancels the running effect and starts the
        // branch for the new state. A press therefore runs 150ms down to progress 1, then 150ms
        // back to 0, before the card returns to Normal.
        LaunchedEffect(card, animationState) {
            when (animationState) {
                OnboardingCardAnimationController.AnimationState.Pressing -> {
                    progress.animateTo(1f, tween(PRESS_DURATION))
                    controller.updateState(card, OnboardingCardAnimationController.AnimationState.Releasing)
                }
                OnboardingCardAnimationController.AnimationState.Releasing -> {
                    progress.animateTo(0f, tween(PRESS_DURATION))
                    controller.updateState(card, OnboardingCardAnimationController.AnimationState.Normal)
                    // onReleased fires only after the card is back in Normal, so the caller sees
                    // the press fully finished.
                    animationCallback.onReleased(card)
                }
                OnboardingCardAnimationController.AnimationState.Complete -> {
                    progress.animateTo(1f, tween(COMPLETE_DURATION))
                    controller.updateState(card, OnboardingCardAnimationController.AnimationState.Dismissing)
                }
                OnboardingCardAnimationController.AnimationState.Dismissing -> {
                    // Run in the swiper's scope: removing the card disposes this page, and the
                    // dismissal must still finish (scroll, callbacks) after that.
                    scope.launch {
                        // The page is looked up at launch time. If the card is no longer in
                        // visibleCards, indexOf gives -1 and the coercion turns it into page 0.
                        controller.handleDismissAnimation(
                            page = controller.visibleCards.indexOf(card).coerceAtLeast(0),
                            animationProgress = progress,
                            withSwipeAnimation = true,
                        ) {
                            // onDismissed is always called before onCompleted, and both run inside
                            // the block passed to handleDismissAnimation.
                            animationCallback.onDismissed(card)
                            animationCallback.onCompleted(card)
                        }
                    }
                }
                // Normal starts no animation; progress stays wherever the last animation left it.
                OnboardingCardAnimationController.AnimationState.Normal -> Unit
            }
        }

        DashBoardOnboardingCard(
            card,
            animationState,
            progress.value,
            {
                // Taps are ignored unless the card is idle, so a second tap during a press or
                // dismissal starts nothing. onPressed fires at once, before the launched scroll
                // and click run.
                if (controller.getAnimationState(card) == OnboardingCardAnimationController.AnimationState.Normal) {
                    scope.launch { scrollClickedPageAndClickCard(controller, page, card) }
                    animationCallback.onPressed(card)
                }
            },
            Modifier.width(CARD_WIDTH).height(CARD_HEIGHT)
        )
    }
}

/**
 * One onboarding card: icon, title, subtitle and the action text. [progress] (0..1) is how far the
 * current [animationState] has run: a press shrinks the card a little, a completion dims it and a
 * dismissal fades it out as progress falls back to 0.
 */
@Composable
fun DashBoardOnboardingCard(
    cardType: OnboardingCardType,
    animationState: OnboardingCardAnimationController.AnimationState,
    progress: Float,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Scale applies only to a press. For example, progress 1 gives 1 - 0.05 = 0.95, so the card
    // shrinks to 95% and grows back as progress returns to 0.
    val scale = when (animationState) {
        OnboardingCardAnimationController.AnimationState.Pressing,
        OnboardingCardAnimationController.AnimationState.Releasing -> 1f - 0.05f * progress
        else -> 1f
    }
    // The two alpha formulas meet at 0.5, so there is no jump between states. Complete at progress
    // 1 gives 0.5. Dismissing starts at progress 1, also 0.5, and fades to 0 as progress falls to
    // 0.
    val alpha = when (animationState) {
        OnboardingCardAnimationController.AnimationState.Complete -> 1f - 0.5f * progress
        OnboardingCardAnimationController.AnimationState.Dismissing -> 0.5f * progress
        else -> 1f
    }
    // Scale and alpha come before clip and background, so the whole card, background included,
    // shrinks and fades. Clickable comes after clip, so the touch ripple stays inside the rounded
    // corners. Padding comes last, so the 16dp border area is still clickable.
    Column(
        modifier = modifier
            .scale(scale)
            .alpha(alpha)
            .clip(RoundedCornerShape(16.dp))
            .background(RocketTheme.colorPalette.white000s)
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // Icon, title and subtitle are grouped in one inner column, so SpaceBetween pushes the
        // action text to the bottom of the fixed-height card.
        Column {
            Image(
                painter = painterResource(cardType.data.icon),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
            )
            Text(
                stringResource(cardType.data.title),
                modifier = Modifier.padding(top = 12.dp),
                style = TextStyle(
                    color = RocketTheme.colorPalette.gray900s,
                    fontSize = 16.sp,
                    lineHeight = 22.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
            Text(
                stringResource(cardType.data.subTitle),
                modifier = Modifier.padding(top = 4.dp),
                style = TextStyle(
                    color = RocketTheme.colorPalette.gray600s,
                    fontSize = 13.sp,
                    lineHeight = 18.sp,
                ),
            )
        }
        Text(
            stringResource(cardType.data.buttonText),
            style = TextStyle(
                color = RocketTheme.colorPalette.blue500s,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            ),
        )
    }
}
