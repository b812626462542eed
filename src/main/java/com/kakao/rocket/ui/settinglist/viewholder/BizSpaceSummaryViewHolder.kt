/*
 * Binds a business-space summary row: an image, a verified name, a row of label chips and two
 * optional link buttons. Each bind sets every view from the item, including visibility and click
 * listeners, so a recycled holder keeps nothing from its earlier item. bindAssetChips rebuilds the
 * chip row from scratch. A button click logs a tracking event built from the item's myBusinessLog,
 * then opens an external scheme. The map button shows an error dialog instead when the item has no
 * confirmId.
 */
package com.kakao.rocket.ui.settinglist.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.databinding.SettingAssetChipItemBinding
import com.kakao.rocket.databinding.SettingBizSpaceSummaryItemBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.tracker.MyBusinessViewInKakaoTalkClickEvent
import com.kakao.rocket.tracker.MyBusinessViewInKakaoMapClickEvent
import com.kakao.rocket.tracker.MyBusinessLog
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.settinglist.BaseSettingListItem
import com.kakao.rocket.util.IntentUtils

class BizSpaceSummaryViewHolder(
    private val binding: SettingBizSpaceSummaryItemBinding
) : BaseSettingListViewHolder<BaseSettingListItem.BizSpaceSummary>(binding) {
    private val context: Context = binding.root.context

    override fun bind(item: BaseSettingListItem.BizSpaceSummary) {
        // A null or empty imageUrl is replaced by the default drawable, which is also the
        // placeholder while loading.
        Glide.with(context)
            .load(item.imageUrl.takeIf { !it.isNullOrEmpty() } ?: R.drawable.space_default_60)
            .placeholder(R.drawable.space_default_60)
            .centerCrop()
            .into(binding.ivBizSpaceImage)
        binding.tvBizSpaceName.text = item.name
        binding.tvBizSpaceName.setVerified(item.verified)
        bindAssetChips(item.assetLabels)
        binding.channelConnectButton.visibility = if (item.showChannelButton) View.VISIBLE else View.GONE
        binding.mapConnectButton.visibility = if (item.showMapButton) View.VISIBLE else View.GONE
        // The wrapper is gone only when both flags are false; showing one button keeps it visible.
        Views.visibleOrGone(
            binding.connectionButtonLayout,
            item.showChannelButton || item.showMapButton
        )

        binding.channelConnectButton.setOnClickListener {
            // myBusinessLog is invoked at click time, so the event carries what it returns then,
            // not at bind time.
            Tracker.track(MyBusinessViewInKakaoTalkClickEvent(item.myBusinessLog.invoke()))
            IntentUtils.executeChannelHomeScheme(context, item.channelId)
        }
        binding.mapConnectButton.setOnClickListener {
            // Copying to a local lets the null check smart-cast the value.
            val confirmId = item.confirmId
            if (confirmId != null) {
                Tracker.track(MyBusinessViewInKakaoMapClickEvent(item.myBusinessLog.invoke()))
                IntentUtils.executeKakaoMapScheme(context, confirmId.toInt())
            } else {
                RocketDialog.with(context).apply {
                    setMessage(R.string.plus_leverage_dialog_unknown_error)
                    setPositiveButton(R.string.confirm)
                    show()
                }
            }
        }
    }

    private fun bindAssetChips(labels: List<String>) {
        binding.assetChipLayout.apply {
            // Old chips are removed first because a recycled holder still holds the previous
            // item's chips. With an empty list, the layout is then hidden.
            removeAllViews()
            Views.visibleOrGone(this, labels.isNotEmpty())
            labels.forEach { label ->
                val itemBinding = SettingAssetChipItemBinding.inflate(LayoutInflater.from(context), this, false)
                itemBinding.root.text = label
                addView(itemBinding.root)
            }
        }
    }
}
