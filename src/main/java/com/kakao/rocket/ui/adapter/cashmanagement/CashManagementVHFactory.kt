/*
 * Creates and binds the view holders for a cash management list, with one holder for each kind of
 * CashManagementItem. create inflates the view binding that matches a ViewType and wraps it in
 * that row's holder; each holder's onBind then fills its views from one item. The header help
 * button, the free-cash button and whole normal rows all post a CashManagementItemsClickEvent
 * carrying the bound item to the default EventBus, so a subscriber elsewhere handles the click.
 * NormalVH clears and rebuilds its expense child rows on every bind, because a reused holder still
 * holds the rows of its previous item.
 */
package com.kakao.rocket.ui.adapter.cashmanagement

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.kakao.rocket.R
import com.kakao.rocket.databinding.CashManagementFreeCashWaitingItemBinding
import com.kakao.rocket.databinding.CashManagementHeaderItemBinding
import com.kakao.rocket.databinding.CashManagementNormalItemBinding
import com.kakao.rocket.databinding.CashManagementTitleItemBinding
import com.kakao.rocket.databinding.ExpensesChildViewBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.model.cash.ExpensesContent
import com.kakao.rocket.ui.adapter.BaseViewHolder
import com.kakao.rocket.util.DateUtil
import java.text.DecimalFormat
import java.text.NumberFormat
import org.greenrobot.eventbus.EventBus

object CashManagementVHFactory {

    /**
     * Each constant carries a layout resource id, but create does not read it; it picks the
     * binding class from the constant itself.
     */
    enum class ViewType(val layoutResId: Int) {
        Title(R.layout.cash_management_title_item),
        Header(R.layout.cash_management_header_item),
        Normal(R.layout.cash_management_normal_item),
        FreeCashWaiting(R.layout.cash_management_free_cash_waiting_item)
    }

    abstract class CashManagementVH<T : CashManagementItem>(itemView: View) : BaseViewHolder<T>(itemView)

    /**
     * Every click listener is set again on each bind, so the event always carries the item bound
     * most recently to that view.
     */
    class CashManagementItemsClickEvent(val item: CashManagementItem)

    class TitleVH(val V: CashManagementTitleItemBinding) : CashManagementVH<CashManagementItem.TitleItem>(V.root) {
        override fun onBind(item: CashManagementItem.TitleItem) {
            V.title.setText(item.titleResId)
        }
    }

    class HeaderVH(val V: CashManagementHeaderItemBinding) : CashManagementVH<CashManagementItem.HeaderItem>(V.root) {
        override fun onBind(item: CashManagementItem.HeaderItem) {
            val profileWallet = item.profileWallet

            // The total is summed from the raw values before formatting, e.g. cash 1000 and
            // freeCash 500 give 1500, shown as "1,500" in a locale that groups with commas.
            val paidCash = NumberFormat.getInstance().format(profileWallet.cash)
            val freeCash = NumberFormat.getInstance().format(profileWallet.freeCash)
            val totalCash = NumberFormat.getInstance().format(profileWallet.cash + profileWallet.freeCash)

            // All three amounts use the same won-postfix string resource, with the formatted
            // number as its argument.
            V.totalCash.text = itemView.resources.getString(R.string.cash_management_won_postfix, totalCash)
            V.freeCash.text = itemView.resources.getString(R.string.cash_management_won_postfix, freeCash)
            V.paidCash.text = itemView.resources.getString(R.string.cash_management_won_postfix, paidCash)

            V.cashHelp.setOnClickListener {
                EventBus.getDefault().post(CashManagementItemsClickEvent(item))
            }
        }
    }

    class FreeCashVH(val V: CashManagementFreeCashWaitingItemBinding) : CashManagementVH<CashManagementItem.FreeCashWaitingItem>(V.root) {

        override fun onBind(item: CashManagementItem.FreeCashWaitingItem) {
            // The pattern groups digits in threes with no fraction part, e.g. 1234567 gives
            // "1,234,567" in a comma-grouping locale.
            V.freeCash.text = DecimalFormat("#,###,###").format(item.profileWallet.freeCashWaiting)

            V.useFreeCashButton.setOnClickListener {
                EventBus.getDefault().post(CashManagementItemsClickEvent(item))
            }
        }

    }

    class NormalVH(val V: CashManagementNormalItemBinding) : CashManagementVH<CashManagementItem.NormalItem>(V.root) {

        override fun onBind(item: CashManagementItem.NormalItem) {

            val expensesContent = item.expensesContent

            V.date.text = DateUtil.getDateString(expensesContent.dt, "yyyy.MM.dd")

            // A null type shows a dash instead of a title resource.
            if (expensesContent.type == null) {
                V.title.text = "-"
            } else {
                V.title.setText(expensesContent.type!!.titleResId)
            }

            // The owner's message id is always shown, underlined and in the point color. For other
            // users it is gray and shown only when positive, otherwise removed from layout.
            if (expensesContent.isMessageOwner) {
                V.id.setTextColor(itemView.context.resources.getColor(R.color.point_color))
                V.id.text = Html.fromHtml("<u>${expensesContent.messageId}</u>")
                Views.visible(V.id)
            } else {
                V.id.setTextColor(itemView.context.resources.getColor(R.color.gray_999999))
                if (expensesContent.messageId > 0) {
                    V.id.text = expensesContent.messageId.toString()
                    Views.visible(V.id)
                } else {
                    Views.gone(V.id)
                }
            }

            // Without this, children from the holder's previous bind would stay and the new rows
            // would be appended after them.
            if (V.expensesParentView.childCount > 0) {
                V.expensesParentView.removeAllViews()
            }

            val user = expensesContent.profileName

            // Increase adds up to two "+" rows (refund, deposit adjust) and Decrease up to two "-"
            // rows (deposit, spend). Each amount is its cash part plus its free-cash part, and a
            // null data type adds no rows.
            when (expensesContent.dataType) {
                ExpensesContent.DataType.Increase -> {
                    // 환불 + 적립 (캐시 1, 캐시 2)
                    buildExcpensesChildView(itemView.context, V.expensesParentView, ExpensesType.Refund, user, expensesContent.refundCashAmount.toDouble() + expensesContent.refundFreeCashAmount.toDouble())
                    buildExcpensesChildView(itemView.context, V.expensesParentView, ExpensesType.DepositAdjust, user, expensesContent.depositAdjustCashAmount.toDouble() + expensesContent.depositAdjustFreeCashAmount.toDouble())
                }
                ExpensesContent.DataType.Decrease -> {
                    //  지출
                    buildExcpensesChildView(itemView.context, V.expensesParentView, ExpensesType.Deposit, user, expensesContent.depositCashAmount.toDouble() + expensesContent.depositFreeCashAmount.toDouble())
                    buildExcpensesChildView(itemView.context, V.expensesParentView, ExpensesType.Spend, user, expensesContent.spendCashAmount.toDouble() + expensesContent.spendFreeCashAmount.toDouble())
                }
                null -> {}
            }

            itemView.setOnClickListener {
                EventBus.getDefault().post(CashManagementItemsClickEvent(item))
            }
        }

        /**
         * Appends one child row for an expense kind to parentView. A total of zero or less adds
         * nothing, so an item can end up with no rows.
         */
        private fun buildExcpensesChildView(context: Context, parentView: ViewGroup, type: ExpensesType, user: String?, amount: Double) {

            if (amount <= 0)
                return

            // Grouping by three with at most one fraction digit, e.g. 12345.67 becomes "12,345.7"
            // and 2500.0 becomes "2,500".
            val decimalFormat = DecimalFormat("#.#")
            decimalFormat.isGroupingUsed = true
            decimalFormat.groupingSize = 3

            val layoutInflater = LayoutInflater.from(context)

            // Inflated against the parent so it gets matching layout params, but left unattached;
            // addView at the end attaches it.
            val binding = ExpensesChildViewBinding.inflate(layoutInflater, parentView, false)

            // The type's label string takes the profile name as its argument, or "-" when the name
            // is null.
            binding.expensesTitle.text = context.resources.getString(type.strResId, user ?: "-")
            // The sign comes from the type, so a Spend of 2500.0 shows as "-2,500" inside the won
            // postfix.
            binding.expensesAmount.text = context.resources.getString(R.string.cash_management_won_postfix, type.op + decimalFormat.format(amount))
            binding.expensesAmount.setTextColor(context.resources.getColor(type.colorResId))

            // Only rows after the first get the top margin, which spaces them apart while the
            // first row stays flush with the top.
            if (parentView.childCount > 0) {
                if (binding.root.layoutParams is ViewGroup.MarginLayoutParams) {
                    val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = context.resources.getDimensionPixelOffset(R.dimen.dp_13)
                }
            }
            parentView.addView(binding.root)
        }

        /**
         * Pairs each expense kind with its label, color and sign: the two increase kinds use the
         * point color and "+", the two decrease kinds red and "-".
         */
        private enum class ExpensesType(var strResId: Int, var colorResId: Int, var op: String) {
            Refund(R.string.expenses_refund_type, R.color.point_color, "+"),
            DepositAdjust(R.string.expenses_deposit_adjust_type, R.color.point_color, "+"),
            Spend(R.string.expenses_spend_type, R.color.red_e54e25, "-"),
            Deposit(R.string.expenses_deposit_type, R.color.red_e54e25, "-")
        }
    }

    /**
     * Maps a view type to a newly inflated holder. Each binding is inflated without being attached
     * to the parent; the else branch throws IllegalStateException through error.
     */
    fun create(parent: ViewGroup, viewType: ViewType): CashManagementVH<*> {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            ViewType.Title -> TitleVH(CashManagementTitleItemBinding.inflate(inflater, parent, false))
            ViewType.Header -> HeaderVH(CashManagementHeaderItemBinding.inflate(inflater, parent, false))
            ViewType.Normal -> NormalVH(CashManagementNormalItemBinding.inflate(inflater, parent, false))
            ViewType.FreeCashWaiting -> FreeCashVH(CashManagementFreeCashWaitingItemBinding.inflate(inflater, parent, false))
            else -> error("Can not find viewType.")
        }
    }
}
