/*
 * Shows a bottom sheet with a fixed guide title and a body text passed through its arguments
 * Bundle. newInstance stores the text under StringKeySet.text. onCreateView inflates the content
 * binding before the superclass builds the view, onViewCreated sets the title and text, and
 * onDestroyView clears the binding. show adds the sheet in a transaction that may commit after
 * state is saved.
 */
package com.kakao.rocket.coupon.presentation.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.databinding.CouponGuideBottomSheetContentBinding
import com.kakao.rocket.v3.ui.base.NonObservingBaseViewModel
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CouponGuideBottomSheet : Hilt_CouponGuideBottomSheet(), NonObservingBaseViewModel,
    BaseBottomSheetDialogFragment.UseHeader {

    private var _contentBinding: CouponGuideBottomSheetContentBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, while the backing binding is
     * null.
     */
    private val contentBinding: CouponGuideBottomSheetContentBinding
        get() = requireNotNull(_contentBinding)

    override fun getContentView(): View = contentBinding.root

    override fun getTheme(): Int = R.style.BottomSheetInputDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated before calling super so getContentView has a binding to return.
        _contentBinding = CouponGuideBottomSheetContentBinding.inflate(layoutInflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be freed; later contentBinding reads throw.
        _contentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = getString(R.string.coupon_detail_guide)
        setTitle(title)
        // With no arguments nothing is set; with arguments but no text, the sheet dismisses
        // itself.
        arguments?.let { args ->
            val text = args.getString(StringKeySet.text)
            if (text != null) {
                contentBinding.tvText.text = text
            } else {
                dismiss()
            }
        }
    }

    fun show(supportFragmentManager: FragmentManager) {
        try {
            supportFragmentManager.beginTransaction()
                .add(this, "CouponGuide")
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun newInstance(text: String): CouponGuideBottomSheet {
            return CouponGuideBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(StringKeySet.text, text)
                }
            }
        }
    }
}
