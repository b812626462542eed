/*
 * Fills a read-only message detail screen from the message and target countries held by
 * MessageViewModel. The view binding exists only between onCreateView and onDestroyView, and the
 * screen is drawn in onViewCreated and drawn again from the EventBus MessageRefreshEvent handler.
 * The entry setUpViews reads the view model and passes a non-null message to an overload. That
 * overload hands the group, send-date, option-target and pay-order rows to helpers, then sets the
 * push, payment, quiz and amount rows and click handlers that open a searchable list. Several
 * helpers wait for layout and show a "see all" button only when the text is cut off with an
 * ellipsis.
 */
package com.kakao.rocket.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.MessageDetailLayoutBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.log.Logger
import com.kakao.rocket.message.Message
import com.kakao.rocket.message.MessageOption
import com.kakao.rocket.message.MessageStatus
import com.kakao.rocket.message.isQuiz
import com.kakao.rocket.model.MessageTargetCountries
import com.kakao.rocket.search.old.Search
import com.kakao.rocket.ui.activity.MessageActivity
import com.kakao.rocket.v3.ui.viewmodel.MessageViewModel
import com.kakao.rocket.widget.span.FriendCountSpan
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class MessageDetailFragment : Hilt_MessageDetailFragment(), EventBusManager.OnBusEventListener {
    companion object {
        /**
         * The fragment gets an empty Bundle as arguments, so everything it shows comes from the
         * view model and none of it from arguments.
         */
        fun newInstance(): Fragment {
            val args = Bundle()
            val fragment = MessageDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds the binding only while the view exists; onDestroyView sets it back to null.
     */
    private var _VB: MessageDetailLayoutBinding? = null
    override val VM: MessageViewModel by PlusActivityViewModelsDelegate<MessageViewModel>(Ref.ObjectRef(), this, null, null)
    /**
     * Force-unwraps the binding, so it may only be read between onCreateView and onDestroyView.
     */
    private val VB get() = _VB!!

    private fun setUpViews() {
        val message = VM.message
        val messageTargetCountries = VM.targetCountries

        // Logs the hash code, falling back to 0 when there is no message, so the log shows which
        // instance was drawn.
        Logger.d("Message: ${message?.hashCode() ?: 0} ${message?.statusCode} ${message?.profileId}")
        Logger.d("MessageTargetCountries: ${messageTargetCountries?.hashCode() ?: 0} ${messageTargetCountries?.items?.size}")
        // With no message, nothing is drawn and the views keep their inflated or earlier state.
        message?.run {
            setUpViews(this, messageTargetCountries)
        }
    }

    private fun setUpViews(message: Message, messageTargetCountries: MessageTargetCountries?) {
        VB.txtSentCount.text = FriendCountSpan.from(message.sentAmount)
        VB.txtFreeCount.text = FriendCountSpan.from(message.getFreeSentAmount())

        // setUpPayOrderTargetView reads this visibility later, so this line must run before that
        // call.
        VB.rowTargetAll.visibility = if (message.type == Message.Type.ALL) View.VISIBLE else View.GONE

        setUpGroupTargetViews(message)

        setSendDateViews(message)

        setUpOptionTargetView(message, messageTargetCountries)

        setUpPayOrderTargetView(message)

        // Without a message option, push defaults to enabled and slow sending to disabled.
        message.messageOption?.let {
            VB.txtPush.text = it.getPushSetting()
            VB.txtDistribute.text = it.getSendSlowSetting()
        } ?: run {
            VB.txtPush.text = this.getString(R.string.push_setting_enable)
            VB.txtDistribute.text = this.getString(R.string.send_slow_setting_disable)
        }
        // The payment type row is hidden for CS1 and CS99 and shown with the detail description
        // for every other status.
        val EXCEPT_STATUS = listOf(MessageStatus.CS1, MessageStatus.CS99)
        if (EXCEPT_STATUS.contains(message.statusCode)) {
            VB.rowPayType.visibility = View.GONE
        } else {
            VB.rowPayType.visibility = View.VISIBLE
            VB.txtPay.text = message.getPaymentTypeDescForDetail()
        }

        // The quiz end row is shown only for quiz attachments whose status is not CS1; nothing
        // here hides it again.
        if (message.attachType?.isQuiz() == true && message.statusCode != MessageStatus.CS1) {
            VB.rowQuizEndAt.visibility = View.VISIBLE
            VB.txtQuizEndAt.text = message.poll?.quizDate
        }

        // For a paid message, the spent row is hidden when nothing has been spent, unless the
        // status is CS40; a CS40 message with spendAmount 0 still shows the spent row with a zero
        // amount.
        if (message.isPaidMessage) {
            VB.txtPayEstimateAmount.text = "${FriendCountSpan.from(message.estimateAmount)}원 (VAT 포함)"
            if (message.spendAmount == 0 && message.statusCode != MessageStatus.CS40) {
                VB.rowPaySpendAmount.visibility = View.GONE
            } else {
                VB.txtPaySpendAmount.text = "${FriendCountSpan.from(message.spendAmount)}원 (VAT 포함)"
            }
        } else {
            VB.rowPayEstimateAmount.visibility = View.GONE
            VB.rowPaySpendAmount.visibility = View.GONE
        }

        // The notice shows when the status allows editing but the message itself is flagged as not
        // editable in Rocket.
        VB.denyModifyText.visibility =
            if (MessageStatus.isEditable(message.statusCode) && !message.isEditableInRocket) View.VISIBLE else View.GONE

        // Both group buttons open the same search screen; the flag passed to getTargetGroupList is
        // false for selected groups and true for excluded ones.
        VB.txtSelectedAllGroups.setOnClickListener {
            val intent = Bundle()
            intent.putStringArrayList(StringKeySet.groups, message.getTargetGroupList(false))
            Search.TargetGroupList.startSearch(context, intent)
        }
        VB.txtExcludeAllGroups.setOnClickListener {
            val intent = Bundle()
            intent.putStringArrayList(StringKeySet.groups, message.getTargetGroupList(true))
            Search.TargetGroupList.startSearch(context, intent)
        }

        // The country list is empty when there is no option or no target country; any exception
        // while building or launching it is only printed.
        VB.txtAllCountry.setOnClickListener {
            val intent = Bundle()
            try {
                val countryList = ArrayList<String>()
                val targetCountry = message.messageOption?.targetCountry?.country ?: emptyList()
                countryList.addAll(targetCountry)
                intent.putStringArrayList(StringKeySet.groups, countryList)
                intent.putString("hint_title", "국가 검색")
                Search.TargetGroupList.startSearch(context, intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setSendDateViews(message: Message) {
        // For CS99 and CS98, a notice replaces the start time and the end row is hidden, while the
        // start row's visibility is left unchanged.
        val notice = when (message.statusCode) {
            MessageStatus.CS99 -> getString(R.string.message_please_check_pc_moment)
            MessageStatus.CS98 -> getString(R.string.message_please_check_mobile_moment)
            else -> null
        }
        if (notice != null) {
            VB.txtStartAt.text = notice
            Views.gone(VB.rowSendEndAt)
        } else {
            // The start row is hidden for CS1 messages and when no start time is set.
            if (message.sendStartAt != null && message.statusCode != MessageStatus.CS1) {
                VB.txtStartAt.text = message.getFormatedStartAt()
                Views.visible(VB.rowSendStartAt)
            } else {
                Views.gone(VB.rowSendStartAt)
            }

            if (message.sendEndAt != null) {
                VB.txtEndAt.text = message.getFormatedEndAt()
                Views.visible(VB.rowSendEndAt)
            } else {
                Views.gone(VB.rowSendEndAt)
            }
        }
    }

    private fun setUpGroupTargetViews(message: Message) {
        // Messages sent to all recipients have no group rows, so both are hidden and the method
        // returns early.
        if (message.type == Message.Type.ALL) {
            VB.rowTargetSelectedGroup.visibility = View.GONE
            VB.rowTargetExcludeGroup.visibility = View.GONE
            return
        }

        VB.rowTargetSelectedGroup.visibility = if (message.type == Message.Type.GROUP) View.VISIBLE else View.GONE
        // Index 0 holds the selected-group text and index 1 the excluded-group text, with the
        // given string passed for empty groups.
        val groupTargets: Array<String?> = message.getTargetGroupStrings(getString(R.string.message_target_group_empty))
        if (VB.rowTargetSelectedGroup.visibility == View.VISIBLE) {
            VB.txtSelectedGroup.text = groupTargets[0]
            // The ellipsis count is only known after layout, so this waits for one layout pass. If
            // the last line is cut off, for example three lines shown with "…" at the end, the
            // see-all button appears.
            Views.onceGlobalLayoutListener(VB.txtSelectedGroup) {
                val layout = VB.txtSelectedGroup.layout
                val lines = layout.lineCount
                if (lines > 0) {
                    if (layout.getEllipsisCount(lines - 1) > 0) {
                        VB.txtSelectedAllGroups.visibility = View.VISIBLE
                    } else {
                        VB.txtSelectedAllGroups.visibility = View.GONE
                    }
                }
            }
        }

        // The excluded row is shown for every type except ALL, including types whose selected row
        // was just hidden.
        VB.rowTargetExcludeGroup.visibility = View.VISIBLE
        VB.txtExcludeGroup.text = groupTargets[1]

        Views.onceGlobalLayoutListener(VB.txtExcludeGroup) {
            val layout = VB.txtExcludeGroup.layout
            val lines = layout.lineCount
            if (lines > 0) {
                if (layout.getEllipsisCount(lines - 1) > 0) {
                    VB.txtExcludeAllGroups.visibility = View.VISIBLE
                } else {
                    VB.txtExcludeAllGroups.visibility = View.GONE
                }
            }
        }
    }

    private fun setUpOptionTargetView(message: Message, messageTargetCountries: MessageTargetCountries?) {
        // The country, OS, gender and age rows appear only for OPTION messages.
        val visible = if (message.type == Message.Type.OPTION) View.VISIBLE else View.GONE
        VB.rowTargetCountry.visibility = visible
        VB.rowTargetOs.visibility = visible
        VB.rowTargetGender.visibility = visible
        VB.rowTargetAge.visibility = visible

        if (visible == View.VISIBLE) {
            val messageOption = message.messageOption
            // When the option is null, the rows stay visible but keep their old text.
            if (messageOption != null) {
                VB.txtOs.text = messageOption.getDeviceType()
                VB.txtGender.text = messageOption.getTargetGenderDesc()
                VB.txtAge.text = messageOption.getTargetAgeDesc()

                // The "all" string is both the fallback passed to getTargetCountryStrings and the
                // text shown when there is no target country.
                val targetCountry = getString(R.string.message_target_all)
                VB.txtCountry.text =
                    messageOption.targetCountry?.getTargetCountryStrings(messageTargetCountries, targetCountry)
                        ?: targetCountry
                Views.onceGlobalLayoutListener(VB.txtCountry) {
                    val layout = VB.txtCountry.layout
                    val lines = layout.lineCount
                    if (lines > 0) {
                        if (layout.getEllipsisCount(lines - 1) > 0) {
                            VB.txtAllCountry.visibility = View.VISIBLE
                        } else {
                            VB.txtAllCountry.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    private fun setUpPayOrderTargetView(message: Message) {
        // A missing option becomes an empty string before getPayOrderTarget looks it up.
        val targetString = message.messageOption?.targetPayOrder ?: ""
        val payorderTarget = MessageOption.PayOrderTargetInfo.getPayOrderTarget(targetString)
        val isPayOrderTarget = message.isPayOrderTarget()

        // 구매 타겟 이외의 타겟들도 rowTargetAll 추가
        VB.rowTargetAll.visibility = if (isPayOrderTarget || VB.rowTargetAll.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        // The period row appears only for pay-order targets other than UP_ALL.
        VB.rowTargetPayPeriod.visibility = if (isPayOrderTarget && payorderTarget != MessageOption.PayOrderTargetInfo.UP_ALL) View.VISIBLE else View.GONE

        if (isPayOrderTarget) {
            // Null target or period strings are shown as empty text.
            VB.txtTarget.text = payorderTarget.getTargetString() ?: ""
            if (VB.rowTargetPayPeriod.visibility == View.VISIBLE) {
                VB.txtPayPeroid.text = payorderTarget.getPeriodString() ?: ""
            }
        }
    }

    open override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _VB = MessageDetailLayoutBinding.inflate(layoutInflater, container, false)
        return VB.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the binding after super lets the old view tree be released.
        _VB = null
    }

    /**
     * Redraws every row from the view model's current state when a refresh event arrives.
     */
    @Subscribe
    fun onEvent(event: MessageActivity.MessageRefreshEvent) {
        setUpViews()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first draw happens here, once the binding has been inflated.
        setUpViews()
    }

}
