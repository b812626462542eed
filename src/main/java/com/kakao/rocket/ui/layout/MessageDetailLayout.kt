/*
 * Fills a read-only message detail screen from a Message: sent and free counts, targeting rows,
 * push and distribution options, payment rows and a notice that the message cannot be modified.
 * setUpViews stores the message and then runs the group, option and pay-order helpers in that
 * order. The pay-order helper reads the rowTargetAll visibility set just before it, so that order
 * matters. Group and country rows attach global layout listeners that reveal an "all" link when
 * their text is cut off, and those links open a target group search with the full list passed in a
 * Bundle.
 */
package com.kakao.rocket.ui.layout

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.kakao.rocket.R
import com.kakao.rocket.annotation.LayoutId
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.databinding.MessageDetailLayoutBinding
import com.kakao.rocket.message.Message
import com.kakao.rocket.message.MessageOption
import com.kakao.rocket.message.MessageStatus
import com.kakao.rocket.message.isWritableMessage
import com.kakao.rocket.model.MessageTargetCountries
import com.kakao.rocket.search.old.Search
import com.kakao.rocket.widget.span.FriendCountSpan

@LayoutId(R.layout.message_detail_layout)
class MessageDetailLayout(activity: Activity) : AbsLayout<MessageDetailLayoutBinding>(activity) {

    /**
     * Binds the generated view binding to the given content view.
     */
    override fun createViewBinding(content: View): MessageDetailLayoutBinding {
        return MessageDetailLayoutBinding.bind(content)
    }

    /**
     * Assigned first thing in setUpViews; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var message: Message

    /**
     * countries may be null and is only passed on to the country text formatting.
     */
    fun setUpViews(message: Message, countries : MessageTargetCountries?) {
        this.message = message
        v.txtSentCount.text = FriendCountSpan.from(message.sentAmount)
        v.txtFreeCount.text = FriendCountSpan.from(message.getFreeSentAmount())

        val messageType = message.type

        // Shows the row only for ALL here; setUpPayOrderTargetView can later force it visible but
        // never hides it once it is visible.
        v.rowTargetAll.visibility = if (messageType == Message.Type.ALL) View.VISIBLE else View.GONE

        setUpGroupTargetViews(message)
        setUpOptionTargetView(message, countries)
        setUpPayOrderTargetView(message)

        val messageOption = message.messageOption
        // With no option, the push and distribution texts keep whatever the layout already holds.
        if (messageOption != null) {
            v.txtPush.text = messageOption.getPushSetting()
            v.txtDistribute.text = messageOption.getSendSlowSetting()
        }

        // Messages in status CS1 or CS99 hide the payment type row completely.
        if(arrayOf(MessageStatus.CS1, MessageStatus.CS99).contains(message.statusCode)) v.rowPayType.visibility = View.GONE
        else{
            v.rowPayType.visibility = View.VISIBLE
            v.txtPay.text = message.getPaymentTypeDescForDetail()
        }

        if (message.isPaidMessage) {
            v.txtPayEstimateAmount.text = "${FriendCountSpan.from(message.estimateAmount)}원 (VAT 포함)"
            // The spend row shows when something was spent, or for CS40 even at zero: spendAmount
            // 0 with CS40 still shows the amount text, while spendAmount 0 with any other status
            // hides the row.
            if(message.spendAmount != 0 || MessageStatus.CS40 == message.statusCode) v.txtPaySpendAmount.text =
                "${FriendCountSpan.from(message.spendAmount)}원 (VAT 포함)"
            else
                v.rowPaySpendAmount.visibility = View.GONE
        } else {
            // Unpaid messages show neither amount row.
            v.rowPayEstimateAmount.visibility = View.GONE
            v.rowPaySpendAmount.visibility = View.GONE
        }

        val hasCouponBook = message.hasCouponBook()
        // The notice stays hidden when the status is not editable, or when the attach type is
        // writable, the type is supported and there is no coupon book. attachType must be non-null
        // whenever the status is editable.
        if(!MessageStatus.isEditable(message.statusCode) ||
            (message.attachType!!.isWritableMessage() && (!message.unSupportedType) && !hasCouponBook)) {
            v.denyModifyText.visibility = View.GONE
        }else{
            v.denyModifyText.visibility = View.VISIBLE
        }

        v.txtSelectedAllGroups.setOnClickListener {
            val bundle = Bundle()
            // The selected-groups link passes false and the excluded-groups link passes true.
            bundle.putStringArrayList(StringKeySet.groups, message.getTargetGroupList(false))
            Search.TargetGroupList.startSearch(context, bundle)
        }

        v.txtExcludeAllGroups.setOnClickListener {
            val bundle = Bundle()
            bundle.putStringArrayList(StringKeySet.groups, message.getTargetGroupList(true))
            Search.TargetGroupList.startSearch(context, bundle)
        }

        v.txtAllCountry.setOnClickListener {
            val bundle = Bundle()
            // Any exception while building the list or starting the search is swallowed, so a
            // failed click does nothing.
            try {
                val list = (ArrayList<String>())
                // A missing option or country list yields an empty list rather than null.
                list.addAll(message.messageOption?.targetCountry?.country ?: emptyList<String>() )
                bundle.putStringArrayList(StringKeySet.groups, list)
                bundle.putString("hint_title","국가 검색")
                Search.TargetGroupList.startSearch(context, bundle)
            }catch (ex: Exception) {
            }

        }
    }

    private fun setUpGroupTargetViews(message: Message) {
        val type = message.type
        if (type == Message.Type.ALL) {
            v.rowTargetSelectedGroup.visibility = View.GONE
            v.rowTargetExcludeGroup.visibility = View.GONE
        } else {
            // The exclude row is shown for every non-ALL type; the selected row only for GROUP.
            val visible = type == Message.Type.GROUP

            v.rowTargetSelectedGroup.visibility = if (visible) View.VISIBLE else View.GONE

            val emptyGroupList = context.getString(R.string.message_target_group_empty)
            // Index 0 holds the selected-group text and index 1 the excluded-group text; the
            // resource string is passed in as the text for an empty list.
            val groups = message.getTargetGroupStrings(emptyGroupList)

            if (visible) {
                v.txtSelectedGroup.text = groups[0]

                // Show the "all groups" link only when the last line is ellipsized
                val observer = v.txtSelectedGroup.viewTreeObserver
                // The listener is never removed, so it re-checks on every layout pass. For
                // example, if the last line ends in 5 ellipsized characters, getEllipsisCount
                // returns 5 and the link appears.
                observer.addOnGlobalLayoutListener {
                    if (v.txtSelectedGroup == null) return@addOnGlobalLayoutListener
                    val layout = v.txtSelectedGroup.layout
                    val lines = layout.lineCount
                    // With zero lines the link keeps its current visibility.
                    if (lines > 0) {
                        val ellipsisCount = layout.getEllipsisCount(lines - 1)
                        if (ellipsisCount > 0) {
                            v.txtSelectedAllGroups.visibility = View.VISIBLE
                        } else {
                            v.txtSelectedAllGroups.visibility = View.GONE
                        }
                    }
                }
            }

            v.rowTargetExcludeGroup.visibility = View.VISIBLE
            v.txtExcludeGroup.text = groups[1]

            val observer = v.txtExcludeGroup.viewTreeObserver
            observer.addOnGlobalLayoutListener {
                if (v.txtExcludeGroup == null) return@addOnGlobalLayoutListener
                val layout = v.txtExcludeGroup.layout
                val lines = layout.lineCount
                if (lines > 0) {
                    val ellipsisCount = layout.getEllipsisCount(lines - 1)
                    if (ellipsisCount > 0) {
                        v.txtExcludeAllGroups.visibility = View.VISIBLE
                    } else {
                        v.txtExcludeAllGroups.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun setUpOptionTargetView(message: Message, countries: MessageTargetCountries?) {
        val visible = message.type == Message.Type.OPTION
        // The four option rows share one visibility and are all hidden for non-OPTION messages.
        val visibility = if(!visible) View.GONE else View.VISIBLE

        v.rowTargetCountry.visibility = visibility
        v.rowTargetOs.visibility = visibility
        v.rowTargetGender.visibility = visibility
        v.rowTargetAge.visibility = visibility

        if (!visible) return

        var messageOption = message.messageOption

        if(messageOption != null) {

            v.txtOs.text = messageOption.getDeviceType()
            v.txtGender.text = messageOption.getTargetGenderDesc()
            v.txtAge.text = messageOption.getTargetAgeDesc()

            val emptyTarget = context.getString(R.string.message_target_all)

            // A null targetCountry shows the "all" string directly.
            var countryStr = if(messageOption.targetCountry == null) emptyTarget
                            else messageOption.targetCountry!!.getTargetCountryStrings(countries, emptyTarget)
            v.txtCountry.text = countryStr

            val observer = v.txtCountry.viewTreeObserver
            observer.addOnGlobalLayoutListener {
                if (v.txtCountry == null) return@addOnGlobalLayoutListener
                val layout = v.txtCountry.layout
                val lines = layout.lineCount
                if (lines > 0) {
                    val ellipsisCount = layout.getEllipsisCount(lines - 1)
                    if (ellipsisCount > 0) {
                        v.txtAllCountry.visibility = View.VISIBLE
                    } else {
                        v.txtAllCountry.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun setUpPayOrderTargetView(message: Message) {
        // A missing option or pay order passes an empty string, and the lookup result may be null;
        // later reads use safe calls.
        val payOrderStr = message.messageOption?.targetPayOrder ?: ""
        val payOrderTarget = (MessageOption.PayOrderTargetInfo.getPayOrderTarget(payOrderStr))
        val visible = message.isPayOrderTarget()

        v.rowTargetAll.visibility = if(visible) View.VISIBLE else if(v.rowTargetAll.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        // The period row appears only for a pay-order target other than UP_ALL; a null target also
        // counts as not UP_ALL, so the row shows with empty period text.
        val visibility = if (visible && payOrderTarget != MessageOption.PayOrderTargetInfo.UP_ALL) View.VISIBLE else View.GONE
        v.rowTargetPayPeriod.visibility = visibility

        if(visible) {
            v.txtTarget.text = payOrderTarget?.targetString ?: ""
            // Reads the visibility set at 201, so the period text is written only when its row is
            // shown.
            if(v.rowTargetPayPeriod.visibility == View.VISIBLE) {
                v.txtPayPeroid.text = payOrderTarget?.periodString ?: ""
            }
        }
    }

}
