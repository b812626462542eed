/*
 * Shows a preview of one chat message in a list, drawn as if the current channel had sent it by
 * giving the message an author built from the channel name and the profile thumbnail. The view
 * model comes from the hosting activity's ViewModelStore through MessagePreviewViewModelDelegate,
 * so it is shared with other fragments created with that delegate in the same activity. Event-bus
 * events drive the rest: a preview-button click opens an info bottom sheet, and a Link event is
 * routed to a converted in-app scheme, a tel: opener or a mobile web link, with a toast when none
 * of these handles it. The binding is inflated in onCreateView, and the adapter must be created
 * before the view model is observed.
 */
package com.kakao.rocket.pf.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kakao.rocket.R
import com.kakao.rocket.bubble.leverage.model.component.Link
import com.kakao.rocket.chat.Author
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.MessagePreviewLayoutBinding
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.UserSettingPreference
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.ui.adapter.MessagePreviewAdapter
import com.kakao.rocket.ui.chat.GroupingHelper
import com.kakao.rocket.ui.chat.viewholder.ChatLogViewHolder
import com.kakao.rocket.ui.fragment.MessageButtonInfoBottomSheet
import com.kakao.rocket.util.LinkOpener
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.ui.viewmodel.MessageViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import javax.inject.Inject
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class MessagePreviewFragment: Hilt_MessagePreviewFragment(), EventBusManager.OnBusEventListener {

    @Inject
    lateinit var userSettingPreference: UserSettingPreference

    /**
     * The Ref starts empty; the delegate stores the created Lazy in it on the first read and
     * reuses it on later reads.
     */
    override val VM: MessageViewModel by MessagePreviewViewModelDelegate(Ref.ObjectRef<Lazy<MessageViewModel>?>(), this)

    /**
     * Set in onCreateView; adapter is set in initView, and both must exist before observed data
     * reaches setAdapterData.
     */
    private lateinit var VB: MessagePreviewLayoutBinding
    private lateinit var adapter: MessagePreviewAdapter

    @Subscribe
    fun onEvent(event: ChatLogViewHolder.ChatLogViewClickEvent) {
        // Only showPreviewButtonInfo is acted on; every other click type is ignored.
        when(event.type) {
            ChatLogViewHolder.ChatLogViewClickEvent.Type.showPreviewButtonInfo -> showButtonInfoBottomSheet()
            else -> {}
        }

    }

    @Subscribe
    fun onEvent(event: Link) {
        // A custom scheme that is not blank (StringUtils treats null, empty and whitespace as
        // blank) takes priority, and the mobile web link is tried only when the scheme is blank.
        val isHandledScheme: Boolean
        if (StringUtils.isNotBlank(event.getAndroidCustomScheme())) {
            val callIntent = Uri.parse(event.getAndroidCustomScheme())
            // A null result means the scheme could not be converted, so the tel: check is tried
            // next.
            val schemeLanding = PfScheme.talkSchemeConvert(callIntent)
            isHandledScheme = if (schemeLanding != null) {
                schemeLanding.directIntent()?.let {
                    startActivity(it)
                }
                // A converted scheme counts as handled even when directIntent returns null and no
                // activity is started.
                true
            } else if (event.getAndroidCustomScheme()!!.startsWith("tel:")) {
                // Here the handled flag is the Boolean returned by LinkOpener.open.
                LinkOpener.open(context, event.getAndroidCustomScheme()!!)
            } else {
                false
            }
        } else {
            isHandledScheme = if (event.getMobileWebLink() != null) {
                LinkOpener.open(context, event.getMobileWebLink()!!.first)
            } else {
                false
            }
        }
        if (!isHandledScheme) {
            // Reached when no branch handled the link, including a non-tel: scheme that could not
            // be converted.
            toast(R.string.link_type_unknown_message)
        }
    }

    private fun initView(binding: MessagePreviewLayoutBinding) {
        adapter = MessagePreviewAdapter(requireContext(), GroupingHelper.ChatLogGroupingType.First, true)
        binding.previewList.adapter = adapter
    }

    private fun observeViewModel() {
        VM.chatLogData.invoke(this) { chatLog ->
            setAdapterData(chatLog)
        }
    }

    /**
     * A null ChatLog leaves the adapter unchanged.
     */
    private fun setAdapterData(chatLog: ChatLog?) {
        chatLog?.let {
            val author = Author(VM.profileId).apply {
                nickname = BizSpaceManager.getCurrentChannelName()
                profileImageUrl = ProfileManager.currentProfileThumbImg
            }
            // Overwrites the author on the emitted ChatLog object itself rather than on a copy.
            chatLog.author = author
            adapter.setData(chatLog)
        }
    }

    private fun showButtonInfoBottomSheet() {
        // Does nothing when the fragment has no activity.
        activity?.supportFragmentManager?.let {
            MessageButtonInfoBottomSheet
                .newInstance()
                .show(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        VB = MessagePreviewLayoutBinding.inflate(layoutInflater)
        return VB.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first; if data arrived before the adapter was set, setAdapterData
        // would throw UninitializedPropertyAccessException.
        initView(VB)
        observeViewModel()
    }

}
