/*
 * Lets the user choose between the default message and a manually written one, shown when chat is
 * unavailable, and saves the choice. onCreate checks the consult extra, inflates the binding, sets
 * VM.profileId and then builds the views, subscribes to the ViewModel and calls fetchProfile, in
 * that order. The radio group decides whether the manual input section is visible, and the Save
 * menu item reads that visibility to pick what to send. When the ViewModel reports consult info
 * after saving, the screen returns RESULT_OK and closes.
 */
package com.kakao.rocket.v3.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import com.kakao.rocket.R
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.databinding.ActivityChatUnavailableGuideMessageSettingBinding
import com.kakao.rocket.extension.afterTextChanged
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.isVisible
import com.kakao.rocket.extension.padding
import com.kakao.rocket.extension.setTextWithBullet
import com.kakao.rocket.extension.visible
import com.kakao.rocket.feature.mystore.ui.ScreenTouchKeyboardController
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v3.ui.viewmodel.ChatUnavailableGuideMessageSettingViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChatUnavailableGuideMessageSettingActivity : Hilt_ChatUnavailableGuideMessageSettingActivity(), PlusViewModelReceiver {
    override val VM: ChatUnavailableGuideMessageSettingViewModel by plusViewModels()

    /**
     * newIntent adds the extra only when consultInfo is non-null; without it onCreate closes the
     * screen before this is read.
     */
    private val consultInfo: PfProfileConsult by lazy { intent.getSerializableExtra(EXTRA_CONSULT_INFO) as PfProfileConsult }
    /**
     * The lambda reads currentFocus each time it is called, so the controller always gets the view
     * that has focus at that moment.
     */
    private val screenTouchKeyboardController by lazy { ScreenTouchKeyboardController { currentFocus } }

    /**
     * This is assigned in onCreate only after the extra check passes, so initView,
     * observeViewModel and the menu listener must not run before that.
     */
    private lateinit var VB: ActivityChatUnavailableGuideMessageSettingBinding

    override val isAllowControlKeyboardOnScroll: Boolean = true

    private fun initView() {
        // Default hides the keyboard, collapses the manual section and uses 27dp bottom padding;
        // manual shows the section with 10dp padding.
        VB.rgInputTypeOption.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_default -> {
                    hideKeyboard()
                    VB.rlAdditionChatInfoMsg.gone()
                    VB.rgInputTypeOption.padding(bottom = MetricsUtils.dipToPixel(27f))
                }
                R.id.rb_manual -> {
                    VB.rlAdditionChatInfoMsg.visible()
                    VB.rgInputTypeOption.padding(bottom = MetricsUtils.dipToPixel(10f))
                }
                else -> Unit
            }
        }
        // The listener is set first, so this initial check also applies the matching visibility
        // and padding.
        VB.rgInputTypeOption.check(if (consultInfo.hasCustomImpossibleMessage()) R.id.rb_manual else R.id.rb_default)

        val maxLength = resources.getInteger(R.integer.chat_setting_unavailable_message_max_count)
        // The counter shows current length over the max, e.g. a 12-character message with a max of
        // 100 reads "12/100".
        VB.chatMsgCount.text = "${VB.etAdditionChatInfoMsg.text.toString().length}/$maxLength"
        VB.etAdditionChatInfoMsg.afterTextChanged { VB.chatMsgCount.text = "${it.length}/$maxLength" }
        VB.etAdditionChatInfoMsg.setText(consultInfo.rejectionMessage)
        VB.tvDescForManualInputMessage.setTextWithBullet(getString(R.string.chat_setting_desc_for_manual_input_message))
    }

    private fun observeViewModel() {
        // This runs after a save, so the caller learns of the change through the result before the
        // screen closes.
        VM.onChatsConsultInfo(this) {
            setResult(RESULT_OK)
            finish()
        }
        // A null profile leaves the description text unchanged.
        VM.onProfile(this) { it?.let { VB.tvDescReasonForDefaultMessage.text = getString(R.string.chat_setting_desc_reason_for_default_message, it.name) } }
    }

    /**
     * The controller is called both before and after normal dispatch, and the dispatch result is
     * returned unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        screenTouchKeyboardController.setPrevFocusView(ev)
        val ret = super.dispatchTouchEvent(ev)
        screenTouchKeyboardController.onTouchEvent(ev)
        return ret
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed extra ends the screen before VB or consultInfo is touched.
        if (intent.getSerializableExtra(EXTRA_CONSULT_INFO) !is PfProfileConsult) {
            finish()
            return
        }
        VB = ActivityChatUnavailableGuideMessageSettingBinding.inflate(layoutInflater)
        setContentView(VB.root)

        // This is set before fetchProfile is called below.
        VM.profileId = consultInfo.profileId

        initView()
        observeViewModel()
        VM.fetchProfile()

        screenTouchKeyboardController.attach(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, 0, 0, getString(R.string.save))?.let {
            it.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            it.setOnMenuItemClickListener {
                // Text is sent only while the manual section is visible; otherwise an empty string
                // is saved.
                VM.saveRejectionMessage(if (VB.rlAdditionChatInfoMsg.isVisible()) VB.etAdditionChatInfoMsg.text.toString() else "")
                true
            }
        }
        return super.onCreateOptionsMenu(menu)
    }

    companion object {
        private const val EXTRA_CONSULT_INFO = "consultInfo"

        @JvmStatic
        fun newIntent(context: Context, consultInfo: PfProfileConsult?): Intent {
            return Intent(context, ChatUnavailableGuideMessageSettingActivity::class.java).apply {
                consultInfo?.let {
                    putExtra(EXTRA_CONSULT_INFO, it)
                }
            }
        }
    }
}
