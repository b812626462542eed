/*
 * Binds the row that shows draft messages in a nested list. Its inner adapter is built on the
 * first bind and reused afterward. Each bind clears the adapter, refills it, and switches between
 * the list and an empty-state view. Tapping a message that has a profile id opens the sender
 * screen if the message is editable, or shows a deny dialog if not, and tracks the click either
 * way.
 */
package com.kakao.rocket.ui.fragment

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MessageHomeRowItemDraftMessagesBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visible
import com.kakao.rocket.message.Message
import com.kakao.rocket.tracker.MessageTabDraftMessageClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.adapter.LatestMessageListAdapter
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity

class MessageHomeDraftMessagesViewHolder(
    private val binding: MessageHomeRowItemDraftMessagesBinding
) : RecyclerView.ViewHolder(binding.root) {
    private var draftMessageAdapter: LatestMessageListAdapter? = null

    fun bind(activity: Activity, items: List<Message>) {
        if (draftMessageAdapter == null) {
            // The activity captured here is used by the click handler for every later bind of this
            // holder.
            draftMessageAdapter = LatestMessageListAdapter(activity, mutableListOf()) { msg ->
                msg.profileId?.let { pid ->
                    if (msg.isEditableInRocket) {
                        activity.startActivity(MessageSenderActivity.getIntent(activity, pid, msg.messageId))
                    } else {
                        RocketDialogUtils.showDialog(binding.root.context, binding.root.context.getString(R.string.message_send_deny))
                    }
                    // A message without a profileId is neither opened nor tracked.
                    Tracker.track(MessageTabDraftMessageClickEvent(msg.messageId.toString()))
                }
            }
            binding.draftMessageList.adapter = draftMessageAdapter
        }
        // Clearing before adding makes each bind replace the list rather than append to it.
        draftMessageAdapter?.clear()
        draftMessageAdapter?.addMessageList(items.toMutableList())

        when {
            items.isEmpty() -> {
                binding.draftMessageList.gone()
                binding.emptyMessage.visible()
            }
            else -> {
                binding.draftMessageList.visible()
                binding.emptyMessage.gone()
            }
        }
    }
}
