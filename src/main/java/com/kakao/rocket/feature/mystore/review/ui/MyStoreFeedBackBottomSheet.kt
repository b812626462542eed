/*
 * Bottom sheet that shows review feedback content under a header titled from resources. Its
 * content binding lives only between onCreateView and onDestroyView, and show adds the sheet to a
 * given FragmentManager.
 */
package com.kakao.rocket.feature.mystore.review.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.kakao.rocket.R
import com.kakao.rocket.databinding.ReviewFeedbackBottomSheetContentBinding
import com.kakao.rocket.v3.ui.base.NonObservingBaseViewModel
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MyStoreFeedBackBottomSheet : Hilt_MyStoreFeedBackBottomSheet(), NonObservingBaseViewModel,
    BaseBottomSheetDialogFragment.UseHeader {

    private var _contentBinding: ReviewFeedbackBottomSheetContentBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView.
     */
    private val contentBinding get() = requireNotNull(_contentBinding)

    override fun getContentView(): View = contentBinding.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated before super.onCreateView, so getContentView finds a binding if it is called
        // during that call.
        _contentBinding = ReviewFeedbackBottomSheetContentBinding.inflate(layoutInflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropped so the sheet holds no view references once its view is gone.
        _contentBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
    }

    private fun setupViews() {
        setTitle(getString(R.string.mystore_review_feedback_title))
    }

    fun show(supportFragmentManager: FragmentManager) {
        try {
            // commitAllowingStateLoss lets the add go through even after the host has saved its
            // state; any exception is only printed, so the sheet may simply not appear.
            supportFragmentManager.beginTransaction().add(this, "ReviewFeedBack").commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun newInstance(): MyStoreFeedBackBottomSheet {
            return MyStoreFeedBackBottomSheet()
        }
    }
}
