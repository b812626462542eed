/*
 * Shows a bottom sheet with an optional title and one to three help rows, each of which may
 * contain one tappable link phrase. newInstance checks the row count and packs the title and
 * TextInfo entries into the arguments. onViewCreated reads them back and initViews fills the
 * matching rows. A link tap reaches the host Context only if it implements OnActionClickListener,
 * and the tap passes that row's actionKey. The content binding lives from onCreateView to
 * onDestroyView, and contentBinding throws outside that span.
 */
package com.kakao.rocket.coupon.presentation.ui.bottomsheet

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.Build
import com.kakao.rocket.coupon.presentation.viewmodel.CouponWriteViewModel
import com.kakao.rocket.databinding.CouponHelpBottomSheetContentBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.v3.ui.base.NonObservingBaseViewModel
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.parcelize.Parcelize

@AndroidEntryPoint
class CouponHelpBottomSheet : Hilt_CouponHelpBottomSheet(), NonObservingBaseViewModel, BaseBottomSheetDialogFragment.UseHeader {
    private val viewModel by activityViewModels<CouponWriteViewModel>()

    /**
     * Zero means no title, and initViews then sets an empty string.
     */
    private var titleRes = 0

    private var _contentBinding: CouponHelpBottomSheetContentBinding? = null
    private val contentBinding: CouponHelpBottomSheetContentBinding get() = requireNotNull(_contentBinding)

    /**
     * Assigned only in onAttach, so when the host does not implement the interface, link taps do
     * nothing.
     */
    private var listener: OnActionClickListener? = null

    private var textResArray: Array<TextInfo> = emptyArray()

    interface OnActionClickListener {
        fun onClick(actionKey: String)
    }

    /**
     * A row gets a link only when both textLinkRes and actionKey are non-null, and the link string
     * is looked up inside the textRes string.
     */
    @Parcelize
    data class TextInfo(
        @StringRes val textRes: Int,
        @StringRes val textLinkRes: Int? = null,
        val actionKey: String? = null
    ) : Parcelable

    override fun getContentView(): View = contentBinding.root

    override fun getTheme(): Int = R.style.BottomSheetInputDialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnActionClickListener) {
            listener = context
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _contentBinding = CouponHelpBottomSheetContentBinding.inflate(layoutInflater)
        // The binding is created before super runs because getContentView reads it through
        // requireNotNull.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _contentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            titleRes = it.getInt(StringKeySet.title, 0)
            // From API 33 the typed getter is used, and older versions drop any entry that is not
            // a TextInfo, so the cast needs no check.
            @Suppress("UNCHECKED_CAST")
            textResArray =
                if (Build.isAtLeastT()) it.getParcelableArray("textResArray", TextInfo::class.java) ?: emptyArray()
                else (it.getParcelableArray("textResArray") ?: emptyArray<Parcelable>()).filterIsInstance<TextInfo>().toTypedArray()
        }

        initViews(contentBinding)
    }

    private fun initViews(binding: CouponHelpBottomSheetContentBinding) {
        setTitle(if (titleRes > 0) getString(titleRes) else "")

        with(binding) {
            // There are three fixed rows, and the index check below skips any entries past the
            // third.
            arrayOf(Triple(ll1, text1, img1), Triple(ll2, text2, img2), Triple(ll3, text3, img3))
        }.let { views ->
            val context = context ?: return@let

            textResArray.forEachIndexed { i, textInfo ->
                if (i <= views.lastIndex) {
                    val (layout, text, icon) = views[i]
                    // Only rows that have an entry are made visible, and the other rows keep their
                    // layout visibility.
                    layout.visibility = View.VISIBLE

                    val linkTextRes = textInfo.textLinkRes
                    val actionKey = textInfo.actionKey
                    // The span covers the last place the link text appears, so for "See terms and
                    // terms" with link "terms" it spans 14 to 19.
                    if (linkTextRes != null && actionKey != null) {
                        val fullText = getString(textInfo.textRes)
                        SpannableString(fullText).apply {
                            val linkText = getString(linkTextRes)
                            setSpan(
                                object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        listener?.onClick(actionKey)
                                    }

                                    override fun updateDrawState(ds: TextPaint) {
                                        super.updateDrawState(ds)
                                        ds.isUnderlineText = true
                                        ds.color = ContextCompat.getColor(context, R.color.dayonly_gray800s)
                                    }
                                },
                                fullText.lastIndexOf(linkText), (fullText.lastIndexOf(linkText) + linkText.length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }.let {
                            text.text = it
                            // Without LinkMovementMethod the ClickableSpan receives no taps.
                            text.movementMethod = LinkMovementMethod.getInstance()
                        }
                    }

                    // If either link field is missing, the row shows plain text with no span.
                    if (linkTextRes == null || actionKey == null) {
                        text.text = getString(textInfo.textRes)
                    }

                    Views.setMinHeightLineOf(text, icon)
                }
            }
        }
    }

    fun show(supportFragmentManager: FragmentManager) {
        try {
            // commitAllowingStateLoss lets the sheet be added even after the host saved its state,
            // but the transaction may then be lost on restore, and exceptions are only printed.
            supportFragmentManager
                .beginTransaction()
                .add(this, "CouponHelp")
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The entry count must be 1 to 3 to match the three rows, and any other count throws
         * IllegalArgumentException before a fragment is created.
         */
        fun newInstance(@StringRes title: Int, vararg textRes: TextInfo) =
            if (textRes.size in 1..3) {
                CouponHelpBottomSheet().apply {
                    arguments = Bundle().also {
                        it.putInt(StringKeySet.title, title)
                        it.putParcelableArray("textResArray", textRes)
                    }
                }
            } else {
                throw IllegalArgumentException("textRes.size must be between 1 and 3, but got ${textRes.size}.")
            }
    }
}
