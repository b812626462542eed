/*
 * Shows a bottom sheet that asks the user to confirm ending a coupon right away. The content
 * binding is inflated in onCreateView and handed to the base class through getContentView. It
 * lives only until onDestroyView. Cancel logs a tracker event and dismisses. Confirm logs its own
 * event, calls requestExpires on the activity-scoped CouponDetailViewModel, then dismisses.
 */
package com.kakao.rocket.coupon.presentation.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.kakao.rocket.R
import com.kakao.rocket.coupon.presentation.viewmodel.CouponDetailViewModel
import com.kakao.rocket.databinding.CouponImmediateEndBottomSheetContentBinding
import com.kakao.rocket.tracker.CouponDetailCancelClickEvent
import com.kakao.rocket.tracker.CouponDetailEndNowConfirmClickEvent
import com.kakao.rocket.tracker.CouponDetailEntryEndNowCloseEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.v3.ui.base.NonObservingBaseViewModel
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment.UseHeader
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CouponImmediateEndBottomSheet : Hilt_CouponImmediateEndBottomSheet(), NonObservingBaseViewModel, UseHeader {
    private var _contentBinding: CouponImmediateEndBottomSheetContentBinding? = null
    /**
     * Throws IllegalArgumentException when read before onCreateView assigns the binding or after
     * onDestroyView clears it.
     */
    private val contentBinding get() = requireNotNull(_contentBinding)

    /**
     * Scoped to the host activity, so requestExpires acts on the same view model instance the
     * activity's screen holds, not a copy owned by this sheet.
     */
    private val viewModel by activityViewModels<CouponDetailViewModel>()

    companion object {
        fun newInstance(): CouponImmediateEndBottomSheet {
            return CouponImmediateEndBottomSheet()
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetInputDialogTheme
    }

    override fun dismissEvent() {
        Tracker.track(CouponDetailEntryEndNowCloseEvent)
    }

    override fun getContentView(): View {
        return contentBinding.root
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Assigned before super.onCreateView runs, because getContentView reads the binding and
        // would throw if asked for the view any earlier.
        _contentBinding = CouponImmediateEndBottomSheetContentBinding.inflate(layoutInflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the view is destroyed so the sheet keeps no view references; any later
        // contentBinding access throws.
        _contentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getString(R.string.coupon_immediate_end_title)
        setTitle(title)

        contentBinding.tvCancelBtn.setOnGentleClickListener {
            Tracker.track(CouponDetailCancelClickEvent)
            dismiss()
        }

        contentBinding.tvOkBtn.setOnGentleClickListener {
            Tracker.track(CouponDetailEndNowConfirmClickEvent)
            // The request goes to the activity-scoped view model, so it is not tied to this sheet,
            // which is dismissed on the next line.
            viewModel.requestExpires()
            dismiss()
        }
    }

    fun show(supportFragmentManager: FragmentManager) {
        // commitAllowingStateLoss lets the add go through even after the activity saved its state,
        // at the risk of the sheet not being restored; any exception is only printed and the sheet
        // is not shown.
        try {
            supportFragmentManager.beginTransaction()
                .add(this, "CouponImmediateEnd")
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
