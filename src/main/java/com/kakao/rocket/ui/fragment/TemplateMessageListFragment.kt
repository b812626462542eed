/*
 * Lists a profile's editable template messages and refreshes them as soon as its view is created.
 * A tap first sends a tracking event. An editable message then opens MessageSenderActivity,
 * editing it if saved or copying it otherwise; a message that cannot be edited shows a denial
 * dialog instead. The filter bar shows only the total count, with its filter button hidden.
 */
package com.kakao.rocket.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.kakao.rocket.R
import com.kakao.rocket.message.MessageStatus
import com.kakao.rocket.tracker.MessageTemplateMyMessageClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.adapter.MessageListAdapter
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity
import com.kakao.rocket.v3.ui.base.SkipLoadingOnApiCall
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TemplateMessageListFragment : Hilt_TemplateMessageListFragment(), SkipLoadingOnApiCall {

    companion object {
        @JvmStatic
        fun newInstance(): TemplateMessageListFragment {
            return TemplateMessageListFragment()
        }
    }

    override fun initAdapter() {
        // The adapter starts with an empty list that the view model's results fill in later.
        messageListAdapter = MessageListAdapter(requireActivity(), ArrayList(), "templates") { message ->
            Tracker.track(MessageTemplateMyMessageClickEvent(message.messageId.toString()))
            if (message.isEditableInRocket) {
                if (MessageStatus.isSaved(message.statusCode)) {
                    // Saved messages open by id for editing; CLEAR_TOP with SINGLE_TOP reuses a
                    // sender activity already in the task rather than stacking another.
                    startActivity(MessageSenderActivity.getIntent(requireContext(), profileId, message.messageId).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                } else {
                    startActivity(MessageSenderActivity.getIntentForCopy(requireContext(), profileId, message.messageId).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                }
            } else {
                RocketDialogUtils.showDialog(requireContext(), getString(R.string.message_send_deny))
            }
        }
    }

    /**
     * The view model is reset and the rows cleared before the fetch, so old and new results never
     * mix.
     */
    override fun onRefresh(showApiLoading: Boolean) {
        VM.refreshMessages()
        messageListAdapter.clear()
        VM.getEditableMessages(profileId, showApiLoading)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onRefresh(true)
    }

    override fun requestMessageList() {
        // Always shows loading, and runs in lifecycleScope so the launch is cancelled once the
        // fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            VM.getEditableMessages(profileId, true)
        }
    }

    override fun updateFilterBar(totalCount: Int) {
        // With no filter bar data nothing is changed or bound.
        val filterBarData = filterBarData ?: return
        filterBarData.totalCount = totalCount
        filterBarData.isFilterButtonVisible = false
        VB.filterBar.bind(filterBarData)
    }
}
