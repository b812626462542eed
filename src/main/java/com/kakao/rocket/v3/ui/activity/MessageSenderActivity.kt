/*
 * Hosts a multi-step message composer that stacks one fragment per level (write, target, payment,
 * send time) in a single container and sends the message when the view model reports the END
 * level. Control runs one way: the view model emits StepDirection events, observeViewModel turns
 * Next into a fragment commit and Prev into a back-stack pop, and system back or the home button
 * feed prevLevel or the leave dialog. Launch extras pick the starting data (existing message,
 * template, coupon or AI prompt), and an optional INITIAL_STEP extra auto-advances through several
 * levels. The AI prompt, post and coupon are kept on the activity so error dialogs can retry or
 * reopen the AI screen with them.
 */
package com.kakao.rocket.v3.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.kakao.rocket.R
import com.kakao.rocket.aimessage.AiMessageActivity
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.edgetoedge.DefaultConfig
import com.kakao.rocket.core.edgetoedge.EdgeToEdgeInteropConfig
import com.kakao.rocket.databinding.ActivityMessageSenderBinding
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.message.MessageStatus
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.PublishedPost
import com.kakao.rocket.performance.PerformanceContentTransitionTracer
import com.kakao.rocket.performance.PerformanceScreenTransitionTracer
import com.kakao.rocket.pf.ui.fragment.MessageCheckForSave
import com.kakao.rocket.pf.ui.fragment.MessageSenderBaseFragment
import com.kakao.rocket.pf.ui.fragment.MessageSenderPaymentFragment
import com.kakao.rocket.pf.ui.fragment.MessageSenderSendTimeFragment
import com.kakao.rocket.pf.ui.fragment.MessageSenderTargetFragment
import com.kakao.rocket.pf.ui.fragment.MessageSenderWriteFragment
import com.kakao.rocket.pf.ui.fragment.popBackStackImmediate
import com.kakao.rocket.tracker.MessageWriteBackClickEvent
import com.kakao.rocket.tracker.MessageWriteSaveClickEvent
import com.kakao.rocket.tracker.MessageWriteAiTimeoutPopupConfirmClickEvent
import com.kakao.rocket.tracker.MessageWriteAiErrorPopupConfirmClickEvent
import com.kakao.rocket.tracker.MessageWriteAiLeavePopupCancelClickEvent
import com.kakao.rocket.tracker.MessageWriteAiLeavePopupExitClickEvent
import com.kakao.rocket.tracker.MessageWriteLeavePopupCancelClickEvent
import com.kakao.rocket.tracker.MessageWriteLeavePopupExitClickEvent
import com.kakao.rocket.tracker.MessageWritePage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.MessageActivity
import com.kakao.rocket.ui.fragment.MessageHomeFragment
import com.kakao.rocket.ui.fragment.MessageMainFragment
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.toast
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v3.ui.viewmodel.AiError
import com.kakao.rocket.v3.ui.viewmodel.AiUiState
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel.MessageSenderLevel
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel.StepDirection
import com.kakao.tiara.data.Meta
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MessageSenderActivity : Hilt_MessageSenderActivity() {

    private lateinit var binding: ActivityMessageSenderBinding
    /**
     * Shared with the hosted fragments; it owns the current level, the message data and the AI
     * request state that this activity only reacts to.
     */
    override val VM: MessageSenderViewModel by plusViewModels()

    /**
     * Delegates every setting to DefaultConfig and overrides only the IME flag for this screen.
     */
    override val edgeToEdgeInteropConfig: EdgeToEdgeInteropConfig =
        object : EdgeToEdgeInteropConfig by DefaultConfig {
            override val shouldIgnoreImeWhenWindowUnfocused = true
        }

    /**
     * The inputs of the last AI request, kept so a NormalError retry can resend them and
     * startAiMessageActivity(true) can prefill the AI screen; clearPromptData resets all three.
     */
    internal var currentPrompt: String = ""
    internal var attachedPost: PublishedPost? = null
    internal var attachedCoupon: Coupon? = null

    /**
     * Registered as a property initializer, so it exists at construction time, before the activity
     * is started, which the Activity Result API needs. The callback stores the returned prompt,
     * post and coupon before asking the view model for a new AI message.
     */
    val aiMessageLauncher: ActivityResultLauncher<Intent> =
        AiMessageActivity.createAiMessageActivityLauncher(
            this,
            { prompt, post, coupon ->
                currentPrompt = prompt
                attachedPost = post
                attachedCoupon = coupon
                VM.requestAiMessage(
                    userPrompt = prompt,
                    linkedPostId = post?.id,
                    linkedCouponId = coupon?.id
                )
            }
        )

    /**
     * Plain snackbar without an action: passing 0 and null fails the check below, so no action
     * button is added.
     */
    private fun makeSnackBar(messageResId: Int): Snackbar = makeSnackBar(messageResId, 0, null)

    @SuppressLint("ResourceType")
    fun makeSnackBar(messageResId: Int, actionTitleResId: Int, listener: View.OnClickListener?): Snackbar {
        val snackBar = Snackbar.make(binding.llRoot, messageResId, Snackbar.LENGTH_LONG)
        // The action is added only when both a positive resource id and a listener are given;
        // either one missing yields a message-only snackbar.
        if (actionTitleResId > 0 && listener != null) {
            val view = snackBar.view.findViewById<View>(R.id.snackbar_action)
            // The action view is looked up by id and underlined only if it is a TextView; if it is
            // not found the action is still set, just without the underline.
            if (view != null && view is TextView) {
                view.paint.isUnderlineText = true
            }
            snackBar.setAction(actionTitleResId, listener)
            snackBar.setActionTextColor(Color.WHITE)
        }
        return snackBar
    }

    // Cleared by onNewIntent so that a single pending commit is skipped
    private var allowCommit = true

    /**
     * Every level fragment is added on top of the previous one and pushed to the back stack, so
     * back-stack depth equals the number of levels shown and Prev can undo one level with a single
     * pop.
     */
    private fun commit(fragment: Fragment) {
        if (allowCommit) {
            supportFragmentManager
                .beginTransaction()
                .apply {
                    add(R.id.fragment_layout, fragment)
                    addToBackStack(null)
                }.commit()
            // Posted so the content-transition trace stops on the frame after the transaction has
            // had a chance to run.
            binding.root.post {
                PerformanceContentTransitionTracer.stopOnNextFrameCommit(
                    "screen_content_transition_message_write",
                    binding.root
                )
            }
        }
        // Reset on every call, committed or not, so after onNewIntent only the first commit is
        // dropped and later levels commit normally.
        allowCommit = true
    }

    /**
     * Names accepted in the INITIAL_STEP extra; the draft intent builders write these names as
     * plain strings.
     */
    private enum class InitialStep {
        SETTINGS,
        CASH;

        companion object {
            /**
             * Matches the enum name exactly and case-sensitively; null or any other text gives
             * null.
             */
            fun parse(value: String?): InitialStep? = entries.firstOrNull { it.name == value }
        }
    }

    /**
     * Removing the extra ends auto-advance, so later Next events, such as the user moving forward
     * by hand, are not pushed further.
     */
    private fun clearInitialStep() {
        intent.removeExtra(INITIAL_STEP)
    }

    /**
     * Runs after each Next event. Calling nextLevel here causes another Next event, which
     * re-enters this method, so one extra can chain several levels. Example with CASH: Next(WRITE)
     * commits the write fragment and calls nextLevel; Next(TARGET) commits the target fragment and
     * calls nextLevel again; Next(PAYMENT) commits payment and clears the extra.
     */
    private fun continueInitialStepNavigationIfNeeded(level: MessageSenderLevel) {
        if (!intent.hasExtra(INITIAL_STEP)) return

        val initialStep = InitialStep.parse(intent.getStringExtra(INITIAL_STEP))
        // An unknown value is removed at once so it is not parsed again on every later step.
        if (initialStep == null) {
            clearInitialStep()
            return
        }

        when (initialStep) {
            InitialStep.SETTINGS -> {
                when (level) {
                    // SETTINGS moves one level, from WRITE to TARGET, and stops there.
                    MessageSenderLevel.WRITE -> VM.nextLevel()
                    MessageSenderLevel.TARGET -> clearInitialStep()
                    else -> clearInitialStep()
                }
            }

            InitialStep.CASH -> {
                when (level) {
                    MessageSenderLevel.WRITE -> {
                        // CASH stops on the write level when the message status is CS4 rather than
                        // moving on toward payment.
                        if (VM.messageStatus == MessageStatus.CS4) {
                            clearInitialStep()
                        } else {
                            VM.nextLevel()
                        }
                    }

                    MessageSenderLevel.TARGET -> VM.nextLevel()
                    MessageSenderLevel.PAYMENT -> clearInitialStep()
                    else -> clearInitialStep()
                }
            }
        }
    }

    /**
     * Reads the fragment currently shown in the container; anything that is not a
     * MessageSenderBaseFragment is treated as none.
     */
    private fun getCurrentFragment(): MessageSenderBaseFragment? {
        return supportFragmentManager.findFragmentById(R.id.fragment_layout) as? MessageSenderBaseFragment
    }

    private fun goSendTimeSetting() {
        processNextLevel(MessageSenderLevel.SEND_TIME)
    }

    /**
     * With one back-stack entry the first level is showing, so back offers the leave/save dialog
     * instead of popping to an empty container. Otherwise the fragment may consume back itself,
     * and if not, prevLevel lets the view model emit a Prev event that pops one level.
     */
    private fun handleBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            onBackCheckIfNeed()
        } else {
            val fragment = getCurrentFragment()
            if (fragment?.handleBackPressed() == true) return
            VM.prevLevel()
        }
    }

    /**
     * initData is false when the activity is recreated from saved state; then only the progress
     * bar and action bar are reset and no data is reloaded.
     */
    private fun initView(initData: Boolean = true) {
        // Starting maximum; currentStepInfo overwrites it once the view model reports the real
        // step count.
        binding.stepProgress.max = 3
        setActionBar()
        loadInitData(initData)
    }

    /**
     * Extras that are absent fall back to -1 (0 for the profile), and a null messageId stored by
     * getIntent also reads back as -1. The first present source wins: message id, then template
     * id, then a positive coupon id; with none of them nextLevel starts a fresh message at the
     * first level. A coupon id of 0 is therefore treated as no coupon.
     */
    private fun loadInitData(initData: Boolean = true) {
        if (initData) {
            val intent = this@MessageSenderActivity.intent
            val profileId = intent.getLongExtra(StringKeySet.profile_id, 0L)
            val pendingMessageId = intent.getLongExtra(StringKeySet.messageId, -1L)
            val pendingMessageTemplateId = intent.getLongExtra("template_id", -1L)
            val pendingCouponId = intent.getLongExtra("coupon_id", -1L)
            val isForCopy = intent.getBooleanExtra("IS_FOR_COPY", false)
            currentPrompt = intent.getStringExtra("ai_message").orEmpty()
            attachedPost = intent.getSerializableExtra("post") as? PublishedPost
            attachedCoupon = intent.getSerializableExtra("coupon") as? Coupon

            VM.loadInitData(profileId)

            // On every back-stack change, the fragment now on top is told it is visible again, and
            // the action bar and options menu are rebuilt from it, since each level supplies its
            // own title, icon and menu.
            supportFragmentManager.addOnBackStackChangedListener {
                getCurrentFragment()?.run {
                    onVisibleInFragmentBackStack()
                }
                setActionBar()
                invalidateOptionsMenu()
            }

            VM.setProfileId(profileId)
            VM.setFromScheme(intent.getBooleanExtra("FROM_SCHEME", false))
            VM.resetInitStepLevel()

            if (pendingMessageId != -1L) {
                VM.loadMessageData(profileId, pendingMessageId, isForCopy)
            } else if (pendingMessageTemplateId != -1L) {
                VM.loadMessagesTemplateData(profileId, pendingMessageTemplateId)
            } else if (pendingCouponId > 0) {
                VM.loadMessagesTemplateDataByCoupon(profileId, pendingCouponId)
            } else {
                VM.nextLevel()
            }

            // Stored even when it is -1, so later code can tell editing from new writing with a
            // modifyMessageId <= 0 check.
            VM.setModifyMessageId(pendingMessageId)

            VM.initAiMessageState()

            // Any one of prompt, post or coupon from the launch intent is enough to send an AI
            // request right away with the values read above.
            if (currentPrompt.isNotEmpty() || attachedCoupon != null || attachedPost != null) {
                VM.requestAiMessage(
                    userPrompt = currentPrompt,
                    linkedPostId = attachedPost?.id,
                    linkedCouponId = attachedCoupon?.id
                )
            }
        }
    }

    private fun observeViewModel() {
        // The keyboard is hidden before each level change so it does not stay open over the next
        // fragment.
        VM.stepDirection(this) { step ->
            hideKeyboard()
            when (step) {
                is StepDirection.Next -> {
                    processNextLevel(step.level)
                    continueInitialStepNavigationIfNeeded(step.level)
                }

                is StepDirection.Prev -> {
                    // Popping returns the fragment now on top; the write-page view is tracked only
                    // when the user is back on the write level.
                    val fragment = this.popBackStackImmediate()
                    fragment?.run {
                        if (this !is MessageSenderWriteFragment) return@run
                        // Meta with the message id is attached only when an existing message is
                        // being edited (id above 0); a new message is tracked with null meta.
                        val metaBuilder =
                            if (VM.modifyMessageId <= 0) null else Meta.Builder().id(
                                VM.modifyMessageId.toString()
                            )
                                .type("메시지").build()
                        Tracker.track(MessageWritePage, metaBuilder)
                    }
                }
            }
        }

        VM.onSucceedSendMessage(this) {
            it?.run {
                EventBus.getDefault().post(MessageActivity.MessageRefreshEvent(true))

                // Elvis binds tighter than <=, so a null send time counts as 0 and means
                // immediate. Example: a send time one minute ahead makes compareTo return 1, 1 <=
                // 0 is false, so the message is reported as scheduled; a past or null time gives
                // true.
                val isImmediate = sendStartAt?.run { this.time.compareTo(System.currentTimeMillis()) } ?: 0 <= 0

                val intent = Intent()
                    .putExtra(StringKeySet.messageId, messageId)
                    .putExtra("message_is_send", true)
                    .putExtra("message_is_immediately", isImmediate)
                // The same result intent goes both to the caller via setResult and to listeners
                // via EventBus before the activity closes.
                setResult(RESULT_OK, intent)
                EventBus.getDefault().post(MessageMainFragment.SucceedSendMessageEvent(intent))
                finish()
            }
        }

        VM.onSavedMessage(this) {
            EventBus.getDefault().post(MessageActivity.MessageRefreshEvent(true))
            // A toast is shown only when the pair's second value is false; the caller is told
            // through showed_save_toast whether it appeared, and a null pair counts as not shown.
            val showedToast = it?.let {
                if (it.second == false) {
                    toast(R.string.message_sender_save_success)
                    true
                } else {
                    false
                }
            } ?: false

            val result = Intent()
                .putExtra(StringKeySet.messageId, VM.messageId)
                .putExtra("message_is_send", false)
                .putExtra("showed_save_toast", showedToast)
            setResult(RESULT_OK, result)
            EventBus.getDefault().post(MessageMainFragment.SavedMessageEvent(result))
        }

        VM.snackbarMessage(this) {
            // Zero or negative means no pending message; after showing one the view model's value
            // is reset so it is not shown again.
            if (it > 0) {
                makeSnackBar(it).show()
                VM.setInitSnackbar()
            }
        }

        // The pair is (current step, total steps); both must be positive before the bar is
        // touched, and max is rewritten only when the total changes.
        VM.currentStepInfo(this) { pair ->
            if (pair.first > 0 && pair.second > 0) {
                binding.stepProgress.progress = pair.first
                if (pair.second != binding.stepProgress.max) {
                    binding.stepProgress.max = pair.second
                }
            }
        }

        VM.finishActivity(this) {
            // A second value other than -1 carries a deleted draft's id, which is announced so
            // message lists can refresh and drop it before the activity closes.
            if (it.second != -1L) {
                EventBus.getDefault().post(MessageActivity.MessageRefreshEvent(true))
                EventBus.getDefault().post(MessageHomeFragment.DraftMessageDeletedEvent(it.second))
            }
            finish()
        }

        VM.goSendTimeSetting(this) {
            goSendTimeSetting()
        }

        // Collected only while the activity is at least started, and collectLatest drops an
        // unfinished handler when a newer error arrives.
        repeatOnStarted {
            launch {
                VM.aiError.collectLatest { error ->
                    when (error) {
                        is AiError.NetworkError -> {
                            RocketDialogUtils.showDialog(
                                context = this@MessageSenderActivity,
                                messageRes = R.string.label_internet_connection_error,
                                cancelable = true
                            )
                        }

                        is AiError.TimeOut -> {
                            // After a timeout the AI screen is reopened empty and the stored
                            // prompt data is dropped, since the dialog cannot be cancelled.
                            RocketDialogUtils.showDialog(
                                context = this@MessageSenderActivity,
                                titleRes = R.string.ai_message_timeout_dialog_title,
                                messageRes = R.string.ai_message_timeout_dialog_message,
                                ok = {
                                    Tracker.track(MessageWriteAiTimeoutPopupConfirmClickEvent)
                                    startAiMessageActivity(false)
                                    clearPromptData()
                                },
                                okTextRes = R.string.ok,
                                cancelable = false
                            )
                        }

                        is AiError.PromptError -> {
                            val ttl = getString(R.string.ai_message_prompt_error_dialog_title)
                            val msg = getString(R.string.ai_message_prompt_error_dialog_message)
                            RocketDialogUtils.showDialog(
                                context = this@MessageSenderActivity,
                                message = msg,
                                title = ttl,
                                ok = {
                                    Tracker.track(MessageWriteAiErrorPopupConfirmClickEvent)
                                    startAiMessageActivity(false)
                                    clearPromptData()
                                },
                                cancelable = false
                            )
                        }

                        is AiError.NormalError -> {
                            // A server-supplied dialog item takes priority; only without one does
                            // the generic dialog offer a retry with the stored prompt, post and
                            // coupon.
                            error.customDialogItem?.run {
                                show(this@MessageSenderActivity)
                            } ?: RocketDialogUtils.showTwoButtonDialog(
                                context = this@MessageSenderActivity,
                                messageRes = R.string.ai_message_normal_error_dialog_message,
                                ok = {
                                    VM.requestAiMessage(
                                        userPrompt = currentPrompt,
                                        linkedPostId = attachedPost?.id,
                                        linkedCouponId = attachedCoupon?.id
                                    )
                                },
                                okTextRes = R.string.retry,
                                negativeTextRes = R.string.cancel,
                                cancelable = false
                            )
                        }

                        // Null means no error, so it returns without clearing; only a real error
                        // is cleared after its dialog is shown.
                        null -> return@collectLatest
                    }
                    VM.clearAiError()
                }
            }
        }
    }

    /**
     * Always returns true, which onOptionsItemSelected passes on to mark the home click as
     * handled.
     */
    private fun onBackCheckIfNeed(): Boolean {
        // While an AI message is still pending, leaving offers only exit without saving, because
        // there is no finished content to save yet.
        if (VM.aiUiState.value is AiUiState.Waiting) {
            val ttl = getString(R.string.ai_message_exit_dialog_title)
            val msg = getString(R.string.ai_message_exit_dialog_message)
            RocketDialogUtils.showTwoButtonDialog(
                context = this,
                message = msg,
                title = ttl,
                ok = {
                    finish()
                    Tracker.track(MessageWriteAiLeavePopupExitClickEvent)
                },
                negative = {
                    Tracker.track(MessageWriteAiLeavePopupCancelClickEvent)
                },
                okTextRes = R.string.text_delete,
                negativeTextRes = R.string.cancel
            )
            return true
        }

        val ttl = getString(R.string.message_send_temp_save_dlg_title)
        val msg = getString(R.string.message_send_temp_save_dlg_desc)
        // In the usual case save(true) asks the view model to save and finish; "don't save" closes
        // at once. The tracked events record whether any AI state was involved.
        RocketDialogUtils.showTwoButtonDialog(
            context = this,
            message = msg,
            title = ttl,
            ok = {
                save(true)
                Tracker.track(MessageWriteLeavePopupExitClickEvent(VM.aiUiState.value !is AiUiState.None))
            },
            negative = {
                finish()
                Tracker.track(MessageWriteLeavePopupCancelClickEvent(VM.aiUiState.value !is AiUiState.None))
            },
            okTextRes = R.string.text_save,
            negativeTextRes = R.string.text_dont_save,
            cancelable = true
        )

        return true
    }

    /**
     * Each fragment level is committed on top of the stack; END sends the message instead of
     * showing a screen, and any other level is ignored.
     */
    private fun processNextLevel(level: MessageSenderLevel) {
        when (level) {
            MessageSenderLevel.WRITE -> commit(MessageSenderWriteFragment())
            MessageSenderLevel.TARGET -> commit(MessageSenderTargetFragment())
            MessageSenderLevel.PAYMENT -> commit(MessageSenderPaymentFragment())
            MessageSenderLevel.SEND_TIME -> commit(MessageSenderSendTimeFragment())
            MessageSenderLevel.END -> VM.sendMessage()
            else -> Unit
        }
    }

    /**
     * Saves only when the top fragment implements MessageCheckForSave and its check passes. A
     * write fragment that fails that path returns false without the fail toast; every other case,
     * including no fragment, shows the fail toast. Callers shown here ignore the return value.
     */
    private fun save(isFinish: Boolean = false): Boolean {
        getCurrentFragment()?.run {
            if (this is MessageCheckForSave && this.checkForSave()) {
                VM.saveMessage(isFinish)
                return true
            } else if (this is MessageSenderWriteFragment) {
                return false
            }
        }

        toast(R.string.message_sender_save_fail)
        return false
    }

    /**
     * With no current fragment the action bar and progress bar keep their previous state.
     */
    private fun setActionBar() {
        getCurrentFragment()?.run {
            supportActionBar?.title = this.actionBarTitle()
            supportActionBar?.setHomeAsUpIndicator(this.homeIndicatorResId())
            binding.stepProgress.visibleOrGone(this.showStepProgress())
        }
    }

    /**
     * removeWritingActivity runs both here and in onDestroy, so it is reached whether or not
     * finish() was called.
     */
    override fun finish() {
        super.finish()
        GlobalApplication.removeWritingActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before the content is set, so system back goes through handleBackPressed from
        // the start.
        onBackPressedDispatcher.addCallback(this, messageSenderBackPressedCallback)

        binding = ActivityMessageSenderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PerformanceScreenTransitionTracer.stopOnNextFrameCommit("screen_shell_transition_message_write", binding.root)

        // A null saved state means a fresh launch, so the launch extras are loaded; on recreation
        // the restored fragments and view model are reused.
        initView(savedInstanceState == null)

        // Observers are attached after initView, so events the view model emits in response to
        // loadInitData are handled here.
        observeViewModel()
    }

    /**
     * A fragment that builds its own menu replaces the default; otherwise a single Save item is
     * added with id 1, the value of MENU_ID_SAVE.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getCurrentFragment()?.run {
            if (this.createOptionsMenu(menu)) return true
        }
        menu.add(0, 1, 0, getString(R.string.text_save))?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        GlobalApplication.removeWritingActivity()
    }

    /**
     * The new intent replaces the old one so loadInitData reads its extras. allowCommit is cleared
     * before the reload so the next commit is skipped, and the reload otherwise follows the same
     * path as a fresh launch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        allowCommit = false
        initView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MENU_ID_SAVE -> {
                save()
                Tracker.track(MessageWriteSaveClickEvent)
            }
            // Confirm has no default here; it is forwarded to the current fragment, which is
            // expected to add an item with this id to the menu.
            MENU_ID_CONFIRM -> {
                getCurrentFragment()?.confirm()
            }
            android.R.id.home -> {
                getCurrentFragment()?.run {
                    // If the fragment handles the home indicator itself, default handling follows
                    // and the leave dialog is skipped.
                    if (this.onClickHomeIndicator()) return super.onOptionsItemSelected(item)
                }
                Tracker.track(MessageWriteBackClickEvent)
                return onBackCheckIfNeed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * true reopens the AI screen with the stored prompt, post and coupon; false opens it empty.
     * Its result comes back through aiMessageLauncher.
     */
    fun startAiMessageActivity(isRestorePromptData: Boolean) {
        val intent = if (isRestorePromptData) {
            AiMessageActivity.newIntent(
                context = this@MessageSenderActivity,
                prompt = currentPrompt,
                post = attachedPost,
                coupon = attachedCoupon,
            )
        } else {
            AiMessageActivity.newIntent(context = this@MessageSenderActivity)
        }

        aiMessageLauncher.launch(intent)
    }

    fun clearPromptData() {
        currentPrompt = ""
        attachedPost = null
        attachedCoupon = null
    }

    private val messageSenderBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        }

    companion object {

        private const val MENU_ID_SAVE = 1
        const val MENU_ID_CONFIRM = 2

        /**
         * Extra names shared between the intent builders below and the readers in loadInitData and
         * continueInitialStepNavigationIfNeeded; loadInitData reads FROM_SCHEME and IS_FOR_COPY by
         * literal strings equal to these values.
         */
        private const val INITIAL_STEP = "INITIAL_STEP"
        private const val FROM_SCHEME = "FROM_SCHEME"

        private const val IS_FOR_COPY = "IS_FOR_COPY"

        /**
         * messageId may be null, which loadInitData then reads as -1, i.e. a new message.
         */
        fun getIntent(context: Context, profileId: Long, messageId: Long? = null): Intent {
            return Intent(context, MessageSenderActivity::class.java)
                .putExtra(StringKeySet.profile_id, profileId)
                .putExtra(StringKeySet.messageId, messageId)
        }

        /**
         * CLEAR_TOP returns to an existing composer when one is already in the task, and the
         * extras are then delivered through onNewIntent.
         */
        fun getIntentForAIMessage(
            context: Context,
            profileId: Long,
            prompt: String,
            post: PublishedPost?,
            coupon: Coupon?,
        ): Intent {
            return Intent(context, MessageSenderActivity::class.java)
                .putExtra(StringKeySet.profile_id, profileId)
                .putExtra("ai_message", prompt)
                .putExtra("post", post)
                .putExtra("coupon", coupon)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
        }

        fun getIntentForAttachCoupon(context: Context, profileId: Long, couponId: Long): Intent {
            return Intent(context, MessageSenderActivity::class.java)
                .putExtra(StringKeySet.profile_id, profileId)
                .putExtra("coupon_id", couponId)
        }

        fun getIntentForCopy(context: Context, profileId: Long, messageId: Long?): Intent {
            return Intent(context, MessageSenderActivity::class.java)
                .putExtra(StringKeySet.profile_id, profileId)
                .putExtra(StringKeySet.messageId, messageId)
                .putExtra(IS_FOR_COPY, true)
        }

        /**
         * Opens an existing draft and auto-advances through write and target to payment, unless
         * the write level stops the chain for CS4 status.
         */
        fun getIntentForDraftCash(context: Context, profileId: Long, messageId: Long): Intent {
            return getIntent(context, profileId, messageId)
                .putExtra(INITIAL_STEP, "CASH")
                .putExtra(FROM_SCHEME, true)
        }

        /**
         * Opens an existing draft and auto-advances from the write level to the target level.
         */
        fun getIntentForDraftSettings(context: Context, profileId: Long, messageId: Long): Intent {
            return getIntent(context, profileId, messageId)
                .putExtra(INITIAL_STEP, "SETTINGS")
                .putExtra(FROM_SCHEME, true)
        }

        fun getIntentForTemplate(context: Context, profileId: Long, templateId: Long): Intent {
            return Intent(context, MessageSenderActivity::class.java)
                .putExtra(StringKeySet.profile_id, profileId)
                .putExtra("template_id", templateId)
        }
    }
}
