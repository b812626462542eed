/*
 * Shows a wallet help sheet in which six string resources become indented paragraphs in one text
 * view, and a back icon closes the sheet. onCreateView inflates the content binding before
 * delegating to the superclass. onViewCreated then fills the text and wires the click, and
 * onDestroyView clears the binding. Callers build the sheet with newInstance and attach it through
 * show.
 */
package com.kakao.rocket.wallet.ui

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.kakao.rocket.R
import com.kakao.rocket.databinding.WalletHelpBottomSheetContentBinding
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.v3.ui.base.NonObservingBaseViewModel
import com.kakao.rocket.widget.span.IndentLeadingMarginSpan

class WalletHelpBottomSheet : Hilt_WalletHelpBottomSheet(), NonObservingBaseViewModel {

    private var _contentBinding: WalletHelpBottomSheetContentBinding? = null
    /**
     * Throws IllegalArgumentException if read before onCreateView or after onDestroyView, because
     * the backing field is null then.
     */
    private val contentBinding: WalletHelpBottomSheetContentBinding
        get() = requireNotNull(_contentBinding)

    /**
     * Builds each paragraph on its own and then joins them with blank lines, so six strings give
     * five separators and each span stays inside one paragraph.
     */
    private fun generateContentMessage(): CharSequence = listOf(
        R.string.wallet_help_content_1,
        R.string.wallet_help_content_2,
        R.string.wallet_help_content_3,
        R.string.wallet_help_content_4,
        R.string.wallet_help_content_5,
        R.string.wallet_help_content_6
    ).map {
        // A fresh builder per string means the span runs from 0 to that paragraph's own length.
        SpannableStringBuilder(getString(it)).apply {
            setSpan(
                IndentLeadingMarginSpan(),
                0,
                length,
                0
            )
        }
    }.joinTo(
        SpannableStringBuilder(),
        "\n\n"
    )

    private fun initContent() {
        with(contentBinding) {
            tvContent.text = generateContentMessage()
        }
    }

    private fun initOnClickListener() {
        with(contentBinding) {
            ivBackButton.setOnGentleClickListener {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getContentView(): View = contentBinding.root

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated before super.onCreateView, so contentBinding already exists if the superclass
        // calls getContentView during that call.
        _contentBinding = WalletHelpBottomSheetContentBinding.inflate(layoutInflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after the view is gone stops the sheet from keeping detached views
        // alive.
        _contentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initContent()
        initOnClickListener()
    }

    fun show(supportFragmentManager: FragmentManager) {
        try {
            // Adds the sheet under a tag and allows state loss, so showing it after the host saved
            // its state does not throw; any other exception is only printed.
            supportFragmentManager.beginTransaction()
                .add(this, "WalletHelp")
                .commitAllowingStateLoss()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    companion object {
        fun newInstance(): WalletHelpBottomSheet {
            return WalletHelpBottomSheet()
        }
    }
}
