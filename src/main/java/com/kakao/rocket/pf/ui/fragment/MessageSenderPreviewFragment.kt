/*
 * Shows a live preview of the message being written as one chat bubble in a list. On view creation
 * it builds a MessagePreviewAdapter, turns the view model's current write data into an attachment,
 * wraps it in a ChatLog authored as the current channel, and passes it to the adapter;
 * setInvalidate reruns that path with an error message and a button flag. Preview clicks arriving
 * over EventBus open the matching editing bottom sheet or clear the media, and each is tracked.
 * While started, AI UI state from the view model flows into the adapter.
 */
package com.kakao.rocket.pf.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import com.kakao.rocket.bubble.leverage.utils.LeverageUtils
import com.kakao.rocket.bubble.leverage.view.content.MessagePreViewFeedViewItem
import com.kakao.rocket.bubble.leverage.view.content.MessagePreViewFeedViewItem.PreviewClickEvent.Type.ButtonClick
import com.kakao.rocket.bubble.leverage.view.content.MessagePreViewFeedViewItem.PreviewClickEvent.Type.MediaClick
import com.kakao.rocket.bubble.leverage.view.content.MessagePreViewFeedViewItem.PreviewClickEvent.Type.MediaDelete
import com.kakao.rocket.bubble.leverage.view.content.MessagePreViewFeedViewItem.PreviewClickEvent.Type.TextClick
import com.kakao.rocket.chat.Author
import com.kakao.rocket.chat.ChatLog
import com.kakao.rocket.chat.attachment.Attachment
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.MessageSenderPreviewLayoutBinding
import com.kakao.rocket.core.designsystem.util.getActivity
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.UserSettingPreference
import com.kakao.rocket.tracker.MessageWriteImageVideoDeleteClickEvent
import com.kakao.rocket.tracker.MessageWriteImageVideoAddClickEvent
import com.kakao.rocket.tracker.MessageWriteContentInputClickEvent
import com.kakao.rocket.tracker.MessageWriteButtonAddClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.adapter.MessagePreviewAdapter
import com.kakao.rocket.ui.chat.GroupingHelper
import com.kakao.rocket.ui.fragment.MessageButtonSelectBottomSheet
import com.kakao.rocket.ui.fragment.MessageInputBottomSheet
import com.kakao.rocket.ui.fragment.MessageMediaSelectBottomSheet
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.base.plusActivityViewModels
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint
class MessageSenderPreviewFragment : Hilt_MessageSenderPreviewFragment(), EventBusManager.OnBusEventListener {

    override val VM: MessageSenderViewModel by plusActivityViewModels()

    /**
     * Assigned in onCreateView and read in onViewCreated, so it must not be touched before the
     * view exists.
     */
    private lateinit var VB: MessageSenderPreviewLayoutBinding
    /**
     * Created in initView; setPreviewData, setInvalidate and the AI state collector all use it, so
     * calling them before onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MessagePreviewAdapter
    @Inject
    lateinit var userSettingPreference: UserSettingPreference

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = MessageSenderPreviewLayoutBinding.inflate(layoutInflater)
        VB = binding
        return binding.root
    }

    /**
     * EventBus delivers on the main thread, which showing bottom sheets requires; with no context
     * the sheet is skipped but the click is still tracked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessagePreViewFeedViewItem.PreviewClickEvent) {
        when (event.type) {
            TextClick -> {
                // 버블 작성(Text)화면
                context?.let { con ->
                    con.getActivity()?.let {
                        // The host activity is cast to PlusFriendBaseActivity; any other host
                        // would throw ClassCastException.
                        MessageInputBottomSheet.newInstance().show((it as PlusFriendBaseActivity).supportFragmentManager)
                    }
                }
                Tracker.track(MessageWriteContentInputClickEvent)
            }
            MediaClick -> {
                // 버블 작성(media선택)화면
                context?.let { con ->
                    con.getActivity()?.let {
                        MessageMediaSelectBottomSheet.newInstance().show((it as PlusFriendBaseActivity).supportFragmentManager)
                    }
                }
                Tracker.track(MessageWriteImageVideoAddClickEvent)
            }
            ButtonClick -> {
                // 버블 작성(버튼)화면
                context?.let { con ->
                    con.getActivity()?.let {
                        MessageButtonSelectBottomSheet.newInstance().show((it as PlusFriendBaseActivity).supportFragmentManager)
                    }
                }
                Tracker.track(MessageWriteButtonAddClickEvent)
            }
            MediaDelete -> {
                // Only clears the media on the view model; this handler does not rebuild the
                // preview, so the bubble changes when setPreviewData or setInvalidate is next
                // called.
                VM.writeMedia = null
                Tracker.track(MessageWriteImageVideoDeleteClickEvent)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(VB)
        observeViewModel()
    }

    private fun initView(binding: MessageSenderPreviewLayoutBinding) {
        adapter = MessagePreviewAdapter(requireContext(), GroupingHelper.ChatLogGroupingType.First)
        binding.previewList.adapter = adapter
        setPreviewData()
    }

    private fun observeViewModel() {
        this.repeatOnStarted {
            launch {
                /**
                 * AI 아이콘 관련 UI 갱신
                 */
                VM.aiUiState.collectLatest {
                    adapter.setAiUiState(it)
                }

            }
        }
    }

    fun setPreviewData() {
        adapter.setData(convertData())
    }

    /**
     * Rebuilds the preview with an error message and a flag marking the button invalid;
     * setPreviewData is the same with no error and a valid button.
     */
    fun setInvalidate(errorMessage: String?, invalidButton: Boolean) {
        adapter.setData(convertData(errorMessage, invalidButton))
    }

    /**
     * Reads the write data from the view model on each call, so the preview reflects edits made
     * since the last refresh.
     */
    private fun convertData(errorMessage: String? = null, invalidButton: Boolean = false): ChatLog {
        return createChatLog(
            LeverageUtils.convertWriteDataToLeverageAttachment(
                VM.createSendMessageData().writeData, errorMessage, invalidButton
            )
        )
    }

    private fun createChatLog(attachment: Attachment): ChatLog {
        val data = ChatLog()
        // The attachment is kept both as its string form and as the object itself.
        data.attachment = attachment.toString()
        data.attachmentObj = attachment
        // Uses the view model's profile id, with the current channel name and profile thumbnail,
        // so the bubble appears sent by the channel.
        val author = Author(VM.profileId)
        author.nickname = BizSpaceManager.getCurrentChannelName()
        author.profileImageUrl = ProfileManager.currentProfileThumbImg
        data.author = author
        return data
    }
}
