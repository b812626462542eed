/*
 * Shows one coupon's details and the actions its status allows. onCreate inflates the binding,
 * wires the click listeners, starts collecting the view model's coupon and uiEvent flows, and only
 * then asks the view model to load. Each coupon emitted with a positive id is drawn by
 * setCouponData, and the options menu is then invalidated so onPrepareOptionsMenu reads the same
 * coupon to decide which items show. Reloads come from swipe-to-refresh, the error view's refresh
 * button and matching CouponChangedEvent bus events. A failed load goes through showErrorView,
 * which swaps the scroll content for the empty view until setCouponData swaps it back.
 */
package com.kakao.rocket.coupon.presentation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.core.designsystem.component.topshadow.setTopShadowNestedScrollChangeListener
import com.kakao.rocket.util.isGentleClick
import com.kakao.rocket.core.eventbus.EventBusManager
import com.kakao.rocket.coupon.data.CouponStatus
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.CouponGuideBottomSheet
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.CouponImmediateEndBottomSheet
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.CouponShareBottomSheet
import com.kakao.rocket.coupon.presentation.ui.view.CouponStatisticActivity
import com.kakao.rocket.coupon.presentation.ui.view.setCouponData
import com.kakao.rocket.coupon.presentation.viewmodel.CouponDetailViewModel
import com.kakao.rocket.databinding.ActivityCouponDetailBinding
import com.kakao.rocket.event.CouponChangedEvent
import com.kakao.rocket.extension.getCompatColor
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.tracker.CouponDetailBackClickEvent
import com.kakao.rocket.tracker.CouponDetailStatisticsClickEvent
import com.kakao.rocket.tracker.CouponDetailShareClickEvent
import com.kakao.rocket.tracker.CouponDetailUsageGuideClickEvent
import com.kakao.rocket.tracker.CouponDetailEndNowClickEvent
import com.kakao.rocket.tracker.CouponDetailEditClickEvent
import com.kakao.rocket.tracker.CouponDetailCopyCreateClickEvent
import com.kakao.rocket.tracker.CouponDetailReissueClickEvent
import com.kakao.rocket.tracker.CouponDetailPage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.rocket.v4.Error
import com.kakao.tiara.data.Meta
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import java.text.DecimalFormat
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@AndroidEntryPoint
class CouponDetailActivity : Hilt_CouponDetailActivity(), EventBusManager.OnBusEventListener {

    /**
     * Every handler below reads couponId, profileId, coupon and myStore from this view model, not
     * from the launching intent.
     */
    override val viewModel: CouponDetailViewModel by viewModels()

    /**
     * The result callback is empty, so coming back from the editor does not reload the coupon by
     * itself; a reload only happens through the other refresh paths.
     */
    private val couponWriteLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Inflated on first access, which is setContentView in onCreate; initView and observeViewModel
     * touch the binding afterwards, so they must stay after that call.
     */
    private val binding by lazy {
        ActivityCouponDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda reads couponId each time it runs, so the tracked id is whatever the view
        // model holds at that moment.
        trackPageOnStartToResume {
            Tracker.track(CouponDetailPage, Meta.Builder().id(viewModel.couponId.toString()).type("쿠폰").build())
        }
        setContentView(binding.root)
        initView()
        // Collectors are started before initDate is called, so the first coupon and refresh events
        // the load produces have a consumer.
        observeViewModel()

        // 7. 상세 진입 시 초기 데이터 조회
        viewModel.initDate()
    }

    private fun initView() {
        // 1. 상단 top shadow 노출
        binding.scroll.setTopShadowNestedScrollChangeListener(binding.topShadow)

        // The line under the content shows only while the scroll can still move down and the
        // button bar is visible. It is recomputed only on scroll, so a later change to
        // layoutButtons shows up at the next scroll.
        binding.scroll.setOnScrollChangeListener(View.OnScrollChangeListener { v, _, _, _, _ ->
            binding.vEndTopLine.visibility =
                if (v.canScrollVertically(1) && binding.layoutButtons.visibility == View.VISIBLE) View.VISIBLE else View.GONE
        })

        // 4. 스와이프 새로고침
        binding.swipeContainer.setOnRefreshListener {
            // The spinner is cleared only when the view model emits RemoveRefresh or showErrorView
            // runs; the false argument sets this call apart from the other initDate calls.
            viewModel.initDate(false)
        }

        // 12. 수정 버튼 이벤트 처리
        binding.tvEdit.setOnGentleClickListener {
            Tracker.track(CouponDetailEditClickEvent)
            // The editor gets the coupon as currently held, and this screen stays open underneath.
            couponWriteLauncher.launch(
                CouponWriteActivity.getIntent(
                    this@CouponDetailActivity,
                    viewModel.coupon.value,
                    viewModel.couponId,
                    viewModel.profileId
                )
            )
        }

        // 13. 복사본 만들기 버튼 이벤트 처리
        binding.tvMakeCopy.setOnGentleClickListener {
            Tracker.track(CouponDetailCopyCreateClickEvent)
            // The trailing true puts the editor into copy mode. Unlike edit, this screen then
            // finishes, so back leaves both.
            startActivity(
                CouponWriteActivity.getIntent(
                    this@CouponDetailActivity,
                    viewModel.coupon.value,
                    viewModel.couponId,
                    viewModel.profileId,
                    true
                )
            )
            finish()
        }

        // 15. 고유번호 재발행 버튼 이벤트 처리
        binding.tvRecreateBtn.setOnGentleClickListener {
            Tracker.track(CouponDetailReissueClickEvent)
            // Nothing is redrawn here; any change shows only if the view model emits a new coupon.
            viewModel.resetSerials()
        }

        // 16. 3. 쿠폰 설명 이벤트 처리
        binding.incGuide.tvValue.setOnGentleClickListener {
            Tracker.track(CouponDetailUsageGuideClickEvent)
            // The click is tracked even when the description is blank, but no sheet opens then,
            // matching the hidden arrow in setCouponData.
            if (viewModel.coupon.value.content.isNullOrBlank()) {
                return@setOnGentleClickListener
            } else {
                CouponGuideBottomSheet.newInstance(viewModel.coupon.value.content ?: "").show(
                    supportFragmentManager
                )
            }
        }
        // Same handler as the text, so both the text and the arrow open the full description; keep
        // the two in step.
        binding.incGuide.ivRightArrow.setOnGentleClickListener {
            Tracker.track(CouponDetailUsageGuideClickEvent)
            if (viewModel.coupon.value.content.isNullOrBlank()) {
                return@setOnGentleClickListener
            } else {
                CouponGuideBottomSheet.newInstance(viewModel.coupon.value.content ?: "").show(
                    supportFragmentManager
                )
            }
        }
    }

    // 8. View model collect
    private fun observeViewModel() {
        // Two collectors run side by side in this scope, one for coupon data and one for one-off
        // UI events.
        repeatOnCreated {
            launch {
                // 쿠폰 정보를 observing 하고 있다가 변경되면 적용
                viewModel.coupon.collectLatest {
                    // Emissions with id 0 or below are skipped, so a placeholder coupon, for
                    // example id 0 before the first load, never reaches the views or the menu.
                    if (it.id > 0L) {
                        setCouponData(it)
                        invalidateOptionsMenu()
                    }
                }
            }

            launch {
                // RemoveRefresh is the only event handled; it stops the swipe spinner after a
                // reload.
                viewModel.uiEvent.collectLatest {
                    when (it) {
                        is CouponDetailViewModel.UiEvent.RemoveRefresh -> binding.swipeContainer.isRefreshing = false
                    }
                }
            }
        }
    }

    /**
     * Redraws every field from the given coupon, so each new emission fully overwrites the
     * previous state instead of patching it.
     */
    private fun setCouponData(coupon: Coupon) {
        // 19. 에러 케이스 처리
        binding.llError.visibility = if (coupon.statusCode == "fail") View.VISIBLE else View.GONE
        // The error block and the coupon id line are exclusive: statusCode "fail" shows the first
        // and hides the second.
        binding.tvCouponId.visibility = if (coupon.statusCode != "fail") View.VISIBLE else View.GONE

        // Undoes what showErrorView hides, so a successful reload after an error brings the
        // content back.
        binding.scroll.isVisible = true
        binding.emptyView.isVisible = false

        // 5. 쿠폰 id
        val coupon_id = getString(R.string.coupon_id)
        // Label, one space, then the id. With a two-letter label and id 123 the text is "XX 123":
        // 0..2 gets the dark color and medium face, 3..6 the gray, and the space at index 2 has no
        // color span.
        val text = "$coupon_id ${coupon.id}"
        val spannableText = SpannableStringBuilder(text).apply {
            setSpan(ForegroundColorSpan(getCompatColor(R.color.daynight_gray900s)), 0, coupon_id.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(getCompatColor(R.color.dayonly_gray550s)), coupon_id.length+1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(TypefaceSpan("sans-serif-medium"), 0, coupon_id.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.tvCouponId.text = spannableText

        // 6. 쿠폰 영역
        binding.includeCoupon.layoutCoupon.isVisible = true
        // Draws the coupon card itself; isDetail selects the detail look of that shared renderer.
        binding.includeCoupon.layoutCoupon.setCouponData(coupon, isDetail = true)

        // 11. 버튼 영역
        binding.layoutButtons.isVisible = !(coupon.statusCode == "fail" || coupon.statusCode == "upload")
        // The action bar is hidden for "fail" and "upload". Inside it, edit depends on
        // CouponStatus.isEditable and copy is hidden only for "draft".
        binding.tvEdit.isVisible = CouponStatus.isEditable(coupon.statusCode)
        binding.tvMakeCopy.isVisible = coupon.statusCode != "draft"

        // 9. 항목별 필드 명 세팅
        binding.incUsage.tvField.text = getString(R.string.coupon_detail_usage)
        binding.incGuide.tvField.text = getString(R.string.coupon_detail_guide)
        binding.incSerial.tvField.text = getString(R.string.coupon_detail_serial)
        binding.incWinRate.tvField.text = getString(R.string.coupon_detail_win_rate)
        binding.incWinImage.tvField.text = getString(R.string.coupon_detail_win_image)
        binding.incExpired.tvField.text = getString(R.string.coupon_detail_expired)
        binding.incExpMng.tvField.text = getString(R.string.coupon_detail_exposure_management)
        binding.incCreated.tvField.text = getString(R.string.coupon_detail_created)
        binding.incLastModified.tvField.text = getString(R.string.coupon_detail_edit)

        // 10. 구분선 노출
        binding.viewLine1.visibility = View.VISIBLE
        // All eight dividers are forced visible on every redraw; nothing in this class hides them.
        binding.viewLine2.visibility = View.VISIBLE
        binding.viewLine3.visibility = View.VISIBLE
        binding.viewLine4.visibility = View.VISIBLE
        binding.viewLine5.visibility = View.VISIBLE
        binding.viewLine6.visibility = View.VISIBLE
        binding.viewLine7.visibility = View.VISIBLE
        binding.viewLine8.visibility = View.VISIBLE

        // 2. 쿠폰 사용 장소
        binding.incUsage.tvValue.apply {
            // Online coupons show the site URL on one ellipsized line, or "-" when it is blank.
            // Offline ones show the store name: null store info gives the empty-store string,
            // while info with a null placeName gives an empty text.
            if (coupon.onlineFlag) {
                setSingleLine()
                ellipsize = TextUtils.TruncateAt.END
                this.text = if (coupon.siteUrl.isNullOrBlank()) "-" else coupon.siteUrl
            } else {
                this.text = viewModel.myStore?.basicInfo?.let { it.placeName ?: "" } ?: getString(R.string.coupon_detail_empty_store)
            }
        }

        // 3. 쿠폰 설명
        binding.incGuide.tvValue.apply {
            // The arrow shows only when there is content, which matches the guard in both click
            // handlers.
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
            if (coupon.content.isNullOrBlank()) {
                binding.incGuide.ivRightArrow.isVisible = false
                this.text = "-"
            } else {
                binding.incGuide.ivRightArrow.isVisible = true
                this.text = coupon.content
            }
        }

        // 14. 사용자 고유번호 설정
        binding.incSerial.tvValue.text = if (coupon.useAliasSerial) getString(R.string.coupon_write_serial_same_number) else getString(R.string.coupon_write_serial_different_number)

        // 17. 당첨확률 설정
        binding.incWinRate.tvValue.text = when {
            // Only exact 20, 50 and 100 map to fixed descriptions. Other positive values keep up
            // to five decimals, so 12.345678 shows as "12.34568%". A null or non-positive value
            // shows "-".
            coupon.winPercent == 20.0 -> getString(R.string.coupon_detail_winning_rate_20_desc)
            coupon.winPercent == 50.0 -> getString(R.string.coupon_detail_winning_rate_50_desc)
            coupon.winPercent == 100.0 -> getString(R.string.coupon_detail_winning_rate_100_desc)
            (coupon.winPercent ?: 0.0) > 0.0 -> "${DecimalFormat("#.#####").format(coupon.winPercent)}%"
            else -> "-"
        }

        // 18. 당첨 이미지 설정
        if (coupon.isSameWinImage) {
            // Same-image coupons show text instead of a picture.
            binding.incWinImage.imgWin.isVisible = false
            binding.incWinImage.tvValue.isVisible = true
            binding.incWinImage.tvValue.text = getString(R.string.coupon_detail_win_image_same)
        } else if (coupon.winImage?.thumbUrl != null) {
            // Loads the thumbnail with a center crop, and sets the field label's vertical bias to
            // 0.5 so it sits centered beside the taller image.
            binding.incWinImage.imgWin.isVisible = true
            binding.incWinImage.tvValue.isVisible = false
            (binding.incWinImage.tvField.layoutParams as ConstraintLayout.LayoutParams).verticalBias = 0.5f
            Glide.with(this)
                .load(coupon.winImage?.thumbUrl)
                .centerCrop()
                .into(binding.incWinImage.imgWin)

        } else {
            // Without a same-image flag or a thumbnail URL the row falls back to "-".
            binding.incWinImage.imgWin.isVisible = false
            binding.incWinImage.tvValue.isVisible = true
            binding.incWinImage.tvValue.text = "-"
        }

        // 20. 쿠폰 마감일 설정
        binding.incExpired.tvValue.text = if (coupon.usedEndAt > 0L) DateUtil.getSimpleDate(coupon.usedEndAt) else "-"

        // 21. 노출관리 설정
        var exposureStatus = getString(R.string.coupon_write_display_service_text_prefix_forbid)
        // Without impressionFlag the prefix is the forbid text. With it, allowImpressionKakaoMap
        // picks the all-services text or the talk-only text.
        if (coupon.impressionFlag) {
            exposureStatus = if (coupon.allowImpressionKakaoMap()) {
                getString(R.string.coupon_write_display_service_text_prefix_all)
            } else {
                getString(R.string.coupon_write_display_service_text_prefix_talk)
            }
        }
        // The final line fills the middle format with that prefix and a share suffix chosen by
        // shareFlag.
        binding.incExpMng.tvValue.text = getString(
            R.string.coupon_write_display_service_text_middle,
            exposureStatus,
            if (coupon.shareFlag) {
                getString(R.string.coupon_write_display_service_text_suffix_allow)
            } else {
                getString(R.string.coupon_write_display_service_text_suffix_forbid)
            }
        )

        // 22. 생성 정보 표시
        binding.incCreated.tvValue.text =
            DateUtil.getDateString(coupon.createdAt, "yyyy.MM.dd. HH:mm:ss") + " ${coupon.creatorName}"

        // 23. 마지막 수정 정보 표시
        binding.incLastModified.tvValue.text =
            DateUtil.getDateString(coupon.modifiedAt, "yyyy.MM.dd. HH:mm:ss") + " ${coupon.modifierName}"

        // 24. 5. 즉시 종료 표시 여부
        if (listOf("done", "end").contains(coupon.statusCode)) {
            // The immediate-end section appears only for "done" and "end".
            binding.viewImmediateBg.isVisible = true
            binding.tvImmediateEnd.isVisible = true
            binding.tvImmediateEndGuide.isVisible = true
            binding.rbImmediate.isVisible = true
            // For "end" the button is disabled and the guide shows modifiedAt, taken as the time
            // the coupon ended.
            if (coupon.statusCode == "end") {
                binding.rbImmediate.isEnabled = false
                binding.rbImmediate.setText(R.string.coupon_detail_immediate_ended_btn)
                binding.tvImmediateEndGuide.text = getString(R.string.coupon_immediate_termination_desc, DateUtil.getDateString(coupon.modifiedAt, "yyyy.MM.dd. HH:mm"))
            } else {
                // Only "done" gets a working button, which opens the confirmation sheet.
                binding.tvImmediateEndGuide.setText(R.string.coupon_detail_immediate_end_guide)
                binding.rbImmediate.setOnGentleClickListener {
                    Tracker.track(CouponDetailEndNowClickEvent)
                    CouponImmediateEndBottomSheet.newInstance().show(supportFragmentManager)
                }
            }
        } else {
            // Any other status hides the whole immediate-end section.
            binding.viewImmediateBg.isVisible = false
            binding.tvImmediateEnd.isVisible = false
            binding.tvImmediateEndGuide.isVisible = false
            binding.rbImmediate.isVisible = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Items are inflated once; whether they show is decided in onPrepareOptionsMenu after each
        // invalidateOptionsMenu.
        menuInflater.inflate(R.menu.coupon_detail_activity_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home is only tracked here; handling falls through to super at the end.
            android.R.id.home -> Tracker.track(CouponDetailBackClickEvent)
            // Statistics also falls through to super after starting the screen, passing onlineFlag
            // from the current coupon.
            R.id.coupon_statistic -> {
                Tracker.track(CouponDetailStatisticsClickEvent)
                startActivity(
                    CouponStatisticActivity.getIntent(
                        this@CouponDetailActivity,
                        viewModel.couponId,
                        viewModel.profileId,
                        viewModel.coupon.value.onlineFlag
                    )
                )
            }
            R.id.coupon_share -> {
                // A tap rejected by isGentleClick(1000L) is consumed with no tracking and no
                // sheet.
                if (!isGentleClick(1000L)) return true
                Tracker.track(CouponDetailShareClickEvent)
                // Without a permalink the click is still tracked, but no share sheet opens.
                viewModel.coupon.value.permalink?.let {
                    val bottomSheet = CouponShareBottomSheet.newInstance(viewModel.profileId, viewModel.couponId, it)
                    bottomSheet.show(supportFragmentManager)
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val coupon = viewModel.coupon.value
        // Both items need a loaded coupon (id > 0). Statistics also needs CouponStatus.isCreated,
        // and share needs status "done" exactly.
        menu?.findItem(R.id.coupon_statistic)?.isVisible = coupon.id > 0 && CouponStatus.isCreated(coupon.statusCode)
        menu?.findItem(R.id.coupon_share)?.isVisible = coupon.id > 0 && coupon.statusCode == "done"
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Bus events for other coupons, or events carrying no coupon, are ignored; only a change to
     * this couponId triggers a full reload.
     */
    @Subscribe
    fun onEvent(event: CouponChangedEvent) {
        event.coupon?.let {
            if (it.id == viewModel.couponId) {
                viewModel.initDate()
            }
        }
    }

    override fun showErrorView(error: Error, handledCommonError: Boolean) {
        // Network errors skip the base handling and get only the inline message below; every other
        // kind gets both.
        if (error.kind != Error.Kind.NETWORK) {
            super.showErrorView(error, handledCommonError)
        }

        // Clears the spinner and hides content and buttons whatever the error kind, so a failed
        // refresh leaves only the empty view.
        binding.swipeContainer.isRefreshing = false
        binding.layoutButtons.isVisible = false
        binding.scroll.isVisible = false
        binding.emptyView.isVisible = true

        // 19. 쿠폰 오류 표시
        binding.emptyView.setDescriptionText(
            if (error.kind == Error.Kind.NETWORK) {
                getString(R.string.error_message_network_unavailable)
            } else {
                getString(R.string.dashboard_error)
            }
        )
        binding.emptyView.setGrayButton("")
        // Retry hides the empty view and reloads; the content comes back only when setCouponData
        // runs on the next valid coupon.
        binding.emptyView.setRefreshButton {
            binding.emptyView.isVisible = false
            viewModel.initDate()
        }
    }

    companion object {
        /**
         * Puts the profile id under StringKeySet.profile_id and the coupon id and optional coupon
         * under literal keys. profileId defaults to the current profile, and coupon may be null.
         */
        fun getIntent(
            context: Context,
            couponId: Long,
            coupon: Coupon? = null,
            profileId: Long = ProfileManager.getCurrentProfileId(),
        ): Intent {
            return Intent(context, CouponDetailActivity::class.java).apply {
                putExtra(StringKeySet.profile_id, profileId)
                putExtra("coupon_id", couponId)
                putExtra("coupon", coupon)
            }
        }
    }
}
