/*
 * A bottom sheet that shows a title in its header and two lines of text, all read from its
 * arguments bundle. newInstance stores the three strings under fixed keys, and onViewCreated reads
 * them back under the same keys. The content binding is inflated before the base class builds the
 * view.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.kakao.rocket.R
import com.kakao.rocket.databinding.MystoreSimpleTextBottomSheetBinding
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment.UseHeader
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyStoreSimpleTextBottomSheet : Hilt_MyStoreSimpleTextBottomSheet(), UseHeader {

    companion object {
        const val TAG = "MyStoreSimpleTextBottomSheet"

        /**
         * The keys here must match the ones read in onViewCreated. A mismatched key reads back as
         * null.
         */
        fun newInstance(title: String, description1: String, description2: String): MyStoreSimpleTextBottomSheet {
            return MyStoreSimpleTextBottomSheet().apply {
                arguments = bundleOf(
                    "title" to title,
                    "description1" to description1,
                    "description2" to description2
                )
            }
        }
    }

    private var _contentBinding: MystoreSimpleTextBottomSheetBinding? = null
    private val contentBinding: MystoreSimpleTextBottomSheetBinding
        get() = _contentBinding ?: throw IllegalArgumentException("Required value was null.")

    override fun getContentView(): View = contentBinding.root
    override fun getTheme() = R.style.BottomSheetInputDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated before super.onCreateView, so contentBinding and getContentView are usable if
        // the base class calls them.
        _contentBinding = MystoreSimpleTextBottomSheetBinding.inflate(layoutInflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            // A missing title skips setTitle entirely, leaving the header as the base class set
            // it.
            getString("title")?.let(::setTitle)
        }
        // A missing key gives null text, which the TextView shows as empty.
        contentBinding.tv1.text = arguments?.getString("description1")
        contentBinding.tv2.text = arguments?.getString("description2")
    }

    // Failures while committing the transaction are swallowed.
    fun show(supportFragmentManager: FragmentManager) {
        runCatching {
            // Committing while allowing state loss lets show run after the host saved its state.
            // The added sheet may then not be restored after recreation.
            supportFragmentManager.beginTransaction().add(this, TAG).commitAllowingStateLoss()
        }
    }
}
