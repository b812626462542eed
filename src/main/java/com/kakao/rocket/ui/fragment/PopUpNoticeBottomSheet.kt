/*
 * Shows a pop-up notice as a bottom sheet, built from a PopUpNoticeModel: a title, body text, an
 * optional image, a "never show again" checkbox and one action button. onCreateView inflates the
 * content binding, onViewCreated fills it through initView, and onStart and onConfigurationChanged
 * size it for the orientation through updateView. The button opens either a landing intent parsed
 * from its URL or an in-app web view, then dismisses. On dismiss, the checkbox choice is saved to
 * NoticePreference, the hosting activity is told if it listens for dismissals, and a close event
 * is tracked.
 */
package com.kakao.rocket.ui.fragment

import com.kakao.rocket.v3.ui.base.plusActivityViewModels
import android.content.DialogInterface
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.databinding.NoticeBottomSheetContentBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.setMargin
import com.kakao.rocket.model.PopUpNoticeButtonModel
import com.kakao.rocket.model.PopUpNoticeModel
import com.kakao.rocket.preference.NoticePreference
import com.kakao.rocket.scheme.PfScheme
import com.kakao.rocket.tracker.PopUpNoticeCloseEvent
import com.kakao.rocket.tracker.PopUpNoticeDontShowAgainClickEvent
import com.kakao.rocket.tracker.PopUpNoticeLearnMoreClickEvent
import com.kakao.rocket.tracker.PopUpNoticePage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.KStringUtils
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.UriUtils
import com.kakao.rocket.util.isNotBlankOrNull
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.v3.ui.activity.PlusFriendWebViewActivity
import com.kakao.rocket.v3.ui.viewmodel.MainViewModel
import javax.inject.Inject

class PopUpNoticeBottomSheet @JvmOverloads constructor(private val popUpNoticeModel: PopUpNoticeModel? = null) : Hilt_PopUpNoticeBottomSheet() {
    private var _contentBinding: NoticeBottomSheetContentBinding? = null
        /**
         * requireNotNull throws if this is read before onCreateView or after onDestroyView clears
         * the backing field.
         */
        private val contentBinding get() = requireNotNull(_contentBinding)

    @Inject
    lateinit var noticePreference: NoticePreference

    private val viewModel by plusActivityViewModels<MainViewModel>()

    /**
     * Only the checkbox listener writes this, and only onDismiss reads it.
     */
    private var isCheckedNeverShowAgain = false

    // Dialog height in landscape, as a percent of the display height
    private var tabletLandscapeHeightPerDeviceHeight = 70

    companion object {
        fun newInstance(popUpNoticeModel: PopUpNoticeModel) = PopUpNoticeBottomSheet(popUpNoticeModel)
    }

    /**
     * A null buttonModel hides the button. On click, a landing intent from PfScheme is started if
     * there is one; otherwise only non-pf URLs open in the web view. A pf URL with no landing
     * intent opens nothing, but the click is still tracked and the sheet still dismisses.
     */
    private fun bindButton(buttonView: Button, buttonModel: PopUpNoticeButtonModel?) {
        buttonModel?.let {
            buttonView.text = it.label
            buttonView.setOnGentleClickListener { _ ->
                val url = Uri.parse(buttonModel.url)
                val pfScheme = PfScheme.parse(url)

                pfScheme.landingIntent?.apply {
                    startActivity(this)
                } ?: run {
                    if (!UriUtils.isPfScheme(url)) {
                        // This is true only for web-scheme URLs whose host ends with one of the
                        // listed suffixes, and it is passed on as fromDynamicLink.
                        val requestBrowserSelection = KStringUtils.isWebScheme(buttonModel.url) && UriUtils.isValidHostEndWith(buttonModel.url, ".messenger.example", ".messenger-kr.example", ".portal.example")
                        startActivity(PlusFriendWebViewActivity.newIntent(requireContext(), buttonModel.url, fromDynamicLink = requestBrowserSelection))
                    }
                }

                Tracker.track(PopUpNoticeLearnMoreClickEvent)
                dismiss()
            }
        } ?: run {
            buttonView.visibility = View.GONE
        }
    }

    /**
     * The inner content and container fill their parent, and the outer lContent gets a fixed
     * height that is a percent of the display height. The image's height is set to 0 and it is
     * scaled with FIT_CENTER.
     */
    private fun displayLandscape(heightPercent: Int) {
        val dialogView = binding

        dialogView.lInnerContent.layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        dialogView.contentContainer.layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT

        val ivNoticeImage = contentBinding.ivNoticeImage
        ivNoticeImage.layoutParams.height = 0
        ivNoticeImage.scaleType = ImageView.ScaleType.FIT_CENTER

        // For example, a display 2000 px high at 70 percent gives 2000 * 70 / 100f = 1400 px.
        val dialogHeightHeight = (MetricsUtils.getDisplayHeight() * heightPercent / 100f).toInt()

        dialogView.lContent.layoutParams.height = dialogHeightHeight
    }

    /**
     * This undoes the landscape sizing. The image width is the display width minus the content's
     * start and end padding, capped at the max-width dimension, and the image height is 0.49 of
     * that width.
     */
    private fun displayPortrait() {
        binding.apply {
            lContent.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            lInnerContent.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            contentContainer.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        }

        val contentMarginHorizontal = contentBinding.root.paddingStart + contentBinding.root.paddingEnd
        val width: Int = (MetricsUtils.getDisplayWidth() - contentMarginHorizontal).coerceAtMost(resources.getDimensionPixelSize(R.dimen.bottom_sheet_single_image_max_width))
        // For example, a 1080 px display with 32 px padding on each side gives a width of 1016, if
        // that is under the cap, and a height of (1016 * 0.49).toInt() = 497.
        val height: Int = (width * 0.49).toInt()

        val ivNoticeImage = contentBinding.ivNoticeImage
        ivNoticeImage.layoutParams.height = height
        ivNoticeImage.scaleType = ImageView.ScaleType.CENTER_CROP

        // The bottom sheet container is reset to WRAP_CONTENT so that it can shrink back after a
        // landscape layout.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let {
            it.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * This returns before touching any view when there is no model. With no image URL, the image
     * is hidden and 0 is passed to setMargin for the title.
     */
    private fun initView() {
        if (popUpNoticeModel == null) {
            dismiss()
            return
        }

        contentBinding.tvTitle.text = popUpNoticeModel.title
        contentBinding.tvContents.text = popUpNoticeModel.contents
        if (popUpNoticeModel.imageUrl.isNotBlankOrNull()) {
            Glide.with(this).load(popUpNoticeModel.imageUrl).into(contentBinding.ivNoticeImage)
        } else {
            contentBinding.ivNoticeImage.gone()
            contentBinding.tvTitle.setMargin(null, null, 0)
        }

        // Tapping the label goes through performClick on the check icon, so it toggles the same
        // state as tapping the icon itself.
        contentBinding.tvNeverSeeAgain.onClick {
            contentBinding.ivCheckIcon.performClick()
        }
        // The event is tracked on every change, both checking and unchecking.
        contentBinding.ivCheckIcon.setOnCheckedChangeListener { _, isChecked ->
            isCheckedNeverShowAgain = isChecked
            Tracker.track(PopUpNoticeDontShowAgainClickEvent)
        }
        // Returning false leaves the long press unconsumed.
        contentBinding.ivNoticeImage.setOnLongClickListener { false }
        bindButton(contentBinding.btnDetail, popUpNoticeModel.button1)
    }

    /**
     * Input is used only when it is all digits and between 0 and 100. A valid value becomes the
     * landscape percent, the layout is applied again for the current orientation, and the bottom
     * sheet container is asked to lay out again.
     */
    private fun showInputHeightPercentDialog() {
        RocketDialogUtils.showSingleLineInputDialog(
            requireContext(),
            "height의 퍼센트를 입력해주세요(0~100)",
            ok = { completedText ->
                if (TextUtils.isDigitsOnly(completedText)) {
                    val height = completedText.toInt()
                    if (height < 0 || height > 100) return@showSingleLineInputDialog

                    tabletLandscapeHeightPerDeviceHeight = completedText.toInt()
                    val isPortrait = (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                    updateView(isPortrait)
                    dialog?.findViewById<View>(R.id.design_bottom_sheet)?.requestLayout()
                }
            },
            isNumberInput = true
        )
    }

    /**
     * In landscape, the image is loaded again with fitCenter each time this runs, after the
     * container sizes are set.
     */
    private fun updateView(isPortrait: Boolean) {
        if (isPortrait) {
            displayPortrait()
        } else {
            displayLandscape(tabletLandscapeHeightPerDeviceHeight)

            Glide.with(this)
                .load(popUpNoticeModel?.imageUrl)
                .fitCenter()
                .into(contentBinding.ivNoticeImage)
        }
    }


    /**
     * This supplies the content binding's root as the sheet's content.
     */
    override fun getContentView(): View {
        return contentBinding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        updateView(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated before super is called, so contentBinding is already set when
        // getContentView is asked for it.
        _contentBinding = NoticeBottomSheetContentBinding.inflate(layoutInflater)
        Tracker.trackWithProfileId(PopUpNoticePage)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any read through contentBinding throws until the view is created again.
        _contentBinding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The preference is written only if the box is checked when the sheet closes, and it is
        // keyed by the model's id.
        if (isCheckedNeverShowAgain) {
            popUpNoticeModel?.apply {
                noticePreference.setNeverShowNoticeAgain(this.id)
            }
        }
        (activity as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
        Tracker.track(PopUpNoticeCloseEvent)
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because displayPortrait looks up the dialog's bottom sheet view,
        // which needs the dialog to exist.
        updateView(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    fun show(supportFragmentManager: FragmentManager) {
        try {
            // commitAllowingStateLoss lets the add go ahead even after state is saved, and any
            // exception is printed rather than rethrown.
            supportFragmentManager.beginTransaction().add(this, "Notice").commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
