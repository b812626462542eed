/*
 * Shows a bottom sheet where the user picks whether a coupon is used online or in a store, enters
 * and checks a site URL for the online case, and writes the choice back to the activity-scoped
 * CouponWriteViewModel. initViews seeds the selection and URL field from viewModel.coupon and
 * wires the listeners, and settingView swaps the online and in-store panels on each selection. URL
 * checks go through viewModel.getValidUrlErrorRes, both for showing errors in isValid and for
 * enabling the open-link icon in setUrlCheckEnable. The content binding exists only between
 * onCreateView and onDestroyView, and the chosen type, URL text and parameter toggle are saved and
 * restored when the sheet is recreated.
 */
package com.kakao.rocket.coupon.presentation.ui.bottomsheet

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.ui.ChannelManagementActivity
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.coupon.presentation.viewmodel.CouponWriteViewModel
import com.kakao.rocket.databinding.CouponUsageBottomSheetContentBinding
import com.kakao.rocket.tracker.CouponWriteUsagePlaceSelectCloseEvent
import com.kakao.rocket.tracker.CouponWriteUsagePlaceSelectConfirmClickEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.IntentUtils
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.v3.ui.base.NonObservingBaseViewModel
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CouponUsageTypeBottomSheet : Hilt_CouponUsageTypeBottomSheet(), NonObservingBaseViewModel, BaseBottomSheetDialogFragment.UseHeader {
    private var _contentBinding: CouponUsageBottomSheetContentBinding? = null
    /**
     * requireNotNull throws IllegalArgumentException if this is read before onCreateView or after
     * onDestroyView.
     */
    private val contentBinding get() = requireNotNull(_contentBinding)

    /**
     * Scoped to the host activity, so the values passed to setUsageInfo are still there after this
     * sheet is dismissed.
     */
    private val viewModel: CouponWriteViewModel by activityViewModels()

    override fun getTheme(): Int = R.style.BottomSheetInputDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created before calling super, so getContentView, which reads it, works
        // from this point on.
        _contentBinding = CouponUsageBottomSheetContentBinding.inflate(layoutInflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the sheet from holding destroyed views. Any later read
        // of contentBinding throws.
        _contentBinding = null
    }

    override fun getContentView(): View {
        return contentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(contentBinding)

        // newInstance(needVerify = true) sets this flag, so an invalid preloaded URL shows its
        // error as soon as the sheet opens.
        if (arguments?.getBoolean(StringKeySet.need_verify, false) == true) {
            isValid()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            // This runs after initViews, so saved values replace the ones taken from the view
            // model. A missing key turns the parameter toggle on by default.
            contentBinding.ctvAddParamToUrl.isChecked = it.getBoolean(USE_URL_PARAM_EXTRA_KEY, true)
            contentBinding.tfUrl.setText(it.getString(StringKeySet.url).orEmpty())
            if (it.getBoolean(IS_ONLINE_EXTRA_KEY)) {
                // performClick goes through the group listener, which already calls settingView.
                // The direct call keeps the panels right even if the click changes nothing.
                contentBinding.ctvOnlineType.performClick()
                settingView(true)
            } else {
                contentBinding.ctvOnStoreType.performClick()
                settingView(false)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_ONLINE_EXTRA_KEY, contentBinding.ctvOnlineType.isChecked)
        outState.putString(StringKeySet.url, contentBinding.tfUrl.getText().toString())
        outState.putBoolean(USE_URL_PARAM_EXTRA_KEY, contentBinding.ctvAddParamToUrl.isChecked)
    }

    private fun getUrlIfAddScheme(url: String): String {
        return if (!url.startsWith("http://") && !url.startsWith("https://")) {
            "http://${url}"
        } else {
            url
        }
    }

    private fun initViews(binding: CouponUsageBottomSheetContentBinding) {
        setTitle(getString(R.string.coupon_usage_bottom_sheet_title))

        binding.ctvgUsageType.setOnChildCheckedListener { checkedTextView, isChecked ->
            if (isChecked && checkedTextView != binding.ctvOnlineType) {
                // Hides the keyboard when a non-online option is picked. runCatching drops any
                // exception from the service lookup or the hide call.
                runCatching {
                    activity?.let {
                        (it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(contentBinding.tfUrl.windowToken, 0)
                    }
                }
            }

            if (isChecked) {
                settingView(checkedTextView == binding.ctvOnlineType)
            }
        }
        // The first selection comes from the saved coupon. settingView is also called directly, in
        // case the click alone does not trigger the listener.
        val coupon = viewModel.coupon
        if (coupon.onlineFlag) {
            binding.ctvOnlineType.performClick()
        } else {
            binding.ctvOnStoreType.performClick()
        }
        settingView(coupon.onlineFlag)
        binding.ctvAddParamToUrl.isChecked = coupon.useSerialParam

        // 수정시에는 타입 변경이 불가능하다.
        if (viewModel.isEditMode) {
            contentBinding.ctvOnStoreType.isEnabled = false
            contentBinding.ctvOnlineType.isEnabled = false
            contentBinding.tfUrl.isEnabled = false
        }

        // A null siteUrl leaves the field empty until onViewStateRestored fills it.
        viewModel.coupon.siteUrl?.let {
            binding.tfUrl.setText(it)
        }
        binding.tfUrl.setSingleLine(true)
        binding.tfUrl.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(rawString: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(rawString: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // At 201 or more characters, the length error is shown and the icon is disabled.
                // setUrlCheckEnable then recomputes the icon from getValidUrlErrorRes alone, so
                // the icon's final state depends on the view model's check.
                if ((s?.length ?: 0) > maxUrlLength) {
                    binding.tfUrl.showError()
                    binding.tfUrl.helpText = getString(R.string.coupon_write_usage_url_max_length_error_msg)
                    binding.ivUrlCheck.isEnabled = false
                } else {
                    binding.tfUrl.helpText = ""
                    binding.tfUrl.hideError()
                }
                setUrlCheckEnable()
            }
        })

        // Sets the icon state for a URL that was preloaded before the watcher was attached.
        setUrlCheckEnable()

        binding.ivUrlCheck.setOnGentleClickListener { _ ->
            val url = binding.tfUrl.getText().toString()
            // Opens the raw typed text, without adding a scheme, and only when isValid passes.
            if (isValid()) {
                startActivity(IntentUtils.getAndroidViewIntent(url))
            }
        }

        binding.tvComplete.setOnGentleClickListener { _ ->
            Tracker.track(CouponWriteUsagePlaceSelectConfirmClickEvent)
            if (isValid()) {
                hideKeyboard()
                // A URL is passed only for the online type. The in-store type sends null, even if
                // the field still holds text.
                viewModel.setUsageInfo(binding.ctvOnlineType.isChecked, if (binding.ctvOnlineType.isChecked) binding.tfUrl.getText().toString() else null, binding.ctvAddParamToUrl.isChecked)
                context?.let { Toast.makeText(it, R.string.coupon_usage_connected_store_completed, Toast.LENGTH_SHORT).show() }
                // The dismiss override also logs the close event, so confirming logs both the
                // confirm and the close event.
                dismiss()
            }
        }
    }

    companion object {
        private const val IS_ONLINE_EXTRA_KEY = "is_online"
        private const val USE_URL_PARAM_EXTRA_KEY = "use_url_param"

        /**
         * The returned sheet still has to be shown through show(FragmentManager).
         */
        fun newInstance(needVerify: Boolean = false): CouponUsageTypeBottomSheet {
            return CouponUsageTypeBottomSheet().apply {
                arguments = Bundle().apply {
                    putBoolean(StringKeySet.need_verify, needVerify)
                }
            }
        }
    }

    private val maxUrlLength = 200

    /**
     * For the in-store type this returns true with no checks. For the online type, it shows the
     * view model's error message and returns false, or clears the error and returns true. Either
     * way, the field's error state changes as a side effect.
     */
    private fun isValid(): Boolean {
        if (contentBinding.ctvOnlineType.isChecked) {
            viewModel.getValidUrlErrorRes(contentBinding.tfUrl.getText().toString())?.let {
                contentBinding.tfUrl.showError()
                contentBinding.tfUrl.helpText = getString(it)
                return false
            } ?: run {
                contentBinding.tfUrl.hideError()
                contentBinding.tfUrl.helpText = ""
            }
        }

        return true
    }

    private fun setUrlCheckEnable() {
        // The enabled state follows URL validity only, whatever usage type is selected.
        contentBinding.ivUrlCheck.isEnabled = viewModel.getValidUrlErrorRes(contentBinding.tfUrl.getText().toString()) == null
        context?.let { context ->
            val disableColor = ContextCompat.getColor(context, R.color.daynight_gray300s)
            if (contentBinding.ivUrlCheck.isEnabled) {
                contentBinding.ivUrlCheck.colorFilter = null
            } else {
                // When the icon is disabled, it is tinted with the disabled gray. When it is
                // enabled, the tint is cleared.
                contentBinding.ivUrlCheck.setColorFilter(disableColor)
            }
        }
    }

    private fun settingView(isOnline: Boolean) {
        if (isOnline) {
            contentBinding.llOnlineInfo.visibility = View.VISIBLE
            contentBinding.llOnStoreInfo.visibility = View.GONE
            contentBinding.tvUseGuide.setText(R.string.coupon_usage_online_guide_text)
        } else {
            contentBinding.llOnlineInfo.visibility = View.GONE
            contentBinding.llOnStoreInfo.visibility = View.VISIBLE
            contentBinding.tvUseGuide.setText(R.string.coupon_usage_on_store_guide_text)
            // With no connected store, edit mode shows only the edit-mode description. A new
            // coupon also shows an underlined link that opens ChannelManagementActivity for this
            // profile. The click listener is set again on each call.
            if (viewModel.myStore == null) {
                contentBinding.tvConnectedStoreDesc.setText(if (viewModel.isEditMode) R.string.coupon_usage_connect_store_desc_for_edit_mode else R.string.coupon_usage_connect_store_desc)
                if (viewModel.isEditMode) {
                    contentBinding.tvConnectStoreBtn.visibility = View.GONE
                } else {
                    contentBinding.tvConnectStoreBtn.visibility = View.VISIBLE
                }
                contentBinding.tvConnectStoreBtn.paintFlags =
                    contentBinding.tvConnectStoreBtn.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                contentBinding.tvConnectStoreBtn.setOnGentleClickListener {
                    context?.let { ctx ->
                        startActivity(ChannelManagementActivity.getIntent(ctx, viewModel.profileId))
                    }
                }
            } else {
                contentBinding.tvConnectedStoreDesc.visibility = View.VISIBLE
                contentBinding.tvConnectStoreBtn.visibility = View.GONE

                // A store without a place name shows the description with an empty name.
                contentBinding.tvConnectedStoreDesc.text = getString(R.string.coupon_usage_connected_store_desc, viewModel.myStore?.basicInfo?.placeName ?: "")
            }
        }
    }

    override fun dismiss() {
        // The close event is logged after the sheet is dismissed, on every dismiss call made
        // through this fragment.
        super.dismiss()
        Tracker.track(CouponWriteUsagePlaceSelectCloseEvent)
    }

    fun show(supportFragmentManager: FragmentManager) {
        try {
            // commitAllowingStateLoss lets the sheet be added even after the activity has saved
            // its state. Any exception is printed and swallowed, so the sheet simply does not
            // appear.
            supportFragmentManager.beginTransaction().add(this, "CouponUsage").commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
