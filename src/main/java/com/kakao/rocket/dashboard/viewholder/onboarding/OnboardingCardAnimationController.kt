package com.kakao.rocket.dashboard.viewholder.onboarding

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.kakao.rocket.model.OnboardingCardType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * 온보딩 카드의 애니메이션을 관리하는 컨트롤러
 *
 * 주요 기능:
 * - 카드의 애니메이션 상태(AnimationState) 관리
 * - 카드별 애니메이션 진행률(Animatable) 관리
 * - 카드 삭제 애니메이션 처리
 * - 페이저 상태 관리 및 스크롤 제어
 */
class OnboardingCardAnimationController {

    /**
     * 카드 애니메이션 상태를 나타내는 sealed interface
     * - Normal: 기본 상태
     * - Pressing: 카드가 눌린 상태
     * - Releasing: 카드를 놓은 상태
     * - Complete: 완료 액션 수행 상태
     * - Dismissing: 카드가 삭제되는 애니메이션 상태
     */
    sealed interface AnimationState {
        data object Normal : AnimationState
        data object Pressing : AnimationState
        data object Releasing : AnimationState
        data object Complete : AnimationState
        data object Dismissing : AnimationState
    }

    /**
     * 카드 애니메이션 이벤트 콜백을 저장하는 데이터 클래스
     * @property onPressed 카드가 눌렸을 때 호출
     * @property onReleased 카드를 놓았을 때 호출
     * @property onCompleted 완료 액션 수행 시 호출
     * @property onDismissed 카드가 화면에서 삭제될 때 호출
     */
    data class AnimationCallback(
        val onPressed: (OnboardingCardType) -> Unit = {},
        val onReleased: (OnboardingCardType) -> Unit = {},
        val onCompleted: (OnboardingCardType) -> Unit = {},
        val onDismissed: (OnboardingCardType) -> Unit = {},
    )

    var visibleCards: List<OnboardingCardType> by mutableStateOf(emptyList())
        private set

    /**
     * 현재 페이지의 스크롤 위치와 상태를 관리하는 객체
     */
    val pagerState = PagerState { visibleCards.size }

    /**
     * 카드별 애니메이션 상태를 저장하는 맵
     */
    private val cardAnimationStates = mutableStateMapOf<OnboardingCardType, AnimationState>()

    /**
     * 카드별 애니메이션 진행률을 저장하는 맵
     */
    private val animationProgresses = mutableMapOf<OnboardingCardType, Animatable<Float, *>>()

    var isDismissing by mutableStateOf(false)
        private set

    private var skipsDismissAnimation: Boolean = false

    companion object {
        /**
         * Durations are in milliseconds.
         */
        private const val ENTER_DURATION = 150
        private const val EXIT_DURATION = 500
    }

    private fun removeUnnecessaryCards() {
        val newList = visibleCards.toMutableList()
        // A card with no state entry is kept, because it fails containsKey.
        val removeList = visibleCards.filter {
            cardAnimationStates.containsKey(it) && cardAnimationStates[it] != AnimationState.Normal
        }
        removeList.forEach { card ->
            cardAnimationStates.remove(card)
            animationProgresses.remove(card)
            newList.remove(card)
        }
        visibleCards = newList
    }

    fun clickCard(card: OnboardingCardType) {
        cardAnimationStates[card] = AnimationState.Pressing
    }

    /**
     * 특정 카드의 애니메이션 진행률을 반환
     * @param card 카드 타입
     * @return 카드의 애니메이션 진행률
     */
    fun getAnimationProgress(card: OnboardingCardType) =
        animationProgresses.getOrPut(card) { Animatable(0f) }

    /**
     * 특정 카드의 애니메이션 상태를 반환
     * @param card 카드 타입
     * @return 카드의 애니메이션 상태
     */
    fun getAnimationState(card: OnboardingCardType) =
        cardAnimationStates[card] ?: AnimationState.Normal

    /**
     * 카드 삭제 애니메이션을 처리
     * @param page 삭제할 카드의 페이지
     * @param animationProgress 카드의 애니메이션 진행률
     * @param withSwipeAnimation 스와이프 애니메이션 사용 여부
     * @param onDismissed 삭제 완료 시 호출될 콜백 함수
     */
    suspend fun handleDismissAnimation(
        page: Int,
        animationProgress: Animatable<Float, *>,
        withSwipeAnimation: Boolean,
        onDismissed: () -> Unit = {}
    ) {
        if (skipsDismissAnimation) {
            removeUnnecessaryCards()
            pagerState.scrollToPage(page)
            onDismissed()
            return
        }
        // Set only on the animated path; the skip path above never raises it.
        isDismissing = true
        // coroutineScope returns only after both launched animations finish, so cards are removed
        // only once the 500 ms exit animation has ended.
        coroutineScope {
            if (withSwipeAnimation) {
                launch {
                    // Swipes to the next page when one exists. On the last page it swipes back
                    // instead. A lone card at page 0 does not scroll.
                    if (page < visibleCards.lastIndex) {
                        pagerState.animateScrollToPage(page + 1, animationSpec = tween(EXIT_DURATION))
                    } else if (page == visibleCards.lastIndex && page != 0) {
                        pagerState.animateScrollToPage(page - 1, animationSpec = tween(EXIT_DURATION))
                    }
                }
            }
            launch {
                animationProgress.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(EXIT_DURATION),
                )
            }
        }.join()
        // Removes every visible card whose state is not Normal, so a pressed or completed card is
        // removed as well as the dismissed one.
        removeUnnecessaryCards()
        // After removal the same index shows the card that followed the removed one. For example,
        // dismissing page 1 of 3 leaves the former page 2 at index 1.
        pagerState.scrollToPage(page)
        isDismissing = false
        onDismissed()
    }

    /**
     * 기본 상태로 남아 있는 카드가 있는지 여부를 반환
     */
    fun hasRemainCard(): Boolean {
        if (visibleCards.isEmpty()) return false
        // True only for cards whose state is exactly Normal; a card with no entry counts as not
        // remaining.
        return visibleCards.any { card ->
            !(cardAnimationStates[card] != AnimationState.Normal)
        }
    }

    /**
     * 카드 클릭 시 해당 페이지로 스크롤
     * @param page 클릭된 카드의 페이지
     */
    suspend fun scrollClickedPage(page: Int) {
        if (pagerState.currentPage != page) {
            pagerState.animateScrollToPage(page, animationSpec = tween(ENTER_DURATION))
        }
    }

    /**
     * Resets only the given cards; states of other cards stay in the map.
     */
    fun setCards(cards: List<OnboardingCardType>, withMyStoreOnboarding: Boolean) {
        cards.forEach { card ->
            cardAnimationStates[card] = AnimationState.Normal
        }
        visibleCards = cards
        // 내 가게 온보딩과 함께 표시될 때는 카드 삭제 애니메이션을 사용하지 않는다.
        skipsDismissAnimation = withMyStoreOnboarding
    }

    fun startComplete(cardsType: List<OnboardingCardType>) {
        cardsType.forEach { cardType ->
            cardAnimationStates[cardType] = AnimationState.Complete
        }
    }

    fun updateState(card: OnboardingCardType, newState: AnimationState) {
        cardAnimationStates[card] = newState
    }
}
