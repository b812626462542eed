/*
 * Shows a bottom sheet whose body is a view binding inflated in onCreateView and exposed to the
 * base class through getContentView. After the view exists, the sheet's header title is set from a
 * string resource. The binding is held only between onCreateView and onDestroyView. show adds the
 * sheet by tag.
 */
package com.kakao.rocket.channelmanagement.delete.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.kakao.rocket.R
import com.kakao.rocket.databinding.DeleteChannelInformationBottomSheetBinding
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeleteBottomSheetFragment : Hilt_DeleteBottomSheetFragment(), BaseBottomSheetDialogFragment.UseHeader {
    companion object {
        const val TAG = "DeleteBottomSheetFragment"
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so getContentView returns null outside
     * that span.
     */
    private var contentViewBinding: DeleteChannelInformationBottomSheetBinding? = null

    override fun getContentView(): View? = contentViewBinding?.root

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This is inflated before the super call, so getContentView already returns its root while
        // super.onCreateView runs.
        contentViewBinding = DeleteChannelInformationBottomSheetBinding.inflate(inflater, container, false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        contentViewBinding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle(R.string.delete_channel_title)
    }

    /**
     * Commits even after the host saved its state, and registers the sheet under TAG.
     */
    fun show(supportFragmentManager: FragmentManager) {
        supportFragmentManager.beginTransaction()
            .add(this, TAG)
            .commitAllowingStateLoss()
    }
}
