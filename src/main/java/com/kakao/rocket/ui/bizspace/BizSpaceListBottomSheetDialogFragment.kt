/*
 * Hosts the biz space list content inside a dialog fragment, reading the list from the
 * activity-scoped MainViewModel and routing clicks back to MainActivity. getContentView builds a
 * ComposeView that collects sheetBizSpaces and renders the content, and each click calls the host
 * and then dismisses. onDismiss logs a close event and clears the view model's visibility flag
 * only while that flag is still set. show adds the fragment under a fixed tag and skips if one is
 * already present, and the companion dismiss finds it again by that tag.
 */
package com.kakao.rocket.ui.bizspace

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.kakao.rocket.R
import com.kakao.rocket.designsystem.compose.theme.FixedFontScale
import com.kakao.rocket.designsystem.compose.theme.RocketTheme
import com.kakao.rocket.tracker.QuickChannelCloseEvent
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.ui.activity.MainActivity
import com.kakao.rocket.ui.fragment.BizSpaceListBottomSheetContent
import com.kakao.rocket.v3.ui.viewmodel.MainViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BizSpaceListBottomSheetDialogFragment : Hilt_BizSpaceListBottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so this fragment shares sheetBizSpaces and the visibility flag with
     * MainActivity and with any other fragment that uses activityViewModels.
     */
    private val viewModel: MainViewModel by activityViewModels()

    /**
     * Null when the fragment is detached or hosted by another activity, and then every host?. call
     * below is skipped.
     */
    private val host: MainActivity? get() = activity as? MainActivity

    override fun getContentView(): View {
        return ComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // Disposes the composition when the view tree lifecycle is destroyed, which ties it to
            // the dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                RocketTheme(false) {
                    FixedFontScale {
                        val all by viewModel.sheetBizSpaces.collectAsStateWithLifecycle()
                        val listState = rememberLazyListState()

                        // A totalCount of zero or less becomes null, so no count is passed, and
                        // 12L becomes 12; the nested scroll connection reads the same listState as
                        // the list.
                        BizSpaceListBottomSheetContent(
                            items = host?.sheetItemsOf(all?.items),
                            totalCount = all?.totalCount?.takeIf { it > 0 }?.toInt(),
                            defaultIconRes = R.drawable.space_default_25,
                            onBizSpaceClick = { id ->
                                host?.onBizSpaceClickFromSheet(id)
                                dismiss()
                            },
                            onAllClick = {
                                host?.onAllBizSpaceClick()
                                dismiss()
                            },
                            listState = listState,
                            modifier = Modifier.nestedScroll(
                                rememberListEdgeNestedScrollConnection(listState),
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Only a dismissal while the flag is still true logs the close event and clears the flag;
        // if the flag is already false, neither happens.
        if (viewModel.showBizSpaceListBottomSheet.value) {
            Tracker.track(QuickChannelCloseEvent(viewModel.profileId))
            viewModel.hideBizSpaceListBottomSheet()
        }
        super.onDismiss(dialog)
    }

    fun show(supportFragmentManager: FragmentManager) {
        // Committing now with state loss allowed runs the add synchronously even after state is
        // saved, and any exception is only printed.
        if (supportFragmentManager.findFragmentByTag(TAG) != null) return
        try {
            supportFragmentManager.beginTransaction()
                .add(this, TAG)
                .commitNowAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "BizSpaceListBottomSheet"

        fun newInstance(): BizSpaceListBottomSheetDialogFragment {
            return BizSpaceListBottomSheetDialogFragment()
        }

        fun dismiss(supportFragmentManager: FragmentManager) {
            (supportFragmentManager.findFragmentByTag(TAG) as? DialogFragment)
                ?.dismissAllowingStateLoss()
        }
    }
}
