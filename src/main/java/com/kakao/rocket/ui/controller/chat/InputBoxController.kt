/*
 * Drives the chat room's message input box. It sets up the edit text, and turns Alt or Shift plus
 * Enter, the IME send action and the send button into a send request. It keeps the send button,
 * the hint text and the AI/manager switch in step with the typed text. Every text change goes
 * through one subscription that strips queued image spans, re-evaluates the send and AI controls
 * and notifies the Listener. Keyboard and panel switching go to a KeyboardPanelController, with
 * this class supplying the soft input calls. The isInputSendDisabled, availableAi and useAiFlag
 * states are read by both status methods, so changing them re-runs those methods to redraw the
 * controls.
 */
package com.kakao.rocket.ui.controller.chat

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.method.TextKeyListener
import android.text.style.ImageSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kakao.rocket.R
import com.kakao.rocket.databinding.ChatRoomLayoutBinding
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visibleOrInvisible
import com.kakao.rocket.log.Logger
import com.kakao.rocket.search.ChatLogSearchHelper
import com.kakao.rocket.tracker.ChatRoomMessageSendClickEvent
import com.kakao.rocket.tracker.ChatRoomAnswerSwitchClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.BaseActivity
import com.kakao.rocket.util.StringUtils
import com.kakao.rocket.widget.ChatRoomEditText

@SuppressLint("ClickableViewAccessibility")
class InputBoxController(
    private val context: Context,
    private val binding: ChatRoomLayoutBinding,
    listener: Listener?
) : InputBoxHandleMethod {
    /**
     * Callbacks to the hosting screen; sendMessage receives the raw text of the box, and the
     * controller never clears the box itself after a send.
     */
    interface Listener {
        fun onShowKeyboardPanel()
        fun onEditTextClicked()
        /**
         * Consulted on each touch-up in the edit text; its return value becomes the touch
         * listener's result, so true consumes the event.
         */
        fun onEditTextViewTouchUp(): Boolean
        fun onEmoticonButtonClicked()

        fun onMessageTextChanged()
        fun sendMessage(message: String)

        fun hideEmoticonView()

        fun showAlertDialog(
            msgResId: Int,
            ok: Runnable?,
            cancel: Runnable?,
            cancelable: Boolean,
            posBtnResId: Int,
            negBtnResId: Int
        )

        /**
         * Receives the requested new state, the inverse of the current useAiFlag; the controller's
         * own flag changes only when setAiInfo is called afterwards.
         */
        fun onClickAiFlag(useAi: Boolean)
    }

    //region variable
    var chatToolController: ChatToolController? = null
    var keyboardPanelController: KeyboardPanelController? =
        null

    /**
     * Spans stripped from the editable on the next after-text-change event, after which the field
     * is reset to null.
     */
    private var imageSpansToRemove: Array<ImageSpan>? = null
    /**
     * Read by the member methods and set to null by onDestroy; handlers created in init refer to
     * the constructor parameter of the same name instead.
     */
    private var listener: Listener? = null

    /**
     * Set once by onDestroy; the delayed focus request checks it so a post that runs after
     * teardown does nothing.
     */
    var isDestroy = false
    /**
     * Written only by setAiInfo; together with useAiFlag it decides whether an empty box shows the
     * AI/manager switch and whether typing is locked.
     */
    private var availableAi = false
    private var useAiFlag = false
    //endregion

    init {
        this.listener = listener

        // Focus is requested SHOW_KEYBOARD_DELAY_MS (100 ms) after construction through the view's
        // message queue, not synchronously.
        binding.messageEditText.postDelayed({
            binding.messageEditText.requestFocus()
        }, SHOW_KEYBOARD_DELAY_MS)
        // Caps typed or pasted text at MAX_SEND_TEXT_LENGTH characters; assigning the array
        // replaces any filters the view already had.
        binding.messageEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_SEND_TEXT_LENGTH))
        // setRawInputType changes the type reported to the IME without swapping the key listener;
        // multi-line lets plain Enter insert a newline.
        binding.messageEditText.setRawInputType(
            InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_FLAG_AUTO_CORRECT or
                InputType.TYPE_TEXT_FLAG_MULTI_LINE or
                InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        )
        // Asks the IME not to use its fullscreen extract mode.
        binding.messageEditText.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN
        binding.messageEditText.keyListener = TextKeyListener.getInstance(true, TextKeyListener.Capitalize.SENTENCES)
        // Plain Enter returns false and so falls through to newline insertion; only a key-down
        // Enter with Alt or Shift sends and is consumed.
        binding.messageEditText.setOnKeyListener { _: View?, keyCode: Int, event: KeyEvent ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER && (event.isAltPressed or event.isShiftPressed)) {
                sendTextMessage()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        binding.messageEditText.setOnClickListener { view: View ->
            onEditTextClicked(view)
        }
        binding.messageEditText.setOnTouchListener { _: View?, event: MotionEvent ->
            if (event.action == MotionEvent.ACTION_UP && listener != null) {
                return@setOnTouchListener listener!!.onEditTextViewTouchUp()
            }
            false
        }
        // Only the IME send action sends; other action ids return false so default handling
        // applies.
        binding.messageEditText.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendTextMessage()
                return@setOnEditorActionListener true
            }
            false
        }

        // The click is tracked even when sendTextMessage finds the text blank and sends nothing.
        binding.sendLayout.setOnClickListener {
            Tracker.track(ChatRoomMessageSendClickEvent)
            sendTextMessage()
        }

        // Pending spans are removed before the status methods run, so they see the cleaned text;
        // the subscription is handed to the activity for disposal only when the context is a
        // BaseActivity.
        RxTextView.afterTextChangeEvents(binding.messageEditText)
            .subscribe {
                val editable = it.editable()
                if (null != imageSpansToRemove && imageSpansToRemove!!.isNotEmpty()) {
                    imageSpansToRemove?.forEach { span -> editable?.removeSpan(span) }
                    clearSpansToRemove()
                }
                setSendButtonStatus()
                setAiButtonStatus()
                listener?.onMessageTextChanged()
            }.let {
                if (context is BaseActivity<*>) {
                    context.addToDispose(it)
                }
            }

        // Without a ComponentActivity no panel controller exists, so showKeyboard falls back to
        // showSoftInput and the panel methods do nothing.
        if (context is ComponentActivity) {
            keyboardPanelController = KeyboardPanelController.create(
                context, binding.keyboardPanel,
                object : SoftInputDelegate {
                    override fun hideSoftInput() {
                        this@InputBoxController.hideSoftInput()
                    }

                    override fun showSoftInput() {
                        this@InputBoxController.showSoftInput()
                    }
                })
        }

        // Reports the flipped flag; the switch label changes only after setAiInfo stores the new
        // value.
        binding.aiLayout.onClick {
            Tracker.track(ChatRoomAnswerSwitchClickEvent(!useAiFlag))
            listener?.onClickAiFlag(!useAiFlag)
        }
    }

    private fun clearSpansToRemove() {
        imageSpansToRemove = null
    }

    /**
     * Posting defers showing the soft input until the click has been processed.
     */
    private fun onEditTextClicked(v: View) {
        v.post { showSoftInput() }
        listener?.onEditTextClicked()
    }

    /**
     * Returns false without calling the listener when the text is blank, e.g. only spaces; the
     * refresh afterwards reflects whatever text the listener left in the box.
     */
    private fun sendTextMessage(): Boolean {
        val message = binding.messageEditText.text.toString()
        if (StringUtils.isBlank(message)) {
            return false
        }

        listener?.sendMessage(message)
        setSendButtonStatus()
        setAiButtonStatus()
        return true
    }

    /**
     * Does nothing while sending is disabled, since the isInputSendDisabled setter has already
     * laid out the controls. With AI available and the box empty, the switch is shown and typing
     * and media are locked while useAiFlag is true. Otherwise the box is unlocked and the switch
     * hidden.
     */
    private fun setAiButtonStatus() {
        if (isInputSendDisabled) return

        if (availableAi && binding.messageEditText.text.toString().count() == 0) {
            // In this branch the text is empty and therefore blank, so the switch is always made
            // visible.
            binding.aiLayout.visibility = if (StringUtils.isBlank(binding.messageEditText.text)) View.VISIBLE else View.GONE

            binding.messageEditText.isEnabled = !useAiFlag
            binding.mediaSendLayout.isEnabled = !useAiFlag
            binding.mediaSendIcon.isEnabled = !useAiFlag
            binding.mediaSendLayout.alpha = 1.0f
            binding.messageTextHint.visibility = View.VISIBLE
            // The hint describes the current mode, while the switch label names the mode a click
            // would move to.
            binding.messageTextHint.text = context.getString(if (useAiFlag) R.string.chat_input_response_mode_ai_hint else R.string.chat_input_response_mode_manager_hint)
            binding.aiText.text = context.getString(if (useAiFlag) R.string.chat_input_manager_mode else R.string.chat_input_ai_mode)
        } else {
            binding.messageEditText.isEnabled = true
            binding.aiLayout.visibility = View.GONE

            // Emptiness here is by length, not blankness: text " " has count 1, so the hint is
            // hidden even though the send button also stays hidden.
            val messageEmpty = binding.messageEditText.text.toString().count() == 0
            binding.messageTextHint.visibility = if (messageEmpty) View.VISIBLE else View.GONE
            if (messageEmpty) binding.messageTextHint.text = context.getString(R.string.chat_input_default_hint)
            binding.mediaSendLayout.isEnabled = true
            binding.mediaSendIcon.isEnabled = true
            binding.mediaSendLayout.alpha = 1.0f
        }
    }

    /**
     * Visible only when sending is enabled and the text has a non-blank character; for example "
     * " hides it.
     */
    private fun setSendButtonStatus() {
        binding.sendLayout.visibility =
            if (!isInputSendDisabled && !StringUtils.isBlank(binding.messageEditText.text)) View.VISIBLE else View.GONE
    }

    /**
     * Prefers the panel controller, which coordinates the soft input with the panel, and falls
     * back to the input method manager when none was created.
     */
    private fun showKeyboard() {
        if (keyboardPanelController != null) {
            keyboardPanelController?.showKeyboard()
        } else {
            showSoftInput()
        }
    }

    fun showOrHideInputWindow() {}

    /**
     * Focus is taken first because the input method manager shows the keyboard only for the
     * focused view.
     */
    private fun showSoftInput(flags: Int = InputMethodManager.SHOW_IMPLICIT) {
        if (!binding.messageEditText.hasFocus()) {
            binding.messageEditText.requestFocus()
        }
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.messageEditText, flags)
    }

    fun clearEditText() {
        binding.messageEditText.setText("")
    }

    fun clearInputFocus() {
        binding.messageEditText.clearFocus()
    }

    /**
     * The checks run when the post executes, not when it is scheduled, so teardown, disabling or
     * an AI lock within the 100 ms cancels the focus.
     */
    fun focusMessageInputAndShowKeyboard() {
        binding.messageEditText.postDelayed({
            if (!isDestroy && !isInputSendDisabled && binding.messageEditText.isEnabled) {
                binding.messageEditText.requestFocus()
                showKeyboard()
            }
        }, SHOW_KEYBOARD_DELAY_MS)
    }

    override val messageEditText: ChatRoomEditText
        get() = binding.messageEditText

    val writingMessage: String
        get() = binding.messageEditText.text.toString()

    /**
     * Closes the tool panel only when its content is the one showing, clearing the media button
     * selection, and hides the soft input in every case.
     */
    fun hideKeyPanel() {
        if (keyboardPanelController != null && chatToolController != null) {
            if (keyboardPanelController!!.isPanelShowing(chatToolController!!.getContentView())) {
                setMediaSendButtonSelected(false)
                keyboardPanelController?.hidePanel()
            }
        }
        hideSoftInput()
    }

    /**
     * Flags 0 hides the keyboard however it was shown.
     */
    fun hideSoftInput() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.messageEditText.windowToken, 0)
    }

    /**
     * Setting true clears the text, hides the edit text and shows a fixed disabled hint; setting
     * false restores the box and rebuilds the controls.
     */
    var isInputSendDisabled = false
        set(disabled) {
            // Assigned before the branches because setAiButtonStatus and setSendButtonStatus read
            // this field.
            field = disabled
            if (disabled) {
                // Clearing fires the text watcher; since the field is already true,
                // setAiButtonStatus returns early and setSendButtonStatus hides the button.
                clearEditText()
                binding.messageEditText.visibility = View.GONE
                binding.mediaSendLayout.isEnabled = false
                binding.mediaSendIcon.isEnabled = false
                binding.mediaSendLayout.alpha = 1.0f

                binding.messageTextHint.visibility = View.VISIBLE
                binding.messageTextHint.text = context.getString(R.string.chat_input_send_disabled_hint)
                binding.aiLayout.visibility = View.GONE
                binding.sendLayout.visibility = View.GONE
            } else {
                binding.messageEditText.visibility = View.VISIBLE
                binding.messageEditText.requestFocus()
                binding.mediaSendLayout.isEnabled = true
                binding.mediaSendLayout.alpha = 1.0f

                setAiButtonStatus()
                setSendButtonStatus()
            }
        }

    /**
     * Refreshes the send and AI controls when the keyboard or emoticon tab changes.
     */
    fun setKeyboardOrEmoticonTabShown(isShowing: Boolean) {
        setSendButtonStatus()
        setAiButtonStatus()
    }

    /**
     * A second call returns at once; any exception from hiding the soft input is logged and does
     * not escape.
     */
    fun onDestroy() {
        if (isDestroy) return

        isDestroy = true
        listener = null
        try {
            hideSoftInput()
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    fun setMediaSendButtonSelected(isSelected: Boolean) {
        binding.mediaSendIcon.isSelected = isSelected
    }

    fun setOnMediaSendButtonClickListener(onClickListener: View.OnClickListener?) {
        binding.mediaSendLayout.setOnClickListener(onClickListener)
    }

    /**
     * Toggles between the tool panel and the keyboard, and does nothing unless both controllers
     * are set; the vars are copied to locals so they stay non-null across the checks.
     */
    fun onMediaSendClicked() {
        val panelController = keyboardPanelController
        val toolController = chatToolController
        if (panelController != null && toolController != null) {
            if (panelController.isPanelShowing(toolController.getContentView())) {
                setMediaSendButtonSelected(false)
                panelController.showKeyboard()
            } else {
                setMediaSendButtonSelected(true)
                panelController.showPanel(toolController.getContentView())
                listener?.onShowKeyboardPanel()
            }
        }
    }

    /**
     * Swaps the input and search layouts and records the mode in ChatLogSearchHelper.
     */
    fun setSearchMode(isSearchMode: Boolean) {
        ChatLogSearchHelper.setSearchMode(isSearchMode)
        binding.inputWindowLayout.visibleOrInvisible(!isSearchMode)
        binding.inputSearchLayout.visibleOrInvisible(isSearchMode)
    }

    /**
     * Restores a draft only when it is non-blank and AI mode is not locking the box; the cursor
     * goes to the end, e.g. index 5 for a 5-character draft.
     */
    fun setWritingMessage(restoreMessage: CharSequence) {
        if (StringUtils.isNotBlank(restoreMessage)) {
            if(!availableAi || !useAiFlag) {
                binding.messageEditText.setText(restoreMessage)
                binding.messageEditText.setSelection(restoreMessage.length)
            }
        }
    }

    /**
     * A null useAiFlag counts as false; both flags are stored before setAiButtonStatus, which
     * reads them.
     */
    fun setAiInfo(availableAi : Boolean, useAiFlag : Boolean?) {
        this.availableAi = availableAi
        this.useAiFlag = useAiFlag == true
        // AI모드에서는 입력이 제한되더라도 입력을 지운다.
        if(this.availableAi && this.useAiFlag) binding.messageEditText.text?.clear()
        setAiButtonStatus()
    }

    companion object {
        /**
         * Delay in milliseconds before deferred focus and keyboard requests.
         */
        private const val SHOW_KEYBOARD_DELAY_MS = 100L

        /**
         * Character cap enforced by the LengthFilter in init.
         */
        private const val MAX_SEND_TEXT_LENGTH = 100000
    }
}
