/*
 * Defines the closed set of click, swipe and page-change events that dashboard items emit, with
 * each event as its own type under one sealed interface. Because the hierarchy is sealed, a `when`
 * expression over it in the same module is checked for exhaustiveness, so adding a subtype makes
 * every such expression fail to compile until it handles the new case. Events that carry no data
 * are data objects, each a single instance. The others are data classes whose payload is a
 * prepared Intent, a URL, numeric identifiers and flags, or display text. The types hold no shared
 * state and need no call order.
 */
package com.kakao.rocket.dashboard

import android.content.Intent
import com.kakao.rocket.model.ChannelStatus
import com.kakao.rocket.model.DraftPost
import com.kakao.rocket.model.OnboardingCardType
import com.kakao.rocket.model.TemplateCoupon
import com.kakao.rocket.statistics.ui.StatisticsActivity.StatisticsLandingTab

/**
 * The interface declares no members, so handlers tell events apart by subtype and not by a common
 * field.
 */
sealed interface DashBoardItemClickEvent {
    /**
     * Intent does not override equals, so the generated equals compares intents by reference, and
     * two events that wrap separately built but identical intents are unequal.
     */
    data class SimpleItemClickEvent(
        val intent: Intent
    ) : DashBoardItemClickEvent

    data class KakaoPayItemClickEvent(
        val url: String
    ) : DashBoardItemClickEvent

    data class BookingItemClickEvent(
        val url: String
    ) : DashBoardItemClickEvent

    /**
     * The isChatReply flag travels with the intent, so the handler can branch on it without
     * inspecting the intent's extras.
     */
    data class QuickActionItemClickEvent(
        val intent: Intent,
        val isChatReply: Boolean
    ) : DashBoardItemClickEvent

    data class CouponItemClickEvent(
        val couponId: Long
    ) : DashBoardItemClickEvent

    /**
     * The index and the template are set independently, and nothing here checks that the index
     * matches the template's position.
     */
    data class CouponWriteClickEvent(
        val index: Int,
        val template: TemplateCoupon,
    ) : DashBoardItemClickEvent

    data object CouponAllClickEvent : DashBoardItemClickEvent

    /**
     * The postId and commentId pair identifies the comment. The channelReplied value is stored as
     * passed, without validation.
     */
    data class CommentItemClickEvent(
        val postId: Long,
        val commentId: Long,
        val channelReplied: Boolean
    ) : DashBoardItemClickEvent

    data class CommentReplyWriteClickEvent(
        val postId: Long,
        val commentId: Long
    ) : DashBoardItemClickEvent

    data class CommentLikeClickEvent(
        val postId: Long,
        val commentId: Long,
        val channelLiked: Boolean
    ) : DashBoardItemClickEvent

    /**
     * The adBannerUrl may be null, so consumers must handle a click with no banner address.
     */
    data class MapAdSelectClickEvent(
        val adBannerUrl: String?
    ) : DashBoardItemClickEvent

    data class StatisticsItemClickEvent(
        val intent: Intent
    ) : DashBoardItemClickEvent

    /**
     * The postId is an Int, while the comment events use Long, and Kotlin requires an explicit
     * conversion between the two.
     */
    data class PostClickEvent(
        val postId: Int,
        val post: DraftPost
    ) : DashBoardItemClickEvent

    data object PostAllClickEvent : DashBoardItemClickEvent

    data object PostWritelClickEvent : DashBoardItemClickEvent

    data class TrendingProfileSwipeEvent(
        val category: String?,
        val sectionTitle: String?
    ) : DashBoardItemClickEvent

    /**
     * The optional fields default to null, so a tooltip can be built from a title and description
     * alone. The same five-field shape recurs in three other tooltip events, which stay separate
     * types so handlers can distinguish the source.
     */
    data class TrendingProfileToolTipClickEvent(
        val title: String?,
        val description: String?,
        val contents: List<String>? = null,
        val linkLabel: String? = null,
        val linkUrl: String? = null
    ) : DashBoardItemClickEvent

    data class TrendingProfileItemClickEvent(
        val url: String,
        val category: String?,
        val sectionTitle: String?,
        val profileId: String?,
        val channelName: String?
    ) : DashBoardItemClickEvent

    data class ChannelStatusBannerClickEvent(
        val status: ChannelStatus?
    ) : DashBoardItemClickEvent

    data class StatusLandingClickEvent(
        val url: String
    ) : DashBoardItemClickEvent

    /**
     * Both fields default to null, so `PayToolTipClickEvent()` with no arguments is valid.
     */
    data class PayToolTipClickEvent(
        val title: String? = null,
        val description: String? = null
    ) : DashBoardItemClickEvent

    data object MyStoreInfoItemClickEvent : DashBoardItemClickEvent
    data object MyStoreTagItemClickEvent : DashBoardItemClickEvent
    data object MyStorePriceInfoItemClickEvent : DashBoardItemClickEvent

    /**
     * The empty flag records whether the photo item had no content when clicked.
     */
    data class MyStorePhotoItemClickEvent(
        val empty: Boolean
    ) : DashBoardItemClickEvent

data class MyStoreReviewItemClickEvent(
    val all: Boolean
) : DashBoardItemClickEvent

    data class MyStoreFeedBackItemClickEvent(
        val feedBack: String
    ) : DashBoardItemClickEvent

    data object MyStoreOfferServiceItemClickEvent : DashBoardItemClickEvent
    data object MyStoreRestrictPopupClickEvent : DashBoardItemClickEvent

    /**
     * The list is not checked, so it can be empty or contain duplicates.
     */
    data class OnboardingItemClickEvent(
        val onboardingCardsType: List<OnboardingCardType>
    ) : DashBoardItemClickEvent

    data object OnboardingSkipClickEvent : DashBoardItemClickEvent
    data object OnboardingOnClosedEvent : DashBoardItemClickEvent
    data object OnboardingAllCompleteEvent : DashBoardItemClickEvent
    data class OnboardingLandingClickEvent(
        val intent: Intent
    ) : DashBoardItemClickEvent

    /**
     * Only `from` is required. The segment, toolType and message fields default to null for entry
     * points that lack them.
     */
    data class BusinessManagerClickEvent(
        val from: BusinessManagerEntryPoint,
        val segment: String? = null,
        val toolType: String? = null,
        val message: String? = null
    ) : DashBoardItemClickEvent

    data class StatisticsClickEvent(
        val type: StatisticsLandingTab
    ) : DashBoardItemClickEvent

    data class ToolTipClickEvent(
        val title: String?,
        val description: String?,
        val contents: List<String>? = null,
        val linkLabel: String? = null,
        val linkUrl: String? = null
    ) : DashBoardItemClickEvent

    data class TitleLabelItemClickEvent(
        val intent: Intent
    ) : DashBoardItemClickEvent

    data object ProfileManagementClickEvent : DashBoardItemClickEvent

    data class InflowInsightToolTipClickEvent(
        val title: String?,
        val description: String?,
        val contents: List<String>? = null,
        val linkLabel: String? = null,
        val linkUrl: String? = null
    ) : DashBoardItemClickEvent

    /**
     * The swipe and item-click events each carry an inflowType string, while the page-change event
     * carries nothing.
     */
    data class InflowInsightSwipeEvent(
        val inflowType: String
    ) : DashBoardItemClickEvent

    data object InflowInsightVisiblePageChangedEvent : DashBoardItemClickEvent

    data class InflowInsightItemClickEvent(
        val inflowType: String
    ) : DashBoardItemClickEvent

    data class AssetBannerToolTipClickEvent(
        val title: String?,
        val description: String?,
        val contents: List<String>? = null,
        val linkLabel: String? = null,
        val linkUrl: String? = null
    ) : DashBoardItemClickEvent

    data class BusinessInfoItemClickEvent(
        val intent: Intent
    ) : DashBoardItemClickEvent

    data class ReviewStatusItemClickEvent(
        val url: String
    ) : DashBoardItemClickEvent
}
