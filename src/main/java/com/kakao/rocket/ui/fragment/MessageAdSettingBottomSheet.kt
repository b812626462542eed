/*
 * Shows an ad-setting panel whose state lives in the activity-scoped MessageSenderViewModel rather
 * than in the sheet itself. On view creation the embedded WriteAdSettingView is filled from the
 * view model's ad flag and csInfo, and csInfo changes keep being pushed into it. Tapping complete
 * validates the view, writes the flag back and dismisses. Editing csInfo opens a separate input
 * dialog whose confirmation comes back as an EventBus event, filtered by TAG_POPUPAD, and is
 * forwarded to the view model.
 */
package com.kakao.rocket.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.kakao.rocket.R
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.databinding.MessageAdSettingContentBinding
import com.kakao.rocket.message.sender.layout.write.WriteAdSettingView
import com.kakao.rocket.v3.ui.base.NonObservingBaseViewModel
import com.kakao.rocket.v3.ui.fragment.BaseBottomSheetDialogFragment
import com.kakao.rocket.v3.ui.viewmodel.MessageSenderViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class MessageAdSettingBottomSheet : Hilt_MessageAdSettingBottomSheet(), WriteAdSettingView.Listener, EventBusManager.OnBusEventListener,
    NonObservingBaseViewModel, BaseBottomSheetDialogFragment.UseHeader {

    companion object {
        /**
         * Serves both as the input dialog's fragment tag and as the filter in onEvent, so
         * confirmations from other dialogs are ignored.
         */
        const val TAG_POPUPAD = "TAG_POPUPAD"
        private const val BUNDLE_PARAM_IS_VALIDATION_CHECK = "isValidationCheck"

        /**
         * With the default false, the sheet does not run validation when it opens.
         */
        fun newInstance(isCheck: Boolean = false): MessageAdSettingBottomSheet {
            val bottomSheet = MessageAdSettingBottomSheet()
            bottomSheet.arguments = Bundle().apply {
                putBoolean(BUNDLE_PARAM_IS_VALIDATION_CHECK, isCheck)
            }
            return bottomSheet
        }
    }

    /**
     * Non-null only between onCreateView and onDestroyView; contentBinding throws outside that
     * window.
     */
    private var _contentBinding: MessageAdSettingContentBinding? = null

    private val contentBinding: MessageAdSettingContentBinding
        get() = requireNotNull(_contentBinding)

    override val VM: MessageSenderViewModel by PlusActivityViewModelDelegate(this, null, null)

    override fun getContentView(): View = contentBinding.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Created before super.onCreateView because getContentView reads contentBinding, which
        // would throw if the binding were still null.
        _contentBinding = MessageAdSettingContentBinding.inflate(layoutInflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun show(supportFragmentManager: FragmentManager) {
        val tag = "AdSetting"
        try {
            // Allowing state loss lets the add go through after the activity saved its state; any
            // exception is discarded, so the caller never learns whether the sheet was shown.
            supportFragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments fall back to false.
        initViews(contentBinding, arguments?.getBoolean(BUNDLE_PARAM_IS_VALIDATION_CHECK) ?: false)
        observeViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _contentBinding = null
    }

    private fun initViews(binding: MessageAdSettingContentBinding, validationCheck: Boolean) {
        with(binding) {
            adSettingView.run {
                setAdFlag(VM.isAdFlag)
                csInfo = VM.csInfo.value()
                listener = this@MessageAdSettingBottomSheet
                // Runs validation once right away, before any user input, when the sheet was
                // created with isCheck true.
                if (validationCheck) {
                    validationCheck()
                }
            }

            setTitle(getString(R.string.message_ad_setting_title))
            tvComplete.setOnClickListener {
                // If validation fails the flag is not saved and the sheet stays open.
                if (adSettingView.validationCheck()) {
                    VM.onAdFlagChanged(contentBinding.adSettingView.getAdFlag())
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun observeViewModel() {
        VM.run {
            // Keeps the view's csInfo in step with the view model after the initial value set in
            // initViews.
            csInfo.invoke(this@MessageAdSettingBottomSheet) { csInfo ->
                contentBinding.adSettingView.csInfo = csInfo
            }
        }
    }

    /**
     * Callbacks from [WriteAdSettingView]
     */
    override fun onClickCsInfoSetting() {
        // Prefills the input dialog with the csInfo the view currently shows.
        showAddInfoInputDialog(contentBinding.adSettingView.csInfo)
    }

    private fun showAddInfoInputDialog(inputValue: String?) {
        SimpleInputDialogFragment.newInstance(
            R.string.message_send_info_registration_dlg_title,
            R.string.message_send_info_registration_dlg_desc,
            R.string.message_send_info_registration_dlg_sub_desc,
            R.string.text_registration,
            R.string.message_send_info_registration_hint,
            0,
            SimpleInputDialogFragment.InputValueType.text,
            TAG_POPUPAD,
            inputValue
        ).show(activity?.supportFragmentManager ?: return, TAG_POPUPAD)
    }

    @Subscribe
    fun onEvent(event: SimpleInputDialogFragment.DialogConfirmEvent) {
        // Every DialogConfirmEvent reaches this subscriber, so only the one tagged by this sheet
        // is handled.
        if (event.dialogTag == TAG_POPUPAD) {
            VM.sendCsInfo(event.inputValue)
        }
    }
}
