/*
 * Shows a bottom sheet where the user picks one of two announce types, message or post, and
 * confirms it. The chosen type lives in an activity-scoped view model, so the sheet and its host
 * activity share one state. Tapping an option only updates the view model, and the UI changes when
 * the sheet collects the new value. Confirming maps the choice to the view model's own type and
 * calls attach. Dismissing tells the view model and logs a close event.
 */
package com.kakao.rocket.coupon.presentation.ui.bottomsheet

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.airbnb.lottie.LottieAnimationView
import com.kakao.rocket.R
import com.kakao.rocket.coupon.presentation.viewmodel.CouponBridgeViewModel
import com.kakao.rocket.databinding.CouponBridgeBottomSheetContentBinding
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.tracker.CouponBridgeCloseEvent
import com.kakao.rocket.tracker.CouponBridgeNotifyByMessageClickEvent
import com.kakao.rocket.tracker.CouponBridgeNotifyByPostClickEvent
import com.kakao.rocket.tracker.CouponBridgeConfirmClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.v3.ui.base.NonObservingBaseViewModel
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment
import com.kakao.rocket.widget.RoundConstraintLayout
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class CouponBridgeBottomSheet : Hilt_CouponBridgeBottomSheet(), NonObservingBaseViewModel,
    BaseBottomSheetDialogFragment.UseHeader {

    private val viewModel: CouponBridgeViewModel by activityViewModels()
    private var _contentBinding: CouponBridgeBottomSheetContentBinding? = null
    /**
     * Throws if read before onCreateView creates the binding or after onDestroyView clears it.
     */
    private val contentBinding: CouponBridgeBottomSheetContentBinding
        get() = requireNotNull(_contentBinding)

    override fun getTheme(): Int {
        return R.style.BottomSheetInputDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before super.onCreateView, because getContentView reads
        // contentBinding and would throw on null.
        _contentBinding = CouponBridgeBottomSheetContentBinding.inflate(layoutInflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getContentView(): View {
        return contentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(contentBinding)
        initListeners()
        observeViewModel()
    }

    private fun initViews(binding: CouponBridgeBottomSheetContentBinding) {
        // Starts with message selected but without animation, so only the message animation on the
        // next line plays, not a reset on the post one.
        updateSelectedUi(AnnounceType.MESSAGE, false)
        binding.lavMessage.onSelected(true)

        setTitle(getString(R.string.coupon_bridge_bottom_sheet_title))
    }

    private fun initListeners() {
        with(contentBinding) {
            clAnnounceMessage.setOnClickListener {
                viewModel.updateAnnounceType(AnnounceType.MESSAGE)
                Tracker.track(CouponBridgeNotifyByMessageClickEvent)
            }

            clAnnouncePost.setOnClickListener {
                viewModel.updateAnnounceType(AnnounceType.POST)
                Tracker.track(CouponBridgeNotifyByPostClickEvent)
            }

            btnOk.onClick {
                // Maps the fragment's enum to the view model's type, so the view model never sees
                // the fragment's enum.
                val type = viewModel.announceType.value.run {
                    when (this) {
                        AnnounceType.MESSAGE -> CouponBridgeViewModel.Type.Message
                        AnnounceType.POST -> CouponBridgeViewModel.Type.Post
                    }
                }

                viewModel.attach(type)
                Tracker.track(CouponBridgeConfirmClickEvent)
            }
        }
    }

    private fun observeViewModel() {
        // Both collectors run in their own child coroutines, so a slow collector does not block
        // the other.
        repeatOnStarted {
            launch {
                // The initial selection is already applied in initViews
                viewModel.announceType
                    .drop(1)
                    .collectLatest {
                        // collectLatest cancels an unfinished update when a newer selection
                        // arrives, so only the latest choice is drawn.
                        updateSelectedUi(it)
                    }
            }

            launch {
                viewModel.loading
                    .collectLatest {
                        // Shows the progress bar whenever loading is true, for example while
                        // attach is running.
                        contentBinding.progressbar.isVisible = it
                    }
            }
        }
    }

    /**
     * Updates the selected state of both options from one value, so exactly one option looks
     * selected; showAni false leaves the animations as they are.
     */
    private fun updateSelectedUi(announceType: AnnounceType, showAni: Boolean = true) {
        with(contentBinding) {
            tvPost.onSelected(announceType == AnnounceType.POST)
            tvMessage.onSelected(announceType == AnnounceType.MESSAGE)

            clAnnouncePost.onSelected(announceType == AnnounceType.POST)
            clAnnounceMessage.onSelected(announceType == AnnounceType.MESSAGE)

            if (showAni) {
                lavPost.onSelected(announceType == AnnounceType.POST)
                lavMessage.onSelected(announceType == AnnounceType.MESSAGE)
            }
        }
    }

    fun show(supportFragmentManager: FragmentManager) {
        try {
            // Tagged "CouponBridge"; commitAllowingStateLoss lets the commit go through even after
            // the activity state is saved, and any exception is printed, not rethrown.
            supportFragmentManager.beginTransaction().add(this, "CouponBridge")
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Tells the shared view model on every dismissal, whatever closed the sheet.
        viewModel.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views once its view is destroyed.
        _contentBinding = null
    }

    enum class AnnounceType {
        MESSAGE, POST
    }

    override fun dismissEvent() {
        super.dismissEvent()
        // Logs the close event after the base handling runs.
        Tracker.track(CouponBridgeCloseEvent)
    }

    /**
     * Border width is in pixels from the system density: 4 dp at density 3.0 gives 12 px when
     * selected, and 2 dp gives 6 px when not.
     */
    private fun RoundConstraintLayout.onSelected(isSelected: Boolean) {
        this.isSelected = isSelected

        if (isSelected) {
            this.setBorder(
                4 * Resources.getSystem().displayMetrics.density,
                ContextCompat.getColor(this.context, R.color.dayonly_gray900s)
            )
        } else {
            this.setBorder(
                2 * Resources.getSystem().displayMetrics.density,
                ContextCompat.getColor(this.context, R.color.dayonly_gray200a)
            )
        }
    }

    private fun TextView.onSelected(isSelected: Boolean) {
        if (isSelected) {
            // Keeps the current font family and only adds bold; deselecting goes back to
            // Typeface.DEFAULT.
            this.setTypeface(this.typeface, Typeface.BOLD)
            this.setTextColor(ContextCompat.getColor(this.context, R.color.dayonly_gray900s))
        } else {
            this.typeface = Typeface.DEFAULT
            this.setTextColor(ContextCompat.getColor(this.context, R.color.dayonly_gray700s))
        }
    }

    private fun LottieAnimationView.onSelected(isSelected: Boolean) {
        if (isSelected) {
            this.playAnimation()
        } else {
            this.cancelAnimation()
            // Sets progress back to the first frame, so a deselected animation does not stop
            // partway through.
            this.progress = 0f
        }
    }

    companion object {
        /**
         * Takes no arguments; the sheet gets all its state from the activity's view model.
         */
        fun newInstance() = CouponBridgeBottomSheet()
    }
}
