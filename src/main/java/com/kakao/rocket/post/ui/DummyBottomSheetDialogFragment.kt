package com.kakao.rocket.post.ui

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.kakao.rocket.core.designsystem.component.bottomsheet.TdBottomSheetDialogFragment

class DummyBottomSheetDialogFragment : TdBottomSheetDialogFragment() {
  /**
   * setupContent calls requireContext(), which throws unless the fragment is attached when this
   * hook runs.
   */
  override var onFragmentItemCreated: (() -> Unit) = ::setupContent

  private fun setupContent() {
    setHeaderContainerVisibility(true)
    setTitle("댓글")
    // Fixed count, not taken from the comment list.
    setTitleCount(241)
    val composeView: ComposeView = ComposeView(requireContext()).apply { 
      layoutParams = ViewGroup.LayoutParams(-1, -1) // ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
      setContent(ComposableSingletonsDummyBottomSheetDialogFragmentKt.themedCommentListContent) 
    }
    attachContentContainer(composeView)
  }

  companion object {
    fun newInstance(): DummyBottomSheetDialogFragment = DummyBottomSheetDialogFragment()
  }
}
