/*
 * A row for a pinned notice. The holder shows the notice title and, on click, calls onClick and
 * then tracks the notice id with the current profile id. onClick starts the optional intent, and
 * subclasses can override it.
 */
package com.kakao.rocket.setting.item

import android.content.Context
import android.content.Intent
import com.kakao.rocket.databinding.ItemSettingNoticeBinding
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.PinnedNotice
import com.kakao.rocket.tracker.MenuTabPinnedNoticeClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.setOnGentleClickListener

open class NoticeItem(
    private val notice: PinnedNotice,
    private val navigateToIntent: Intent? = null,
) : BaseSettingItem() {

    class ViewHolder(
        val binding: ItemSettingNoticeBinding,
    ) : BaseSettingItem.ViewHolder<NoticeItem>(binding.root) {

        override fun bind(s: NoticeItem) {
            binding.tvTitle.setText(s.notice.title)

            itemView.setOnGentleClickListener {
                s.onClick(it.context)

                Tracker.track(
                    MenuTabPinnedNoticeClickEvent(
                        s.notice.id.toString(),
                        ProfileManager.currentProfileId,
                    ),
                )
            }
        }
    }

    /**
     * Without a navigateToIntent, the click is still tracked but opens nothing.
     */
    open fun onClick(context: Context) {
        navigateToIntent?.let {
            context.startActivity(it)
        }
    }
}
