/*
 * Shows one dashboard card's quick actions as a horizontal list inside a single dashboard row.
 * bind keeps only the card's QuickActionContent entries and hands them to a nested ListAdapter,
 * whose item holders draw an icon, the texts and a colored background. The icon is either a static
 * image or a Lottie animation, and the image wins when both are present. A tap is first tracked,
 * then routed by the item's androidUrl to the row's click callback, to LinkOpener, or to nothing.
 */
package com.kakao.rocket.dashboard.viewholder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.dashboard.DashBoardItemClickEvent
import com.kakao.rocket.databinding.DashboardQuickActionItemBinding
import com.kakao.rocket.databinding.DashboardQuickActionListItemBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.DashBoardCard
import com.kakao.rocket.model.QuickActionContent
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.tracker.DashBoardTabQuickActionClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.decoration.DashBoardHorizontalItemDecoration
import com.kakao.rocket.util.LinkOpener
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.UriUtils
import com.kakao.rocket.util.setOnGentleClickListener

/**
 * Matched exactly against item.title to mark the reply-to-chat click event, so any change to the
 * title text stops the flag from being set.
 */
private const val CHAT_REPLY_TITLE = "채팅 답하기"

class DashBoardQuickActionItemViewHolder(
    binding: DashboardQuickActionItemBinding,
    onItemClick: (DashBoardItemClickEvent) -> Unit
) : BaseDashBoardViewHolder<List<QuickActionContent>>(binding) {

    /**
     * Created once per row holder and reused on every bind, so each submitList is diffed against
     * the list from the previous bind.
     */
    private val quickActionAdapter = QuickActionAdapter(context, onItemClick)

    init {
        with(binding.rvQuickActions) {
            adapter = quickActionAdapter
            // Added in init rather than in bind, so rebinding a recycled row never stacks extra
            // decorations.
            addItemDecoration(DashBoardHorizontalItemDecoration(context))
        }
    }

    /**
     * extraInfo is ignored here. Only QuickActionContent entries are kept, so contents [action A,
     * other, action B] show A and B, and a card with none clears the list. A new list is built on
     * each call because ListAdapter skips a submitList that passes the same list instance.
     */
    override fun bind(dashBoardCard: DashBoardCard, extraInfo: Any?) {
        val quickActionItems = mutableListOf<QuickActionContent>()
        dashBoardCard.contents.forEach { content ->
            if (content is QuickActionContent) quickActionItems.add(content)
        }
        quickActionAdapter.submitList(quickActionItems)
    }

    private class QuickActionAdapter(
        val context: Context,
        private val onItemClick: (DashBoardItemClickEvent) -> Unit
    ) : ListAdapter<QuickActionContent, QuickActionAdapter.QuickActionItemViewHolder>(DiffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuickActionItemViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            return QuickActionItemViewHolder(DashboardQuickActionListItemBinding.inflate(LayoutInflater.from(context), parent, false), onItemClick)
        }

        override fun onBindViewHolder(holder: QuickActionItemViewHolder, position: Int) {
            holder.bind(context, getItem(position))
        }

        class QuickActionItemViewHolder(
            private val binding: DashboardQuickActionListItemBinding,
            private val onItemClick: (DashBoardItemClickEvent) -> Unit
        ) : RecyclerView.ViewHolder(binding.root) {
            fun bind(context: Context, item: QuickActionContent) {
                val imageUrl = item.imageUrl
                // A null or blank URL counts as absent for both the image and the Lottie checks.
                val hasImage = imageUrl != null && Strings.isNotBlankOrNull(imageUrl)
                val lottieFileUrl = item.lottieFileUrl
                val hasLottieUrl = lottieFileUrl != null && Strings.isNotBlankOrNull(lottieFileUrl)
                // With both URLs set, flIcon and ivIcon are shown and lavIcon is hidden. With only
                // a Lottie URL, flIcon and lavIcon are shown. With neither, the whole icon area is
                // gone.
                Views.visibleOrGone(binding.flIcon, hasLottieUrl || hasImage)
                Views.visibleOrGone(binding.ivIcon, hasImage)
                Views.visibleOrGone(binding.lavIcon, !hasImage && hasLottieUrl)
                when {
                    hasImage -> {
                        Glide.with(context).load(item.imageUrl).into(binding.ivIcon)
                    }
                    hasLottieUrl -> {
                        // A failed animation load hides only the Lottie view, and flIcon stays
                        // visible.
                        binding.lavIcon.setFailureListener {
                            Views.visibleOrGone(binding.lavIcon, false)
                        }
                        binding.lavIcon.setAnimationFromUrl(item.lottieFileUrl)
                        binding.lavIcon.playAnimation()
                    }
                }
                binding.tvTitle.text = item.title
                binding.tvSubTitle.text = item.subTitle
                applyBackground(context, item)

                // The listener is reset on every bind because holders are recycled. The else
                // branch clears it, so a row without a URL does not keep the previous item's
                // handler.
                if (Strings.isNotBlankOrNull(item.androidUrl)) {
                    binding.root.setOnGentleClickListener {
                        // Tracking runs before any routing, so every tap on an item with a URL is
                        // logged, even when no action follows.
                        Tracker.track(DashBoardTabQuickActionClickEvent(ProfileManager.currentProfileId.toString(), item.title))

                        val uri = Uri.parse(item.androidUrl)
                        // This host check runs before PfScheme parsing and returns early. Only the
                        // ad_banner_url query value, which may be null, is passed on.
                        if (uri.host == "mapadselect") {
                            val adBannerUrl = uri.getQueryParameter("ad_banner_url")
                            onItemClick.invoke(DashBoardItemClickEvent.MapAdSelectClickEvent(adBannerUrl))
                            return@setOnGentleClickListener
                        }

                        // When there is no landing intent, a URL that isn't a PfScheme URI is
                        // opened as a link. A PfScheme URI without a landing intent does nothing
                        // beyond the tracking call.
                        PfScheme.parse(uri).landingIntent?.let { landingIntent ->
                            val isReplyToChatEvent = item.title == CHAT_REPLY_TITLE
                            onItemClick.invoke(DashBoardItemClickEvent.QuickActionItemClickEvent(landingIntent, isReplyToChatEvent))
                        } ?: run {
                            if (!UriUtils.isPfScheme(uri)) {
                                LinkOpener.open(context, item.androidUrl)
                            }
                        }
                    }
                } else {
                    binding.root.setOnClickListener(null)
                }
            }

            /**
             * Needs both colors to be non-blank. Equal strings give a solid fill, and different
             * strings give a top-left to bottom-right gradient. Both use the radius_14 corners and
             * the gray stroke. If either color is missing, or Color.parseColor rejects one with
             * IllegalArgumentException, the fixed fallback drawable is used and no padding is set.
             */
            private fun applyBackground(context: Context, item: QuickActionContent) {
                val bgStartColor = item.bgStartColor
                val bgEndColor = item.bgEndColor

                if (!bgStartColor.isNullOrBlank() && !bgEndColor.isNullOrBlank()) {
                    try {
                        val cornerRadius = context.resources.getDimension(R.dimen.radius_14)
                        val padding = context.resources.getDimensionPixelSize(R.dimen.dashboard_quick_action_padding)
                        val strokeWidth = context.resources.getDimensionPixelSize(R.dimen.dp_1)
                        val strokeColor = ContextCompat.getColor(context, R.color.daynight_gray070a)

                        // This is a plain string comparison, so "#FFF" and "#FFFFFF" count as
                        // different and produce a two-stop gradient.
                        val backgroundDrawable = if (bgStartColor == bgEndColor) {
                            GradientDrawable().apply {
                                shape = GradientDrawable.RECTANGLE
                                setCornerRadius(cornerRadius)
                                setColor(Color.parseColor(bgStartColor))
                                setStroke(strokeWidth, strokeColor)
                            }
                        } else {
                            GradientDrawable(
                                GradientDrawable.Orientation.TL_BR,
                                intArrayOf(Color.parseColor(bgStartColor), Color.parseColor(bgEndColor))
                            ).apply {
                                shape = GradientDrawable.RECTANGLE
                                setCornerRadius(cornerRadius)
                                setStroke(strokeWidth, strokeColor)
                            }
                        }

                        binding.clRoot.background = backgroundDrawable
                        binding.clRoot.setPadding(padding, padding, padding, padding)
                    } catch (_: IllegalArgumentException) {
                        // 색상 형식이 잘못된 경우 기본값 사용
                        binding.clRoot.setBackgroundResource(R.drawable.bg_round_radius_14_stroke_gray070a_padding16)
                    }
                } else {
                    // 그라디언트 정보가 없는 경우 기본 배경 사용
                    binding.clRoot.setBackgroundResource(R.drawable.bg_round_radius_14_stroke_gray070a_padding16)
                }
            }
        }

        /**
         * Two items are the same when title, subTitle, image and androidUrl all match. A change in
         * any other field, such as imageUrl or the colors, keeps the item's identity and triggers
         * a rebind through areContentsTheSame.
         */
        private object DiffCallback : DiffUtil.ItemCallback<QuickActionContent>() {
            override fun areItemsTheSame(oldItem: QuickActionContent, newItem: QuickActionContent): Boolean {
                return oldItem.title == newItem.title &&
                    oldItem.subTitle == newItem.subTitle &&
                    oldItem.image == newItem.image &&
                    oldItem.androidUrl == newItem.androidUrl
            }

            override fun areContentsTheSame(oldItem: QuickActionContent, newItem: QuickActionContent): Boolean {
                return oldItem == newItem
            }
        }
    }
}
