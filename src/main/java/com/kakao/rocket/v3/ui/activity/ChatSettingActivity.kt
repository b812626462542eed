/*
 * Shows and edits the chat consult settings of one profile, whose id arrives as an intent extra
 * and is handed to the view model before anything is fetched. Views are bound in onCreate, click
 * handlers and switch listeners are wired next, then the view model streams are observed, and only
 * then is the data fetched. The sub-screens for hours, guide messages and AI time all return
 * through one result launcher, which refetches on success. Switch listeners are detached while the
 * code sets isChecked itself, so that a redraw does not save again.
 */
package com.kakao.rocket.v3.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import com.kakao.rocket.R
import com.kakao.rocket.chat.AiMode
import com.kakao.rocket.chat.ConsultTimeRow
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.WeekOfDay
import com.kakao.rocket.chat.aiMode
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.databinding.ActivityChatSettingBinding
import com.kakao.rocket.databinding.ChatSettingWeekTimetableItemBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.tracker.ChatSettingBackClickEvent
import com.kakao.rocket.tracker.ChatSettingChatUseClickEvent
import com.kakao.rocket.tracker.ChatSettingOperatingHoursClickEvent
import com.kakao.rocket.tracker.ChatSettingUnavailableMessageClickEvent
import com.kakao.rocket.tracker.ChatSettingGuideMessageClickEvent
import com.kakao.rocket.tracker.ChatSettingAiAutoReplyUseClickEvent
import com.kakao.rocket.tracker.ChatSettingAiAutoReplyHoursClickEvent
import com.kakao.rocket.tracker.ChatSettingLabelManageClickEvent
import com.kakao.rocket.tracker.ChatSettingOperatingHoursDetailClickEvent
import com.kakao.rocket.tracker.ChatSettingPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.ChatRoomAiTimeSettingActivity
import com.kakao.rocket.ui.fragment.MainTabFragment
import com.kakao.rocket.util.Metrics
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.v3.ui.viewmodel.ChatSettingViewModel
import org.greenrobot.eventbus.EventBus

class ChatSettingActivity : Hilt_ChatSettingActivity() {
    /**
     * Assigned in onCreate before initView and observeViewModel run, so any access before that
     * throws.
     */
    private lateinit var VB: ActivityChatSettingBinding

    override val VM: ChatSettingViewModel by ChatSettingViewModelDelegate(this, null, null)

    /**
     * Registered when the activity is constructed, as result launchers must be. Any sub-screen
     * that returns RESULT_OK causes a refetch and asks the dashboard tab to reload; a cancelled
     * result leaves the screen as it is.
     */
    private val launcherMessageSettingActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK)
            VM.fetchInfos().also { EventBus.getDefault().post(MainTabFragment.MustRefreshEvent(MainTabFragment.TabType.DashBoard)) }
    }

    /**
     * Fills the seven fixed rows from Monday to Sunday. Only the first row for a day is used, and
     * a day with no row gets null, which shows the "no operate" text.
     */
    private fun setWeekTimeTable(weekTimeTable: List<ConsultTimeRow>) {
        setWeekTimeTable(VB.operationTimeItem1, WeekOfDay.MON, weekTimeTable.firstOrNull { it.day == WeekOfDay.MON })
        setWeekTimeTable(VB.operationTimeItem2, WeekOfDay.TUE, weekTimeTable.firstOrNull { it.day == WeekOfDay.TUE })
        setWeekTimeTable(VB.operationTimeItem3, WeekOfDay.WED, weekTimeTable.firstOrNull { it.day == WeekOfDay.WED })
        setWeekTimeTable(VB.operationTimeItem4, WeekOfDay.THU, weekTimeTable.firstOrNull { it.day == WeekOfDay.THU })
        setWeekTimeTable(VB.operationTimeItem5, WeekOfDay.FRI, weekTimeTable.firstOrNull { it.day == WeekOfDay.FRI })
        setWeekTimeTable(VB.operationTimeItem6, WeekOfDay.SAT, weekTimeTable.firstOrNull { it.day == WeekOfDay.SAT })
        setWeekTimeTable(VB.operationTimeItem7, WeekOfDay.SUN, weekTimeTable.firstOrNull { it.day == WeekOfDay.SUN })
    }

    /**
     * A row with is24Hours shows the 24-hour string, any other row shows "start ~ end", and a null
     * row shows the not-operating string. Tapping a row forwards the click to llOperationTime
     * before logging the detail event.
     */
    private fun setWeekTimeTable(item: ChatSettingWeekTimetableItemBinding, weekOfDay: WeekOfDay, row: ConsultTimeRow?) {
        with(item) {
            tvWeekOfDayName.setText(getString(weekOfDay.resText))
            tvOperationTime.text = row?.run { if (is24Hours) getString(R.string.chat_setting_twenty_four_hours) else "${refinedStartAt()} ~ ${refinedEndAt()}" }
                ?: getString(R.string.chat_setting_no_operate_chatting)
            root.setOnGentleClickListener {
                VB.llOperationTime.performClick()
                Tracker.track(ChatSettingOperatingHoursDetailClickEvent)
            }

        }
    }

    private fun chatAiUseSetting(layout: LinearLayout, isVisible: Boolean) {
        // The AI section is shown only when asked for and when the chat-use section is currently
        // visible, so this depends on that section's visibility being set first.
        if (isVisible) Views.visibleOrGone(layout, Views.isVisible(VB.llChatUseSetting))
        else Views.gone(layout)
    }

    private fun chatUseSetting(layout: LinearLayout, isVisible: Boolean) {
        Views.visibleOrGone(layout, isVisible)
        if (isVisible) {
            // With no consult info loaded yet, the AI section keeps its current visibility.
            VM.onConsultInfo.value()?.also { Views.visibleOrGone(VB.llChatAiUseSetting, it.getAiMode() != AiMode.NONE) }
        } else Views.gone(VB.llChatAiUseSetting)
    }

    /**
     * Detaching the listener lets the code set isChecked without calling saveChatsAiConsultMode.
     */
    private fun enableAiChatSwitch(enable: Boolean) {
        if (enable)
            VB.swEnableAiChatting.setOnCheckedChangeListener { _, isChecked ->
                Tracker.track(ChatSettingAiAutoReplyUseClickEvent(isChecked))
                VM.saveChatsAiConsultMode(isChecked)
            }
        else
            VB.swEnableAiChatting.setOnCheckedChangeListener(null)
    }


    /**
     * Detaching the listener lets onCheckSwitchConsult set isChecked without calling
     * saveChatConsult a second time.
     */
    private fun enableChattingSwitch(enable: Boolean) {
        if (enable)
            VB.swEnableChatting.setOnCheckedChangeListener { _, isChecked ->
                Tracker.track(ChatSettingChatUseClickEvent(isChecked))
                VM.saveChatConsult(isChecked)
            }
        else
            VB.swEnableChatting.setOnCheckedChangeListener(null)
    }

    private fun initView() {
        enableChattingSwitch(true)
        Views.onClick(VB.llOperationTime) {
            Tracker.track(ChatSettingOperatingHoursClickEvent)
            // Each launch passes the consult info as it stands at tap time, which can be null if
            // the fetch has not finished.
            launcherMessageSettingActivity.launch(ChatOperationTimeSettingActivity.newIntent(this, VM.onConsultInfo.value()))
        }
        Views.onClick(VB.llUnavailableGuideMessageSetting) {
            Tracker.track(ChatSettingUnavailableMessageClickEvent)
            launcherMessageSettingActivity.launch(ChatUnavailableGuideMessageSettingActivity.newIntent(this, VM.onConsultInfo.value()))
        }
        Views.onClick(VB.llGuideMessageSetting) {
            Tracker.track(ChatSettingGuideMessageClickEvent)
            launcherMessageSettingActivity.launch(ChatGuideMessageSettingActivity.newIntent(this, VM.onConsultInfo.value()))
        }
        Views.onClick(VB.llChatRoomLabelManage) {
            Tracker.track(ChatSettingLabelManageClickEvent)
            startActivity(ChatRoomLabelManageActivity.getIntentForAll(this))
        }
        Views.onClick(VB.clChatAiUseTimeSetting) {
            Tracker.track(ChatSettingAiAutoReplyHoursClickEvent)
            // When consult info is null, isEveryTimeAvailable falls back to false.
            launcherMessageSettingActivity.launch(ChatRoomAiTimeSettingActivity.newIntent(this, VM.profileId, VM.onConsultInfo.value().aiMode(), VM.onConsultInfo.value()?.isEveryTimeAvailable()
                ?: false))
        }
    }

    private fun observeViewModel() {

        VM.onConsultInfo.invoke(this) {
            it?.also { consult ->
                setWeekTimeTable(consult.weekTimeTable)

                chatAiUseSetting(VB.llChatAiUseSetting, consult.getAiMode() != AiMode.NONE)

                // In NEED_AGREE mode the AI row and switch are disabled, the agreement text is
                // shown, and the label gets a top margin of Metrics.toPx(14); in every other mode
                // that margin is 0.
                VB.clChatAiUseAiSetting.isEnabled = consult.getAiMode() != AiMode.NEED_AGREE
                if (consult.getAiMode() == AiMode.NEED_AGREE) {
                    VB.tvChatAiUseTextNeedAgreeDesc.visibility = View.VISIBLE
                    VB.tvChatAiUseTextNeedAgreeDesc.text = getString(R.string.chat_setting_ai_use_need_agree_desc)
                } else {
                    VB.tvChatAiUseTextNeedAgreeDesc.visibility = View.GONE
                }

                // The params are assigned back so the new margin takes effect. The cast throws if
                // the parent is not a ConstraintLayout.
                VB.tvChatAiUseText.layoutParams = VB.tvChatAiUseText.layoutParams.apply {
                    this as ConstraintLayout.LayoutParams
                    setMargins(leftMargin, if (consult.getAiMode() == AiMode.NEED_AGREE) Metrics.toPx(14) else 0, rightMargin, bottomMargin)
                }

                VB.swEnableAiChatting.isEnabled = consult.getAiMode() != AiMode.NEED_AGREE
                // The switch is on, and the AI time row is visible, only in USE mode.
                VB.swEnableAiChatting.isChecked = consult.getAiMode() == AiMode.USE
                Views.visibleOrGone(VB.clChatAiUseTimeSetting, consult.getAiMode() == AiMode.USE)
                // When the mode has no text1, the description keeps its previous text.
                consult.aiMode().text1?.also { VB.tvChatAiUseTimeDesc.text = getString(it) }
                // The listener is attached only while the row is enabled, that is, in any mode
                // except NEED_AGREE.
                enableAiChatSwitch(VB.clChatAiUseAiSetting.isEnabled)
            }

        }

        VM.onCheckSwitchConsult.invoke(this) {
            // The listener is detached, the state is applied, and the listener is reattached, so
            // that this update is not sent back to the view model as a user toggle.
            enableChattingSwitch(false)
            VB.swEnableChatting.isChecked = it
            chatUseSetting(VB.llChatUseSetting, it)
            enableChattingSwitch(true)
            EventBus.getDefault().post(MainTabFragment.MustRefreshEvent(MainTabFragment.TabType.DashBoard))
        }

        VM.onInitData.invoke(this) { data ->
            requireNotNull(data)
            val profile = data.profile
            // Both flags must be explicitly false, so a null flag hides the row, as does a
            // bot-builder profile.
            val visibleBizMessageSettingButton = profile.isBizchat == false && profile.isAlimtalk == false && !data.profileBot.isBotBuilder
            Views.visibleOrGone(VB.llGuideMessageSetting, visibleBizMessageSettingButton)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VB = ActivityChatSettingBinding.inflate(layoutInflater)
        setContentView(VB.root)
        // A missing extra or a null intent yields profile id 0.
        VM.profileId = intent?.getLongExtra(StringKeySet.profile_id, 0L) ?: 0
        initView()
        observeViewModel()
        // The fetch comes last so that every observer is registered before data arrives.
        VM.fetchInfos()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) Tracker.track(ChatSettingBackClickEvent)
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so coming back from a sub-screen logs the page view again.
        Tracker.trackWithProfileId(ChatSettingPage, VM.profileId)
    }

    class ChatSettingEvent(val pfProfileConsult: PfProfileConsult? = null)

    companion object {
        @JvmStatic
        fun newIntent(context: Context, profileId: Long) : Intent {
            // The profile id is stored under the same key that onCreate reads back.
            return Intent(context, ChatSettingActivity::class.java).putExtra(StringKeySet.profile_id, profileId)
        }
    }
}
