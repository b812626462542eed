/*
 * Fills one dashboard card with a business profile area and an operation area, and sends taps back
 * to the list owner as DashBoardItemClickEvent values through onItemClick. bind takes the first
 * BusinessInfoContent of the card and then runs setBusinessInfo, setOperationInfo and
 * applyCardHeight in that order. setBusinessInfo sets the shared fields bgType and iconUrl. Every
 * later color and arrow choice reads bgType, and checkTitleEllipsis reads iconUrl. Each bound
 * field sets its view on both branches, either the value or an empty or default one, so a reused
 * holder does not show stale data.
 */
package com.kakao.rocket.dashboard.viewholder

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.databinding.DashboardBusinessInfoItemBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.feature.chatsetting.ui.ChatSettingActivity
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.BusinessInfoContent
import com.kakao.rocket.model.DashBoardBusinessInfo
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.model.DashBoardOperationInfo
import com.kakao.rocket.model.DashBoardOperationSubContent
import com.kakao.rocket.performance.PerformanceContentTransitionTracer
import com.kakao.rocket.performance.PerformanceInteractionTracer
import com.kakao.rocket.performance.PerformanceScreenTransitionTracer
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.statistics.ui.StatisticsActivity
import com.kakao.rocket.tracker.DashBoardTabFriendCountClickEvent
import com.kakao.rocket.tracker.DashBoardTabChatClickEvent
import com.kakao.rocket.tracker.DashBoardTabStoreClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.IntentUtils
import com.kakao.rocket.util.ProfileThemeHelper
import com.kakao.rocket.util.isNotBlankOrNull
import com.kakao.rocket.util.setOnGentleClickListener
import java.text.NumberFormat
import java.util.Locale

class DashBoardBusinessInfoItemViewHolder(
    private val binding: DashboardBusinessInfoItemBinding,
    private val onItemClick: (DashBoardItemClickEvent) -> Unit,
) : BaseDashBoardViewHolder<List<BusinessInfoContent>>(binding) {
    /**
     * Set only on the non-error path of setBusinessInfo, and read later by the posted
     * checkTitleEllipsis to decide whether the title icon may show at all.
     */
    private var iconUrl :String? = null
    /**
     * Stays NONE until the first setBusinessInfo call, and picks every text color, arrow drawable
     * and label background used by this holder.
     */
    private var bgType: ProfileThemeHelper.BgColorType =
        ProfileThemeHelper.BgColorType.NONE

    /**
     * A null argument returns at once, so the business views keep whatever the previous bind left
     * in them.
     */
    private fun setBusinessInfo(businessInfo: DashBoardBusinessInfo?) {
        businessInfo ?: return

        // Computed before any view is styled, because all color calls further down read bgType.
        bgType = ProfileThemeHelper
            .getBgColorType(businessInfo.bgColor)

        // 프로필 이미지
        if (businessInfo.profileImageUrl.isNotBlankOrNull()) {
            // The default drawable shows as a placeholder while the remote image loads.
            Glide.with(context)
                .load(businessInfo.profileImageUrl)
                .placeholder(R.drawable.space_default_34)
                .dontAnimate()
                .into(binding.profileImage)
        } else {
            // With no usable URL the default drawable is still loaded explicitly, so a reused view
            // does not keep the previous profile image.
            Glide.with(context)
                .load(R.drawable.space_default_34)
                .dontAnimate()
                .into(binding.profileImage)
        }

        // 에러 케이스 처리
        if (businessInfo.isServiceError) {
            // The error state swaps the whole content row for the error row and shows the title
            // there as the message.
            binding.llContent.gone()
            binding.llError.visible()
            binding.tvError.text = businessInfo.title
            binding.ivError.visibleOrGone(businessInfo.iconUrl.isNotBlankOrNull())
            businessInfo.iconUrl?.let {
                Glide.with(context)
                    .load(it)
                    .dontAnimate()
                    .into(binding.ivError)
            }
            // The error text gets its own color from bgType, apart from the normal title color.
            binding.tvError.setTextColor(context.getColor(bgType.errorTextColor))
        } else {
            binding.llContent.visible()
            binding.llError.gone()
            binding.tvTitle.text = businessInfo.title
            // Saved so that checkTitleEllipsis can later tell whether there is an icon to hide.
            iconUrl = businessInfo.iconUrl
            binding.ivIcon.visibleOrGone(iconUrl.isNotBlankOrNull())
            businessInfo.iconUrl?.let {
                Glide.with(context)
                    .load(it)
                    .dontAnimate()
                    .into(binding.ivIcon)
            }
            // Posted so the check runs after the new title has been laid out. checkTitleEllipsis
            // posts once more before it reads the layout.
            binding.tvTitle.post {
                checkTitleEllipsis()
            }
        }

        // 친구수 영역
        binding.layCount.visibleOrGone(businessInfo.label.isNotBlankOrNull())
        binding.tvLabel.text = businessInfo.label
        // Uses the device locale's grouping, so a count of 12345 shows as "12,345" under an
        // English locale.
        binding.tvCount.text =
            NumberFormat.getNumberInstance(Locale.getDefault()).format(businessInfo.count)

        // 프로필 관리 바로가기 아이콘
        binding.ivMore.setImageResource(bgType.arrowRes)

        // 텍스트 색상
        binding.tvTitle.setTextColor(context.getColor(bgType.titleTextColor))

        // Runs after the title color was set above, so an empty title gets the default message in
        // the intro color rather than the title color.
        if (binding.tvTitle.text.isNullOrEmpty()) {
            binding.tvTitle.text = context.getString(R.string.dashboard_business_info_default_message)
            binding.tvTitle.setTextColor(context.getColor(bgType.introTextColor))
        }

        binding.tvLabel.setTextColor(context.getColor(bgType.titleTextColor))
        binding.tvCount.setTextColor(context.getColor(bgType.titleTextColor))

        // 배경 색 세팅
        applyBusinessInfoBg(binding.clBusinessInfo, businessInfo.bgColor ?: "#FFFFFF")
        // roundBgColor is a color resource id, and it is resolved inside applyBusinessInfoLabelBg.
        applyBusinessInfoLabelBg(binding.layCount, bgType.roundBgColor)

        // 프로필 관리 바로가기
        binding.clBusinessInfo.setOnGentleClickListener {
            onItemClick.invoke(DashBoardItemClickEvent.ProfileManagementClickEvent)
        }

        // 타이틀 스킴 실행
        if (businessInfo.titleAppScheme.isNotBlankOrNull()) {
            // With a title scheme, the content row gets a ripple and opens the scheme, and both
            // the app and web schemes are passed to IntentUtils. Because this child has its own
            // listener, taps on it no longer reach the card listener.
            binding.llContent.foreground =
                ContextCompat.getDrawable(context, R.drawable.ripple_gray000a_6dp)
            binding.llContent.setOnGentleClickListener {
                IntentUtils.executeKakaoMapScheme(
                    context,
                    businessInfo.titleAppScheme,
                    businessInfo.titleWebScheme
                )
            }
        } else {
            // Without a scheme, the row sends the same profile management event, and the ripple is
            // cleared so a reused view does not keep it.
            binding.llContent.setOnGentleClickListener {
                onItemClick.invoke(DashBoardItemClickEvent.ProfileManagementClickEvent)
            }
            binding.llContent.foreground = null
        }

        // 통계 - 친구 탭으로 바로가기
        binding.layCount.setOnGentleClickListener {
            // The friend count tap is tracked with the current profile id first, then opens
            // statistics on the FRIEND tab.
            Tracker.track(DashBoardTabFriendCountClickEvent(ProfileManager.currentProfileId.toString()))
            onItemClick.invoke(DashBoardItemClickEvent.StatisticsClickEvent(StatisticsActivity.StatisticsLandingTab.FRIEND))
        }
    }

    private fun setOperationInfo(operationInfo: DashBoardOperationInfo?) {
        // A null argument returns at once and leaves the operation views as they were.
        operationInfo ?: return

        // Position 0 is the chat entry and position 1 the store entry. Missing positions become
        // null, and the matching fields are cleared.
        val contents = operationInfo.subContents ?: emptyList()
        val chatContent = contents.getOrNull(0)
        val storeContent = contents.getOrNull(1)

        // 날짜 영역
        operationInfo.day?.let {
            binding.tvDay1.text = it
        } ?: run {
            binding.tvDay1.text = ""
        }
        operationInfo.dayOfWeek?.let {
            binding.tvDayOfWeek.text = it
        } ?: run {
            binding.tvDayOfWeek.text = ""
        }
        // A color is applied only when the hex parses. Otherwise the view keeps its current text
        // color.
        operationInfo.dayOfWeekColor?.let {
            parseColorOrNull(it)?.let { color -> binding.tvDayOfWeek.setTextColor(color) }
        }

        // 채팅 영역
        binding.tvChatTitle.text = chatContent?.title ?: ""
        binding.tvChatDesc.text = chatContent?.description ?: ""
        chatContent?.descriptionColor?.let {
            parseColorOrNull(it)?.let { color -> binding.tvChatDesc.setTextColor(color) }
        }
        // A listener is set only when the entry has a non-blank androidUrl. Otherwise it is
        // removed so old click targets do not survive reuse.
        if (chatContent != null && chatContent.androidUrl.isNotBlankOrNull()) {
            binding.layChat.setOnGentleClickListener {
                chatContent.trackOperationInfoClick()
                // If PfScheme gives no landing intent, the tap is tracked but nothing is
                // forwarded.
                val intent = PfScheme.parse(Uri.parse(chatContent.androidUrl)).landingIntent
                intent?.let {
                    // Performance traces start only when the intent targets ChatSettingActivity,
                    // and they start before the event is forwarded.
                    if (intent.component?.className == ChatSettingActivity::class.java.name) {
                        PerformanceInteractionTracer.reportLastGesture("interaction_response_home_chat_setting")
                        PerformanceScreenTransitionTracer.start("screen_shell_transition_home_chat_setting")
                        PerformanceContentTransitionTracer.start("screen_content_transition_home_chat_setting")
                    }
                    onItemClick.invoke(DashBoardItemClickEvent.BusinessInfoItemClickEvent(it))
                }
            }
        } else {
            binding.layChat.setOnGentleClickListener(null)
        }

        // 스토어 영역
        binding.layStore.visibleOrGone(storeContent != null)
        binding.tvStoreTitle.text = storeContent?.title ?: ""
        binding.tvStoreDesc.text = storeContent?.description ?: ""
        storeContent?.descriptionColor?.let {
            parseColorOrNull(it)?.let { color -> binding.tvStoreDesc.setTextColor(color) }
        }
        if (storeContent != null && storeContent.androidUrl.isNotBlankOrNull()) {
            binding.layStore.setOnGentleClickListener {
                storeContent.trackOperationInfoClick()
                val intent = PfScheme.parse(Uri.parse(storeContent.androidUrl)).landingIntent
                intent?.let { onItemClick.invoke(DashBoardItemClickEvent.BusinessInfoItemClickEvent(it)) }
            }
        } else {
            binding.layStore.setOnGentleClickListener(null)
        }

    }

    /**
     * The event type is chosen by comparing the entry's title with the literal "채팅". Any other
     * title, including null, is tracked as a store click.
     */
    private fun DashBoardOperationSubContent.trackOperationInfoClick() {
        val profileId = ProfileManager.currentProfileId.toString()
        if (title == "채팅") {
            Tracker.track(DashBoardTabChatClickEvent(profileId))
        } else {
            Tracker.track(DashBoardTabStoreClickEvent(profileId))
        }
    }

    /**
     * If the card has no BusinessInfoContent, bind returns and the views keep their previous
     * state. Only the first matching content is used.
     */
    override fun bind(dashBoardCard: DashBoardCard, extraInfo: Any?) {
        val content = dashBoardCard.contents
            .filterIsInstance<BusinessInfoContent>()
            .firstOrNull() ?: return

        setBusinessInfo(content.businessInfo)
        setOperationInfo(content.operationInfo)
        applyCardHeight(content)
    }

    // 색상 Null 방어적 파서
    private fun parseColorOrNull(hex: String): Int? =
        try {
            Color.parseColor(hex)
        } catch (e: Exception) {
            null
        }

    // 배경 tint 적용
    private fun applyBusinessInfoBg(
        viewGroup: ViewGroup,
        bgColor: String
    ) {
        // Only the background tint changes, so the background drawable's shape is kept.
        val color = parseColorOrNull(bgColor)
        if (color != null) {
            viewGroup.backgroundTintList =
                ColorStateList.valueOf(color)
        }
    }

    /**
     * bgColor is a color resource id, not a color value. Null skips the change.
     */
    private fun applyBusinessInfoLabelBg(
        viewGroup: ViewGroup,
        bgColor: Int?
    ) {
        bgColor ?: return

        // The drawable is copied and mutated so that setColor does not also recolor other views
        // that share its constant state. Any background that is not a GradientDrawable is left as
        // it is.
        val newDrawable =
            (viewGroup.background as? GradientDrawable)
                ?.constantState
                ?.newDrawable()
                ?.mutate()
                as? GradientDrawable ?: return

        newDrawable.setColor(
            viewGroup.context.getColor(bgColor)
        )
        viewGroup.background = newDrawable
    }

    /**
     * Returns when there is no icon, since no icon view would need to be hidden.
     */
    fun checkTitleEllipsis() {
        if (iconUrl.isNullOrBlank()) return

        binding.tvTitle.post {
            val layout = binding.tvTitle.layout ?: return@post
            val lineCount = layout.lineCount
            // The title counts as truncated when it has more lines than maxLines, or when its last
            // line has an ellipsis. For example, with maxLines 1 and cut text, getEllipsisCount(0)
            // > 0 hides the icon.
            val hasEllipsis = lineCount > binding.tvTitle.maxLines
                    || (lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0)

            binding.ivIcon.visibleOrGone(!hasEllipsis)
        }
    }

    // 카드의 높이 처리
    private fun applyCardHeight(item: BusinessInfoContent) {
        // hasDay is true only when the label is blank and there is no store entry. A label such as
        // "친구" gives false.
        val hasDay =
            if(item.businessInfo?.label.isNotBlankOrNull())
                false
            else item.operationInfo?.subContents?.getOrNull(1)?.let {
                false
            } ?: true

        val dp = if (hasDay) 114f else 160f
        // The size uses the system density, so with density 3.0 the short card is 114 × 3 = 342 px
        // and the tall one is 160 × 3 = 480 px.
        val pxHeight = (dp * Resources.getSystem().displayMetrics.density).toInt()

        // 1. businessInfo 카드 높이 지정
        binding.clBusinessInfo.updateLayoutParams {
            height = pxHeight
        }

        // 2. operationInfo 카드 높이 지정
        binding.clOprationInfo.updateLayoutParams {
            height = pxHeight
        }

        binding.flTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // goneBottomMargin applies only while the view that the title frame is constrained to
            // is GONE. It is 38 dp in the tall layout and 0 in the short one.
            this.goneBottomMargin = if(!hasDay) {
                (38f * Resources.getSystem().displayMetrics.density).toInt()
            } else {
                0
            }
        }
    }
}
