/*
 * Shows one message's detail screen: it reads profile and message ids plus an optional landing tab
 * from the launching Intent, asks MessageViewModel to load the message, and rebuilds the header,
 * action buttons and three-tab pager whenever the view model delivers data. When a preview is
 * possible, loading goes through a second chat-bubble request before the views are built. Action
 * buttons and the options menu route to edit, copy, status-change and delete flows in the view
 * model. Edits return through an activity-result launcher that reloads the message and shows a
 * snackbar. Finishing, status changes and 404 errors post MessageRefreshEvent and
 * DraftMessageDeletedEvent over EventBus for listeners elsewhere.
 */
package com.kakao.rocket.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding2.view.RxView
import com.kakao.rocket.R
import com.kakao.rocket.api.ApiCode
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.databinding.MessageLayoutBinding
import com.kakao.rocket.extension.getCompatColor
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.invisible
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.extension.visible
import com.kakao.rocket.log.Logger
import com.kakao.rocket.message.Message
import com.kakao.rocket.message.MessageAttachType
import com.kakao.rocket.message.MessageStatus
import com.kakao.rocket.message.isWritableMessage
import com.kakao.rocket.performance.PerformanceContentTransitionTracer
import com.kakao.rocket.performance.PerformanceScreenTransitionTracer
import com.kakao.rocket.pf.ui.fragment.MessagePreviewFragment
import com.kakao.rocket.tracker.MessageDetailBackClickEvent
import com.kakao.rocket.tracker.MessageDetailContentTabClickEvent
import com.kakao.rocket.tracker.MessageDetailSendHistoryTabClickEvent
import com.kakao.rocket.tracker.MessageDetailStatisticsTabClickEvent
import com.kakao.rocket.tracker.MessageDetailCopyAndWriteClickEvent
import com.kakao.rocket.tracker.MessageDetailRewriteClickEvent
import com.kakao.rocket.tracker.MessageDetailContinueWriteClickEvent
import com.kakao.rocket.tracker.MessageDetailPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.fragment.MessageContentFragment
import com.kakao.rocket.ui.fragment.MessageDetailFragment
import com.kakao.rocket.ui.fragment.MessageHomeFragment
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.domain.repository.PlusFriendApiResult
import com.kakao.rocket.v3.ui.activity.MessageSenderActivity
import com.kakao.rocket.v3.ui.base.SkipLoadingOnApiCall
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v3.ui.fragment.MessageStatisticsFragment
import com.kakao.rocket.v3.ui.viewmodel.MessageViewModel
import com.kakao.tiara.data.Meta
import dagger.hilt.android.AndroidEntryPoint
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus

/**
 * VM is supplied by plusViewModels and VB is assigned only in onCreate, so any method touching VB
 * must run after onCreate has inflated it.
 */
@AndroidEntryPoint
class MessageActivity : DrawerLockActivity(), SkipLoadingOnApiCall {
    override val VM: MessageViewModel by plusViewModels()
    lateinit var VB: MessageLayoutBinding

    /**
     * Receives results from MessageSenderActivity launches. Only RESULT_OK reloads the message.
     * The snackbar text is chosen from three boolean extras: message_is_send=true with
     * message_is_immediately=false picks the registered-send text, while send=false with
     * showed_save_toast=true shows no snackbar at all.
     */
    private val messageEditResultLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            var snackbarMessageId: Int? = null
            // 성공했으면 메시지를 갱신한다.
            requestMessage(null)
            // Without result data no snackbar is shown, even though the reload above still
            // happens.
            it.data?.let { intent ->
                val isMessageSent = intent.getBooleanExtra("message_is_send", false)
                val isMessageFromNowOn = intent.getBooleanExtra("message_is_immediately", false)
                val isShowedSaveToast = intent.getBooleanExtra("showed_save_toast", false)

                if (isMessageSent && isMessageFromNowOn) {
                    snackbarMessageId = R.string.message_sender_send_success_for_immediatly
                } else if (isMessageSent && !isMessageFromNowOn) {
                    snackbarMessageId = R.string.message_sender_send_success_for_registered
                } else if (!isShowedSaveToast) {
                    snackbarMessageId = R.string.message_sender_save_success
                }
                snackbarMessageId?.let { messageId ->
                    makeSnackBar(messageId).show()
                }
            }
        }
    }

    /**
     * Overload with no action; passing 0 fails the actionTitleResId > 0 check, so a plain snackbar
     * is built.
     */
    private fun makeSnackBar(messageResId: Int): Snackbar {
        return makeSnackBar(messageResId, 0, null)
    }

    /**
     * Builds a long snackbar anchored on llRoot. The action is attached only when both a positive
     * title resource and a listener are given. In that case the action TextView is underlined and
     * its text colour is forced to white.
     */
    @SuppressLint("ResourceType")
    fun makeSnackBar(messageResId: Int, actionTitleResId: Int, listener: View.OnClickListener?): Snackbar {
        return Snackbar.make(VB.llRoot, messageResId, Snackbar.LENGTH_LONG).apply {
            if (actionTitleResId > 0 && listener != null) {
                val contentView = this.view.findViewById<View>(R.id.snackbar_action)
                if (contentView != null && contentView is TextView) {
                    contentView.paint.isUnderlineText = true
                }
                setAction(actionTitleResId, listener)
                setActionTextColor(Color.WHITE)
            }
        }
    }

    /**
     * True when either detail button is currently visible; tab selection uses it to decide whether
     * the button bar may be toggled at all.
     */
    fun hasButtonContents(): Boolean = VB.messageDetailButton1.isVisible || VB.messageDetailButton2.isVisible

    private fun isSentBySnackOrMoment(message: Message): Boolean {
        return message.isSentBySnackOrMoment()
    }

    /**
     * Wires the view model outputs to the screen. messageData and chatLogData form a two-step
     * load: when a preview is possible, the first only triggers a chat-bubble request and the
     * views are built from the second; otherwise the views are built straight away. Both paths
     * dereference VM.message with !!, so it must be set before either fires.
     */
    private fun observeViewModel() {
        VM.messageData.invoke(this) {
            // The pull-to-refresh spinner is cleared here, when data arrives, not when the refresh
            // starts.
            VB.swipeContainer.isRefreshing = false
            if (VM.canShowPreview()) {
                VM.getMessagesChatbubble()
            } else {
                setUpViews(VB, VM.message!!)
                setUpViewPager(VB)
                stopContentTransitionOnNextFrameCommit()
            }
        }

        VM.chatLogData.invoke(this) {
            // Records whether a chat-bubble log came back; a null value still leads to building
            // the views.
            VM.existChatBubble = it != null
            setUpViews(VB, VM.message!!)
            setUpViewPager(VB)
            stopContentTransitionOnNextFrameCommit()
        }

        // The pair carries a dialog text and an updated message. Confirming applies the message
        // with isModified=true, which refreshes the header and buttons but keeps the current
        // pager, and marks the result OK for the caller.
        VM.statusChanged.invoke(this) { pair ->
            pair?.let {
                RocketDialogUtils.showDialog(this, it.first, ok = {
                    requestMessage(it.second, true)
                    setResult(Activity.RESULT_OK, Intent())
                }, cancelable = false)
            }
        }

        // A non-null recreated message opens the sender for its id; null is ignored.
        VM.recreateMessage.invoke(this) {
            it?.let {
                VM.startMessageSender(it.messageId)
            }
        }

        // The emitted value is passed to MessageSenderActivity.getIntent. Launching through
        // messageEditResultLauncher routes the outcome back to the result handler above.
        VM.messageEditResultLauncher.invoke(this) {
            messageEditResultLauncher.launch(MessageSenderActivity.getIntent(this, VM.profileId, it))
        }

        // Acts only when the first value is true. The second value is a draft id, with -1 meaning
        // none, so a draft-deleted event is posted only for a real id. For example, (true, -1)
        // posts only the refresh event, then finishes.
        VM.finish.invoke(this) {
            if (it.first) {
                EventBus.getDefault().post(MessageRefreshEvent(true))
                if (it.second != -1L) {
                    EventBus.getDefault().post(MessageHomeFragment.DraftMessageDeletedEvent(it.second))
                }
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }
    }

    /**
     * Decides the edit path for the loaded message and does nothing when no message is loaded.
     * Non-writable attach types are refused first. Then status CS98 shows a different refusal, and
     * CS40 asks for confirmation before VM.recreateMessage. Any other status opens the sender only
     * when isEditableInRocket is true.
     */
    private fun onModifyButtonClick() {
        val message = VM.message ?: return

        if (message.attachType?.isWritableMessage() != true) {
            RocketDialogUtils.showDialog(this, R.string.message_modify_deny, cancelable = true)
            return
        }

        val status = message.statusCode
        when (status) {
            MessageStatus.CS98 -> RocketDialogUtils.showDialog(this, R.string.message_modify_deny_snack, cancelable = true)
            MessageStatus.CS40 -> RocketDialogUtils.showTwoButtonDialog(this, getString(R.string.message_recreate),
                ok = {
                    VM.recreateMessage()
                }, cancelable = true)
            else -> {
                if (message.isEditableInRocket) {
                    VM.startMessageSender(message.messageId)
                } else {
                    RocketDialogUtils.showDialog(this, R.string.message_modify_deny, cancelable = true)
                }
            }
        }
    }

    /**
     * Asks for confirmation before changing the status. The target code is "CS10" when the current
     * status is CS6 and "CS9" for every other status, including null. The dialog is not
     * cancelable, so the user must pick a button.
     */
    private fun onStatusButtonClick(currentStatus: MessageStatus?) {
        val setStatus = if (MessageStatus.CS6 == currentStatus) {
            "CS10"
        } else {
            "CS9"
        }
        RocketDialogUtils.showTwoButtonDialog(this, getString(R.string.message_send_stop), null, ok = {
            VM.setMessageStatus(setStatus)
        }, cancelable = false, negative = {})
    }

    /**
     * Missing extras fall back to 0 for both ids. The landing tab falls back to CONTENT, also when
     * the serializable extra is not a LandingTab.
     */
    private fun parseIntent() {
        val intent = intent
        VM.profileId = intent.getLongExtra(StringKeySet.profile_id, 0L)
        VM.messageId = intent.getLongExtra(StringKeySet.id, 0L)
        landingTab = intent.getSerializableExtra(EXTRA_LANDING_TAB) as? LandingTab ?: LandingTab.CONTENT
    }

    /**
     * Picks the fragment by position: 0 is preview or content depending on showPreview, 1 is
     * detail, and any higher position is statistics. The FragmentManager must be non-null because
     * it is force-unwrapped.
     */
    class TabPagerAdapter(fm: FragmentManager?, private val tabCount: Int, private val showPreview: Boolean) : FragmentPagerAdapter(fm!!) {
        override fun getCount(): Int = tabCount

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    if (showPreview) MessagePreviewFragment() else MessageContentFragment.newInstance()
                }
                1 -> {
                    MessageDetailFragment()
                }
                else -> {
                    MessageStatisticsFragment()
                }
            }
        }
    }

    /**
     * With a message, it stores the message and its id in the view model, redraws the views,
     * rebuilds the pager only when this is not a modification, and posts a refresh event carrying
     * isModified. With null, it asks the view model to load, and the observers redraw the views
     * later.
     */
    private fun requestMessage(message: Message?, isModified: Boolean = false) {
        if (message != null) {
            VM.message = message
            try {
                VM.messageId = message.messageId
            } catch (e: Exception) {
                Logger.i(e.message)
            }
            setUpViews(VB, message)
            if (!isModified) {
                setUpViewPager(VB)
            }
            EventBus.getDefault().post(MessageRefreshEvent(isModified))
        } else {
            VM.loadMessageData()
        }
    }

    /**
     * Switches the header between two looks. The preview look applies only when the first page is
     * shown and the view model allows a preview: zero padding, a hidden content block, a coloured
     * top bar, white shadowed text and translucent white dividers. Every other case restores the
     * padding, content block, transparent background, gray unshadowed text and dark dividers.
     */
    fun setHeaderLayout() {
        // Local helper that sets colour and shadow for one label; a shadow radius of 0 removes the
        // shadow.
        fun setTextStyle(textView: TextView, isPreview: Boolean) {
            if (isPreview) {
                textView.setTextColor(getCompatColor(R.color.white))
                textView.setShadowLayer(1f, 0f, 0.5f, getCompatColor(R.color.black_a10))
            } else {
                textView.setTextColor(getCompatColor(R.color.dayonly_gray600s))
                textView.setShadowLayer(0f, 0f, 0f, 0)
            }
        }

        if (VB.pager.currentItem == 0 && VM.showPreview()) {
            VB.header.root.setPadding(0, 0, 0, 0)
            VB.header.headerContent.gone()
            VB.header.headerTopView.setBackgroundColor(getCompatColor(R.color.bg_message_preview_header))
            setTextStyle(VB.header.idPrefix, true)
            setTextStyle(VB.header.txtId, true)
            setTextStyle(VB.header.txtMessageType, true)
            setTextStyle(VB.header.txtMessageStatus, true)

            VB.header.headerDivider1.setBackgroundColor(getCompatColor(R.color.a_white_30per_ffffff))
            VB.header.headerDivider2.setBackgroundColor(getCompatColor(R.color.a_white_30per_ffffff))
        } else {
            // The bottom padding of 10 goes through Metrics.toPx before use.
            VB.header.root.setPadding(0, 0, 0, Metrics.toPx(10))
            VB.header.headerContent.visible()
            VB.header.headerTopView.setBackgroundColor(getCompatColor(R.color.transparent))
            setTextStyle(VB.header.idPrefix, false)
            setTextStyle(VB.header.txtId, false)
            setTextStyle(VB.header.txtMessageType, false)
            setTextStyle(VB.header.txtMessageStatus, false)
            VB.header.headerDivider1.setBackgroundColor(getCompatColor(R.color.black_a20))
            VB.header.headerDivider2.setBackgroundColor(getCompatColor(R.color.black_a20))
        }
    }

    /**
     * Uses an Rx click stream for the second button, unlike onClick for the first; the
     * subscription is added to the inherited disposable container.
     */
    private fun setOnMessageDetailButton2Clicked(action: () -> Unit) {
        disposable.add(RxView.clicks(VB.messageDetailButton2).subscribe { action() })
    }

    /**
     * Tab to open on the first pager build. It is reset to CONTENT after use, so later rebuilds
     * from refreshes stay on the first tab.
     */
    private var landingTab = LandingTab.CONTENT

    /**
     * Listeners from the previous setUpViewPager call are kept so they can be removed before new
     * ones are added; otherwise each reload would stack another listener.
     */
    private var pageChangeListener: TabLayout.TabLayoutOnPageChangeListener? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * Rebuilds the three tabs and a fresh adapter each time message data arrives. Bolding labels
     * relies on the TabLayout's internal view nesting (strip, then tab view, then label at index
     * 1), and the casts assume exactly that structure.
     */
    private fun setUpViewPager(binding: MessageLayoutBinding) {

        binding.tabLayout.removeAllTabs()
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.message_activity_tab_title_message_content)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.message_activity_tab_title_message_detail)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.label_menu_post_activity_stat)))

        // 첫번째 Tab 을 BOLD 로 세팅한다
        val layoutTab = binding.tabLayout.getChildAt(0) as LinearLayout
        val layoutTabContainer = layoutTab.getChildAt(0) as LinearLayout
        val tabContent = layoutTabContainer.getChildAt(1) as TextView
        tabContent.typeface = Typeface.DEFAULT_BOLD

        // showPreview is read once here, so the adapter keeps this preview choice until the next
        // rebuild.
        val adapter = TabPagerAdapter(supportFragmentManager, binding.tabLayout.tabCount, VM.showPreview())
        binding.pager.adapter = adapter
        // Syncs pager swipes to the tab indicator; the old listener is removed first.
        pageChangeListener?.let { binding.pager.removeOnPageChangeListener(it) }
        pageChangeListener = TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout).also { binding.pager.addOnPageChangeListener(it) }
        tabSelectedListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object : TabLayout.OnTabSelectedListener {
            // Moves the pager, then bolds the one label whose text equals the tab's text and
            // resets the others.
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.pager.currentItem = tab.position
                for (index in 0 until binding.tabLayout.tabCount) {
                    val layoutTab = binding.tabLayout.getChildAt(0) as LinearLayout
                    val layoutTabContainer = layoutTab.getChildAt(index) as LinearLayout
                    val tabContent = layoutTabContainer.getChildAt(1) as TextView
                    if (tabContent.text == tab.text) {
                        tabContent.typeface = Typeface.DEFAULT_BOLD
                    } else {
                        tabContent.typeface = Typeface.DEFAULT
                    }
                }

                // Only when a message is loaded and a button is visible: the bar is hidden on the
                // statistics tab (position 2) and shown otherwise. If no button has content, the
                // bar stays as setUpViews left it.
                if (VM.message != null && hasButtonContents()) {
                    if (tab.position != 2) { // 통계 탭이 아니면 버튼을 보여준다.
                        VB.messageDetailButtonLayout.visible()
                    } else {
                        VB.messageDetailButtonLayout.gone()
                    }
                }
                // The header look depends on the current page, so it is recomputed after each tab
                // change.
                setHeaderLayout()

                when (tab.position) {
                    // 메시지내용
                    0 -> Tracker.track(MessageDetailContentTabClickEvent)
                    // 상세히보기
                    1 -> Tracker.track(MessageDetailSendHistoryTabClickEvent)
                    // 통계
                    2 -> Tracker.track(MessageDetailStatisticsTabClickEvent)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        }.also { binding.tabLayout.addOnTabSelectedListener(it) }
        // Applies the header for the initial page, which gets no tab-selection callback of its own
        // here.
        setHeaderLayout()

        // For example, STATISTICS selects tab 2, which fires onTabSelected and moves the pager.
        // CONTENT needs nothing, since page 0 is already shown.
        if (landingTab != LandingTab.CONTENT) {
            binding.tabLayout.getTabAt(landingTab.position)?.select()
            landingTab = LandingTab.CONTENT
        }
    }

    /**
     * Fills the header from the message, then picks which detail buttons to show. The status
     * checks run in order and only the first matching branch applies.
     */
    private fun setUpViews(binding: MessageLayoutBinding, message: Message) {
        VM.message = message
        // The menu is re-prepared because delete visibility depends on the message status.
        invalidateOptionsMenu()

        binding.header.apply {
            txtId.text = message.messageId.toString()

            // Snack or moment messages hide the date but keep its space, since it is made
            // invisible rather than gone.
            if (message.isSentBySnackOrMoment()) {
                txtCreatedDate.invisible()
            } else {
                txtCreatedDate.visible()
                txtCreatedDate.text = String.format(getString(R.string.message_detail_date), message.getFormatedModifiedTime())
            }

            // The thumbnail has three outcomes. A non-blank URL loads with Glide and may show the
            // VOD marker. No URL with status CS1 shows the no-image placeholder. Anything else
            // hides both.
            imgVod.visibility = View.GONE
            val thumbnailUrl = message.getThumbnailUrl()
            if (StringUtils.isNotBlank(thumbnailUrl)) {
                Glide.with(this@MessageActivity)
                    .load(thumbnailUrl)
                    .into(imgThumbnail)

                imgThumbnail.visibility = View.VISIBLE
                imgNoImage.visibility = View.GONE
                if (message.hasVodThumbnail()) {
                    imgVod.visibility = View.VISIBLE
                }
            } else if (MessageStatus.CS1 == message.statusCode) {
                imgThumbnail.visibility = View.GONE
                imgNoImage.visibility = View.VISIBLE
            } else {
                imgThumbnail.visibility = View.GONE
                imgNoImage.visibility = View.GONE
            }

            txtMessageType.text = MessageAttachType.displayText(message.attachType)
            txtMessageStatus.text = message.statusCode?.getName(this@MessageActivity)
            txtMessageText.text = message.getTextMessageOrTitle()
        }

        with(binding) {
            // Both buttons start hidden and the bar visible; the branches reveal what applies, and
            // the end of the method hides the bar again if nothing was revealed.
            messageDetailButtonLayout.isVisible = true
            messageDetailButton1.visibility = View.GONE
            messageDetailButton2.visibility = View.GONE

            // For example, a saved message with isEditableInRocket false keeps button1 hidden, so
            // the bar is hidden at the end.
            if (MessageStatus.isSaved(message.statusCode)) {
                messageDetailButton1.text = "이어서 작성하기"
                messageDetailButton1.visibility = if (message.isEditableInRocket) View.VISIBLE else View.GONE
                messageDetailButton1.onClick {
                    onModifyButtonClick()
                    Tracker.track(MessageDetailContinueWriteClickEvent(VM.messageId.toString()))
                }
            } else if (MessageStatus.isStoppable(message.statusCode)) {
                // 정지가능버튼
                messageDetailButton1.visibility = View.VISIBLE
                messageDetailButton1.onClick { onStatusButtonClick(message.statusCode) }

                messageDetailButton2.visibility = View.VISIBLE
                messageDetailButton2.text = "발송 일시중지"
                // The second button sets status "CS4" directly, without the confirmation dialog
                // used by button1.
                setOnMessageDetailButton2Clicked { VM.setMessageStatus("CS4") }
            } else if (MessageStatus.isStopped(message.statusCode)) {
                // 즉시종료/이어서 작성하기 버튼
                messageDetailButton1.visibility = View.VISIBLE
                messageDetailButton1.text = "즉시 종료"
                messageDetailButton1.onClick { onStatusButtonClick(message.statusCode) }

                messageDetailButton2.text = "이어서 작성하기"
                messageDetailButton2.visibility = if (message.isEditableInRocket) View.VISIBLE else View.GONE
                setOnMessageDetailButton2Clicked {
                    onModifyButtonClick()
                    Tracker.track(MessageDetailContinueWriteClickEvent(VM.messageId.toString()))
                }
            } else if (MessageStatus.isBlocked(message.statusCode)) {
                // 즉시종료버튼 (이어서 작성하기 x)
                messageDetailButton1.visibility = View.VISIBLE
                messageDetailButton1.onClick { onStatusButtonClick(message.statusCode) }
            } else if (MessageStatus.isFailed(message.statusCode)) {
                // 다시작성하기 버튼
                messageDetailButton1.text = "다시 작성하기"
                messageDetailButton1.visibility = if (message.isEditableInRocket) View.VISIBLE else View.GONE
                messageDetailButton1.onClick {
                    onModifyButtonClick()
                    Tracker.track(MessageDetailRewriteClickEvent(VM.messageId.toString()))
                }
            } else if (isSentBySnackOrMoment(message)) {
                // 복사버튼
                messageDetailButton1.text = "복사해서 작성하기"
                messageDetailButton1.visible()
                messageDetailButton1.onClick {
                    onModifyButtonClick()
                    Tracker.track(MessageDetailCopyAndWriteClickEvent(VM.messageId.toString()))
                }
            } else if (shouldShowCopyButton(message)) {
                // 복사수정하기 버튼
                messageDetailButton1.text = "복사해서 작성하기"
                messageDetailButton1.visible()
                messageDetailButton1.onClick {
                    messageEditResultLauncher.launch(MessageSenderActivity.getIntentForCopy(this@MessageActivity, VM.profileId, VM.message?.messageId))
                    Tracker.track(MessageDetailCopyAndWriteClickEvent(VM.messageId.toString()))
                }
            }

            // The spacer is shown only between two visible buttons.
            if (messageDetailButton2.isVisible && messageDetailButton1.isVisible) {
                spacerForButton.visible()
            } else {
                spacerForButton.gone()
            }
            layoutMessage.visible()

            // The early returns leave the bar visible; reaching the last line means neither button
            // is visible.
            if (messageDetailButton1.isVisible) return
            if (messageDetailButton2.isVisible) return
            messageDetailButtonLayout.gone()
        }
    }

    /**
     * 로켓에서 편집 가능하고 복사 가능한 상태인 메시지에 복사해서 작성하기 버튼을 보여준다.
     */
    private fun shouldShowCopyButton(message: Message): Boolean {
        // Both checks are required; a copyable status alone is not enough.
        return message.isEditableInRocket && MessageStatus.isAbleToCopy(message.statusCode)
    }

    /**
     * Ends the content-transition trace on the next frame commit of the root view. It is called
     * after each full view build from the observers.
     */
    private fun stopContentTransitionOnNextFrameCommit() {
        PerformanceContentTransitionTracer.stopOnNextFrameCommit(
            "screen_content_transition_message_detail",
            VB.root
        )
    }

    /**
     * Order matters: the binding is inflated before the observers that use VB are registered, and
     * parseIntent sets the ids before the first load request. The page-tracking lambda reads
     * VM.messageId when it runs, not when it is registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackPageOnStartToResume {
            Tracker.track(
                MessageDetailPage,
                Meta.Builder()
                    .id(VM.messageId.toString())
                    .type("메시지")
                    .build()
            )
        }

        VB = MessageLayoutBinding.inflate(layoutInflater)
        setContentView(VB.root)
        PerformanceScreenTransitionTracer.stopOnNextFrameCommit(
            "screen_shell_transition_message_detail",
            VB.root
        )
        // Pull-to-refresh reloads through the view model; the messageData observer stops the
        // spinner.
        VB.swipeContainer.setOnRefreshListener {
            requestMessage(null)
        }

        parseIntent()
        VM.initTargetCountriesManager()
        observeViewModel()

        requestMessage(null)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.message_activity, menu)
        return true
    }

    /**
     * Delete is shown only for saved messages; when it is shown, the menu is reported as
     * displayable regardless of the parent's result.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val enableDelete = MessageStatus.isSaved(VM.message?.statusCode)
        menu.findItem(R.id.delete).isVisible = enableDelete
        return enableDelete || super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            // A home click is only tracked here and then falls through to the parent handler.
            android.R.id.home -> Tracker.track(MessageDetailBackClickEvent)
            // Delete asks for a non-cancelable confirmation and consumes the menu event.
            R.id.delete -> {
                RocketDialogUtils.showTwoButtonDialog(
                    this,
                    getString(R.string.message_activity_delete_message_dialog),
                    null,
                    ok = {
                        VM.deleteMessage()
                    },
                    cancelable = false
                )
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Ends the content trace as failed, then handles two HTTP codes. A 400 with the rich-coupon
     * code and a non-null message shows that text and finishes on confirm. A 404 shows a toast,
     * posts refresh and draft-deleted events for this id and finishes. Everything else, including
     * a 400 without those conditions, goes to the parent handler.
     */
    override fun onError(error: PlusFriendApiResult.Error) {
        PerformanceContentTransitionTracer.stopOnError("screen_content_transition_message_detail")
        if (error.httpErrorCode == 400) {
            if (ApiCode.CANNOT_DISPLAY_RICH_COUPON_MESSAGE.equalsCode(error.code)) {
                error.message?.let {
                    RocketDialogUtils.showDialog(this, it, ok = {
                        finish()
                    }, cancelable = true)
                    return
                }
            }
        } else if (error.httpErrorCode == 404) {
            showToast(R.string.error_message_for_not_found_message)
            EventBus.getDefault().post(MessageRefreshEvent(true))
            EventBus.getDefault().post(MessageHomeFragment.DraftMessageDeletedEvent(VM.messageId))
            finish()
            return
        }
        super.onError(error)
    }

    /**
     * position matches the pager index used by TabPagerAdapter and by tab selection.
     */
    enum class LandingTab(val position: Int) {
        CONTENT(0),
        HISTORY(1),
        STATISTICS(2)
    }

    companion object {
        private const val EXTRA_LANDING_TAB: String = "landing_tab"

        /**
         * JvmOverloads gives Java callers a version without landingTab, which then defaults to
         * CONTENT. The enum is stored as a Serializable extra and read back in parseIntent.
         */
        @JvmStatic
        @JvmOverloads
        fun getIntent(context: Context?, profileId: Long, id: Long, landingTab: LandingTab = LandingTab.CONTENT): Intent {
            val intent = Intent(context, MessageActivity::class.java)
            intent.putExtra(StringKeySet.profile_id, profileId)
            intent.putExtra(StringKeySet.id, id)
            intent.putExtra(EXTRA_LANDING_TAB, landingTab)

            return intent
        }
    }

    /**
     * Posted over EventBus. This activity posts it with true after a status change, on finish and
     * on a 404 error.
     */
    class MessageRefreshEvent(
        val isModified: Boolean = false
    )
}
