/*
 * Shows a confirmation bottom sheet that summarizes a coupon being written or edited, reading all
 * of its data from the activity-scoped CouponWriteViewModel. The content binding exists only
 * between onCreateView and onDestroyView. Once the view is created, the confirm button is set up
 * and three collectors start. New coupon state is re-validated and then either drawn into the
 * coupon card or used to close the sheet; any view model event closes the sheet; the loading flag
 * switches the progress bar and button. Closing the sheet also clears the edited template image
 * held in the shared view model.
 */
package com.kakao.rocket.coupon.presentation.ui.bottomsheet

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.core.designsystem.component.SquareButton
import com.kakao.rocket.coupon.data.CouponBenefitType
import com.kakao.rocket.coupon.presentation.viewmodel.CouponWriteViewModel
import com.kakao.rocket.databinding.CouponInfoConfirmBottomSheetContentBinding
import com.kakao.rocket.extension.getCompatColor
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.tracker.CouponWriteInfoConfirmCloseEvent
import com.kakao.rocket.tracker.CouponWriteConfirmClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.picker.utils.toIntOrDefault
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.v3.ui.base.NonObservingBaseViewModel
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import java.text.NumberFormat
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class CouponInfoConfirmBottomSheet : Hilt_CouponInfoConfirmBottomSheet(), NonObservingBaseViewModel, BaseBottomSheetDialogFragment.UseHeader {
    /**
     * Scoped to the host activity, so this sheet reads and changes the same state as the screen
     * that opened it.
     */
    private val viewModel: CouponWriteViewModel by activityViewModels()
    private var _contentBinding: CouponInfoConfirmBottomSheetContentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView; the loading collector reads the
     * nullable field with safe calls instead.
     */
    private val contentBinding get() = requireNotNull(_contentBinding)
    override fun getContentView(): View = contentBinding.root

    override fun getTheme(): Int = R.style.BottomSheetInputDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated before the base view is built, and getContentView returns its
        // root.
        _contentBinding = CouponInfoConfirmBottomSheetContentBinding.inflate(layoutInflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _contentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.coupon_create_confirm_title)
        initViews(contentBinding)
        observeViewModel()
    }

    /**
     * The image comes from the first source that has one: an edited template image's thumbnail,
     * then the thumbnail of the template image the coupon refers to when its entryTemplateImageId
     * is positive, then the coupon's own entryImage. A null id counts as 0, so the last source is
     * used.
     */
    private fun getCouponImage(): String? {
        viewModel.editedTemplateImage?.let {
            it.thumbUrl?.let { thumbUrl ->
                return thumbUrl
            }
        }
        return viewModel.coupon.run {
            if ((entryTemplateImageId ?: 0L) > 0) {
                val image = viewModel.getEntryTemplateImage(entryTemplateImageId)?.image

                image?.thumbUrl
            } else {
                entryImage?.thumbUrl
            }
        }
    }

    private fun initViews(binding: CouponInfoConfirmBottomSheetContentBinding) {
        if (viewModel.isEditMode) {
            // Only when editing a coupon whose original status is "done" does the button read as
            // an edit in gray; every other case shows the yellow complete button.
            if (viewModel.editOriginalCoupon?.statusCode == "done") {
                binding.sbOk.setText(R.string.edit_action)
                binding.sbOk.setColor(SquareButton.SquareButtonColor.Gray)
            } else {
                binding.sbOk.setText(R.string.coupon_write_complete_btn)
                binding.sbOk.setColor(SquareButton.SquareButtonColor.Yellow)
            }
        } else {
            binding.sbOk.setText(R.string.coupon_write_complete_btn)
            binding.sbOk.setColor(SquareButton.SquareButtonColor.Yellow)
        }

        // The click only tracks and starts the save; the outcome comes back through the event and
        // creatingLoad flows collected below.
        binding.sbOk.setOnGentleClickListener {
            Tracker.track(CouponWriteConfirmClickEvent)
            viewModel.saveCoupon()
        }
    }

    private fun observeViewModel() {
        // The three flows are collected in parallel child coroutines, each restarted whenever the
        // lifecycle becomes started again.
        repeatOnStarted {
            launch {
                // A state that fails checkValidate closes the sheet instead of showing stale data.
                viewModel.couponState.collectLatest { couponState ->
                    lifecycleScope.launch {
                        if (viewModel.checkValidate()) {
                            bindCouponData(couponState.coupon)
                        } else {
                            dismiss()
                        }
                    }
                }
            }
            launch {
                // The emitted value is ignored; any event closes the sheet, allowing state loss so
                // it still works after state is saved.
                viewModel.event.collectLatest {
                    dismissAllowingStateLoss()
                }
            }
            launch {
                // The button is disabled while loading so the save cannot be started twice.
                viewModel.creatingLoad.collectLatest { isLoading ->
                    _contentBinding?.progressbar?.isVisible = isLoading
                    _contentBinding?.sbOk?.isEnabled = !isLoading
                }
            }
        }
    }

    private fun bindCouponData(coupon: Coupon) {
        getCouponImage()?.let { couponImage ->
            Glide.with(binding.root).load(couponImage).into(contentBinding.couponLayout.image)
        }

        // Returns once the fragment is detached; the image request above has already been made by
        // then.
        val context = context ?: return
        // For discount and discount_rate, "5000" formats to "5,000" in a locale that groups with
        // commas, followed by the type's unit string; an unparsable value shows as 0. Other types
        // show the raw text, or null when it is blank.
        val couponBenefitValue =
            when (CouponBenefitType.getType(coupon.benefitType)) {
                CouponBenefitType.discount -> NumberFormat.getNumberInstance().format(coupon.benefitValue.toIntOrDefault(0)) + context.getString(CouponBenefitType.discount.unit)
                CouponBenefitType.discount_rate -> NumberFormat.getNumberInstance().format(coupon.benefitValue.toIntOrDefault(0)) + context.getString(CouponBenefitType.discount_rate.unit)
                else -> if (coupon.benefitValue.isNullOrBlank()) null else coupon.benefitValue
            }
        val couponBenefitName = CouponBenefitType.getType(coupon.benefitType)?.getSuffix(context) ?: ""
        // With a value, the value is blue and the name after the separating space is gray: a value
        // of length 6 colors 0 to 6 blue and 7 to the end gray. Without one, only the name is
        // shown, all in gray.
        val title =
            couponBenefitValue?.let {
                SpannableStringBuilder("$it $couponBenefitName").apply {
                    setSpan(ForegroundColorSpan(context.getCompatColor(R.color.dayonly_blue500s)), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(ForegroundColorSpan(context.getCompatColor(R.color.dayonly_gray900s)), it.length + 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            } ?: SpannableStringBuilder(couponBenefitName).apply {
                setSpan(ForegroundColorSpan(context.getCompatColor(R.color.dayonly_gray900s)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        contentBinding.couponLayout.tvTitle.text = title
        contentBinding.couponLayout.tvSubtitle.text = coupon.title
        contentBinding.tvWinLimitValue.text = context.getString(R.string.count_postfix, NumberFormat.getNumberInstance().format(coupon.winLimit.toIntOrDefault()))
        // Start and end on the same day show a single date; otherwise the two dates are joined by
        // "~".
        val availablePeriod =
            if (viewModel.getDayInMillis(coupon.entryStartAt) == viewModel.getDayInMillis(coupon.entryEndAt)) {
                DateUtil.getSimpleDate(coupon.entryStartAt)
            } else {
                DateUtil.getAvailablePeriod(coupon.entryStartAt, coupon.entryEndAt, "~")
            }
        contentBinding.tvEntryPeriodValue.text = availablePeriod
        // Online coupons show the site URL, empty when it is null; offline ones show the store's
        // place name or a fallback string.
        contentBinding.tvUsageValue.text =
            if (coupon.onlineFlag) {
                coupon.siteUrl ?: ""
            } else {
                viewModel.myStore?.basicInfo?.placeName ?: context.getString(R.string.coupon_create_confirm_usage_none)
            }
    }

    /**
     * Clearing the edited image makes the next opening fall back to the coupon's own images in
     * getCouponImage.
     */
    override fun dismiss() {
        super.dismiss()
        viewModel.editedTemplateImage = null
    }

    override fun dismissEvent() {
        super.dismissEvent()
        Tracker.track(CouponWriteInfoConfirmCloseEvent)
    }

    /**
     * The commit allows state loss, and any exception is printed rather than thrown.
     */
    fun show(supportFragmentManager: FragmentManager) {
        try {
            supportFragmentManager.beginTransaction()
                .add(this, "CouponInfoConfirm").commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun newInstance(): CouponInfoConfirmBottomSheet = CouponInfoConfirmBottomSheet()
    }
}
