/*
 * Edits a guide message and its on/off flag, starting from a PfProfileConsult passed in the
 * launching intent. A switch shows or hides the text input, a counter tracks the text length
 * against a maximum read from resources, and the Save menu item hands the switch state and text to
 * the view model. onCreate closes the screen at once unless the extra holds a PfProfileConsult;
 * otherwise it inflates the binding, gives the view model the profileId, wires the views, starts
 * observing and fetches the profile, whose name fills a description line. When the view model
 * reports consult info, the screen returns RESULT_OK and finishes.
 */
package com.kakao.rocket.v3.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import com.kakao.rocket.R
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.databinding.ActivityChatGuideMessageSettingBinding
import com.kakao.rocket.extension.afterTextChanged
import com.kakao.rocket.extension.padding
import com.kakao.rocket.extension.setTextWithBullet
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.feature.mystore.ui.ScreenTouchKeyboardController
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v3.ui.viewmodel.ChatGuideMessageSettingViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChatGuideMessageSettingActivity: Hilt_ChatGuideMessageSettingActivity() {
    override val isAllowControlKeyboardOnScroll = true

    override val VM: ChatGuideMessageSettingViewModel by plusViewModels()

    companion object {
        @JvmStatic
        fun newIntent(context:Context, consultInfo: PfProfileConsult?):Intent {
            // When consultInfo is null no extra is added, so the started screen finishes
            // immediately in onCreate.
            return Intent(context, ChatGuideMessageSettingActivity::class.java).apply {
                consultInfo ?.let {
                    putExtra("consultInfo", it)
                }
            }
        }
    }

    private val screenTouchKeyboardController by lazy { ScreenTouchKeyboardController { currentFocus } }

    private lateinit var VB: ActivityChatGuideMessageSettingBinding

    /**
     * The cast is only valid after onCreate's type check has passed, so nothing may read this
     * before that check.
     */
    private val consultInfo: PfProfileConsult by lazy {
        intent.getSerializableExtra("consultInfo") as PfProfileConsult
    }
    
    private fun applyInputLayout(enabled: Boolean) {
        VB.llInputLayout.visibleOrGone(enabled)
        // The bottom padding is 0dp while the input is shown and 10dp while it is hidden.
        VB.clSendGuideMessage.padding(bottom = MetricsUtils.dipToPixel(if (enabled) 0f else 10f))
        if (!enabled) {
            // Hides the keyboard because the field the user may have been typing in has just
            // disappeared.
            hideKeyboard()
        }
    }


    private fun initView() {
        VB.tvDescForInputGuideMessage1.setTextWithBullet(getString(R.string.chat_setting_info_title_help_1))
        VB.tvDescForInputGuideMessage2.setTextWithBullet(getString(R.string.chat_setting_info_title_help_2))
        val maxLength = resources.getInteger(R.integer.chat_setting_message_max_count)
        VB.chatMsgCount.text = "${VB.etAdditionChatInfoMsg.text.toString().length}/$maxLength"
        // The listener is registered before setText below, so loading the saved message also
        // refreshes the counter, e.g. a 12-character message shows "12/" plus the maximum.
        VB.etAdditionChatInfoMsg.afterTextChanged { s ->
            VB.chatMsgCount.text = "${s.length}/$maxLength"
        }
        VB.etAdditionChatInfoMsg.setText(consultInfo.nonFriendMessage)

        VB.swSendGuideMessage.setOnCheckedChangeListener { compoundButton, b ->
            applyInputLayout(b)
        }
        // Called directly because setting isChecked fires the listener only when the state
        // actually changes, so the layout would otherwise not match the flag.
        applyInputLayout(consultInfo.nonFriendMessageFlag)
        VB.swSendGuideMessage.isChecked = consultInfo.nonFriendMessageFlag

    }

    private fun observeViewModel() {
        VM.onProfile(this) { profile ->
            if (profile != null) {
                VB.tvDescSendGuideMessage.text = resources.getString(R.string.chat_setting_info_msg, profile.name)
            }
        }
        VM.onChatsConsultInfo(this) {
            // No data is returned; the caller only learns that the save finished.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Focus is recorded before the views handle the touch, and the controller reacts only
        // after dispatch, so it can compare focus before and after.
        screenTouchKeyboardController.setPrevFocusView(ev)
        return super.dispatchTouchEvent(ev).also {
            screenTouchKeyboardController.onTouchEvent(ev)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent.getSerializableExtra("consultInfo") !is PfProfileConsult) {
            finish()
            return
        }

        VB = ActivityChatGuideMessageSettingBinding.inflate(layoutInflater)
        setContentView(VB.root)

        // profileId must be set before fetchProfile and any save, since both run through this view
        // model.
        VM.profileId = consultInfo.profileId

        initView()
        observeViewModel()
        VM.fetchProfile()

        screenTouchKeyboardController.attach(this)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, 0, 0, getString(R.string.save)) ?. let {
            it.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            it.setOnMenuItemClickListener {
                VM.saveGuideMessage(enableSending = VB.swSendGuideMessage.isChecked,
                    message = if (VB.swSendGuideMessage.isChecked) {
                        VB.etAdditionChatInfoMsg.text.toString()
                    } else {
                        ""
                    }
                )
                true
            }
        }
        return super.onCreateOptionsMenu(menu)
    }
}
