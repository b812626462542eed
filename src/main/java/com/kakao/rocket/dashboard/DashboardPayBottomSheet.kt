/*
 * Shows a header-style bottom sheet with a title and description from fragment arguments, each
 * falling back to a string resource when missing or blank, plus an underlined withdrawal link.
 * newInstance puts the texts in arguments and keeps the click callback in the constructor, and
 * show adds the fragment under TAG. The content binding is created in onCreateView before the base
 * call and is then read by getContentView and onViewCreated. Tracker records a page view tied to
 * the view lifecycle, a click on the link and a close from dismissEvent, each with the current
 * profile id.
 */
package com.kakao.rocket.dashboard

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.databinding.DashboardPayBottomSheetBinding
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.tracker.DashBoardTabKakaoPayTooltipCloseEvent
import com.kakao.rocket.tracker.DashBoardTabKakaoPayTooltipTextClickEvent
import com.kakao.rocket.tracker.PayBottomSheetPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.v3.ui.base.NonObservingBaseViewModel
import com.kakao.rocket.v4.BaseBottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * 대시보드의 페이 안내 바텀 시트 화면
 * UseHeader의 형태의 바텀시트 형태로 노출됩니다.
 */
@AndroidEntryPoint
class DashboardPayBottomSheet(
    private val onItemClick: (event: DashBoardItemClickEvent) -> Unit = {},
) : BaseBottomSheetDialogFragment(), NonObservingBaseViewModel, BaseBottomSheetDialogFragment.UseHeader {

    // Throws IllegalArgumentException if read before onCreateView has assigned the binding.
    private val contentBinding get() =
        requireNotNull(this@DashboardPayBottomSheet._contentBinding)
    private var _contentBinding: DashboardPayBottomSheetBinding? = null

    override fun getContentView(): View = contentBinding.root

    /**
     * 고정 내용 부분 초기화
     */
    private fun initViews(binding: DashboardPayBottomSheetBinding) {
        this.setTitle(getString(R.string.dashboard_pay_tooltip_title))
        // ORing in the underline flag keeps the paint flags the layout already set, and
        // contentBinding here is the same binding that was passed in.
        binding.tvWithdrawal.paintFlags = contentBinding.tvWithdrawal.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvWithdrawal.setOnGentleClickListener {
            Tracker.track(
                DashBoardTabKakaoPayTooltipTextClickEvent(
                    ProfileManager.currentProfileId.toString()
                )
            )
            // The withdrawal URL goes to the caller's callback before the sheet closes. A sheet the
            // system recreated (no-argument constructor) has no callback and only closes.
            onItemClick.invoke(DashBoardItemClickEvent.KakaoPayItemClickEvent(PhaseConfig.KAKAOPAY_WITHDRAWAL_URL))
            dismiss()
        }
    }

    // The base handling runs first, and then the close event is recorded.
    override fun dismissEvent() {
        super.dismissEvent()
        Tracker.track(
            DashBoardTabKakaoPayTooltipCloseEvent(
                ProfileManager.currentProfileId.toString(),
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with the fragment's own layoutInflater rather than the parameter, and before
        // super so the binding already exists if the base setup asks getContentView for it.
        _contentBinding = DashboardPayBottomSheetBinding.inflate(layoutInflater)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.trackPageOnStartToResume {
            Tracker.trackWithProfileId(PayBottomSheetPage)
        }
        /** 고정 영역 뷰 초기화 */
        initViews(contentBinding)
        /** 가변 텍스트 데이터 처리 */
        val title = this@DashboardPayBottomSheet.arguments?.getString("title")
        val description = this@DashboardPayBottomSheet.arguments?.getString("description")
        // Replaces the default title that initViews set, but only with a non-blank argument. For
        // example, a title of "  " fails isNotBlank, so the resource title stays.
        this@DashboardPayBottomSheet.setTitle(title?.takeIf { it.isNotBlank() } ?: getString((R.string.dashboard_pay_tooltip_title)))
        contentBinding.tvDescription.text = description?.takeIf { it.isNotBlank() } ?: getString(R.string.dashboard_pay_tooltip_description)
    }

    fun show(supportFragmentManager: FragmentManager) {
        // runCatching drops any exception from the transaction. commitAllowingStateLoss lets the
        // add go through after state is saved, but the add can then be lost on restore.
        runCatching {
            supportFragmentManager.beginTransaction()
                .add(this, TAG)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        internal const val TAG = "DashboardPayBottomSheet"
        fun newInstance(
            title: String?,
            description: String?,
            onItemClick: (event: DashBoardItemClickEvent) -> Unit,
        ): DashboardPayBottomSheet = DashboardPayBottomSheet(
            onItemClick
        ).apply {
            arguments = Bundle().apply {
                // Null texts are left out of the bundle, so getString returns null and
                // onViewCreated falls back to the resource defaults.
                title?.let { putString("title", it) }
                description?.let { putString("description", it) }
            }
        }
    }
}
