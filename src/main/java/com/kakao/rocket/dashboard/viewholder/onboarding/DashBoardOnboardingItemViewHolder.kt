/*
 * Shows the dashboard onboarding cards in a Compose view inside a list view holder and reports
 * user actions to the host through onItemClick. bind keeps only the cards whose status is OFF and
 * passes them to the animation controller. The controller's visibleCards decide whether anything
 * renders, and its callbacks route presses to tracking and per-card actions. Bus events and the
 * close button share the isVisible state, and the composition sends a closed event after the exit
 * animation once that state goes false. The holder is registered on the bus only while the
 * composition is alive.
 */
package com.kakao.rocket.dashboard.viewholder.onboarding

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import com.kakao.rocket.R
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.dashboard.viewholder.BaseDashBoardViewHolder
import com.kakao.rocket.databinding.DashboardOnboardingItemBinding
import com.kakao.rocket.designsystem.compose.theme.FixedFontScale
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.model.OnboardingCardType
import com.kakao.rocket.model.OnboardingContent
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.tracker.DashBoardOnBoardingPopUpPage
import com.kakao.rocket.tracker.DashBoardOnboardingClickEvent
import com.kakao.rocket.tracker.DashBoardOnboardingPopUpCloseClickEvent
import com.kakao.rocket.tracker.DashBoardOnboardingPopUpAgreeAllClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.tracker.channelId
import com.kakao.rocket.tracker.channelProviderId
import com.kakao.rocket.tracker.onboardingLogType
import com.kakao.rocket.ui.fragment.CompleteCardsEvent
import com.kakao.rocket.ui.fragment.DismissedAllOnboardingCardsEvent
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.tiara.data.Meta
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class DashBoardOnboardingItemViewHolder(
    private val binding: DashboardOnboardingItemBinding,
    private val onItemClick: (DashBoardItemClickEvent) -> Unit
) : BaseDashBoardViewHolder<List<OnboardingContent>>(binding) {

    companion object {
        /**
         * Passed to the content as the exit animation length and also used as the delay before
         * OnboardingOnClosedEvent, so the closed event follows the animation.
         */
        private const val EXIT_ANIMATION_DURATION_MS = 300
        /**
         * Matched ignoring case, so items with "off" or "Off" also count as pending cards.
         */
        private const val ONBOARDING_STATUS_OFF = "OFF"
    }

    private val controller = OnboardingCardAnimationController()
    /**
     * Set in bind from the service codes and attached to every card-click log; it stays null until
     * the first bind.
     */
    private var onboardingType: String? = null

    /**
     * onDismissed and onReleased do nothing, so only presses and completions reach this holder.
     */
    private val animationCallback = OnboardingCardAnimationController.AnimationCallback(
        onDismissed = { _ -> },
        onPressed = ::handleCardClick,
        onCompleted = { _ -> handleLastCardComplete() },
        onReleased = { }
    )

    /**
     * Starts true. The bus handler, the close button and bind all write it, and a change to false
     * both starts the exit animation and schedules the closed event.
     */
    private val isVisible = mutableStateOf(true)

    init {
        binding.composeView.setContent {
            val scope = rememberCoroutineScope()

            // Keyed on Unit, so registration happens once per composition and is undone when the
            // composition is disposed.
            DisposableEffect(Unit) {
                registerEventBus()
            }

            // Runs again whenever isVisible changes, but only a change to false schedules the
            // event. The delayed send runs in the remembered scope rather than this effect's own
            // scope, so a later change of isVisible does not cancel it.
            LaunchedEffect(isVisible.value) {
                if (!isVisible.value) {
                    scope.launch {
                        delay(EXIT_ANIMATION_DURATION_MS.toLong())
                        onItemClick(DashBoardItemClickEvent.OnboardingOnClosedEvent)
                    }
                }
            }

            // Nothing renders while the controller holds no cards, for example after a bind in
            // which no item is OFF.
            if (controller.visibleCards.isNotEmpty()) {
                RocketTheme(backgroundColor = Color.Transparent) {
                    renderFixedFontScaleContent(scope)
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: DismissedAllOnboardingCardsEvent) {
        // Hides the cards without sending a skip event; the LaunchedEffect still sends the closed
        // event after the delay.
        isVisible.value = false
    }

    @Subscribe
    fun onEvent(event: CompleteCardsEvent) {
        // The controller's completion animation later calls onCompleted, which leads to
        // handleLastCardComplete.
        controller.startComplete(event.cards)
    }

    @Composable
    private fun renderFixedFontScaleContent(scope: CoroutineScope) {
        FixedFontScale {
            renderOnboardingContent(scope)
        }
    }

    @Composable
    private fun renderOnboardingContent(scope: CoroutineScope) {
        DashBoardOnboardingItemContent(
            controller = controller,
            animationCallback = animationCallback,
            isVisible = isVisible.value,
            animationDurationMillis = EXIT_ANIMATION_DURATION_MS,
            onClose = { launchSkipAction(scope) }
        )
    }

    private fun launchSkipAction(scope: CoroutineScope) {
        scope.launch {
            // Prevents duplicates: after the first close tap hides the cards, further taps send
            // nothing until bind makes them visible again.
            if (isVisible.value) {
                isVisible.value = false
                onItemClick(DashBoardItemClickEvent.OnboardingSkipClickEvent)
            }
        }
    }

    /**
     * Every press is logged with the profile id, the localized card title and onboardingType
     * before it is dispatched; an UNKNOWN card is logged but then does nothing.
     */
    private fun handleCardClick(cardType: OnboardingCardType) {
        val profileId = ProfileManager.currentProfileId.toString()
        val title = binding.root.context.getString(cardType.data.title)

        Tracker.track(
            DashBoardOnboardingClickEvent(
                id = profileId,
                cardTitle = title,
                onboardingType = onboardingType
            )
        )

        when (cardType) {
            OnboardingCardType.PROFILE_PUBLIC -> handleProfilePublicClick()
            OnboardingCardType.PROFILE_SEARCHABLE -> handleProfileSearchableClick()
            OnboardingCardType.PROFILE_CONSULTABLE -> handleProfileConsultableClick()
            OnboardingCardType.MYSTORE_BUSINESS_HOURS -> openMyStorePage("hours")
            OnboardingCardType.MYSTORE_COVER_PHOTO -> openMyStorePage("photos")
            OnboardingCardType.MYSTORE_MENU_INFO -> openMyStorePage("prices")
            OnboardingCardType.MYSTORE_ADDITIONAL_INFO -> openMyStorePage("service")
            OnboardingCardType.UNKNOWN -> {}
        }
    }

    /**
     * Called for each completion. The all-complete event goes out only when the controller reports
     * no remaining card, so completing two of three cards sends nothing.
     */
    private fun handleLastCardComplete() {
        if (!controller.hasRemainCard()) {
            onItemClick(DashBoardItemClickEvent.OnboardingAllCompleteEvent)
        }
    }

    private fun handleProfilePublicClick() {
        onItemClick(DashBoardItemClickEvent.OnboardingItemClickEvent(listOf(OnboardingCardType.PROFILE_PUBLIC)))
    }

    /**
     * While PROFILE_PUBLIC is still visible, a dialog offers to apply it together with this card;
     * otherwise only this card is sent.
     */
    private fun handleProfileSearchableClick() {
        if (controller.visibleCards.contains(OnboardingCardType.PROFILE_PUBLIC)) {
            showPublicProfileDialog(
                OnboardingCardType.PROFILE_SEARCHABLE,
                R.string.dashboard_onboarding_profile_searchable_dialog_message
            )
        } else {
            onItemClick(DashBoardItemClickEvent.OnboardingItemClickEvent(listOf(OnboardingCardType.PROFILE_SEARCHABLE)))
        }
    }

    /**
     * Follows the same rule as the searchable card, with its own dialog message.
     */
    private fun handleProfileConsultableClick() {
        if (controller.visibleCards.contains(OnboardingCardType.PROFILE_PUBLIC)) {
            showPublicProfileDialog(
                OnboardingCardType.PROFILE_CONSULTABLE,
                R.string.dashboard_onboarding_profile_consultable_dialog_message
            )
        } else {
            onItemClick(DashBoardItemClickEvent.OnboardingItemClickEvent(listOf(OnboardingCardType.PROFILE_CONSULTABLE)))
        }
    }

    /**
     * Builds a link such as "<scheme>://mystore/hours" and forwards its landing intent; if parsing
     * yields no intent, the click is dropped silently.
     */
    private fun openMyStorePage(path: String) {
        val uri = Uri.parse("${PfScheme.SCHEME}://mystore/$path")
        val action = PfScheme.parse(uri)
        action.landingIntent?.let { intent ->
            onItemClick(DashBoardItemClickEvent.OnboardingLandingClickEvent(intent))
        }
    }

    /**
     * Logs a popup page view with the profile as channel metadata and the card title before
     * showing the dialog.
     */
    private fun showPublicProfileDialog(cardType: OnboardingCardType, messageRes: Int) {
        val pfId = ProfileManager.currentProfileId

        Tracker.track(
            DashBoardOnBoardingPopUpPage,
            Meta.Builder().channelId(pfId).type("채널")
                .channelProviderId(pfId.toString()).providerType("채널")
                .build(),
            mapOf("온보딩_카드" to binding.root.context.getString(cardType.data.title))
        )

        RocketDialogUtils.showTwoButtonDialog(
            binding.root.context,
            messageRes,
            ok = {
                val cardTypes = listOf(OnboardingCardType.PROFILE_PUBLIC, cardType)
                onItemClick(DashBoardItemClickEvent.OnboardingItemClickEvent(cardTypes))
                Tracker.track(DashBoardOnboardingPopUpAgreeAllClickEvent(pfId.toString()))
            },
            okTextRes = R.string.dashboard_onboarding_setting_dialog_ok_btn,
            negativeTextRes = R.string.dashboard_onboarding_setting_dialog_negative_btn,
            negative = {
                Tracker.track(DashBoardOnboardingPopUpCloseClickEvent(pfId.toString()))
            }
        )
    }

    /**
     * Rebuilds the card list on every bind. For example, items with statuses OFF, ON and OFF,
     * where one of the OFF items maps to UNKNOWN, yield one card.
     */
    override fun bind(dashBoardCard: DashBoardCard, extraInfo: Any?) {
        val contents = dashBoardCard.contents.filterIsInstance<OnboardingContent>()
        val onboardingTypes = contents.map { it.serviceCode }
        onboardingType = onboardingLogType(onboardingTypes)

        val offStateCards = contents.flatMap { it.items }
            .filter { it.status.equals(ONBOARDING_STATUS_OFF, ignoreCase = true) }
            .map { it.onboardingCardType }
            .filter { it != OnboardingCardType.UNKNOWN }

        // Shows the cards again only when something is pending; with an empty list isVisible keeps
        // its old value, and nothing renders anyway because the controller gets no cards.
        if (offStateCards.isNotEmpty()) {
            isVisible.value = true
        }

        // True when any content has the MYSTORE service code, whether or not any MyStore card is
        // OFF.
        val hasMyStore = contents.any { it.serviceCode == "MYSTORE" }
        controller.setCards(offStateCards, hasMyStore)
    }

    // Registers this holder on the event bus while the composition is alive.
    private fun DisposableEffectScope.registerEventBus(): DisposableEffectResult {
        EventBusManager.register(this@DashBoardOnboardingItemViewHolder)
        // The returned dispose step removes the holder from the bus, so a disposed composition
        // stops reacting to bus events.
        return onDispose {
            EventBusManager.unregister(this@DashBoardOnboardingItemViewHolder)
        }
    }
}
