/*
 * Shows an alarm prompt as a dimmed bottom sheet with a title, a main description, an optional
 * second description and a confirm button. `newInstance` puts the texts into the arguments bundle
 * and keeps the click callback in a field. `onViewCreated` fills the views from those arguments.
 * Confirm dismisses the sheet and then runs the callback, while the close area only dismisses it.
 * The sheet also dismisses itself when it stops.
 */
package com.kakao.tv.sis.sheet.opacity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.motion.widget.MotionLayout
import com.kakao.tv.sis.KakaoTVSis
import com.kakao.tv.sis.R
import com.kakao.tv.sis.databinding.KtvSisDialogBottomAlarmSettingBinding
import com.kakao.tv.sis.sheet.base.BaseSheetDialogFragment
import com.kakao.tv.player.utils.clickWithDebounceFirst
import com.kakao.tv.player.utils.visible

/**
 * 미리 알림 폼 다이얼로그
 */
internal class BottomSheetAlarmDialogFragment : BaseSheetDialogFragment() {

    private lateinit var binding: KtvSisDialogBottomAlarmSettingBinding

    /**
     * These overrides hand the base sheet class the views it animates and dismisses, and they read
     * `binding`, so they are only valid after `onCreateView`.
     */
    override fun getViewDismiss(): View = binding.viewDismiss
    override fun getViewSheet(): View? = null
    override fun getMotionLayout(): MotionLayout = binding.motionLayout

    override fun onClosed() {
    }

    /**
     * Defaults to a no-op, so a click runs nothing when no callback was set.
     */
    private var onClickMenu: () -> Unit = {}

    /**
     * Dismisses before running the callback, so the callback runs after dismissal has been
     * requested.
     */
    private fun onClickItem() {
        dismiss()
        onClickMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in `onCreate`, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.KTVSheetStyle_Bottom_Dim)
    }

    /**
     * Inflates through a context wrapped in the theme from `KakaoTVSis` options, so the layout's
     * theme attributes resolve against that theme.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        KtvSisDialogBottomAlarmSettingBinding.inflate(
            inflater.cloneInContext(
                ContextThemeWrapper(requireContext(), KakaoTVSis.options.styleData.theme)
            ),
            container,
            false
        ).also {
            binding = it
        }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the caller's lambda once the view is gone, so the fragment no longer holds a
        // reference to it.
        onClickMenu = {}
    }

    override fun onStop() {
        super.onStop()
        // Uses the state-loss variant because `onStop` can come after state is saved, when a plain
        // `dismiss` commit would throw.
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            textAlarmTitle.text = arguments?.getString(ARGUMENT_TITLE)

            val description1 = arguments?.getString(ARGUMENT_MAIN_TEXT_DESCRIPTION)
            textAlarmDescription1.text = description1
            val description2 = arguments?.getString(ARGUMENT_OPTION_TEXT_DESCRIPTION)
            // The divider and second line are only made visible when that text is non-empty;
            // otherwise they keep their layout state.
            if (!description2.isNullOrEmpty()) {
                viewDivider.visible()
                textAlarmDescription2.text = description2
                textAlarmDescription2.visible()
            }

            textAlarmButton.text = arguments?.getString(ARGUMENT_BUTTON)

            confirmAlarmButton.clickWithDebounceFirst {
                onClickItem()
            }

            // Closing dismisses without running the callback.
            containerClose.setOnTouchUpListener {
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        private const val ARGUMENT_TITLE = "title"
        private const val ARGUMENT_MAIN_TEXT_DESCRIPTION = "description1"
        private const val ARGUMENT_OPTION_TEXT_DESCRIPTION = "description2"
        private const val ARGUMENT_BUTTON = "button"

        /**
         * The texts go into arguments, but the callback is only stored in the field.
         */
        fun newInstance(
            title: String?,
            description1: String?,
            description2: String?,
            button: String?,
            onClickMenu: () -> Unit,
        ): BottomSheetAlarmDialogFragment =
            BottomSheetAlarmDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARGUMENT_TITLE, title)
                    putString(ARGUMENT_MAIN_TEXT_DESCRIPTION, description1)
                    putString(ARGUMENT_OPTION_TEXT_DESCRIPTION, description2)
                    putString(ARGUMENT_BUTTON, button)
                }
                this.onClickMenu = onClickMenu
            }
    }
}
