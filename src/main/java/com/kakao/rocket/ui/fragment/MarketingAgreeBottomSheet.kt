/*
 * Bottom sheet asking for up to four marketing and channel-add agreements. newInstance stores each
 * known agreement in the arguments and leaves out unknown (null) ones. Each present value then
 * checks and shows its box, and each absent one hides it. Every box click reruns applyStatusView,
 * which syncs the all box, the agree button and the alert. The agree button sends the visible
 * boxes to the activity's MainViewModel and dismisses in the callback. Each dismissal tracks a
 * close event, may store the close time, and sets the popup step to NOTICE.
 */
package com.kakao.rocket.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.createViewModelLazy
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.CheckBox
import com.kakao.rocket.databinding.MarketingAgreeBottomSheetContentBinding
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.model.ChannelAgreements
import com.kakao.rocket.preference.PfAppPreference
import com.kakao.rocket.tracker.MarketingPopUpCloseEvent
import com.kakao.rocket.tracker.MarketingPopUpAgreeAllClickEvent
import com.kakao.rocket.tracker.MarketingPopUpMarketingUseAgreeClickEvent
import com.kakao.rocket.tracker.MarketingPopUpPromotionAgreeClickEvent
import com.kakao.rocket.tracker.MarketingPopUpPartnerChannelAddClickEvent
import com.kakao.rocket.tracker.MarketingPopUpBusinessChannelAddClickEvent
import com.kakao.rocket.tracker.MarketingPopUpLaterClickEvent
import com.kakao.rocket.tracker.MarketingPopUpNotifyMeClickEvent
import com.kakao.rocket.tracker.MarketingPopUpPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.v3.ui.base.PlusViewModelReceiver
import com.kakao.rocket.v3.ui.viewmodel.MainViewModel
import com.kakao.rocket.v4.BaseActivity
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

@AndroidEntryPoint
class MarketingAgreeBottomSheet : Hilt_MarketingAgreeBottomSheet() {

    /**
     * Bundle keys; a key is present only when the matching agreement was non-null.
     */
    companion object {
        private const val MARKETING = "marketing"
        private const val PROMOTION = "promotion"
        private const val PARTNER_CENTER = "partner_center"
        private const val KAKAO_BUSINESS = "kakao_business"

        /**
         * Null fields write no key, so getNullableBoolean later reads them back as null and their
         * boxes stay hidden.
         */
        fun newInstance(agreements: ChannelAgreements) = MarketingAgreeBottomSheet().apply {
            val bundle = Bundle()
            bundle.putNullableBoolean(MARKETING, agreements.marketing)
            bundle.putNullableBoolean(PROMOTION, agreements.promotion)
            bundle.putNullableBoolean(PARTNER_CENTER, agreements.partnerCenterFriendAdd)
            bundle.putNullableBoolean(KAKAO_BUSINESS, agreements.bizChannelFriendAdd)
            arguments = bundle
        }
    }

    @Inject
    lateinit var pfAppPreference: PfAppPreference

    /**
     * Non-null only from onCreateView to onDestroyView; contentBinding throws outside that window.
     */
    private var _contentBinding: MarketingAgreeBottomSheetContentBinding? = null
    private val contentBinding get() = requireNotNull(_contentBinding)

    // Activity-scoped view model; the hosting BaseActivity observes it once it is created.
    private val viewModel: MainViewModel by object : ReadOnlyProperty<PlusViewModelReceiver, MainViewModel> {
        // Cached so the view model is created, and passed to observeBaseViewModel, only on the
        // first read. It is built in the activity's view model store, so it is the same instance
        // the activity holds. requireActivity throws if the first read happens while detached.
        private var lazyVM: Lazy<MainViewModel>? = null

        override fun getValue(thisRef: PlusViewModelReceiver, property: KProperty<*>): MainViewModel {
            lazyVM?.value?.let { return it }
            val fragment = this@MarketingAgreeBottomSheet
            val lazy = fragment.createViewModelLazy(
                MainViewModel::class,
                { fragment.requireActivity().viewModelStore },
                { fragment.requireActivity().defaultViewModelCreationExtras },
                { fragment.requireActivity().defaultViewModelProviderFactory }
            )
            lazyVM = lazy
            val model = lazy.value
            (fragment.activity as? BaseActivity)?.observeBaseViewModel(model)
            return model
        }
    }

    /**
     * Rebuilt from the arguments on every read, so it reflects the initial values, never the
     * current box states.
     */
    private val agreements: ChannelAgreements
        get() = ChannelAgreements(
            arguments?.getNullableBoolean(MARKETING),
            arguments?.getNullableBoolean(PROMOTION),
            arguments?.getNullableBoolean(PARTNER_CENTER),
            arguments?.getNullableBoolean(KAKAO_BUSINESS),
        )

    /**
     * Hidden boxes stand for unknown agreements and are left out of every count.
     */
    private fun visibleAgreementCheckBoxes() = listOf(
        contentBinding.marketingAgreement,
        contentBinding.promotionAgreement,
        contentBinding.partnerCenterAgreement,
        contentBinding.kakaoBusinessAgreement,
    ).filter { it.visibility == View.VISIBLE }

    /**
     * When true, onDismiss stores the current time as marketingPopupClosedAt.
     */
    private var shouldRecordClosedAtOnDismiss: Boolean = true

    override fun getContentView(): View {
        return contentBinding.root
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set before super.onCreateView because getContentView reads this binding and throws while
        // it is null.
        _contentBinding = MarketingAgreeBottomSheetContentBinding.inflate(layoutInflater)
        // Each value is reported as "true" only when it is true; false and null both report
        // "false".
        Tracker.trackWithProfileId(
            page = MarketingPopUpPage,
            customProps = mapOf(
                "marketing" to (agreements.marketing == true).toString(),
                "promotion" to (agreements.promotion == true).toString(),
                "partner_channel_add" to (agreements.partnerCenterFriendAdd == true).toString(),
                "business_channel_add" to (agreements.bizChannelFriendAdd == true).toString()
            )
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _contentBinding = null
    }

    /**
     * Runs for every dismissal, whether from later, agree or outside the sheet, so the close event
     * is tracked each time.
     */
    override fun onDismiss(dialog: DialogInterface) {
        Tracker.track(MarketingPopUpCloseEvent())
        if (shouldRecordClosedAtOnDismiss) {
            pfAppPreference.marketingPopupClosedAt = System.currentTimeMillis()
        }
        viewModel.setPopupStep(MainViewModel.PopupStep.NOTICE)
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }

    private fun applyStatusView() {
        val visibleCheckboxes = visibleAgreementCheckBoxes()
        val hasSelection = visibleCheckboxes.any { it.isChecked }
        // The isNotEmpty check is needed because all() on an empty list is true, which would check
        // the all box with nothing visible.
        val allChecked = visibleCheckboxes.isNotEmpty() && visibleCheckboxes.all { it.isChecked }

        contentBinding.allAgreement.setChecked(allChecked)

        // Only marketing and promotion are counted for the button label and the alert. With both
        // visible and only marketing checked, requiredChecked is false and anyMarketingChecked is
        // true, so the sheet shows marketing_agree_btn2 and the alert. With both checked, it shows
        // btn1 and hides the alert. The button is disabled only when no visible box is checked.
        val isRequiredAgreeItems =
            listOf(
                contentBinding.marketingAgreement,
                contentBinding.promotionAgreement
            ).filter { checkBox -> checkBox.visibility == View.VISIBLE }
        val requiredChecked =
            isRequiredAgreeItems.isNotEmpty() && isRequiredAgreeItems.all { it.isChecked }
        val anyMarketingChecked = isRequiredAgreeItems.any { it.isChecked }

        contentBinding.sbAgree.apply {
            setText(
                if (requiredChecked) getString(R.string.marketing_agree_btn1)
                else getString(R.string.marketing_agree_btn2)
            )
            isEnabled = hasSelection
        }

        contentBinding.tvAlert.visibleOrGone(anyMarketingChecked && !requiredChecked)
    }


    private fun initView() {
        with(contentBinding) {
            val agreement = agreements

            // Visibility must be set before applyStatusView, which filters on it.
            applyAgreement(marketingAgreement, agreement.marketing)
            applyAgreement(promotionAgreement, agreement.promotion)
            applyAgreement(partnerCenterAgreement, agreement.partnerCenterFriendAdd)
            applyAgreement(kakaoBusinessAgreement, agreement.bizChannelFriendAdd)
            applyStatusView()

            // Copies the all box's checked state onto every visible box, then recomputes the
            // status.
            allAgreement.setOnGentleClickListener(200L) {
                Tracker.track(MarketingPopUpAgreeAllClickEvent())
                val allChecked = allAgreement.isChecked
                visibleAgreementCheckBoxes().forEach {
                    it.setChecked(allChecked)
                }
                applyStatusView()
            }

            marketingAgreement.setOnGentleClickListener(200L) {
                Tracker.track(MarketingPopUpMarketingUseAgreeClickEvent(marketingAgreement.isChecked))
                applyStatusView()
            }

            promotionAgreement.setOnGentleClickListener(200L) {
                Tracker.track(MarketingPopUpPromotionAgreeClickEvent(promotionAgreement.isChecked))
                applyStatusView()
            }

            partnerCenterAgreement.setOnGentleClickListener(200L) {
                Tracker.track(MarketingPopUpPartnerChannelAddClickEvent(partnerCenterAgreement.isChecked))
                applyStatusView()
            }

            kakaoBusinessAgreement.setOnGentleClickListener(200L) {
                Tracker.track(MarketingPopUpBusinessChannelAddClickEvent(kakaoBusinessAgreement.isChecked))
                applyStatusView()
            }

            sbLater.setOnGentleClickListener(200L) {
                Tracker.track(MarketingPopUpLaterClickEvent())
                dismiss()
            }

            // checkedOrNull sends null for hidden boxes, so agreements that started unknown stay
            // unknown.
            sbAgree.setOnGentleClickListener(200L) {
                Tracker.track(MarketingPopUpNotifyMeClickEvent())
                viewModel.setAgreements(
                    agreements = ChannelAgreements(
                        marketing = checkedOrNull(marketingAgreement),
                        promotion = checkedOrNull(promotionAgreement),
                        partnerCenterFriendAdd = checkedOrNull(partnerCenterAgreement),
                        bizChannelFriendAdd = checkedOrNull(kakaoBusinessAgreement)
                    ),
                    callback = {
                        shouldRecordClosedAtOnDismiss = true
                        dismissAllowingStateLoss()
                    }
                )
            }
        }
    }

    /**
     * Adds the sheet under the tag "MarketingAgree" and allows state loss; any exception is
     * printed and not rethrown.
     */
    fun show(supportFragmentManager: FragmentManager) {
        try {
            supportFragmentManager
                .beginTransaction()
                .add(this, "MarketingAgree")
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * A null state hides the box; a non-null one sets its check and shows it.
 */
private fun applyAgreement(view: CheckBox, enableState: Boolean?) {
    if (enableState != null) {
        view.setChecked(enableState)
        view.visibility = View.VISIBLE
    } else {
        view.visibility = View.GONE
    }
}

// Hidden agreements are reported as null.
private fun checkedOrNull(checkBox: CheckBox): Boolean? {
    return if (checkBox.visibility == View.VISIBLE) checkBox.isChecked else null
}

private fun Bundle.putNullableBoolean(key: String, value: Boolean?) {
    if (value != null) {
        putBoolean(key, value)
    }
}

private fun Bundle.getNullableBoolean(key: String): Boolean? {
    // containsKey separates an absent value (null) from a stored false, which getBoolean alone
    // would also return as false.
    return if (containsKey(key)) getBoolean(key) else null
}
