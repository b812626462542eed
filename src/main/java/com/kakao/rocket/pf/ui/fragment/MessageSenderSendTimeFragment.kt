/*
 * Drives the send-time step of a message sender. It fills three child views (send time, auto-send
 * and other settings) from the shared view model. It re-validates whenever the send-time or
 * auto-send view reports a change. On next or confirm it packs the view values into a TimeData
 * stored on the view model. For an existing message in CS4 status, most inputs are locked, only
 * auto-send rules are checked, and navigation, back handling, the home icon and the menu all
 * behave differently; the activity's soft input mode is switched to adjust-resize while the
 * fragment lives.
 */
package com.kakao.rocket.pf.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.kakao.rocket.R
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.databinding.MessageSenderTimeLayoutBinding
import com.kakao.rocket.extension.visible
import com.kakao.rocket.message.Message
import com.kakao.rocket.message.MessageStatus
import com.kakao.rocket.message.sender.layout.time.AutoSendView
import com.kakao.rocket.message.sender.layout.time.SendTimeView
import com.kakao.rocket.message.sender.model.time.TimeData
import com.kakao.rocket.util.SoftInputUtils
import com.kakao.rocket.util.ViewUtils
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Ref

@AndroidEntryPoint
class MessageSenderSendTimeFragment : Hilt_MessageSenderSendTimeFragment(), MessageCheckForSave {
    /**
     * Soft input mode the activity window had before onCreate changed it. It is null when there
     * was no activity or window, and then onDestroy restores nothing.
     */
    private var originSoftInputMode: Int? = null
    /**
     * Activity-scoped view model. The fresh Ref holder lets the delegate create it once for this
     * fragment instance and reuse it on later reads.
     */
    override val VM: MessageSenderViewModel by PlusActivityViewModelsDelegate(lazyVM = Ref.ObjectRef(), fragment = this)

    private lateinit var VB: MessageSenderTimeLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        VB = MessageSenderTimeLayoutBinding.inflate(layoutInflater)
        return VB.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured before switching to adjust-resize so that onDestroy can put the window back as
        // it was.
        originSoftInputMode = activity?.window?.attributes?.softInputMode
        activity?.let {
            SoftInputUtils.setModeAsAdjustResize(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A change callback from either child view reruns the full validation, so the error
        // messages follow each edit.
        VB.sendTimeView.setListener(object : SendTimeView.Listener {
            override fun onSendTimeViewDataChanged() {
                validationCheck()
            }
        })
        VB.sendTimeView.setIsS2Targeted(VM.isS2Targeted())
        VB.autoSendView.setListener(object : AutoSendView.Listener {
            override fun onAutoSendViewDataChanged() {
                validationCheck()
            }

            // Gives the auto-send view the reservation start to measure from; null stands for
            // immediate sending.
            override fun reqSendStartAt(): Date? {
                if (VB.sendTimeView.isImmediately) return null
                return VB.sendTimeView.date
            }
        })

        // Order matters here. observeViewModel may fill the views from a CS4 message and set the
        // CS4 flag. loadInitData then overwrites those views with any TimeData the view model
        // already holds, and it validates with that flag already in effect.
        observeViewModel()
        bindAction()
        loadInitData()
    }

    private fun bindAction() {
        VB.prevBtn.setOnClickListener { goPrev() }
        VB.nextBtn.setOnClickListener { goNextCheckIfNeed() }
    }

    private fun getData(): TimeData {
        val sendStartAt = VB.sendTimeView.date
        val sendEndAt = VB.autoSendView.date
        // The count is forced to 0 when no auto-send end date is set, so a leftover count in the
        // view is never saved.
        val autoSendCount =
            if (sendEndAt != null) VB.autoSendView.autoSendCount else 0
        return TimeData(
            sendStartAt,
            sendEndAt,
            autoSendCount,
            VB.otherSettingView.isNoPushFlag,
            VB.otherSettingView.isSendSlowFlag
        )
    }

    /**
     * Nothing happens when validation fails, because the child views already show the errors. On
     * success, a CS4 message advances to the next level, while any other message returns to the
     * previous screen through backSendTimeSetting.
     */
    private fun goNextCheckIfNeed() {
        validationCheckToCreateTimeData()?.let {
            VM.setTimeData(it)
            if (isMessageStatusCs4) {
                VM.nextLevel()
            } else {
                goPrev()
            }
        }
    }

    private fun goPrev() {
        if (isMessageStatusCs4) {
            VM.prevLevel()
        } else {
            VM.backSendTimeSetting()
        }
    }

    private fun loadInitData() {
        // When long-term messages are not allowed, both branches show the auto-send view as unused
        // and disable it. Validation only runs here when saved TimeData exists.
        val availableLongTermMessage =
            VM.targetData.value().availableLongTermMessage()
        VM.timeData?.let { timeData ->
            VB.sendTimeView.setData(timeData.sendStartAt)
            if (availableLongTermMessage) {
                VB.autoSendView.setData(timeData.sendEndAt, timeData.autoSendCount)
            } else {
                VB.autoSendView.setNotUsedAutoSendVisible()
                ViewUtils.disabledViewsForMessage(VB.autoSendView, null)
            }
            VB.otherSettingView.setData(timeData.isNoPushFlag, timeData.isSendSlowFlag)
            validationCheck()
        } ?: run {
            if (!availableLongTermMessage) {
                VB.autoSendView.setNotUsedAutoSendVisible()
                ViewUtils.disabledViewsForMessage(VB.autoSendView, null)
            }
        }
    }

    private fun observeViewModel() {
        // Only an existing message in CS4 status is prefilled from the message; new messages and
        // other statuses keep the view defaults.
        if (!VM.isNewMessage() && VM.messageStatus === MessageStatus.CS4) {
            VM.message?.let { setCs4InitData(it) }
        }
    }

    private fun setCs4InitData(message: Message) {
        // This is the only place the flag is set. The menu, back handling, home icon, validation
        // and next-button routing all read it.
        isMessageStatusCs4 = true
        val data = TimeData(message)
        VB.sendTimeView.setData(data.sendStartAt)
        VB.autoSendView.setData(data.sendEndAt, data.autoSendCount)
        VB.otherSettingView.setData(data.isNoPushFlag, data.isSendSlowFlag)

        // Locks the CS4 message's settings. Validation then checks only the auto-send view, since
        // the send time can no longer change.
        ViewUtils.disabledViewsForMessage(VB.sendTimeView, null)
        ViewUtils.disabledViewsForMessage(
            VB.autoSendView,
            VB.autoSendView.timeSettingView
        )
        ViewUtils.disabledViewsForMessage(
            VB.otherSettingView,
            VB.otherSettingView.dispersionRadioLayout
        )

        VB.lButton.visible()
    }

    private var isMessageStatusCs4: Boolean = false

    /**
     * Returns true only when every applicable check passes, and each check clears its own view
     * errors first. In CS4 the send-time view is skipped. Otherwise && short-circuits: when the
     * send time is invalid, the auto-send check does not run and its earlier errors stay on
     * screen.
     */
    fun validationCheck(): Boolean {
        return if (isMessageStatusCs4) {
            validationCheckForAutoTimeView()
        } else {
            validationCheckForSendTimeView() && validationCheckForAutoTimeView()
        }
    }

    private fun validationCheckForSendTimeView(): Boolean {
        VB.sendTimeView.setTimeError(ErrorType.none)
        var isValid = true
        // Immediate sending has no start time to check, so this branch is skipped and the result
        // stays true.
        if (!VB.sendTimeView.isImmediately) {
            // 자동발송 시각 이전으로 설정
            if (VB.autoSendView.isAutoSendForFriendsAdd) {
                // 자동 발송일 설정 되어 있어야 한다
                if (VB.sendTimeView.date.time > VB.autoSendView.date!!.time) {
                    // Relies on the auto-send date being set while isAutoSendForFriendsAdd is
                    // true, as the !! requires.
                    VB.sendTimeView.setTimeError(ErrorType.err_later_then_auto_send)
                    isValid = false
                }
            }

            // 과거 시각으로 입력
            if (VB.sendTimeView.date.time < System.currentTimeMillis()) {
                // When a start is both in the past and after the auto-send date, err_past_time is
                // set after err_later_then_auto_send. isValid collects failures so the later
                // checks still run.
                VB.sendTimeView.setTimeError(ErrorType.err_past_time)
                isValid = false
            }

            if (VM.isS2Targeted()) {
                // 발송 시작 시각이 현재로부터 30일 이후인지 검증
                val maxDateTime = DateUtil.getDateAfterDays(30)
                if (VB.sendTimeView.date.time > maxDateTime) {
                    VB.sendTimeView.setTimeError(ErrorType.err_over_30_days_for_s2)
                    // For S2 targeting, a start later than the value from getDateAfterDays(30)
                    // returns false at once.
                    return false
                }
            }
        }
        return isValid
    }

    private fun validationCheckForAutoTimeView(): Boolean {
        // Both auto-send errors are cleared up front, so with auto-send turned off the view shows
        // no error and the method returns true.
        VB.autoSendView.setTimeError(ErrorType.none)
        VB.autoSendView.setAutoSendCountError(ErrorType.none)

        var retTimeCheck = true

        // 자동발송 유무에 따라서 확인 하자
        if (VB.autoSendView.isAutoSendForFriendsAdd) {

            // 즉시 발송인 경우 자동발송일을 현재시간 기준으로 확인
            if (VB.sendTimeView.isImmediately) {
                // Immediate case: the end date must be at least 3,660,000 ms (61 minutes) after
                // now and no later than 31 calendar days from now. Example: at 10:00 on March 1,
                // the allowed window runs from 11:01 on March 1 to 10:00 on April 1.
                if (VB.autoSendView.date!!.time < System.currentTimeMillis()) {
                    VB.autoSendView.setTimeError(ErrorType.err_past_time)
                    retTimeCheck = false
                } else if (VB.autoSendView.date!!.time < System.currentTimeMillis() + 3660 * 1000) {
                    VB.autoSendView.setTimeError(ErrorType.err_must_after_1_hour_from_current_time)
                    retTimeCheck = false
                } else {
                    // 현재 시각 기준 최대 31일 이내만 설정 가능
                    val calendarNowAddOne = Calendar.getInstance()
                    calendarNowAddOne.add(Calendar.DAY_OF_MONTH, 31)
                    val calendarSettingTimeAddOne = Calendar.getInstance()
                    calendarSettingTimeAddOne.time = VB.autoSendView.date
                    // Calendar comparison goes through compareTo, which compares the millisecond
                    // instants.
                    if (calendarNowAddOne < calendarSettingTimeAddOne) {
                        VB.autoSendView.setTimeError(ErrorType.err_within_30day_reservation_from_current_time)
                        retTimeCheck = false
                    }
                }

            } else {
                // Reserved case: the same 61-minute and 31-day window applies, measured from the
                // reservation start instead of from now.
                if (VB.autoSendView.date!!.time < VB.sendTimeView.date.time) {
                    VB.autoSendView.setTimeError(ErrorType.err_fater_then_reservation)
                    retTimeCheck = false
                } else if (VB.autoSendView.date!!.time < VB.sendTimeView.date.time + 3660 * 1000) {
                    VB.autoSendView.setTimeError(ErrorType.err_must_after_1_hour_from_reservation)
                    retTimeCheck = false
                } else {
                    // 예약 발송 시각 기준 최대 31일 이내만 설정 가능
                    val calendarReservationTimeAddOne = Calendar.getInstance()
                    calendarReservationTimeAddOne.time = VB.sendTimeView.date
                    calendarReservationTimeAddOne.add(Calendar.DAY_OF_MONTH, 31)
                    val calendarSettingTimeAddOne = Calendar.getInstance()
                    calendarSettingTimeAddOne.time = VB.autoSendView.date
                    if (calendarReservationTimeAddOne < calendarSettingTimeAddOne) {
                        VB.autoSendView.setTimeError(ErrorType.err_within_30day_reservation)
                        retTimeCheck = false
                    }
                }
            }

            // Missing wallet data counts as not deferred, so the cash check still applies.
            val isPaymentDeferred =
                VM.messageInitData?.walletSummary?.paymentWalletDeferred ?: false

            // Count checks are skipped for CS4, whose count is locked. A count of zero or less
            // fails at once. The cash and maximum checks below run only when payment is not
            // deferred.
            if (!isMessageStatusCs4) {
                // 자동 발송인 경우 발송 인원을 입력하지 않았다
                if (VB.autoSendView.autoSendCount <= 0) {
                    VB.autoSendView.setAutoSendCountError(ErrorType.err_empty_auto_send_count)
                    return false
                }

                if (!isPaymentDeferred) {
                    val rxCount = VM.totalReceiveCount.value()
                    val freeNum = VM.messageInitData?.walletSummary?.messageFreeCount ?: 0L
                    val cashAmount = VM.messageInitData?.walletSummary?.totalCashAmount ?: 0L

                    // 캐시가 부족해 보인다면 확인하자
                    val chargeCount = rxCount + VB.autoSendView.autoSendCount - freeNum
                    // Only recipients beyond the free allowance are charged. Example: 1,000
                    // receivers plus 500 auto-send minus 200 free gives 1,300. At a rate of 15
                    // that is 19,500, and adding 10% makes 21,450, which fails when
                    // totalCashAmount is below 21,450.
                    if (chargeCount > 0) {
                        // Rate per recipient is the targeting rate for expensive targets and the
                        // normal rate otherwise. It falls back to 20 and 15 when those rates are
                        // absent, and to 15 when there is no target data.
                        val cpm = VM.targetData.value()?.let {
                            val pm = VM.messageInitData?.messageCpms
                            when {
                                it.isExpensive() -> {
                                    pm?.targeting ?: 20
                                }
                                else -> {
                                    pm?.normal ?: 15
                                }
                            }
                        } ?: 15

                        val cashNeeded = (chargeCount * cpm).toDouble()
                        val tax = cashNeeded + 0.1 * cashNeeded
                        if (tax > cashAmount) {
                            VB.autoSendView.setAutoSendCountError(ErrorType.err_not_enough_cash)
                            // A cash shortage keeps the result false but still lets the
                            // maximum-count check run.
                            retTimeCheck = false
                        }
                    }

                    // A count above 100,000,000 fails and returns at once, with this error set
                    // after any cash error.
                    if (VB.autoSendView.autoSendCount > 100000000) {
                        VB.autoSendView.setAutoSendCountError(ErrorType.err_max_auto_send_count)
                        return false
                    }
                }
            }
        }
        return retTimeCheck
    }

    /**
     * Each error maps to a string resource. none carries 0 and is passed to clear a shown error.
     */
    enum class ErrorType(@StringRes val msgResId: Int) {
        none(0),
        err_later_then_auto_send(R.string.message_sender_time_error_later_then_auto_send),
        err_past_time(R.string.message_sender_time_error_past_time),
        err_fater_then_reservation(R.string.message_sender_time_error_fater_then_reservation),
        err_within_30day_reservation(R.string.message_sender_time_error_within_31day_reservation),
        err_within_30day_reservation_from_current_time(R.string.message_sender_time_error_within_31day_reservation_from_current_time),
        err_must_after_1_hour_from_reservation(R.string.message_sender_time_error_must_after_1_hour_from_reservation),
        err_must_after_1_hour_from_current_time(R.string.message_sender_time_error_must_after_1_hour_from_current_time),
        err_not_enough_cash(R.string.message_sender_time_error_not_enough_cash),
        err_max_auto_send_count(R.string.message_sender_time_error_max_auto_send_count),
        err_empty_auto_send_count(R.string.message_sender_time_error_empty_auto_send_count),
        err_over_30_days_for_s2(R.string.message_sender_time_error_over_30_days_for_s2);
    }

    override fun onDestroy() {
        super.onDestroy()
        // Puts back the mode captured in onCreate; nothing is restored when none was captured.
        this.originSoftInputMode?.let {
            activity?.window?.setSoftInputMode(it)
        }
    }

    /**
     * In CS4 this shows a close icon and the home and back handlers return false. Otherwise both
     * step back through goPrev and report the event as handled.
     */
    override fun homeIndicatorResId(): Int {
        return if (isMessageStatusCs4) {
            R.drawable.btn_close
        } else {
            R.drawable.btn_back
        }
    }

    override fun onClickHomeIndicator(): Boolean {
        if (isMessageStatusCs4) {
            return false
        } else {
            goPrev()
            return true
        }
    }

    override fun handleBackPressed(): Boolean {
        if (isMessageStatusCs4) {
            return false
        }
        goPrev()
        return true
    }

    /**
     * Adds a confirm item with id 2 only outside CS4. In CS4 it adds nothing and returns false.
     */
    override fun createOptionsMenu(menu: Menu): Boolean {
        if (isMessageStatusCs4) return false;
        menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.confirm))?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
        return true
    }

    override fun actionBarTitle(): String {
        return getString(R.string.message_sender_label_for_advanced_setting_title)
    }

    /**
     * Always stores TimeData and returns true. It stores validated data when the checks pass and
     * otherwise the raw view values, so invalid input is still kept. Validation also refreshes the
     * shown errors.
     */
    override fun checkForSave(): Boolean {
        validationCheckToCreateTimeData()?.let {
            VM.setTimeData(it)
        } ?: run {
            VM.setTimeData(getData())
        }
        return true
    }

    /**
     * Runs validation, which also refreshes the error messages, before reading the views.
     */
    private fun validationCheckToCreateTimeData(): TimeData? {
        if (validationCheck()) {
            return getData()
        }
        return null
    }

    override fun confirm() {
        // Follows the same path as the next button.
        goNextCheckIfNeed()
    }

    override fun showStepProgress(): Boolean = false
}
