/*
 * Bottom sheet offering three post states, indexes 0 published, 1 draft and 2 scheduled, with a
 * check mark on the current one. Each row reports its index to the listener given to
 * setOnPostStateClickListener. The sheet does not close itself or move the check, so the caller
 * must do both. The binding is set in onCreateView, and initView runs in onViewCreated, which
 * draws the first check.
 */
package com.kakao.rocket.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.kakao.rocket.R
import com.kakao.rocket.databinding.PostViewStateBottomSheetContentBinding
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.v3.ui.fragment.BaseBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * newInstance also keeps selectedIndex in the arguments, so a sheet recreated by the system
 * through the no-argument constructor still checks it; without arguments it is the constructor's.
 */
@AndroidEntryPoint
class PostViewStateBottomSheet(
    private val selectedIndex: Int = 0
) : BaseBottomSheetDialogFragment(),
    BaseBottomSheetDialogFragment.UseHeader {

    companion object {
        private const val EXTRA_SELECTED_INDEX = "extra_selected_index"

        fun newInstance(selectedIndex: Int): PostViewStateBottomSheet {
            return PostViewStateBottomSheet(selectedIndex).apply {
                arguments = Bundle().apply { putInt(EXTRA_SELECTED_INDEX, selectedIndex) }
            }
        }
    }

    // views
    private var _contentBinding: PostViewStateBottomSheetContentBinding? = null
    /**
     * requireNotNull throws IllegalArgumentException if this is read before onCreateView has set
     * the binding.
     */
    private val contentBinding get() = requireNotNull(_contentBinding)

    // callback
    private var onClickPostStateClick: ((Int)-> Unit)? = null

    private fun initView() = with(contentBinding) {
        setTitle(getString(R.string.post_view_state_bottom_sheet_title))
        // The saved argument wins; the constructor value is used only when there are no arguments
        // or the key is missing.
        changePostStateChecking(arguments?.getInt(EXTRA_SELECTED_INDEX, selectedIndex) ?: selectedIndex)

        llPublishedPostStateLayout.setOnClickListener {
            onClickPostStateClick?.invoke(0)
        }

        llDraftPostStateLayout.setOnClickListener {
            onClickPostStateClick?.invoke(1)
        }

        llScheduledPostStateLayout.setOnClickListener {
            onClickPostStateClick?.invoke(2)
        }
    }

    /**
     * Any index outside 0..2 hides all three marks, so 3 shows none. It reads the binding, so it
     * is only valid once onCreateView has run.
     */
    fun changePostStateChecking(index: Int) = with(contentBinding) {
        ivPublishedPostStateChecked.visibleOrGone(index == 0)
        ivDraftPostStateChecked.visibleOrGone(index == 1)
        ivScheduledPostStateChecked.visibleOrGone(index == 2)
    }

    override fun getContentView(): View = contentBinding.root

    /// LifeCycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set before super.onCreateView so getContentView can already return this root if the base
        // reads it there.
        _contentBinding = PostViewStateBottomSheetContentBinding.inflate(layoutInflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    // APIs
    fun setOnPostStateClickListener(action: (index: Int) -> Unit) {
        onClickPostStateClick = action
    }

    fun show(supportFragmentManager: FragmentManager) {
        try {
            // commitAllowingStateLoss lets the add go through even after state is saved; any
            // exception is only printed, so the sheet may silently not appear.
            supportFragmentManager.beginTransaction().add(this, "PostViewStateBottomSheet").commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
