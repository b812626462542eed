/*
 * Renders the dashboard onboarding section as a gradient box holding a header, a card swiper and a
 * decoration image. The swiper is driven by the controller and animation callback passed in from
 * outside. The header reports its layout coordinates into remembered state, and that state change
 * recomposes the box so the decoration can be placed beside the header. Setting isVisible to false
 * plays a collapse-and-fade exit, and a preview shows the section with a controller seeded with
 * three card types.
 */
package com.kakao.rocket.dashboard.viewholder.onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.kakao.rocket.R
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.model.OnboardingCardType
import com.kakao.rocket.ui.util.toDp

/**
 * The controller and animationCallback are handed unchanged to the swiper, so card state lives in
 * the caller's controller. animationDurationMillis feeds both exit animations, and onClose goes to
 * the header.
 */
@Composable
fun DashBoardOnboardingItemContent(
    controller: OnboardingCardAnimationController,
    animationCallback: OnboardingCardAnimationController.AnimationCallback,
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
    animationDurationMillis: Int = 250,
    onClose: () -> Unit = {},
) {
    // This is null until the header first reports its coordinates, so the first frame is drawn
    // without the decoration. It is remembered, so the stored value survives later recompositions.
    var layoutCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }

    // With enter set to None the content appears at once, and only hiding is animated. The exit
    // shrinks the height toward the top edge while fading out.
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = EnterTransition.None,
        exit = shrinkVertically(
            animationSpec = spring(
                stiffness = animationDurationMillis.toFloat()
            ),
            shrinkTowards = Alignment.Top
        ) + fadeOut(animationSpec = tween(durationMillis = animationDurationMillis))
    ) {
        // The gradient runs top to bottom through four translucent stops, and the Box stacks the
        // decoration under the Column.
        Box(
            modifier = Modifier
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFFFFFFFF).copy(alpha = 0.2f),
                            Color(0xFFA1D1FF).copy(alpha = 0.32f),
                            Color(0xFF4E7BFF).copy(alpha = 0.13f),
                            Color(0xFFFFFFFF).copy(alpha = 0.17f)
                        )
                    )
                ),
        ) {
            // Decoration is drawn next to the header anchor once it has been laid out
            val anchor = layoutCoordinates?.takeIf { it.isAttached }
            // The anchor is also null while the stored coordinates are detached, which leaves out
            // the decoration instead of reading a stale position.
            if (anchor != null) {
                Image(
                    painter = painterResource(R.drawable.img_dashboard_onboarding_decoration),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = anchor.positionInRoot().x.toDp() + anchor.size.width.toDp() + 16.dp,
                            top = anchor.positionInRoot().y.toDp()
                        )
                        .width(77.dp)
                        .height(108.dp)
                )
            }

            Column {
                DashBoardOnBoardingItemHeader(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 27.dp, top = 32.dp, end = 14.dp),
                    onClose,
                    { layoutCoordinates = it }
                )

                // The fifth argument, 12.dp, is passed positionally, so its meaning comes from the
                // swiper's parameter order.
                DashBoardOnboardingCardSwiper(
                    controller,
                    animationCallback,
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 14.dp, bottom = 30.dp),
                    12.dp
                )
            }
        }
    }
}

/**
 * The preview uses a fresh controller that is remembered across recompositions.
 */
@Preview
@Composable
private fun DashBoardOnboardingItemContentPreview() {
    val controller = remember { OnboardingCardAnimationController() }

    // 초기 카드 설정
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once when the preview enters composition and fills the
        // controller with three card types.
        controller.setCards(
            listOf(
                OnboardingCardType.PROFILE_PUBLIC,
                OnboardingCardType.PROFILE_SEARCHABLE,
                OnboardingCardType.PROFILE_CONSULTABLE
            ),
            false
        )
    }

    RocketTheme(false) {
        // 애니메이션 콜백
        val animationCallback = OnboardingCardAnimationController.AnimationCallback()

        DashBoardOnboardingItemContent(
            controller = controller,
            animationCallback = animationCallback,
            onClose = {}
        )
    }
}
