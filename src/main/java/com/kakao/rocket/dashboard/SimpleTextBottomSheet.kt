/*
 * Shows a header bottom sheet with a title and description read from the arguments that
 * newInstance fills. The binding is inflated in onCreateView ahead of the base call and served
 * through getContentView, and show adds the fragment under TAG.
 */
package com.kakao.rocket.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.kakao.rocket.databinding.SimpleTextBottomSheetBinding
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SimpleTextBottomSheet: Hilt_SimpleTextBottomSheet(), BaseBottomSheetDialogFragment.UseHeader {

    /**
     * Throws if read before onCreateView assigns the binding.
     */
    private val contentBinding get() = requireNotNull(_contentBinding)
    private var _contentBinding: SimpleTextBottomSheetBinding? = null

    override fun getContentView(): View = contentBinding.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _contentBinding = SimpleTextBottomSheetBinding.inflate(layoutInflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a title argument setTitle is never called, so the header keeps whatever the base
        // sets.
        arguments?.getString("title")?.let { setTitle(it) }
        // A missing description sets null text, which leaves the view empty.
        contentBinding.tvDescription.text = arguments?.getString("description")
    }

    fun show(supportFragmentManager: FragmentManager) {
        // Exceptions from the transaction are swallowed, and commitAllowingStateLoss permits the
        // add after state is saved.
        runCatching {
            supportFragmentManager.beginTransaction()
                .add(this, TAG)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        internal const val TAG = "SimpleTextBottomSheet"
        fun newInstance(title: String, description: String) = SimpleTextBottomSheet().apply {
            // Both keys are always stored, since neither parameter can be null.
            arguments = bundleOf("title" to title, "description" to description)
        }
    }

}
