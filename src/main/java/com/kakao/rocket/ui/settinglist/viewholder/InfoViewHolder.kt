/*
 * Binds a title and content row with a long-press action and an optional cap on content width and
 * lines.
 */
package com.kakao.rocket.ui.settinglist.viewholder

import com.kakao.rocket.databinding.SettingInfoItemBinding
import com.kakao.rocket.ui.settinglist.BaseSettingListItem
import com.kakao.rocket.util.Metrics

class InfoViewHolder(
    private val binding: SettingInfoItemBinding
) : BaseSettingListViewHolder<BaseSettingListItem.Info>(binding) {
    companion object {
        private const val CONTENTS_MAX_WIDTH = 220
        private const val CONTENTS_MAX_LINE = 2
    }

    /**
     * The long-press listener is attached once in init and calls through this field, so bind only
     * swaps the lambda.
     */
    private var onLongClicked: () -> Unit = { }

    init {
        binding.root.setOnLongClickListener {
            onLongClicked.invoke()
            // Returning true consumes the long press.
            return@setOnLongClickListener true
        }
    }

    override fun bind(item: BaseSettingListItem.Info) {
        binding.tvTitle.setText(item.title)
        binding.tvContent.setText(item.content)
        onLongClicked = item.onLongClicked

        // With contentsMaxWidth set, content is capped at 220 passed through Metrics.toPx and at 2
        // lines. Otherwise Int.MAX_VALUE lifts both caps, undoing any cap from a previous binding.
        binding.tvContent.maxWidth =
            if (item.contentsMaxWidth) Metrics.toPx(CONTENTS_MAX_WIDTH) else Int.MAX_VALUE
        binding.tvContent.maxLines =
            if (item.contentsMaxWidth) CONTENTS_MAX_LINE else Int.MAX_VALUE
    }
}
