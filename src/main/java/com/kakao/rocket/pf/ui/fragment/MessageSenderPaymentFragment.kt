/*
 * Shows the payment step of a message-sending flow. It renders PaymentData from the view model
 * into cash, count, coupon and price views, and enables sending only when the cash covers the
 * cost. Observers registered in onViewCreated drive every render. Button handlers move between
 * levels, open a coupon picker whose result returns through onActivityResult into
 * VM.changeVoucher, or open a cash-charge web page, asking walletManager to create a wallet first
 * when none exists. A wallet summary emission reloads payment data, and reloadData requests that
 * summary and posts a wallet update event.
 */
package com.kakao.rocket.pf.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.databinding.MessageSenderPaymentLayoutBinding
import com.kakao.rocket.feature.webview.HasWebViewFinishCallback
import com.kakao.rocket.feature.webview.createWebViewFinishCallback
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.manager.WalletManager
import com.kakao.rocket.message.sender.MessageLeverageAttachmentListActivity
import com.kakao.rocket.message.sender.model.PaymentData
import com.kakao.rocket.model.Voucher
import com.kakao.rocket.tracker.MessageWriteMessagePassClickEvent
import com.kakao.rocket.tracker.MessageWriteRegisterClickEvent
import com.kakao.rocket.tracker.MessageWriteCashChargeClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.tracker.WalletCashChargeClickEvent
import org.apache.commons.lang3.time.FastDateFormat
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity
import com.kakao.rocket.v3.ui.base.plusActivityViewModels
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel
import com.kakao.rocket.wallet.ui.WalletActivity
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class MessageSenderPaymentFragment : Hilt_MessageSenderPaymentFragment(), MessageStep, MessageCheckForSave, HasWebViewFinishCallback {
    /**
     * Obtained through plusActivityViewModels; besides paymentData, this step also reads timeData
     * and messageInitData from it.
     */
    override val VM: MessageSenderViewModel by plusActivityViewModels()
    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: MessageSenderPaymentLayoutBinding

    override val level: MessageSenderViewModel.MessageSenderLevel
        get() = MessageSenderViewModel.MessageSenderLevel.PAYMENT

    @Inject
    lateinit var walletManager: WalletManager
    /**
     * Created as a property initializer so it exists before the fragment starts; only
     * gotoCashChargeWebPage launches it.
     */
    private val webViewLauncher: ActivityResultLauncher<Intent> = createWebViewFinishCallback()

    private fun bindAction() {
        viewBinding.prevBtn.setOnClickListener{ goPrev() }
        // The register click is tracked even when validation fails and the level does not advance.
        viewBinding.sendBtn.setOnClickListener{
            goNextCheckIfNeed()
            Tracker.track(MessageWriteRegisterClickEvent)
        }
        viewBinding.messageCouponLayout.setOnClickListener{
            // When sendEndAt is set, a guide dialog must be confirmed before the coupon list
            // opens; otherwise it opens directly. Both paths do nothing if paymentData holds no
            // value.
            if (VM.timeData?.sendEndAt != null) {
                RocketDialogUtils.showDialog(requireContext(), messageRes = R.string.message_payment_coupon_selected_guide, ok = {
                    VM.paymentData.value()?.let {
                        startCouponListActivity(it)
                    }
                }, cancelable = true)
            }else{
                VM.paymentData.value()?.let {
                    startCouponListActivity(it)
                }
            }
            Tracker.track(MessageWriteMessagePassClickEvent)
        }
        viewBinding.cashCharge.setOnClickListener{
            Tracker.track(MessageWriteCashChargeClickEvent)
            Tracker.track(WalletCashChargeClickEvent(ProfileManager.currentProfileId, "LEGACY", "MESSAGE_SEND"))
            if (walletManager.hasBizWallet()) {
                gotoCashChargeWebPage()
            } else {
                // The first callback hands a pending action to the view model, the second opens
                // the charge page and the third reports an error.
                walletManager.createWallet(this, StringKeySet.message, {
                    VM.launchWithPendingAction(block = it)
                }, {
                    gotoCashChargeWebPage()
                }, {
                    onError(it)
                })
            }
        }
    }

    private fun bindViewData(data: PaymentData) {
        // Html.fromHtml renders the markup carried by the formatted string resource.
        viewBinding.totalCash.text = Html.fromHtml(resources.getString(R.string.message_payment_postfix_blue_won, convertNumberFormat(data.totalCash)))
        viewBinding.messageCouponLayout.visibility =  if (data.isHasVoucher) View.VISIBLE else View.GONE
        // A freeCouponId above zero means a coupon is applied. Its expiry is shown with the "yyyy.
        // MM. dd" pattern, or a fallback text when there is no expiry. The auto-send count text is
        // set only in the else branch.
        if (data.freeCouponId > 0) {
            val msg = data.expiredAtForFreeCoupon?.let {
                getString(R.string.message_payment_coupon_used, FastDateFormat.getInstance("yyyy. MM. dd").format(it))
            } ?: getString(R.string.message_payment_coupon_used_exception_for_expired_at)
            viewBinding.messageCoupon.text = msg
        } else {
            viewBinding.messageCoupon.setText(R.string.message_payment_coupon_not_used)
            viewBinding.autoSendCount.text = getString(R.string.message_payment_postfix_count, convertNumberFormat(data.autoSendCountForAdd))
        }

        viewBinding.sendTargetCount.text = getString(R.string.message_payment_postfix_count, convertNumberFormat(data.sendTargetCount))
        viewBinding.autoSendCountLayout.visibility = if (data.autoSendCountForAdd > 0) View.VISIBLE else View.GONE
        viewBinding.freeMessageCountLayout.visibility = if (data.freeMessageCount > 0) View.VISIBLE else View.GONE
        viewBinding.freeMessageCount.text = getString(R.string.message_payment_postfix_count, convertNumberFormat(data.usedFreeMessageCount))
        viewBinding.paidMessageCount.text = getString(R.string.message_payment_postfix_count, convertNumberFormat(data.payMessageCount))
        // The pay count is locale-formatted, but unitPrice is passed to the resource unformatted.
        viewBinding.totalPayFormula.text = getString(R.string.message_payment_payfomula, convertNumberFormat(data.payMessageCount), data.unitPrice)

        // With a coupon applied the shown total is "0" whatever data.totalPay holds.
        val strTotalPay = if (data.freeCouponId > 0) "0" else convertNumberFormat(data.totalPay)
        viewBinding.totalPay.text = Html.fromHtml(resources.getString(R.string.message_payment_postfix_blue_won, strTotalPay))
        viewBinding.contentLayout.visibility = View.VISIBLE
        // validationCheck also shows or hides the not-enough-cash error views as a side effect.
        viewBinding.sendBtn.isEnabled = validationCheck()
    }

    /**
     * Uses the default locale's grouping, e.g. 12345 becomes "12,345" in a US locale.
     */
    private fun convertNumberFormat(value: Number): String {
        return NumberFormat.getInstance().format(value)
    }

    private fun goNextCheckIfNeed() {
        if (validationCheck()) {
            VM.nextLevel()
        }
    }

    private fun goPrev() {
        VM.prevLevel()
    }

    private fun gotoCashChargeWebPage() {
        val title = getString(R.string.wallet_cash_charge_title)
        // The URL is built by substituting currentProfileId into the configured format. It is
        // launched through webViewLauncher so its finish callback receives the result.
        webViewLauncher.launch(PlusFriendWebViewActivity.newIntent(requireContext(), String.format(PhaseConfig.WALLET_CASH_CHARGE_URL, ProfileManager.currentProfileId), null, "", title, true))
    }

    private fun observeViewModel() {
        // Null emissions are ignored, so the views keep the last bound data.
        VM.paymentData(this) {
            it?.let {
                bindViewData(it)
            }
        }

        VM.paymentStepInitError(this) {
            // The value is a string resource id, and zero or less means no error. The dialog
            // cannot be cancelled. OK clears the error and returns to the previous level.
            if (it > 0) {
                RocketDialogUtils.showDialog(requireContext(), messageRes = it, ok = {
                    VM.setInitPaymentStepError()
                    goPrev()
                }, cancelable = false)
            }
        }
        // Every summary emission reloads payment data with false, while the first load in
        // onViewCreated passes true.
        VM.profileWalletSummary(this) {
            VM.loadInitPaymentData(false)
        }
    }

    private fun startCouponListActivity(data: PaymentData) {
        // Passes the current freeCouponId along with the voucher type.
        val intent = MessageLeverageAttachmentListActivity.getIntent(context, MessageLeverageAttachmentListActivity.From.msg, MessageLeverageAttachmentListActivity.AttachmentType.voucher, data.freeCouponId)
        // Started with REQUEST_CODE_COUPON so the result reaches this fragment's onActivityResult;
        // if the fragment has no activity, nothing starts.
        activity?.startActivityFromFragment(this, intent, REQUEST_CODE_COUPON)
    }

    /**
     * Returns false when there is no data. Cash counts as insufficient only when the wallet is not
     * deferred, totalPay exceeds totalCash and no coupon is applied. For example, totalPay 5000,
     * totalCash 3000, freeCouponId 0 and not deferred shows the error and returns false. With
     * freeCouponId 7 it returns true.
     */
    private fun validationCheck(): Boolean {
        val data = VM.paymentData.value() ?: return false
        val isPaymentWalletDeferred = VM.messageInitData?.walletSummary?.paymentWalletDeferred ?: false
        if (!isPaymentWalletDeferred && (data.totalPay > data.totalCash) && (data.freeCouponId <= 0)){
            viewBinding.errorNotEnoughCashLayout.visibility = View.VISIBLE
            if (data.isHasVoucher) {
                viewBinding.errorHaveACoupon.visibility = View.VISIBLE
                viewBinding.errorNotEnoughCash.setText(R.string.message_payment_error_not_enough_cash_but_have_a_coupon)
            }else{
                viewBinding.errorNotEnoughCash.setText(R.string.message_payment_error_not_enough_cash)
            }
            return false
        } else {
            viewBinding.errorNotEnoughCashLayout.visibility = View.GONE
            viewBinding.errorHaveACoupon.visibility = View.GONE
            return true
        }
    }

    /**
     * This step always reports that it can be saved.
     */
    override fun checkForSave(): Boolean = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_COUPON -> {
                    try {
                        // A null intent or missing extra makes the cast throw; the exception is
                        // caught and the voucher stays unchanged.
                        val voucher = data?.getSerializableExtra("voucher") as Voucher
                        VM.changeVoucher(voucher)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates from the fragment's layoutInflater without a container, so no parent layout
        // params are applied.
        viewBinding = MessageSenderPaymentLayoutBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    /**
     * Observers and click handlers are set up before the initial load is requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        bindAction()
        VM.loadInitPaymentData(true)
    }

    /**
     * The requested summary arrives through the observer on profileWalletSummary, which then
     * reloads payment data. The WalletUpdateEvent goes to the default EventBus.
     */
    override fun reloadData() {
        VM.requestProfileWalletSummary()
        EventBus.getDefault().post(WalletActivity.WalletUpdateEvent())
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the coupon list result.
         */
        private const val REQUEST_CODE_COUPON = 1000
    }
}
