/*
 * Runs the write step of a message-sending flow. The user edits content, sets the ad flag, runs a
 * test send and moves on to the next level. View-model observers refresh the child preview
 * fragment and the ad-setting label, and a collector of the AI state drives the info banner and
 * the preview's bottom padding. Scroll and layout listeners fade that banner through
 * onChangeScroll. Each path that leaves the step (next, test send, save check) goes through
 * mergedWriteData, so validation and its side effects run first.
 */
package com.kakao.rocket.pf.ui.fragment

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kakao.rocket.R
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.MessageSenderWriteLayoutBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.extension.visible
import com.kakao.rocket.log.Logger
import com.kakao.rocket.message.MessageStatus
import com.kakao.rocket.message.sender.model.WriteData
import com.kakao.rocket.pf.ui.BaseKotlinActivity
import com.kakao.rocket.tracker.MessageWriteNextToTargetSettingClickEvent
import com.kakao.rocket.tracker.MessageWriteAiCreateClickEvent
import com.kakao.rocket.tracker.MessageWriteLoadClickEvent
import com.kakao.rocket.tracker.MessageWriteAdMessageSettingClickEvent
import com.kakao.rocket.tracker.MessageWriteTestSendClickEvent
import com.kakao.rocket.tracker.MessageWritePage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.fragment.MessageAdSettingBottomSheet
import com.kakao.rocket.ui.fragment.SimpleInputDialogFragment
import com.kakao.rocket.ui.message.MessageTemplateActivity
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity
import com.kakao.rocket.v3.ui.base.plusActivityViewModels
import com.kakao.rocket.v3.ui.viewmodel.AiUiState
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel
import com.kakao.tiara.data.Meta
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class MessageSenderWriteFragment : Hilt_MessageSenderWriteFragment(), MessageStep,
    MessageCheckForSave, EventBusManager.OnBusEventListener {

    /**
     * Binding created in onCreateView; everything else reaches views through it.
     */
    private lateinit var VB: MessageSenderWriteLayoutBinding

    override val VM: MessageSenderViewModel by plusActivityViewModels()

    /**
     * Child preview fragment, looked up in onViewCreated after the observers and click bindings
     * are set up.
     */
    private lateinit var preview: MessageSenderPreviewFragment

    override val level = MessageSenderViewModel.MessageSenderLevel.WRITE


    private fun bindAction() = VB.run {
        tvMessageImport.onClick {
            requireActivity().startActivity(MessageTemplateActivity.getIntent(requireContext()))
            Tracker.track(MessageWriteLoadClickEvent)
        }

        tvAdSetting.onClick {
            // Ignores taps while an AI message is being generated, so ad settings cannot change
            // mid-generation.
            if (VM.aiUiState.value is AiUiState.Waiting) return@onClick
            MessageAdSettingBottomSheet.newInstance().show(requireActivity().supportFragmentManager)
            Tracker.track(MessageWriteAdMessageSettingClickEvent)
        }

        testSendBtn.onClick {
            (activity as? BaseKotlinActivity)?.hideKeyboard()
            testSend()
            Tracker.track(MessageWriteTestSendClickEvent)
        }

        stepNextBtn.setOnClickListener {
            goNextCheckIfNeed()
            Tracker.track(MessageWriteNextToTargetSettingClickEvent)
        }

        // The AI text and its icon share one handler, so both open the same AI message screen.
        listOf(tvAiMessage, ivKanana).forEach {
            it.setOnClickListener {
                (activity as? MessageSenderActivity)?.startAiMessageActivity(true)
                Tracker.track(MessageWriteAiCreateClickEvent)
            }
        }


        messageSenderScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            onChangeScroll(scrollY)
        }

        // Inside VB.run this resolves to the binding's preview view, so any relayout of it
        // recomputes the banner alpha at the current scroll position.
        preview.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            onChangeScroll(messageSenderScrollView.scrollY)
        }
    }

    /**
     * Proceeds only when validation and merging succeed. For CS4 status, a non-cancelable
     * confirmation dialog must be accepted before the level advances.
     */
    private fun goNextCheckIfNeed() {
        if (mergedWriteData() != null) {
            if (VM.messageStatus == MessageStatus.CS4) {
                RocketDialogUtils.showDialog(
                    requireContext(),
                    messageRes = R.string.message_sender_write_to_next_description_for_cs4,
                    ok = { VM.nextLevel() },
                    cancelable = false
                )

            } else {
                VM.nextLevel()
            }
        }
    }


    private fun loadInitData() {
        VM.loadProfileData()
    }

    /**
     * Returns null when validationCheck fails, so every caller inherits its side effects: preview
     * error marks, scrolling to the bottom, or opening the ad setting sheet.
     */
    private fun mergedWriteData(): WriteData? {
        return if (validationCheck()) VM.mergeWriteData(
            VM.writeData.value().writeDecorationViewData,
            VM.writeData.value().textMessage,
            VM.writeData.value().writeButtonDetailViewDatas,
            VM.isAdFlag, VM.isShareFlag
        ) else null
    }

    private fun observeViewModel() {
        VM.profile.invoke(this) {
            it?.run {
                // An adult profile hides forwarding and forces sharing off before the preview is
                // redrawn.
                VM.forwardVisible = !it.isAdult
                if (it.isAdult) VM.isShareFlag = false
                preview.setPreviewData()
            }
        }

        VM.writeData.invoke(this) {
            VM.forwardEnabled = !it.isAdult
            // Adult write data has its share flag cleared on the data object itself before it is
            // copied into the view model.
            if (it.isAdult) it.isShareFlag = false
            VM.isShareFlag = it.isShareFlag
            Logger.d("### ${it.writeDecorationViewData}")
            val videoId = it.writeDecorationViewData?.videoId
            val duration = it.writeDecorationViewData?.duration
            Logger.d("### $videoId ${duration}")
            setAdSettingText()
            preview.setPreviewData()
        }

        VM.doUpdatePreview.invoke(this) {
            preview.setPreviewData()
        }

        VM.onAdFlagChanged.invoke(this) {
            setAdSettingText()
            preview.setPreviewData()
        }

        repeatOnStarted {
            launch {
                VM.aiUiState.collectLatest {
                    when (it) {
                        is AiUiState.Waiting -> {
                            showAiLoadingMessage(false)
                            // This launch resolves to the outer scope, because the collectLatest
                            // lambda has no scope receiver, so the timer survives a state change.
                            // The check on the next lines stops a stale timer from replacing a
                            // newer banner.
                            launch {
                                delay(5000)
                                if (VM.aiUiState.value is AiUiState.Waiting) {
                                    showAiLoadingMessage(true)
                                }
                            }
                        }

                        is AiUiState.AiMessage -> {
                            showCreatedFromAiMessage()
                            // Padding is in dp: 132 leaves room for the AI banner, and 24 restores
                            // the default when there is no AI state.
                            VB.preview.setPaddingBottom(132)
                        }

                        is AiUiState.None -> {
                            VB.clAiInfoMessage.gone()
                            VB.preview.setPaddingBottom(24)
                            // Leaving the AI state also cancels any generation still in progress.
                            VM.cancelCreatingAiMessage()
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the AI banner alpha. It uses the banner height (132 dp in px) and the scroll range,
     * which is the content height minus the inner viewport and is never below 0.
     */
    private fun onChangeScroll(scrollY: Int): Unit = VB.run {
        val child = messageSenderScrollView.getChildAt(0) ?: return
        val messageInfoMessageHeight = 132 * Resources.getSystem().displayMetrics.density
        val childHeight =
            (child.measuredHeight - (messageSenderScrollView.height - messageSenderScrollView.paddingTop - messageSenderScrollView.paddingBottom)).coerceAtLeast(0).toFloat()
        // While waiting, the banner is fully hidden or fully shown: it hides when the gap between
        // the content end (ignoring its bottom padding) and the viewport bottom is less than the
        // banner height.
        val alpha = if (VM.aiUiState.value is AiUiState.Waiting) {
            if (messageSenderScrollView.height - (child.measuredHeight - child.paddingBottom) - scrollY < messageInfoMessageHeight) {
                0f
            } else {
                1f
            }
        } else {
            // Otherwise it fades in over the last banner-height of scroll. With density 2 (H=264
            // px) and range 1000: scrollY 0 gives 0, scrollY 868 leaves 132 so alpha is 0.5, and
            // scrollY 1000 gives 1.
            1f - (minOf(messageInfoMessageHeight, childHeight - scrollY) / messageInfoMessageHeight)
        }

        clAiInfoMessage.alpha = alpha
    }

    private fun setAdSettingText() {
        VB.tvAdSetting.text = getString(
            if (VM.isAdFlag) R.string.message_sender_ad_setting_on
            else R.string.message_sender_ad_setting_off
        )
    }

    /**
     * Sets this view's bottom padding to size dp converted with the system density (132 at density
     * 2 is 264 px). Left, top and right are copied from the scroll view, not from this view.
     */
    private fun View.setPaddingBottom(size: Int) = VB.run {
        setPadding(
            messageSenderScrollView.paddingLeft,
            messageSenderScrollView.paddingTop,
            messageSenderScrollView.paddingRight,
            (size * Resources.getSystem().displayMetrics.density).toInt()
        )
    }

    /**
     * isOverHalfTime picks the longer-wait text that the 5-second timer switches to. The animation
     * shows only while loading.
     */
    internal fun showAiLoadingMessage(isOverHalfTime: Boolean) = VB.run {
        val message = getString(
            if (isOverHalfTime) R.string.ai_message_more_loading_message
            else R.string.ai_message_loading_message
        )
        tvAiInfoMessage.run {
            text = message
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
            setTextColor(this.context.getColor(R.color.dayonly_gray900s))
        }
        VB.clAiInfoMessage.visible()
        VB.lottieKanana.visible()
    }

    /**
     * Smaller, lighter text than the loading state, and the loading animation is hidden.
     */
    internal fun showCreatedFromAiMessage() = VB.run {
        val message = getString(R.string.ai_message_created_from_ai_message)
        tvAiInfoMessage.run {
            text = message
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            setTextColor(this.context.getColor(R.color.dayonly_gray700s))
        }
        VB.clAiInfoMessage.visible()
        VB.lottieKanana.gone()
    }

    /**
     * Shows a numeric phone-input dialog. The tag comes back in DialogConfirmEvent so onEvent can
     * tell this dialog apart. If there is no activity, nothing is shown.
     */
    private fun showTestSendDialog() {
        val sfm = activity?.supportFragmentManager
        val dlg = SimpleInputDialogFragment.newInstance(
            R.string.message_send_preview_dlg_title,
            R.string.message_send_preview_dlg_desc,
            R.string.message_send_preview_dlg_sub_desc,
            R.string.text_dispatch,
            R.string.message_send_preview_dlg_hint,
            R.string.message_send_preview_dlg_hint_korea_code,
            SimpleInputDialogFragment.InputValueType.number,
            TAG_TESTMESSAGE
        )
        sfm?.run { dlg.show(sfm, TAG_TESTMESSAGE) }
    }

    private fun testSend() {
        if (mergedWriteData() != null) {
            showTestSendDialog()
        }
    }

    /**
     * Marks errors on the preview and scrolls to the bottom when the message or buttons are
     * invalid. Even when both pass, blank customer-service info makes it return false after
     * opening the ad setting sheet.
     */
    private fun validationCheck(): Boolean {
        val validateWriteMessage = VM.validateWriteMessage()
        val validateButton = VM.validateButtonView()
        if (validateWriteMessage != null || !validateButton) {
            preview.setInvalidate(validateWriteMessage, !validateButton)
        }
        val writeMessageOk = validateWriteMessage == null
        val writeButtonOk = validateButton
        if (!writeMessageOk || !writeButtonOk) {
            VB.messageSenderScrollView.fullScroll(View.FOCUS_DOWN)
        }
        val result = writeMessageOk && writeButtonOk
        return if (result && VM.csInfo.value().isBlank()) {
            // Without customer service info, open the ad setting sheet instead of proceeding
            MessageAdSettingBottomSheet.newInstance(true).show(requireActivity().supportFragmentManager)
            false
        } else {
            result
        }
    }

    /**
     * Saving is allowed only if the data validates and merges, with the same side effects as the
     * next button.
     */
    override fun checkForSave() = mergedWriteData() != null

    /**
     * Reloads the write data whenever this step becomes visible again in the back stack.
     */
    override fun onVisibleInFragmentBackStack() {
        VM.requestWriteData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        VB = MessageSenderWriteLayoutBinding.inflate(layoutInflater)
        return VB.root
    }

    /**
     * EventBus delivers confirmations from every SimpleInputDialogFragment, so only events tagged
     * for the test send are handled. The typed number is passed on as the recipient input.
     */
    @Subscribe
    fun onEvent(event: SimpleInputDialogFragment.DialogConfirmEvent) {
        if (TAG_TESTMESSAGE == event.dialogTag) {
            VM.prepareTestMessage(event.inputValue)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Page tracking adds id metadata only when editing an existing message (modifyMessageId >
        // 0), plus a flag that is true whenever the AI state is not None.
        viewLifecycleOwner.trackPageOnStartToResume {
            Tracker.track(
                MessageWritePage,
                if (VM.modifyMessageId <= 0) null
                else Meta.Builder().id(VM.modifyMessageId.toString()).type("메시지").build(),
                mapOf("AI_메시지_여부" to (VM.aiUiState.value !is AiUiState.None).toString()),
            )
        }

        observeViewModel()
        loadInitData()
        bindAction()
        // Assigned after observeViewModel and bindAction have registered their callbacks.
        preview = childFragmentManager.findFragmentById(R.id.preview) as MessageSenderPreviewFragment
    }

    companion object {
        const val TAG_TESTMESSAGE = "TAG_TESTMESSAGE"
    }
}
