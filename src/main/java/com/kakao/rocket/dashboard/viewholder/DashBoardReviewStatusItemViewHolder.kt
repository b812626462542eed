/*
 * Binds a dashboard card's first review-status banner content onto a row. It colors the row's
 * shape background, its border and the message text from color strings in the content, using
 * resource colors when a string is missing or unparsable. It then shows the icon and title. When
 * the content has an Android URL, a tap logs a status-specific view name and forwards that URL
 * through the onItemClick callback. Cards with no such content are left untouched, so a recycled
 * row keeps what it last showed.
 */
package com.kakao.rocket.dashboard.viewholder

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.databinding.DashboardReviewStatusItemBinding
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.feature.mystore.core.IntegratedReviewStatus
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.model.IntegratedReviewBannerContent
import com.kakao.rocket.tracker.DashBoardTabStripBannerClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.isNotBlankOrNull
import com.kakao.rocket.util.setOnGentleClickListener

/**
 * The holder only tracks taps and forwards them as events; navigation is left to the callback
 * supplied by its creator.
 */
class DashBoardReviewStatusItemViewHolder(
    private val binding: DashboardReviewStatusItemBinding,
    private val onItemClick: (event: DashBoardItemClickEvent) -> Unit
) : BaseDashBoardViewHolder<List<IntegratedReviewBannerContent>>(binding) {

    override fun bind(dashBoardCard: DashBoardCard, extraInfo: Any?) {
        // Only the first matching content is used; if the card has none, bind returns without
        // changes, so colors, text and the click listener from an earlier bind remain.
        dashBoardCard.contents.filterIsInstance(IntegratedReviewBannerContent::class.java).firstOrNull()?.let { content ->

            (itemView.background?.mutate() as? GradientDrawable)?.let { gradientDrawable ->
                val bgColor = content.bgColor?.let {
                    // Color.parseColor throws for strings such as "" or "red1"; both a bad string
                    // and a null fall back to white.
                    try {
                        Color.parseColor(it)
                    } catch (e: Exception) {
                        ContextCompat.getColor(context, R.color.white)
                    }
                } ?: ContextCompat.getColor(context, R.color.white)
                gradientDrawable.setColor(bgColor)

                val borderColor = content.borderColor?.let {
                    try {
                        Color.parseColor(it)
                    } catch (e: Exception) {
                        ContextCompat.getColor(context, R.color.dayonly_gray200a)
                    }
                } ?: ContextCompat.getColor(context, R.color.dayonly_gray200a)
                // Stroke width is 1dp converted with the system density and truncated, e.g.
                // density 2.75 gives 2 px.
                gradientDrawable.setStroke((1 * Resources.getSystem().displayMetrics.density).toInt(), borderColor)

                itemView.background = gradientDrawable

                val titleColor = content.titleColor?.let {
                    try {
                        Color.parseColor(it)
                    } catch (e: Exception) {
                        ContextCompat.getColor(context, R.color.dayonly_gray900s)
                    }
                } ?: ContextCompat.getColor(context, R.color.dayonly_gray900s)
                binding.message.setTextColor(titleColor)
            }

            binding.icon.visibleOrGone(!content.iconUrl.isNullOrEmpty())
            Glide.with(context).load(content.iconUrl).into(binding.icon)
            binding.message.text = content.title

            // The listener is set or cleared on every bind; without the null reset a recycled row
            // would keep the previous card's click action.
            if (content.androidUrl.isNotBlankOrNull()) itemView.setOnGentleClickListener {
                // Statuses not listed map to an empty view name, which is still sent to the
                // tracker.
                val viewName = when (content.status) {
                    IntegratedReviewStatus.NONE -> "비즈니스_심사_필요"
                    IntegratedReviewStatus.VERIFICATING -> "비즈니스_심사_중"
                    IntegratedReviewStatus.VERIFICATING_MYSTORE -> "매장정보_심사_중"
                    IntegratedReviewStatus.REJECTED,
                    IntegratedReviewStatus.REJECTED_REVERIFICATION -> "비즈니스_심사_반려"
                    IntegratedReviewStatus.REJECTED_MYSTORE -> "매장_심사_반려"
                    IntegratedReviewStatus.REQUIRED_REVERIFICATION -> "재심사_필요"
                    IntegratedReviewStatus.REQUIRED_BIZINFO -> "사업자정보_입력필요"
                    IntegratedReviewStatus.REVERIFICATING-> "재인증_심사_진행_중"
                    else -> ""
                }
                // Tracking runs before the callback, with the current profile id as a string.
                Tracker.track(DashBoardTabStripBannerClickEvent(ProfileManager.currentProfileId.toString(), viewName))
                onItemClick(DashBoardItemClickEvent.ReviewStatusItemClickEvent(content.androidUrl.orEmpty()))
            } else itemView.setOnClickListener(null)
        }
    }

}
