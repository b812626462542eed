/*
 * Builds and binds the row views for a profile drawer list. newInstance turns an int view type
 * into a ViewType, inflates that type's binding and wraps it in the matching holder. The base
 * onBind wires row clicks to post a DrawerNaviClickEvent on the default EventBus, and each
 * subclass calls it first and then fills its own views. ViewType.convert maps item types to view
 * types, and the image helpers fall back to the basic profile drawable when no URL is given.
 */
package com.kakao.rocket.drawernavi

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.databinding.PfDetailVhLayoutBinding
import com.kakao.rocket.databinding.PfGroupVhLayoutBinding
import com.kakao.rocket.databinding.PfNewVhLayoutBinding
import com.kakao.rocket.databinding.PfNormalVhLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.Profile
import com.kakao.rocket.ui.adapter.BaseViewHolder

import java.text.DecimalFormat
import java.text.NumberFormat

import com.squareup.phrase.Phrase

import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus

abstract class DrawerNaviViewHolder<T : PfItem>(itemView: View) : BaseViewHolder<T>(itemView) {
    companion object {
        /**
         * viewType is used as an index into ViewType.values(), so any value outside 0..3 throws;
         * inflating with attachToParent false means this call does not add the root to parentView.
         */
        fun newInstance(context: Context?, parentView: ViewGroup?, viewType: Int): DrawerNaviViewHolder<*> {
            return when (ViewType.values()[viewType]) {
                ViewType.PfDetail -> {
                    val binding = PfDetailVhLayoutBinding.inflate(LayoutInflater.from(context), parentView, false)
                    PfDetailVH(binding)
                }
                ViewType.PfGroup -> {
                    val binding = PfGroupVhLayoutBinding.inflate(LayoutInflater.from(context), parentView, false)
                    PfGroupVH(binding)
                }
                ViewType.PfNormal -> {
                    val binding = PfNormalVhLayoutBinding.inflate(LayoutInflater.from(context), parentView, false)
                    PfNormalVH(binding)
                }
                ViewType.PfNew -> {
                    val binding = PfNewVhLayoutBinding.inflate(LayoutInflater.from(context), parentView, false)
                    PfNewVH(binding)
                }
            }
        }
    }

    /**
     * Glide loads the resource only when both context and view are non-null, otherwise the call
     * does nothing.
     */
    protected fun loadImage(context: Context?, resId: Int, view: ImageView?, allowRoundedCorners: Boolean) {
        if (context != null && view != null) {
            Glide.with(context).load(resId).into(view)
        }
    }

    /**
     * StringUtils.isNotEmpty is false for both null and "", so either case falls through to the
     * basic profile drawable through the resource overload.
     */
    protected fun loadImage(context: Context?, imageUrl: String?, view: ImageView?, allowRoundedCorners: Boolean) {
        if (StringUtils.isNotEmpty(imageUrl)) {
            if (context != null && view != null) {
                Glide.with(context).load(imageUrl).into(view)
            }
        } else {
            loadImage(context, R.drawable.img_basic_profileimage, view, allowRoundedCorners)
        }
    }

    /**
     * Holders are reused across items, so the listener is set or cleared on every bind; without
     * the null branch, a view recycled from a clickable row would still post events for a
     * non-clickable item. The posted event carries the item captured at bind time.
     */
    override fun onBind(item: T) {
        if (item.itemType.isClick) {
            itemView.setOnClickListener {
                EventBus.getDefault().post(DrawerNaviLayout.DrawerNaviClickEvent(item))
            }
        } else {
            itemView.setOnClickListener(null)
        }
    }

    /**
     * Declaration order matters, because newInstance indexes values() by the int view type;
     * reordering entries changes which holder a given int creates.
     */
    enum class ViewType(val layoutResId: Int) {

        PfDetail(R.layout.pf_detail_vh_layout),
        PfGroup(R.layout.pf_group_vh_layout),
        PfNormal(R.layout.pf_normal_vh_layout),
        PfNew(R.layout.pf_new_vh_layout);

        companion object {
            /**
             * Both null and PfEmptyItem yield null, so an empty item has no view type here.
             */
            fun convert(itemType: PfItem.ItemType?): ViewType? = when (itemType) {
                null -> null
                PfItem.ItemType.PfDetailItem -> PfDetail
                PfItem.ItemType.PfEmptyItem -> null
                PfItem.ItemType.PfGroupItem -> PfGroup
                PfItem.ItemType.PfNormalItem -> PfNormal
                PfItem.ItemType.PfNewItem -> PfNew
            }
        }
    }

    /**
     * New-profile rows get only the base click handling; no views are filled.
     */
    class PfNewVH(binding: PfNewVhLayoutBinding) : DrawerNaviViewHolder<PfItem.PfNewItem>(binding.root)

    class PfNormalVH(binding: PfNormalVhLayoutBinding) : DrawerNaviViewHolder<PfItem.PfNormalItem>(binding.root) {
        private val viewBinding: PfNormalVhLayoutBinding = binding

        override fun onBind(item: PfItem.PfNormalItem) {
            super.onBind(item)

            viewBinding.profileName.text = item.title

            viewBinding.profileCheckIcon.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            // A count of zero or below hides the badge, 1..999 shows the number as is, and
            // anything larger, e.g. 1000, shows "999+".
            if (item.chatCount <= 0) {
                viewBinding.profileChatCount.visibility = View.GONE
            } else {
                viewBinding.profileChatCount.visibility = View.VISIBLE
                val chatCountString = if (item.chatCount <= 999) {
                    item.chatCount.toString()
                } else {
                    "999+"
                }
                viewBinding.profileChatCount.text = chatCountString
            }

            val context = itemView.context
            // Every status sets the label text and the name color; only DELETE_WAIT, SANCTION,
            // DORMANT and PREPARE also show the label in the status color.
            val status = item.profile.checkCallable()
            viewBinding.callableStatus.setText(status.titlResId)
            viewBinding.profileName.setTextColor(ContextCompat.getColor(context, status.titleColorResId))
            if (status == Profile.CallableStatus.DELETE_WAIT || status == Profile.CallableStatus.SANCTION
                || status == Profile.CallableStatus.DORMANT || status == Profile.CallableStatus.PREPARE) {
                Views.visible(viewBinding.callableStatus)
                viewBinding.callableStatus.setTextColor(ContextCompat.getColor(context, status.statusColorResId))
                // The overlay shows for the three listed statuses other than PREPARE, with its
                // background taken from the a_white_70per_ffffff color resource.
                Views.visibleOrGone(viewBinding.profileOverlayIcon, status != Profile.CallableStatus.PREPARE)
                this.loadImage(context, item.profile.profileImage?.thumbUrl, viewBinding.profileIcon, true)
                viewBinding.profileOverlayIcon.setBackgroundColor(ContextCompat.getColor(context, R.color.a_white_70per_ffffff))
            } else {
                // Both branches set visibility explicitly, since a reused view may still show the
                // label or overlay from a previous item.
                Views.gone(viewBinding.callableStatus)
                Views.gone(viewBinding.profileOverlayIcon)
                this.loadImage(context, item.profile.profileImage?.thumbUrl, viewBinding.profileIcon, true)
            }
        }
    }

    class PfGroupVH(binding: PfGroupVhLayoutBinding) : DrawerNaviViewHolder<PfItem.PfGroupItem>(binding.root) {
        private val viewBinding: PfGroupVhLayoutBinding = binding

        override fun onBind(item: PfItem.PfGroupItem) {
            super.onBind(item)

            val context = itemView.context
            val title = item.title
            val pfCount = item.pfCount
            // The title is joined with the formatted count string and the whole text is parsed as
            // HTML, so any markup in the title is interpreted too.
            viewBinding.groupName.text = Html.fromHtml(title + context.getString(R.string.html_blue_count, pfCount))
        }
    }

    class PfDetailVH(binding: PfDetailVhLayoutBinding) : DrawerNaviViewHolder<PfItem.PfDetailItem>(binding.root) {
        private val viewBinding: PfDetailVhLayoutBinding = binding

        override fun onBind(item: PfItem.PfDetailItem) {
            super.onBind(item)

            val context = itemView.context

            viewBinding.profileName.text = item.title
            // The badge shows only when verificationType is non-null.
            Views.visibleOrGone(viewBinding.ivProfileBadge, item.profile.verificationType != null)

            // Friends Count
            val friendCount = DecimalFormat("#,###,###").format(item.profile.friendCount.toLong())
            // The DecimalFormat pattern groups digits, e.g. 1234567 becomes "1,234,567" where the
            // default locale uses commas, and the result fills the "num" placeholder.
            viewBinding.friendsCount.text = Phrase.from(
                context,
                R.string.home_header_talk_friends_count
            ).put("num", friendCount).format()

            // These stay "-" when profileWalletSummary is null; otherwise each value is formatted
            // with the default-locale NumberFormat.
            var totalCashAmount = "-"
            var messageCouponCount = "-"
            var messageFreeCount = "-"
            item.profileWalletSummary?.let {
                totalCashAmount = NumberFormat.getInstance().format(it.totalCashAmount)
                messageCouponCount = NumberFormat.getInstance().format(it.messageCouponCount)
                messageFreeCount = NumberFormat.getInstance().format(it.messageFreeCount)
            }

            viewBinding.totalCash.text = Html.fromHtml(context.getString(R.string.money_postfix, totalCashAmount))
            viewBinding.messageCouponCount.text = Html.fromHtml(context.getString(R.string.count_postfix, messageCouponCount))

            // A null thumbUrl shows the basic profile image.
            this.loadImage(context, item.profile.profileImage?.thumbUrl, viewBinding.profileIcon, true)
        }
    }
}
