/*
 * Turns wallet list entries into view holders and fills their views. create maps each ViewType to
 * a holder that inflates its own binding, and each holder's onBind copies one WalletItem subtype
 * into those views. Title, notice and header holders attach their click listeners once in init;
 * the listener reads a callback field that onBind replaces, so a recycled holder calls the
 * callback of the item it last bound. Normal rows post a WalletItemsClickEvent on the default
 * EventBus when tapped, and build one child row for each positive amount on the expense.
 */
package com.kakao.rocket.ui.adapter.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.kakao.rocket.R
import com.kakao.rocket.databinding.ExpensesChildViewBinding
import com.kakao.rocket.databinding.ItemSettingNoticeBinding
import com.kakao.rocket.databinding.WalletHeaderItemBinding
import com.kakao.rocket.databinding.WalletNormalItemBinding
import com.kakao.rocket.databinding.WalletTitleItemBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.visible
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.ui.adapter.BaseViewHolder
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.wallet.utils.boldWithoutLast
import com.kakao.rocket.wallet.utils.partnerType
import org.greenrobot.eventbus.EventBus
import java.text.DecimalFormat
import java.text.NumberFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter

object WalletVHFactory {

    private const val DISPLAY_DATE_PATTERN = "yyyy.MM.dd"

    /**
     * Each ViewType maps to one holder type. Bindings are inflated with attachToParent false
     * because the list attaches the returned view itself.
     */
    fun create(parent: ViewGroup, viewType: ViewType): WalletVH<*> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ViewType.Title -> TitleVH(WalletTitleItemBinding.inflate(inflater, parent, false))
            ViewType.Header -> HeaderVH(WalletHeaderItemBinding.inflate(inflater, parent, false))
            ViewType.Normal -> NormalVH(WalletNormalItemBinding.inflate(inflater, parent, false))
            ViewType.Notice -> NoticeVH(ItemSettingNoticeBinding.inflate(inflater, parent, false))
            else -> throw IllegalStateException("Can not find viewType.")
        }
    }

    /**
     * layoutResId pairs each type with its layout resource; create does not read it and inflates
     * through the generated bindings instead.
     */
    enum class ViewType(@LayoutRes val layoutResId: Int) {
        Title(R.layout.wallet_title_item),
        Header(R.layout.wallet_header_item),
        Normal(R.layout.wallet_normal_item),
        Notice(R.layout.item_setting_notice)
    }

    class TitleVH(val V: WalletTitleItemBinding) : WalletVH<WalletItem.TitleItem>(V.root) {
        /**
         * Starts as a no-op, so a tap before the first onBind does nothing.
         */
        private var onClickInfoButton: () -> Unit = {}

        init {
            // Registered only once; the lambda reads onClickInfoButton when tapped, so it runs
            // whatever callback the latest onBind stored.
            V.ivCashChargeInfo.setOnGentleClickListener { onClickInfoButton() }
        }

        override fun onBind(item: WalletItem.TitleItem) {
            V.title.setText(item.titleResId)
            onClickInfoButton = item.onClickInfoButton
        }
    }

    class NoticeVH(val V: ItemSettingNoticeBinding) : WalletVH<WalletItem.NoticeItem>(V.root) {
        private var onClick: () -> Unit = {}

        init {
            V.root.setOnGentleClickListener { onClick() }
        }

        override fun onBind(item: WalletItem.NoticeItem) {
            V.ivNotice.setImageResource(item.iconResId)
            V.tvTitle.setText(item.title)
            onClick = item.onClick
        }
    }

    class HeaderVH(val V: WalletHeaderItemBinding) : WalletVH<WalletItem.HeaderItem>(V.root) {
        private var onClickWalletInfo: () -> Unit = {}

        init {
            V.tvWalletInfo.setOnClickListener { onClickWalletInfo() }
        }

        @SuppressLint("SetTextI18n", "StringFormatInvalid")
        override fun onBind(item: WalletItem.HeaderItem) = with(item.walletDetail) {
            // NumberFormat.getInstance() groups digits by the default locale; for example, 1234567
            // becomes "1,234,567" where commas are used.
            val (formattedCash, formattedFreeCash, formattedTotalCash) = with(NumberFormat.getInstance()) {
                Triple(
                    format(cash), // 충전금
                    format(freeCash), // 무상 캐시
                    format(totalCashAmount) // 전체 캐시
                )
            }

            // The total is passed 24 and 20 to boldWithoutLast, a larger pair than the 16 and 15
            // used for the free and paid cash lines.
            V.tvTotalCash.text = itemView.resources.getString(
                    R.string.cash_management_won_postfix,
                    formattedTotalCash
                ).boldWithoutLast(24, 20)

            V.tvFreeCash.text = itemView.resources.getString(
                    R.string.cash_management_won_postfix,
                    formattedFreeCash
                ).boldWithoutLast(16, 15)

            V.tvPaidCash.text = itemView.resources.getString(
                    R.string.cash_management_won_postfix,
                    formattedCash
                ).boldWithoutLast(16, 15)

            // partnerType() is called on walletDetail through the enclosing with block; a null
            // result leaves the label empty.
            V.tvPartnerType.text = partnerType()?.let {
                itemView.resources.getString(it.titleResId)
            } ?: ""

            // 지갑명
            V.tvWalletName.text = item.walletDetail.displayName ?: ""

            // 연결된 자산
            val connectedAssetsVisibility = !item.connectedAssets.isNullOrBlank()
            V.tvConnectedAssets.text = item.connectedAssets ?: ""
            V.tvConnectedAssets.visibleOrGone(connectedAssetsVisibility)
            (V.root.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                // Converts 8dp to pixels with the system display density, e.g. density 2.75 gives
                // 22.0, which truncates to 22. Both branches assign topMargin, so a recycled
                // holder never keeps a margin from its previous item.
                val dp8toPx = 8 * Resources.getSystem().displayMetrics.density
                it.topMargin = if (!connectedAssetsVisibility) dp8toPx.toInt() else 0
            }

            onClickWalletInfo = item.onClickWalletInfoButton

            // Deferred wallets show their available limit and hide the charge and refund buttons;
            // other wallets do the opposite. Both branches set every visibility, so recycled
            // holders are reset.
            if (item.walletDetail.isDeferredWallet) {
                val availableBalance =
                    NumberFormat.getInstance().format(item.walletDetail.availableBalance)
                V.tvDeferredLimit.text = itemView.resources.getString(
                    R.string.wallet_available_deferred_limit,
                    availableBalance
                )
                V.llDeferredLimit.visible()
                V.tvCashRefund.gone()
                V.tvCashCharge.gone()
            } else {
                V.llDeferredLimit.gone()
                V.tvCashRefund.visible()
                V.tvCashCharge.visible()

                // These listeners are set again on each bind and capture the current item
                // directly, instead of using a field as the info button does.
                V.tvCashCharge.setOnGentleClickListener { item.onClickWalletChargeButton() }
                V.tvCashRefund.setOnGentleClickListener { item.onClickWalletRefundButton() }
            }
        }
    }

    class NormalVH(val V: WalletNormalItemBinding) : WalletVH<WalletItem.NormalItem>(V.root) {

        /**
         * op is the sign put before the amount, and colorResId tints it: refund and deposit-adjust
         * rows use "+", deposit and spend rows use "-".
         */
        private enum class ExpensesType(
            @StringRes var strResId: Int,
            @ColorRes var colorResId: Int,
            var op: String
        ) {

            Refund(R.string.expenses_refund_type, R.color.point_color, "+"),
            DepositAdjust(R.string.expenses_deposit_adjust_type, R.color.point_color, "+"),

            Spend(R.string.expenses_spend_type, R.color.red_e54e25, "-"),
            Deposit(R.string.expenses_deposit_type, R.color.red_e54e25, "-")
        }

        override fun onBind(item: WalletItem.NormalItem) {
            val expense = item.expense

            V.date.text = expense.expenseDate.toDisplayDate()
            V.title.text = expense.salesReportingName ?: ""

            val salesReportingId = expense.salesReportingId
            val landingAction = expense.landingAction

            // Blank or null ids hide the view. When the landing action is enabled, the id is shown
            // underlined in the point color; otherwise it is shown as plain gray text.
            if (salesReportingId.isNullOrBlank()) {
                V.id.gone()
            } else {
                if (landingAction?.enabled == true) {
                    V.id.setTextColor(itemView.context.resources.getColor(R.color.point_color))
                    V.id.text = Html.fromHtml("<u>${salesReportingId}</u>")
                    V.id.visible()
                } else {
                    V.id.setTextColor(itemView.context.resources.getColor(R.color.gray_999999))
                    V.id.text = salesReportingId
                    V.id.visible()
                }
            }

            // drop child
            if (V.expensesParentView.childCount > 0) {
                // A recycled holder still holds the child rows of its previous item; without this
                // clear, rows would pile up across binds.
                V.expensesParentView.removeAllViews()
            }

            // title
            val asset = expense.asset
            val assetName = asset?.assetName

            // Increases add a Refund row and then a DepositAdjust row; decreases add a Deposit row
            // and then a Spend row; if neither flag is set, no rows are added. Each amount sums
            // cash and free cash, e.g. refund 1000 plus free refund 500 gives 1500, shown as
            // "+1,500".
            if (expense.isIncrease) {
                val refundCashAmount = expense.refundCashAmount + expense.refundFreeCashAmount
                buildExcpensesChildView(
                    context = itemView.context,
                    parentView = V.expensesParentView,
                    type = ExpensesType.Refund,
                    profileName = assetName,
                    amount = refundCashAmount.toDouble()
                )

                val adjustCashAmount = expense.depositAdjustCashAmount + expense.depositAdjustFreeCashAmount
                buildExcpensesChildView(
                    context = itemView.context,
                    parentView = V.expensesParentView,
                    type = ExpensesType.DepositAdjust,
                    profileName = assetName,
                    amount = adjustCashAmount.toDouble()
                )
            } else if (expense.isDecrease) {
                val depositCash = expense.depositCashAmount + expense.depositFreeCashAmount
                buildExcpensesChildView(
                    context = itemView.context,
                    parentView = V.expensesParentView,
                    type = ExpensesType.Deposit,
                    profileName = assetName,
                    amount = depositCash.toDouble()
                )

                val spendCash = expense.spendCashAmount + expense.spendFreeCashAmount
                buildExcpensesChildView(
                    context = itemView.context,
                    parentView = V.expensesParentView,
                    type = ExpensesType.Spend,
                    profileName = assetName,
                    amount = spendCash.toDouble()
                )
            }

            // Set on every bind so the posted event carries this bind's item rather than an
            // earlier one.
            itemView.setOnClickListener {
                EventBus.getDefault().post(WalletItemsClickEvent(item))
            }
        }

        /**
         * @param parentView expenses_title을 담을 parent view, LinearLayout이어야 함.
         * @param profileName 프로필명
         */
        @SuppressLint("StringFormatInvalid")
        private fun buildExcpensesChildView(
            context: Context,
            parentView: ViewGroup,
            type: ExpensesType,
            profileName: String?,
            amount: Double
        ) {
            // 금액이 0원 이하일 경우 처리안함
            if (amount <= 0) {
                // Amounts of zero or less add no row, so an expense with only one nonzero
                // component shows a single row.
                return
            }

            // "#.#" keeps at most one fraction digit and drops a trailing zero: 1500.0 formats as
            // "1,500" and 1234.56 as "1,234.6" (half-even rounding). Grouping every 3 digits adds
            // the locale's separator.
            val formatter = DecimalFormat("#.#")
                .apply {
                    isGroupingUsed = true  // 구분 기호 생성 on
                    groupingSize = 3  // 몇 자리 마다 구분기호 표시할건지
                }

            val binding =
                ExpensesChildViewBinding.inflate(LayoutInflater.from(context), parentView, false)

            binding.expensesTitle.text = profileName ?: ""
            // The leading space separates the type label from the profile name shown before it.
            binding.tvExpensesType.text = " ${context.resources.getString(type.strResId)}"
            binding.expensesAmount.text =
                context.resources.getString(
                        R.string.cash_management_won_postfix,
                        "${type.op}${formatter.format(amount)}"
                    ).boldWithoutLast(16, 15)
            binding.expensesAmount.setTextColor(context.resources.getColor(type.colorResId))

            // Only rows after the first get the dp_9 top margin. Inflating with the parent but
            // without attaching gives the root layout params from that parent, which is why the
            // cast can succeed.
            if (parentView.childCount > 0) {
                (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    context.resources.getDimensionPixelOffset(R.dimen.dp_9)
            }

            parentView.addView(binding.root)
        }

        /**
         * Null becomes an empty string. An ISO year-month-day string is reformatted with
         * DISPLAY_DATE_PATTERN, and text that fails to parse is shown unchanged instead of
         * throwing.
         */
        private fun String?.toDisplayDate(): String {
            val dateString = this ?: return ""
            return runCatching {
                LocalDate.parse(dateString)
                    .format(DateTimeFormatter.ofPattern(DISPLAY_DATE_PATTERN))
            }.getOrElse {
                dateString
            }
        }
    }

    /**
     * Common base that ties each holder to the WalletItem subtype its onBind accepts.
     */
    abstract class WalletVH<T : WalletItem>(itemView: View) : BaseViewHolder<T>(itemView)

    /**
     * Posted by NormalVH on the default EventBus; the tapped item is delivered to the subscribers
     * registered there.
     */
    class WalletItemsClickEvent(val item: WalletItem)
}
