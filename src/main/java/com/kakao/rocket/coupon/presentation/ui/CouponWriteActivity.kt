/*
 * Runs the coupon writing form. It wires every section of the layout (benefit tabs and value,
 * entry period, issue count, winning rate, serial, usage guide, expiry date, exposure and sharing)
 * so that user input flows into CouponWriteViewModel setters. It redraws those sections from a
 * Coupon through setCouponData and the other internal methods. Dates come from one shared calendar
 * dialog whose result is routed by an integer id through a single fragment-result key, and
 * exposure choices come back from a second activity through resultLauncher. Most handlers check
 * viewModel.isInitLoaded, so the first fill of the form is not tracked as user clicks.
 */
package com.kakao.rocket.coupon.presentation.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.detail.ui.PublicSettingActivity
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.Build
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.core.designsystem.component.SquareButton
import com.kakao.rocket.core.designsystem.component.TextField
import com.kakao.rocket.core.designsystem.component.calendar.RangePickerSelectionMode
import com.kakao.rocket.core.designsystem.component.topshadow.setTopShadowNestedScrollChangeListener
import com.kakao.rocket.util.isGentleClick
import com.kakao.rocket.coupon.data.CouponBenefitType
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.CouponHelpBottomSheet
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.CouponImageBottomSheet
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.CouponUsageTypeBottomSheet
import com.kakao.rocket.coupon.presentation.ui.bottomsheet.RangePickerCalendarDialogFragment
import com.kakao.rocket.coupon.presentation.viewmodel.CouponWriteViewModel
import com.kakao.rocket.coupon.presentation.viewmodel.CouponWriteViewModel.ScreenUpdateMode
import com.kakao.rocket.databinding.ActivityCouponWriteBinding
import com.kakao.rocket.extension.repeatOnCreated
import com.kakao.rocket.extension.toLongOrDefault
import com.kakao.rocket.extension.trackPageOnStartToResume
import com.kakao.rocket.feature.mystore.ui.ScreenTouchKeyboardController
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.manager.ProfileManager
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.model.TemplateCoupon
import com.kakao.rocket.tracker.CouponWriteBackClickEvent
import com.kakao.rocket.tracker.CouponWriteExpiryDateClickEvent
import com.kakao.rocket.tracker.CouponWriteExposureShareClickEvent
import com.kakao.rocket.tracker.CouponWriteDraftSaveClickEvent
import com.kakao.rocket.tracker.CouponWriteCreateClickEvent
import com.kakao.rocket.tracker.CouponWriteEntryPeriodCloseEvent
import com.kakao.rocket.tracker.CouponWriteEntryPeriodSelectClickEvent
import com.kakao.rocket.tracker.CouponWriteUsagePlaceClickEvent
import com.kakao.rocket.tracker.CouponWriteTypeClickEvent
import com.kakao.rocket.tracker.CouponWriteImageClickEvent
import com.kakao.rocket.tracker.CouponWriteEntryPeriodClickEvent
import com.kakao.rocket.tracker.CouponWriteIssueCountClickEvent
import com.kakao.rocket.tracker.CouponWriteUsageGuideInputClickEvent
import com.kakao.rocket.tracker.CouponWriteCouponNumberClickEvent
import com.kakao.rocket.tracker.CouponWriteWinRateClickEvent
import com.kakao.rocket.tracker.CouponWritePage
import com.kakao.rocket.tracker.Tracker
import com.kakao.rocket.util.RocketDialogUtils
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.setOnGentleClickListener
import com.kakao.tiara.data.Meta
import dagger.hilt.android.AndroidEntryPoint
import java.text.DecimalFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CouponWriteActivity : Hilt_CouponWriteActivity(), CouponHelpBottomSheet.OnActionClickListener {
    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes; that is why
     * onCreate calls refresh instead of initData when isInitLoaded is already true.
     */
    public override val viewModel: CouponWriteViewModel by viewModels()
    /**
     * Inflated on first access; every init and set method reads views through it, and
     * setContentView in onCreate attaches its root.
     */
    internal val binding: ActivityCouponWriteBinding by lazy {
        ActivityCouponWriteBinding.inflate(layoutInflater)
    }

    override val isAllowControlKeyboardOnScroll: Boolean = true
    /**
     * Built with a lambda rather than a captured view, so the focused view is read at the moment
     * the controller asks for it, not when the controller is created. attach runs at the end of
     * onCreate, and dispatchTouchEvent feeds it every touch.
     */
    private val screenTouchKeyboardController: ScreenTouchKeyboardController by lazy {
        ScreenTouchKeyboardController {
            currentFocus
        }
    }

    /**
     * Starts disabled, so a back press takes the default path and finishes the activity;
     * updateBackPressedCallback turns it on only once the form has loaded and holds changes.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Re-checks for changes at press time. With changes, a cancelable two-button dialog
            // asks first and only its ok action finishes, so dismissing the dialog keeps the
            // screen open.
            if (viewModel.isChangedData()) {
                RocketDialogUtils.showTwoButtonDialog(
                    context = this@CouponWriteActivity,
                    message = getString(R.string.coupon_cancel_popup_message),
                    title = null,
                    ok = {
                        finish()
                    },
                    cancelable = true
                )
            } else {
                finish()
            }
        }
    }

    /**
     * Lets a scrollable multi-line TextField scroll its own text while it still can, then hands
     * the gesture back to the outer scroll view. startY and scrollDown live in the closure and
     * carry over between the events of one gesture.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun addTouchListener(textField: TextField) {
        // 텍스트 필드 내부 스크롤이 끝에 닿으면 부모 스크롤뷰에 터치를 넘긴다
        var startY = 0f
        var scrollDown: Boolean? = null
        textField.setEditTextTouchListener { view, event ->
            if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
                // Claims each event of a scrollable field for the field itself; the branches below
                // may release it again within the same gesture.
                view.parent.requestDisallowInterceptTouchEvent(true)
                when (event.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        startY = event.y
                    }

                    MotionEvent.ACTION_MOVE -> {
                        when {
                            // Finger moving down (y grows) means the text moves toward its top,
                            // finger moving up means toward its end. An unchanged y keeps the
                            // previous direction.
                            event.y > startY -> {
                                scrollDown = true
                            }

                            event.y < startY -> {
                                scrollDown = false
                            }
                        }
                        // Releases the gesture once the field can't move further in the finger's
                        // direction. For example, dragging up at the last line gives
                        // canScrollVertically(1) false with scrollDown false, so the outer view
                        // takes over the scroll.
                        if (!view.canScrollVertically(1) && scrollDown == false || !view.canScrollVertically(-1) && scrollDown == true) {
                            view.parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        // Released at the end of the gesture so the next gesture starts with the
                        // parent allowed to intercept.
                        view.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            // Returning false leaves the event to the field's own handling, so text scrolling and
            // cursor placement still happen.
            false
        }
    }

    /**
     * Builds the toast text after a calendar pick. It is the start date alone, or start and end
     * joined by "~" when an end is given that formats to a different day than the start, followed
     * by a space and the tail string. A range whose ends fall on the same day shows one date.
     */
    private fun getCalendarSelectedString(startTimeMillis: Long, endTimeMillis: Long? = null): String {
        val replaceStr = getString(R.string.coupon_calendar_selected_toast_msg_tail)
        val simpleStartTime = DateUtil.getSimpleDate(startTimeMillis)
        val simpleEndTime = DateUtil.getSimpleDate(endTimeMillis)
        return if (endTimeMillis != null && simpleStartTime != simpleEndTime) {
            "${simpleStartTime}~$simpleEndTime"
        } else {
            DateUtil.getSimpleDate(startTimeMillis)
        } + " $replaceStr"
    }

    /**
     * Has two entry points. The section title opens a help sheet whose third line carries a link
     * tagged PROFILE_PRIVACY_SETTING, handled in onClick. The status text opens
     * CouponShareAndImpressionActivity with the coupon's current flags, and its answer comes back
     * through resultLauncher.
     */
    private fun initDisplayShareView(binding: ActivityCouponWriteBinding) {
        binding.couponDisplayShareLayout.displayShareTitle.setOnGentleClickListener {
            CouponHelpBottomSheet.newInstance(
                R.string.coupon_write_display_share_help_popup_title,
                CouponHelpBottomSheet.TextInfo(R.string.coupon_write_display_share_desc1),
                CouponHelpBottomSheet.TextInfo(R.string.coupon_write_display_share_desc2),
                CouponHelpBottomSheet.TextInfo(
                    R.string.coupon_write_display_share_desc3,
                    R.string.coupon_write_display_share_desc3_link,
                    PROFILE_PRIVACY_SETTING
                )
            ).show(supportFragmentManager)
        }

        binding.couponDisplayShareLayout.tvDisplayServiceAllowStatus.setOnGentleClickListener {
            Tracker.track(CouponWriteExposureShareClickEvent)
            // hasMyStore is true when the view model holds a store; the three flags pre-select the
            // coupon's current choices on the next screen.
            resultLauncher.launch(
                CouponShareAndImpressionActivity.getIntent(
                    this,
                    hasMyStore = viewModel.myStore != null,
                    impressionFlag = viewModel.coupon.impressionFlag,
                    kakaomapFlag =  viewModel.coupon.allowImpressionKakaoMap(),
                    shareFlag = viewModel.coupon.shareFlag
                )
            )
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initEndDateView(binding: ActivityCouponWriteBinding) {
        // Tracks any checked option after the initial load. Only checking the "same as entry end"
        // option writes to the view model here, copying the current entryEndAt; the "select date"
        // option writes through the calendar result instead.
        binding.couponUseExpiredLayout.ctvgEndDate.setOnChildCheckedListener { view, isChecked ->
            if (isChecked && viewModel.isInitLoaded) Tracker.track(CouponWriteExpiryDateClickEvent)

            if (view == binding.couponUseExpiredLayout.ctvEndDateSameEntry && isChecked) {
                viewModel.setUsedEndAt(
                    isSameUsedEndAt = true,
                    endAt = viewModel.coupon.entryEndAt
                )
            }
        }

        // Opens the single-date calendar when the finger lifts over the "select" option. The
        // listener returns false, so the option still receives the touch and gets checked as
        // usual.
        binding.couponUseExpiredLayout.ctvEndDateSelect.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP && isGentleClick()) {
                val coupon = viewModel.coupon
                var selectedDate: LocalDate? = null

                // Pre-selects an explicit usedEndAt when one is set and not tied to the entry end,
                // otherwise the entry end date when the two are tied. With neither, the calendar
                // opens with no date selected.
                if (coupon.usedEndAt > 0 && !coupon.isSameUsedEndAt) {
                    selectedDate = Instant.ofEpochMilli(coupon.usedEndAt)
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate()
                } else if (coupon.entryEndAt > 0 && coupon.isSameUsedEndAt) {
                    selectedDate = Instant.ofEpochMilli(coupon.entryEndAt)
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate()
                }

                // The valid range runs from the entry end day (or today when no entry end is set)
                // to 365 days from now, both as local dates in the device time zone. For example,
                // an entry period ending on the 20th makes the 20th the first selectable day.
                val (minDate, maxDate) = Instant.ofEpochMilli(
                    coupon.entryEndAt.takeIf { it > 0 } ?: System.currentTimeMillis()
                ).atZone(ZoneId.systemDefault()).toLocalDate() to Instant.ofEpochMilli(
                    System.currentTimeMillis() + TimeUnit.DAYS.toMillis(365)
                ).atZone(ZoneId.systemDefault()).toLocalDate()

                // Registered right before each show because the listener removes itself after the
                // first result it receives.
                setupFragmentResultListener()

                // The id travels back in the result bundle so that the shared listener can tell
                // this expiry calendar from the entry period one.
                RangePickerCalendarDialogFragment.newInstance(
                    title = getString(R.string.coupon_write_use_expired_bottom_sheet_title),
                    selectionMode = RangePickerSelectionMode.Single,
                    startDate = selectedDate,
                    validStartDate = minDate,
                    validEndDate = maxDate,
                    id = CALENDAR_FOR_END_EXPIRED
                ).show(supportFragmentManager)
            }
            false
        }
    }

    /**
     * Makes both text fields single line, then hooks up the image sheet and the title and
     * benefit-value watchers.
     */
    private fun initImageAndBenefitView(binding: ActivityCouponWriteBinding) {
        setCouponDefault(binding.imageBenefitInclude.couponName)
        setCouponDefault(binding.imageBenefitInclude.couponBenefitValue, isSingleLine = true)

        binding.imageBenefitInclude.couponImg.setOnGentleClickListener {
            if (viewModel.isInitLoaded) Tracker.track(CouponWriteImageClickEvent)

            CouponImageBottomSheet.newInstance().show(supportFragmentManager)
        }

        // When the title is too long, it is replaced with a shortened one. That setText re-enters
        // this watcher, and once the shortened text fits, the second pass clears any error, stores
        // the title and toggles the hint.
        binding.imageBenefitInclude.couponName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val couponTitle = s.toString()
                with(binding.imageBenefitInclude.couponName) {
                    if (couponTitle.length > viewModel.couponNameMaxLength) {
                        val limitString =
                            Strings.getLimitString(couponTitle, viewModel.couponNameMaxLength)
                        updateData(text = limitString)
                    } else {
                        if (isShowingError) {
                            hideError()
                            setHelpText("")
                        }
                        viewModel.setCouponTitle(couponTitle)
                        // The separate hint view shows only while the title is empty.
                        binding.imageBenefitInclude.couponNameHint.isVisible = couponTitle.isEmpty()
                    }
                }
            }
        })
        binding.imageBenefitInclude.couponBenefitValue.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()
                // The type is resolved on each edit because the benefit type can change while the
                // field keeps its text. Numeric types pass through the view model's filter, text
                // types through a length cap.
                val couponType = CouponBenefitType.getType(viewModel.coupon.benefitType)

                if (couponType?.isNumber() == true) {
                    // When filtering changes the text, updateData writes it back. That fires this
                    // watcher again with text already equal to its filtered form, so the second
                    // pass changes nothing more. The filtered value, not the raw input, reaches
                    // the view model.
                    val filteredPriceValue = viewModel.getFilteredPriceValue(str)

                    if (str != filteredPriceValue) {
                        binding.imageBenefitInclude.couponBenefitValue.updateData(text = filteredPriceValue)
                    }

                    with(binding.imageBenefitInclude.couponBenefitValue) {
                        if (isShowingError) {
                            hideError()
                            setHelpText("")
                        }
                    }

                    viewModel.setCouponBenefitValue(filteredPriceValue)
                } else {
                    // The cap comes from the benefit type; an unrecognised type yields 0, so any
                    // non-empty text goes down the shortening path.
                    val maxInputLength = couponType?.maxInputLength ?: 0
                    if (str.length > maxInputLength) {
                        val limitString =
                            Strings.getLimitString(str, maxInputLength)
                        binding.imageBenefitInclude.couponBenefitValue.updateData(text = limitString)
                    } else {
                        with(binding.imageBenefitInclude.couponBenefitValue) {
                            if (isShowingError) {
                                hideError()
                                setHelpText("")
                            }
                        }

                        // Reached directly for text within the cap, or on the re-entered pass
                        // after shortening.
                        viewModel.setCouponBenefitValue(str)
                    }
                }
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initPeriodView(binding: ActivityCouponWriteBinding) {
        // Acts only on the option turning on. The three preset options set a range starting at
        // getStartOfDayInMillis(0) and ending at the preset's endDateMillis. The custom option
        // only tracks here, since its dates arrive through the calendar result.
        binding.entryPeriodInclude.ctvgEntryPeriod.setOnChildCheckedListener { view, isChecked ->
            view.takeIf {
                isChecked
            }?.let {
                when (view) {
                    binding.entryPeriodInclude.ctvEntryPeriodThisMonth -> {
                        if (viewModel.isInitLoaded) Tracker.track(CouponWriteEntryPeriodClickEvent)

                        viewModel.setEntryPeriod(
                            startAt = viewModel.getStartOfDayInMillis(0),
                            endAt = CouponWriteViewModel.EntryPeriodType.ThisMonth.endDateMillis,
                        )
                    }

                    binding.entryPeriodInclude.ctvEntryPeriodNextMonth -> {
                        if (viewModel.isInitLoaded) Tracker.track(CouponWriteEntryPeriodClickEvent)

                        viewModel.setEntryPeriod(
                            startAt = viewModel.getStartOfDayInMillis(0),
                            endAt = CouponWriteViewModel.EntryPeriodType.NextMonth.endDateMillis,
                        )
                    }

                    binding.entryPeriodInclude.ctvEntryPeriodThisYear -> {
                        if (viewModel.isInitLoaded) Tracker.track(CouponWriteEntryPeriodClickEvent)

                        viewModel.setEntryPeriod(
                            startAt = viewModel.getStartOfDayInMillis(0),
                            endAt = CouponWriteViewModel.EntryPeriodType.ThisYear.endDateMillis
                        )
                    }

                    binding.entryPeriodInclude.ctvEntryPeriodSelect -> {
                        if (viewModel.isInitLoaded) Tracker.track(CouponWriteEntryPeriodClickEvent)
                    }
                }
            }
        }

        // Opens the range calendar for a custom entry period on touch-up. Returning false lets the
        // option still be checked by the touch.
        binding.entryPeriodInclude.ctvEntryPeriodSelect.setOnTouchListener { _, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP && isGentleClick()) {
                val coupon = viewModel.coupon
                // The selectable window is today through 365 days from now, as local dates in the
                // device zone.
                val (minDate, maxDate) = Instant.ofEpochMilli(System.currentTimeMillis()).run {
                    this.atZone(ZoneId.systemDefault()).toLocalDate()
                } to Instant.ofEpochMilli(System.currentTimeMillis() + TimeUnit.DAYS.toMillis((365))).run {
                    this.atZone(ZoneId.systemDefault()).toLocalDate()
                }

                // The previous custom range is pre-selected only when the coupon has an end and
                // its period classifies as Custom. If either end falls outside the window, the
                // calendar opens empty. A range whose ends print as the same day is passed as a
                // single start date.
                val (startDate, endDate) = if (coupon.entryEndAt > 0 && viewModel.getEntryPeriodType(coupon = coupon, selectedId = null) == CouponWriteViewModel.EntryPeriodType.Custom) {
                    val start = Instant.ofEpochMilli(coupon.entryStartAt).atZone(ZoneId.systemDefault()).toLocalDate()
                    val end = Instant.ofEpochMilli(coupon.entryEndAt).atZone(ZoneId.systemDefault()).toLocalDate()
                    if (start.isBefore(minDate) || start.isAfter(maxDate) || end.isBefore(minDate) || end.isAfter(maxDate)) {
                        null to null
                    } else {
                        val startTimeMillis = coupon.entryStartAt
                        val endTimeMillis = coupon.entryEndAt
                        if (DateUtil.getSimpleDate(startTimeMillis) == DateUtil.getSimpleDate(endTimeMillis)) {
                            start to null
                        } else {
                            start to end
                        }
                    }
                } else {
                    null to null
                }

                setupFragmentResultListener()

                RangePickerCalendarDialogFragment.newInstance(
                    title = getString(R.string.coupon_write_entry_period_bottom_sheet_title),
                    selectionMode = RangePickerSelectionMode.Range,
                    startDate = startDate,
                    endDate = endDate,
                    validStartDate = minDate,
                    validEndDate = maxDate,
                    id = CALENDAR_FOR_ENTRY
                ).show(supportFragmentManager)
            }
            false
        }
    }

    /**
     * Builds the serial section: a help sheet on the title, two options choosing per-coupon
     * serials (useAliasSerial false) or one shared serial (true), and a text field for that shared
     * serial. Either option passes serial = null, leaving the typed serial to the field's watcher.
     */
    private fun initSerialView(binding: ActivityCouponWriteBinding) {
        binding.couponSerialLayout.serialTitle.setOnGentleClickListener {
            CouponHelpBottomSheet.newInstance(
                R.string.coupon_write_serial_help_title,
                CouponHelpBottomSheet.TextInfo(R.string.coupon_write_serial_help_desc1),
                CouponHelpBottomSheet.TextInfo(R.string.coupon_write_serial_help_desc2)
            ).show(supportFragmentManager)
        }

        binding.couponSerialLayout.ctvgSerialCreate.setOnChildCheckedListener { view, isChecked ->
            if (isChecked) {
                when (view) {
                    binding.couponSerialLayout.ctvSerialCreateDifferent -> {
                        if (viewModel.isInitLoaded) Tracker.track(CouponWriteCouponNumberClickEvent)

                        viewModel.setSerialInfo(serial = null, useAliasSerial = false)
                    }

                    binding.couponSerialLayout.ctvSerialCreateSame -> {
                        if (viewModel.isInitLoaded) Tracker.track(CouponWriteCouponNumberClickEvent)

                        viewModel.setSerialInfo(serial = null, useAliasSerial = true)
                    }
                }
            }
        }

        binding.couponSerialLayout.tfSerialInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val str = s.toString()

                // Input is cut to MAX_INPUT_LENGTH (24) characters. The resulting setText re-runs
                // this watcher with a 24-character string, which takes the else branch and is
                // stored. For example, pasting 30 characters keeps the first 24.
                if (str.length > MAX_INPUT_LENGTH) {
                    val limitStr =
                        str.substring(0, MAX_INPUT_LENGTH)
                    binding.couponSerialLayout.tfSerialInput.updateData(text = limitStr)
                } else {
                    with(binding.couponSerialLayout.tfSerialInput) {
                        if (isShowingError) {
                            hideError()
                            setHelpText("")
                        }
                    }

                    // Keeps the current shared/per-coupon choice and only replaces the serial
                    // text.
                    viewModel.setSerialInfo(
                        serial =s.toString(),
                        useAliasSerial = viewModel.coupon.useAliasSerial
                    )
                }
            }
        })
    }

    private fun initUserGuideView(binding: ActivityCouponWriteBinding) {
        // The counter starts at 0 of the view model's limit; the watcher updates it after each
        // accepted edit.
        binding.userGuideLayout.tvUserGuideTextLength.text = "0/${viewModel.couponDescMaxLength}"
        binding.userGuideLayout.userGuideEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                with(binding.userGuideLayout.userGuideEdit) {
                    // Guide text that is too long is shortened with Strings.getLimitString and
                    // written back. The counter, error reset and view-model update then happen on
                    // the re-entered pass.
                    if ((s?.length ?: 0) > viewModel.couponDescMaxLength) {
                        val limitString = s?.toString()?.let { str ->
                            Strings.getLimitString(
                                str,
                                viewModel.couponDescMaxLength
                            )
                        } ?: ""
                        updateData(text = limitString)
                    } else {
                        binding.userGuideLayout.tvUserGuideTextLength.apply {
                            text = "${s?.length}/${viewModel.couponDescMaxLength}"
                            setTextColor(
                                ContextCompat.getColor(
                                    this@CouponWriteActivity,
                                    if ((s?.length ?: 0) > viewModel.couponDescMaxLength) {
                                        R.color.daynight_red500s
                                    } else {
                                        R.color.daynight_gray550s
                                    }
                                )
                            )
                        }

                        if (isShowingError) {
                            hideError()
                            setHelpText("")
                        }

                        viewModel.setCouponContent(s.toString())
                    }
                }
            }
        })
        // Lets the multi-line guide scroll inside the outer scroll view; see addTouchListener.
        addTouchListener(binding.userGuideLayout.userGuideEdit)
        binding.userGuideLayout.userGuideEdit.setOnClickListener {
            Tracker.track(CouponWriteUsageGuideInputClickEvent)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(binding: ActivityCouponWriteBinding) {
        // Ties the top shadow view to the form's scroll position.
        binding.couponWriteScrollView.setTopShadowNestedScrollChangeListener(binding.topShadow)

        // All five benefit tabs share initView_checkChanged, each passing its own
        // CouponBenefitType.
        binding.tabBenefitTypeDiscount.onCheckedChangeListener = { view, isChecked ->
            initView_checkChanged(CouponBenefitType.discount, view, isChecked)
        }
        binding.tabBenefitTypeDiscountRate.onCheckedChangeListener = { view, isChecked ->
            initView_checkChanged(CouponBenefitType.discount_rate, view, isChecked)
        }
        binding.tabBenefitTypeFree.onCheckedChangeListener = { view, isChecked ->
            initView_checkChanged(CouponBenefitType.free_gift, view, isChecked)
        }
        binding.tabBenefitTypeUpgrade.onCheckedChangeListener = { view, isChecked ->
            initView_checkChanged(CouponBenefitType.upgrade, view, isChecked)
        }
        binding.tabBenefitTypeFreeShippingFee.onCheckedChangeListener = { view, isChecked ->
            initView_checkChanged(CouponBenefitType.discount_shipping_fee, view, isChecked)
        }

        // The section init methods only install listeners; the values themselves are filled later
        // through setCouponData.
        initImageAndBenefitView(binding)
        initPeriodView(binding)
        initWinLimitView(binding)
        initUserGuideView(binding)
        initSerialView(binding)
        initWinningRateView(binding)
        initEndDateView(binding)
        initDisplayShareView(binding)

        updateActionButtonsUI()

        binding.sbTempSave.setOnGentleClickListener {
            Tracker.track(CouponWriteDraftSaveClickEvent)

            viewModel.tempSaveCoupon()
        }

        // Image creation is a suspending view-model call, so it runs in lifecycleScope and is
        // cancelled if the activity is destroyed.
        binding.sbComplete.setOnGentleClickListener(2000) {
            Tracker.track(CouponWriteCreateClickEvent)

            lifecycleScope.launch {
                viewModel.checkAndCreateImage()
            }
        }
    }

    /**
     * Checking a tab tracks it (after the initial load) and switches the benefit type. If the tab
     * of the coupon's current type reports unchecked, it is checked again, so the type changes
     * only by checking another tab.
     */
    private fun initView_checkChanged(benefitType: CouponBenefitType, view: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            if (viewModel.isInitLoaded) Tracker.track(CouponWriteTypeClickEvent(view.text.toString()))

            viewModel.setBenefitType(benefitType)
        } else if (viewModel.coupon.benefitType == benefitType.name) {
            view.isChecked = true
        }
    }

    /**
     * Sets up the issue count. The three presets (100, 500, 1000) hide the custom field and store
     * their number. The input option shows the field and stores null until a number is typed.
     */
    private fun initWinLimitView(binding: ActivityCouponWriteBinding) {
        binding.couponWinLimitLayout.ctvgCreateAmount.setOnChildCheckedListener { view, isChecked ->
            if (isChecked) {
                when (view) {
                    binding.couponWinLimitLayout.ctvCreateAmount100 -> {
                        if (viewModel.isInitLoaded) Tracker.track(CouponWriteIssueCountClickEvent)

                        binding.couponWinLimitLayout.tfWiningCount.isVisible = false
                        viewModel.setWinLimitCount(count = 100)
                    }

                    binding.couponWinLimitLayout.ctvCreateAmount500 -> {
                        if (viewModel.isInitLoaded) Tracker.track(CouponWriteIssueCountClickEvent)

                        binding.couponWinLimitLayout.tfWiningCount.isVisible = false
                        viewModel.setWinLimitCount(count = 500)
                    }

                    binding.couponWinLimitLayout.ctvCreateAmount1000 -> {
                        if (viewModel.isInitLoaded) Tracker.track(CouponWriteIssueCountClickEvent)

                        binding.couponWinLimitLayout.tfWiningCount.isVisible = false
                        viewModel.setWinLimitCount(count = 1000)
                    }

                    binding.couponWinLimitLayout.ctvCreateAmountInput -> {
                        if (viewModel.isInitLoaded) Tracker.track(CouponWriteIssueCountClickEvent)

                        binding.couponWinLimitLayout.tfWiningCount.isVisible = true
                        viewModel.setWinLimitCount(count = null)
                    }
                }
            }
        }

        binding.couponWinLimitLayout.tfWiningCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The view model parses the text, and a parsed value is written back in its
                // formatted form. updateData calls setText only when the text differs, so the
                // re-entered pass with the same formatted text writes nothing and ends the cycle.
                // Unparseable text clears the field and stores null.
                val convertedNumber = viewModel.getWinningLimitValue(value = s.toString())
                with(binding.couponWinLimitLayout.tfWiningCount) {
                    if (convertedNumber != null) {
                        val stringCount = viewModel.makeFormatNumber(value = convertedNumber.toLong())
                        updateData(text = stringCount)
                        if (isShowingError) {
                            hideError()
                            setHelpText("")
                        }
                    } else {
                        updateData(text = "")
                    }
                    viewModel.setWinLimitCount(count = convertedNumber)
                }
            }
        })

        // The title opens a help sheet explaining the issue count.
        binding.couponWinLimitLayout.tvCreateAmountTitle.setOnGentleClickListener {
            CouponHelpBottomSheet.newInstance(
                R.string.coupon_write_win_count_help_title,
                CouponHelpBottomSheet.TextInfo(R.string.coupon_write_win_count_help_desc)
            ).show(supportFragmentManager)
        }
    }

    /**
     * Sets up the winning rate. Presets of 100, 50 and 20 percent hide the input and store a
     * non-custom rate. The input option shows the field and stores a custom rate of null until
     * something is typed.
     */
    private fun initWinningRateView(binding: ActivityCouponWriteBinding) {
        with(binding.couponWinningRateLayout) {
            ctvgWinningRate.setOnChildCheckedListener { view, isChecked ->
                if (isChecked) {
                    when (view) {
                        binding.couponWinningRateLayout.ctvWinningRate100 -> {
                            if (viewModel.isInitLoaded) Tracker.track(CouponWriteWinRateClickEvent)

                            tfWiningRateInput.isVisible = false
                            viewModel.setWinRate(100.0, isCustom = false)
                        }

                        binding.couponWinningRateLayout.ctvWinningRate50 -> {
                            if (viewModel.isInitLoaded) Tracker.track(CouponWriteWinRateClickEvent)

                            tfWiningRateInput.isVisible = false
                            viewModel.setWinRate(50.0, isCustom = false)
                        }

                        binding.couponWinningRateLayout.ctvWinningRate20 -> {
                            if (viewModel.isInitLoaded) Tracker.track(CouponWriteWinRateClickEvent)

                            tfWiningRateInput.isVisible = false
                            viewModel.setWinRate(20.0, isCustom = false)
                        }

                        binding.couponWinningRateLayout.ctvWinningRateInput -> {
                            if (viewModel.isInitLoaded) Tracker.track(CouponWriteWinRateClickEvent)

                            tfWiningRateInput.isVisible = true
                            viewModel.setWinRate(null, true)
                        }
                    }
                }
            }

            tfWiningRateInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    val str = s.toString()
                    // Empty text means no rate (null); text that doesn't parse as a number counts
                    // as 0.0.
                    val doubleValue: Double? = if (str.isEmpty()) null else {
                        try {
                            str.toDouble()
                        } catch (e: NumberFormatException) {
                            0.0
                        }
                    }
                    // Values outside 0..100 put back the coupon's current winPercent; for example,
                    // typing 150 over a stored 15 restores "15". Values in range are stored only
                    // while the custom flag is set, so text written while a preset is selected is
                    // not sent.
                    if (doubleValue != null && (doubleValue > 100 || doubleValue < 0)) {
                        tfWiningRateInput.updateData(
                            text = viewModel.coupon.winPercent.toSmartString()
                        )
                    } else if (viewModel.coupon.winPercentCustomFlag) {
                        with(binding.couponWinningRateLayout.tfWiningRateInput) {
                            if (isShowingError) {
                                hideError()
                                setHelpText("")
                            }
                        }
                        viewModel.setWinRate(rate = doubleValue, isCustom = true)
                    }
                }
            })
            tvWinningRateTitle.setOnGentleClickListener {
                CouponHelpBottomSheet.newInstance(
                    R.string.coupon_write_win_rate_title,
                    CouponHelpBottomSheet.TextInfo(R.string.coupon_write_win_rate_desc)
                ).show(supportFragmentManager)
            }
        }
    }

    private fun observeViewModel() {
        // Each part of the state is observed by its own collector (CouponWriteObserve*.kt).
        repeatOnCreated {
            // The collectors run as sibling coroutines, so one that suspends does not hold up the
            // others.
            launch { observeCouponState() }
            launch { observeEvent() }
            launch { observeValidationError() }
            launch { observeImage() }
            launch { observeKeyboard() }
        }
    }

    /**
     * Handles link taps from help sheets. For the privacy key it fetches the profile setting in
     * lifecycleScope and opens PublicSettingActivity only when the result is non-null; other keys
     * do nothing.
     */
    override fun onClick(actionKey: String) {
        if (isGentleClick()) {
            when (actionKey) {
                PROFILE_PRIVACY_SETTING -> {
                    lifecycleScope.launch {
                        viewModel.getProfileSetting()?.let {
                            startActivity(PublicSettingActivity.newIntent(this@CouponWriteActivity, viewModel.profile, it))
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A sanctioned channel profile gets a notice that can't be cancelled, and its ok finishes
        // the activity. Returning here skips setContentView, the listeners and data loading, so
        // nothing else of the screen is built.
        if (BizSpaceManager.isChannelProfileSanctioned()) {
            RocketDialogUtils.showDialog(
                context = this,
                messageRes = R.string.coupon_write_forbid_message,
                ok = {
                    finish()
                },
                cancelable = false
            )
            return
        }

        trackPageOnStartToResume {
            // In copy mode the page is tracked with id 0; otherwise it uses editCouponId.
            val id = if (viewModel.copyMode) 0L else viewModel.editCouponId
            Tracker.track(
                CouponWritePage,
                pageMeta = Meta.Builder()
                    .id(id.toString())
                    .type("쿠폰")
                    .build()
            )
        }

        setContentView(binding.root)
        // Registered with this activity as lifecycle owner, so the callback takes part in back
        // handling only while the activity is started.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        title = getString(R.string.coupon_write_activity)
        // Listeners are installed before observing starts and before loading begins, so every
        // later redraw already has its watchers in place.
        initView(binding)
        observeViewModel()

        // The first creation loads the data. When the view model has already loaded it, for
        // example after a configuration change, refresh is called instead.
        if (!viewModel.isInitLoaded) {
            viewModel.initData()
        } else {
            viewModel.refresh()
        }

        screenTouchKeyboardController.attach(this)
    }

    /**
     * setPrevFocusView sees the event before any view handles it and onTouchEvent sees it
     * afterwards, so the controller can compare focus from before and after the touch. The result
     * of super is returned unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        screenTouchKeyboardController.setPrevFocusView(ev)
        return super.dispatchTouchEvent(ev).also {
            screenTouchKeyboardController.onTouchEvent(ev)
        }
    }

    /**
     * Only tracks the up button; returning super's result leaves the navigation itself to the
     * default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            Tracker.track(CouponWriteBackClickEvent)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Redraws only the sections whose ScreenUpdateMode flag hasFlag finds in updateModeFlag, so a
     * caller can refresh one section without resetting the others. WinRateInit is not a section of
     * its own; it only tells setWinRate whether to fill the custom rate field.
     */
    internal fun setCouponData(coupon: Coupon, updateModeFlag: Int) {
        if (ScreenUpdateMode.Title.hasFlag(updateModeFlag)) {
            setTopTitle(binding, isOnline = coupon.onlineFlag)
        }

        if (ScreenUpdateMode.Tab.hasFlag(updateModeFlag)) {
            setTab(binding, benefitType = coupon.benefitType)
        }

        if (ScreenUpdateMode.Benefit.hasFlag(updateModeFlag)) {
            setImageAndBenefitInfo(binding, coupon = coupon)
        }

        if (ScreenUpdateMode.EntryPeriod.hasFlag(updateModeFlag)) {
            setEntryPeriod(binding, coupon = coupon)
        }

        if (ScreenUpdateMode.WinLimit.hasFlag(updateModeFlag)) {
            setWinningLimitInfo(binding, coupon = coupon)
        }

        if (ScreenUpdateMode.Description.hasFlag(updateModeFlag)) {
            setUserGuide(binding, coupon = coupon)
        }

        if (ScreenUpdateMode.Serial.hasFlag(updateModeFlag)) {
            setSerialInfo(binding, coupon = coupon)
        }

        if (ScreenUpdateMode.WinRate.hasFlag(updateModeFlag)) {
            setWinRate(binding, coupon = coupon, isInit = ScreenUpdateMode.WinRateInit.hasFlag(updateModeFlag))
        }

        if (ScreenUpdateMode.ExpiredDate.hasFlag(updateModeFlag)) {
            setUseExpired(binding, coupon = coupon)
        }

        if (ScreenUpdateMode.Share.hasFlag(updateModeFlag)) {
            setShareAndImpression(binding, coupon = coupon)
        }
    }

    /**
     * isSingleLine defaults to true, and both current callers get single-line fields.
     */
    private fun setCouponDefault(textField: TextField, isSingleLine: Boolean = true) {
        textField.setSingleLine(isSingleLine)
    }

    internal fun setEntryPeriod(binding: ActivityCouponWriteBinding, coupon: Coupon) {
        /** 쿠폰의 응모 기간을 확인하여 텍스트뷰에 보여준다 */
        if (!viewModel.isEditableEntry()) {
            // When the entry period can't be edited, all four options are disabled and the notice
            // shown; nothing in this method enables them again.
            binding.entryPeriodInclude.ctvEntryPeriodThisMonth.isEnabled = false
            binding.entryPeriodInclude.ctvEntryPeriodNextMonth.isEnabled = false
            binding.entryPeriodInclude.ctvEntryPeriodThisYear.isEnabled = false
            binding.entryPeriodInclude.ctvEntryPeriodSelect.isEnabled = false

            binding.entryPeriodInclude.tvUnmodifiable.isVisible = true
        }
        val startDate = viewModel.getDayInMillis(coupon.entryStartAt)
        val endDate = viewModel.getDayInMillis(coupon.entryEndAt)

        // When getDayInMillis gives the same value for both ends, a single date is shown;
        // otherwise the two ends are joined by "~".
        binding.entryPeriodInclude.tvEntryPeriod.text = if (startDate == endDate) {
            DateUtil.getSimpleDate(coupon.entryStartAt)
        } else {
            DateUtil.getAvailablePeriod(coupon.entryStartAt, coupon.entryEndAt, "~")
        }

        // Before the first load, no hint is passed. After it, the checked option is handed to
        // getEntryPeriodType as a hint. The custom option counts only if Custom was the last
        // selection; otherwise null lets the coupon's dates decide.
        val entryPeriodViewId = if (viewModel.isInitLoaded) {
            when (binding.entryPeriodInclude.ctvgEntryPeriod.getCheckedViewId()) {
                binding.entryPeriodInclude.ctvEntryPeriodThisMonth.id -> CouponWriteViewModel.EntryPeriodType.ThisMonth.ordinal
                binding.entryPeriodInclude.ctvEntryPeriodNextMonth.id -> CouponWriteViewModel.EntryPeriodType.NextMonth.ordinal
                binding.entryPeriodInclude.ctvEntryPeriodThisYear.id -> CouponWriteViewModel.EntryPeriodType.ThisYear.ordinal
                binding.entryPeriodInclude.ctvEntryPeriodSelect.id ->
                    if (viewModel.lastSelectedEntryPeriodType == CouponWriteViewModel.EntryPeriodType.Custom) {
                        CouponWriteViewModel.EntryPeriodType.Custom.ordinal
                    } else {
                        null
                    }

                else -> null
            }
        } else {
            null
        }

        val entryPeriodType = viewModel.getEntryPeriodType(coupon, entryPeriodViewId)
        // The resolved type is remembered and its option checked. The when covers all four
        // EntryPeriodType values, so one option is always checked.
        viewModel.setLastSelectedEntryPeriod(entryPeriodType)
        binding.entryPeriodInclude.ctvgEntryPeriod.setCheckByViewId(
            when (entryPeriodType) {
                CouponWriteViewModel.EntryPeriodType.ThisMonth -> binding.entryPeriodInclude.ctvEntryPeriodThisMonth.id
                CouponWriteViewModel.EntryPeriodType.NextMonth -> binding.entryPeriodInclude.ctvEntryPeriodNextMonth.id
                CouponWriteViewModel.EntryPeriodType.ThisYear -> binding.entryPeriodInclude.ctvEntryPeriodThisYear.id
                CouponWriteViewModel.EntryPeriodType.Custom -> binding.entryPeriodInclude.ctvEntryPeriodSelect.id
            }
        )
    }

    /**
     * Draws the coupon image, the benefit text over it, the title and the benefit-value field.
     */
    private fun setImageAndBenefitInfo(binding: ActivityCouponWriteBinding, coupon: Coupon) {
        val benefitType = CouponBenefitType.getType(coupon.benefitType)
        // hasTextOnImg ends up true when a template image was found and either the type needs no
        // overlay or the template supplies a text color. A missing template, or a discount
        // template without a color, leaves it false.
        val hasTextOnImg = viewModel.getEntryTemplateImage(coupon.entryTemplateImageId)?.let { template ->
            Glide.with(this.binding.root).load(template.image?.url)
                .into(this.binding.imageBenefitInclude.couponImg)

            // Only amount and percentage discounts show the benefit text over the image, in the
            // template's style color; other types hide the overlay.
            if (benefitType in listOf(CouponBenefitType.discount, CouponBenefitType.discount_rate)) {
                binding.imageBenefitInclude.tvBenefitOnImg.isVisible = true
                binding.imageBenefitInclude.tvBenefitOnImg.text = viewModel.makeBenefitTextOnImage(coupon)

                template.textStyle?.value?.color?.let { colorString ->
                    binding.imageBenefitInclude.tvBenefitOnImg.setTextColor(
                        Color.parseColor(colorString)
                    )
                    return@let true
                } ?: false
            } else {
                binding.imageBenefitInclude.tvBenefitOnImg.isVisible = false
                return@let true
            }
        } ?: false

        // Without a usable template, the coupon's own entry image, if any, is loaded
        // center-cropped and the overlay hidden. So a discount template lacking a color has its
        // image replaced by the entry image when one exists.
        if (!hasTextOnImg) {
            coupon.entryImage?.let {
                Glide.with(this.binding.root).load(it.url).centerCrop()
                    .into(this.binding.imageBenefitInclude.couponImg)
                binding.imageBenefitInclude.tvBenefitOnImg.isVisible = false
            }
        }

        // The title is written only when it differs, which keeps the cursor and avoids re-firing
        // the title watcher for the same text.
        if (binding.imageBenefitInclude.couponName.getText().toString() != (coupon.title ?: "")) {
            binding.imageBenefitInclude.couponName.setText(coupon.title ?: "")
        }

        // Configures the value field per type. The two discounts take numbers with a unit suffix.
        // Shipping-fee discount is shown disabled, with its label as placeholder and any error
        // cleared. Free gift and upgrade take free text, and other types leave the field as it is.
        when (benefitType) {
            CouponBenefitType.discount -> {
                binding.imageBenefitInclude.couponBenefitValue.updateData(
                    isEnable = true,
                    inputType = InputType.TYPE_CLASS_NUMBER,
                    endTrailingUnitText = getString(R.string.coupon_benefit_type_discount_unit),
                    placeHolder = getString(R.string.coupon_benefit_type_discount_placeholder),
                    text = if (coupon.benefitValue.isNullOrEmpty()) {
                        ""
                    } else {
                        // A missing or empty amount shows as empty text; toLongOrDefault(0) turns
                        // a non-numeric stored value into 0 before formatting.
                        viewModel.makeFormatNumber(value = coupon.benefitValue.toLongOrDefault(0))
                    }
                )
            }

            CouponBenefitType.discount_rate -> {
                binding.imageBenefitInclude.couponBenefitValue.updateData(
                    isEnable = true,
                    inputType = InputType.TYPE_CLASS_NUMBER,
                    endTrailingUnitText =
                    getString(
                        R.string.coupon_write_benefit_type_rate_unit
                    ),
                    placeHolder = getString(
                        R.string.coupon_benefit_type_discount_rate_placeholder
                    ),
                    text = coupon.benefitValue
                )
            }

            CouponBenefitType.discount_shipping_fee -> {
                binding.imageBenefitInclude.couponBenefitValue.updateData(
                    isEnable = false,
                    inputType = InputType.TYPE_CLASS_TEXT,
                    endTrailingUnitText = "",
                    placeHolder = getString(R.string.coupon_benefit_type_discount_shipping_fee),
                    text = coupon.benefitValue ?: ""
                )

                with(binding.imageBenefitInclude.couponBenefitValue) {
                    if (isShowingError) {
                        hideError()
                        setHelpText("")
                    }
                }
            }

            CouponBenefitType.free_gift, CouponBenefitType.upgrade -> {
                binding.imageBenefitInclude.couponBenefitValue.updateData(
                    isEnable = true,
                    inputType = InputType.TYPE_CLASS_TEXT,
                    endTrailingUnitText = "",
                    placeHolder = getString(R.string.coupon_benefit_type_upgrade_placeholder),
                    text = coupon.benefitValue ?: ""
                )
            }

            else -> {}
        }

        // The winner-image note is shown only when a separate winner image exists, meaning
        // winImageId above 0 and not marked as the same image.
        binding.imageBenefitInclude.tvUseWinnerImage.isVisible = run {
            !(coupon.isSameWinImage || coupon.winImageId <= 0)
        }
    }

    private fun setSerialInfo(binding: ActivityCouponWriteBinding, coupon: Coupon) {
        // Three states. With neither alias serial nor auto serial, the file description is shown,
        // both options are disabled and "different" is forced on. In edit mode everything is
        // disabled, and otherwise everything is enabled. The group check and input visibility
        // below then follow useAliasSerial.
        when {
            (!coupon.useAliasSerial && !coupon.serialAutoFlag) -> {
                binding.couponSerialLayout.tvSerialDescText.setText(R.string.coupon_write_serial_file_desc)
                binding.couponSerialLayout.ctvSerialCreateDifferent.isEnabled = false
                binding.couponSerialLayout.ctvSerialCreateSame.isEnabled = false

                binding.couponSerialLayout.ctvSerialCreateSame.isChecked = false
                binding.couponSerialLayout.ctvSerialCreateDifferent.isChecked = true
            }

            viewModel.isEditMode -> {
                binding.couponSerialLayout.tvSerialDescText.isVisible = !coupon.useAliasSerial
                binding.couponSerialLayout.tvSerialDescText.setText(R.string.coupon_write_serial_auto_desc)

                binding.couponSerialLayout.ctvSerialCreateDifferent.isEnabled = false
                binding.couponSerialLayout.ctvSerialCreateSame.isEnabled = false
                binding.couponSerialLayout.tfSerialInput.isEnabled = false
            }

            else -> {
                binding.couponSerialLayout.tvSerialDescText.isVisible = !coupon.useAliasSerial
                binding.couponSerialLayout.tvSerialDescText.setText(R.string.coupon_write_serial_auto_desc)

                binding.couponSerialLayout.ctvSerialCreateDifferent.isEnabled = true
                binding.couponSerialLayout.ctvSerialCreateSame.isEnabled = true
                binding.couponSerialLayout.tfSerialInput.isEnabled = true
            }
        }
        binding.couponSerialLayout.ctvgSerialCreate.setCheckByViewId(
            if (coupon.useAliasSerial) {
                binding.couponSerialLayout.ctvSerialCreateSame.id
            } else {
                binding.couponSerialLayout.ctvSerialCreateDifferent.id
            }
        )

        // Read after setCheckByViewId so that the input follows the option just checked.
        binding.couponSerialLayout.tfSerialInput.isVisible =
            binding.couponSerialLayout.ctvSerialCreateSame.isChecked

        // updateData skips equal text, so redrawing with an unchanged aliasSerial does not re-fire
        // the serial watcher.
        binding.couponSerialLayout.tfSerialInput.updateData(text = coupon.aliasSerial ?: "")
    }

    private fun setShareAndImpression(binding: ActivityCouponWriteBinding, coupon: Coupon) {
        // Composes the status line from two parts. The exposure part is the "all" prefix when both
        // impression and map exposure are allowed, the impression-only prefix when only impression
        // is, and the forbid prefix otherwise. The share part is allow or forbid.
        binding.couponDisplayShareLayout.tvDisplayServiceAllowStatus.text = getString(
            R.string.coupon_write_display_service_text_middle,
            getString(
                if (coupon.impressionFlag && coupon.allowImpressionKakaoMap()) {
                    R.string.coupon_write_display_service_text_prefix_all
                } else if (coupon.impressionFlag) {
                    R.string.coupon_write_display_service_text_prefix_talk
                } else {
                    R.string.coupon_write_display_service_text_prefix_forbid
                }
            ),
            getString(
                if (coupon.shareFlag) {
                    R.string.coupon_write_display_service_text_suffix_allow
                } else {
                    R.string.coupon_write_display_service_text_suffix_forbid
                }
            )
        )
    }

    private fun setTab(binding: ActivityCouponWriteBinding, benefitType: String?) {
        // Unknown type strings leave the tabs untouched. Otherwise exactly one tab is set checked
        // and the tab strip scrolls to it.
        val type = CouponBenefitType.getType(benefitType)

        type?.let {
            binding.tabBenefitTypeDiscount.isChecked = type == CouponBenefitType.discount
            binding.tabBenefitTypeDiscountRate.isChecked = type == CouponBenefitType.discount_rate
            binding.tabBenefitTypeFree.isChecked = type == CouponBenefitType.free_gift
            binding.tabBenefitTypeUpgrade.isChecked = type == CouponBenefitType.upgrade
            binding.tabBenefitTypeFreeShippingFee.isChecked =
                type == CouponBenefitType.discount_shipping_fee

            when (it) {
                CouponBenefitType.discount -> {
                    scrollToView(binding.horizontalScrollView, binding.tabBenefitTypeDiscount)
                }

                CouponBenefitType.discount_rate -> {
                    scrollToView(binding.horizontalScrollView, binding.tabBenefitTypeDiscountRate)
                }

                CouponBenefitType.free_gift -> {
                    scrollToView(binding.horizontalScrollView, binding.tabBenefitTypeFree)
                }

                CouponBenefitType.upgrade -> {
                    scrollToView(binding.horizontalScrollView, binding.tabBenefitTypeUpgrade)
                }

                CouponBenefitType.discount_shipping_fee -> {
                    scrollToView(
                        binding.horizontalScrollView,
                        binding.tabBenefitTypeFreeShippingFee
                    )
                }
            }
        }
    }

    private fun scrollToView(horizontalScrollView: HorizontalScrollView, targetView: View) {
        // Scrolls so the tab's left edge sits 30dp in from the visible start. For example, with
        // density 2.0 and a tab left of 400px, the strip scrolls to x = 340. The system density is
        // used, not this context's.
        horizontalScrollView.smoothScrollTo(
            targetView.left - (30 * android.content.res.Resources.getSystem().displayMetrics.density).toInt(),
            0
        )
    }

    private fun setTopTitle(binding: ActivityCouponWriteBinding, isOnline: Boolean) {
        // Builds a tappable title made of the usage-type text, two spaces, then the tail. The
        // first of the two spaces (index length) is drawn as a down-arrow image. The click span
        // covers the type text plus the arrow and opens the usage-type sheet.
        val couponTypeText = getString(
            if (isOnline) {
                R.string.coupon_write_main_title_online
            } else {
                R.string.coupon_write_main_title_offline
            }
        )

        val length = couponTypeText.length
        val couponWriteText = getString(R.string.coupon_write_main_title_tail)

        val spannable = SpannableStringBuilder("$couponTypeText  $couponWriteText")

        ContextCompat.getDrawable(this, R.drawable.down_arrow_coupon)?.let {
            // Wrapped in a layer with 3dp left and bottom insets, which shifts the arrow inside
            // its bounds.
            val layerDrawable = LayerDrawable(arrayOf(it)).also { drawable ->
                val margin =
                    (3 * android.content.res.Resources.getSystem().displayMetrics.density).toInt()
                drawable.setLayerInset(0, margin, 0, 0, margin)
            }

            // The arrow's width is 60% of the title text size in pixels; for example, 40px text
            // gives 24px. Its height scales by the intrinsic height/width ratio, truncated to an
            // integer before multiplying.
            binding.couponWriteTitle.textSize.toDouble().times(0.6).toInt().let {
                layerDrawable.setBounds(
                    0,
                    0,
                    it,
                    (layerDrawable.intrinsicHeight.toDouble() / layerDrawable.intrinsicWidth).toInt() * it
                )
            }
            // Aligned to the text baseline so the arrow sits on the same line as the title text.
            val imgSpan = ImageSpan(layerDrawable, ImageSpan.ALIGN_BASELINE)

            spannable.setSpan(
                imgSpan,
                length,
                length + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            val clickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (isGentleClick()) {
                        Tracker.track(CouponWriteUsagePlaceClickEvent)

                        CouponUsageTypeBottomSheet.newInstance()
                            .show(supportFragmentManager)
                    }
                }

                // Keeps the clickable part looking like plain title text, with no underline and
                // the regular dark color.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color =
                        ContextCompat.getColor(this@CouponWriteActivity, R.color.daynight_gray900s)
                }
            }

            spannable.setSpan(
                clickSpan,
                0,
                (length + 1),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.couponWriteTitle.text = spannable
            // LinkMovementMethod is what lets a TextView deliver taps to its ClickableSpan.
            binding.couponWriteTitle.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    internal fun setUseExpired(binding: ActivityCouponWriteBinding, coupon: Coupon) {
        // When the end date can't be edited, both options are disabled and the notice shown. The
        // checked option follows isSameUsedEndAt, and the description shows the entry end date
        // when the two are tied, otherwise usedEndAt.
        if (viewModel.isEditableUseEndDate().not()) {
            binding.couponUseExpiredLayout.ctvEndDateSameEntry.isEnabled = false
            binding.couponUseExpiredLayout.ctvEndDateSelect.isEnabled = false

            binding.couponUseExpiredLayout.tvUnmodifiable.isVisible = true
        }

        binding.couponUseExpiredLayout.ctvgEndDate.setCheckByViewId(
            if (coupon.isSameUsedEndAt) {
                binding.couponUseExpiredLayout.ctvEndDateSameEntry.id
            } else {
                binding.couponUseExpiredLayout.ctvEndDateSelect.id
            }
        )

        val date = DateUtil.getSimpleDate(
            if (coupon.isSameUsedEndAt) coupon.entryEndAt else coupon.usedEndAt
        )

        binding.couponUseExpiredLayout.tvExpiredDateDesc.text =
            getString(R.string.coupon_write_end_date_desc, date)
    }

    private fun setUserGuide(binding: ActivityCouponWriteBinding, coupon: Coupon) {
        binding.userGuideLayout.userGuideEdit.updateData(text = coupon.content ?: "")
    }

    private fun setWinRate(binding: ActivityCouponWriteBinding, coupon: Coupon, isInit: Boolean) {
        // A set custom flag wins; otherwise WinRateType.get classifies winPercent. Presets show
        // their description and check their option, while Custom hides the description and shows
        // the input.
        val winRateType = if (coupon.winPercentCustomFlag) {
            CouponWriteViewModel.WinRateType.Custom
        } else {
            CouponWriteViewModel.WinRateType.get(coupon.winPercent)
        }

        when (winRateType) {
            CouponWriteViewModel.WinRateType.All -> {
                binding.couponWinningRateLayout.tvWinningRateDesc.isVisible = true
                binding.couponWinningRateLayout.tfWiningRateInput.isVisible = false

                binding.couponWinningRateLayout.tvWinningRateDesc.text =
                    getString(R.string.coupon_write_winning_rate_100_desc)
                binding.couponWinningRateLayout.ctvgWinningRate.setCheckByViewId(
                    binding.couponWinningRateLayout.ctvWinningRate100.id
                )
            }

            CouponWriteViewModel.WinRateType.Half -> {
                binding.couponWinningRateLayout.tvWinningRateDesc.isVisible = true
                binding.couponWinningRateLayout.tfWiningRateInput.isVisible = false

                binding.couponWinningRateLayout.tvWinningRateDesc.text =
                    getString(R.string.coupon_write_winning_rate_50_desc)
                binding.couponWinningRateLayout.ctvgWinningRate.setCheckByViewId(
                    binding.couponWinningRateLayout.ctvWinningRate50.id
                )
            }

            CouponWriteViewModel.WinRateType.Fifth -> {
                binding.couponWinningRateLayout.tvWinningRateDesc.isVisible = true
                binding.couponWinningRateLayout.tfWiningRateInput.isVisible = false

                binding.couponWinningRateLayout.tvWinningRateDesc.text =
                    getString(R.string.coupon_write_winning_rate_20_desc)
                binding.couponWinningRateLayout.ctvgWinningRate.setCheckByViewId(
                    binding.couponWinningRateLayout.ctvWinningRate20.id
                )
            }

            CouponWriteViewModel.WinRateType.Custom -> {
                binding.couponWinningRateLayout.tvWinningRateDesc.isVisible = false
                binding.couponWinningRateLayout.tfWiningRateInput.isVisible = true

                binding.couponWinningRateLayout.ctvgWinningRate.setCheckByViewId(
                    binding.couponWinningRateLayout.ctvWinningRateInput.id
                )
                // null clears the field. A positive value is written only on init, formatted with
                // up to five decimals (33.3333333 becomes "33.33333", 50.0 becomes "50"), so
                // redraws while the user types leave the field alone.
                val winPercent = coupon.winPercent
                if (winPercent == null) {
                    binding.couponWinningRateLayout.tfWiningRateInput.updateData(text = "")
                } else if (isInit && winPercent > 0.0) {
                    val formattedWinPercent = DecimalFormat("#.#####").format(winPercent)
                    binding.couponWinningRateLayout.tfWiningRateInput.updateData(text = formattedWinPercent)
                }
            }
        }
    }

    private fun setWinningLimitInfo(binding: ActivityCouponWriteBinding, coupon: Coupon) {
        // A visible custom field keeps the custom option selected, whatever getWinLimitType would
        // return for the stored count.
        val winLimitType = if (binding.couponWinLimitLayout.tfWiningCount.isVisible) {
            CouponWriteViewModel.WinLimitType.Custom
        } else {
            viewModel.getWinLimitType(coupon)
        }

        when {
            (!coupon.useAliasSerial && !coupon.serialAutoFlag) -> {
                // With neither alias nor auto serial, the count options are locked and the file
                // description shown; in edit mode they are locked without it; otherwise they are
                // enabled.
                binding.couponWinLimitLayout.tvCreateAmountDescText.isVisible = true
                binding.couponWinLimitLayout.tvCreateAmountDescText.setText(
                    R.string.coupon_write_create_amount_file_desc
                )

                binding.couponWinLimitLayout.ctvCreateAmount100.isEnabled = false
                binding.couponWinLimitLayout.ctvCreateAmount500.isEnabled = false
                binding.couponWinLimitLayout.ctvCreateAmount1000.isEnabled = false
                binding.couponWinLimitLayout.ctvCreateAmountInput.isEnabled = false
                binding.couponWinLimitLayout.tfWiningCount.isEnabled = false
            }

            viewModel.isEditMode -> {
                binding.couponWinLimitLayout.tvCreateAmountDescText.isVisible = false

                binding.couponWinLimitLayout.ctvCreateAmount100.isEnabled = false
                binding.couponWinLimitLayout.ctvCreateAmount500.isEnabled = false
                binding.couponWinLimitLayout.ctvCreateAmount1000.isEnabled = false
                binding.couponWinLimitLayout.ctvCreateAmountInput.isEnabled = false
                binding.couponWinLimitLayout.tfWiningCount.isEnabled = false
            }

            else -> {
                binding.couponWinLimitLayout.tvCreateAmountDescText.isVisible = false

                binding.couponWinLimitLayout.ctvCreateAmount100.isEnabled = true
                binding.couponWinLimitLayout.ctvCreateAmount500.isEnabled = true
                binding.couponWinLimitLayout.ctvCreateAmount1000.isEnabled = true
                binding.couponWinLimitLayout.ctvCreateAmountInput.isEnabled = true
                binding.couponWinLimitLayout.tfWiningCount.isEnabled = true
            }
        }

        binding.couponWinLimitLayout.ctvgCreateAmount.setCheckByViewId(
            when (winLimitType) {
                CouponWriteViewModel.WinLimitType.OneHundred -> binding.couponWinLimitLayout.ctvCreateAmount100.id
                CouponWriteViewModel.WinLimitType.FiveHundred -> binding.couponWinLimitLayout.ctvCreateAmount500.id
                CouponWriteViewModel.WinLimitType.TenHundred -> binding.couponWinLimitLayout.ctvCreateAmount1000.id
                CouponWriteViewModel.WinLimitType.Custom -> binding.couponWinLimitLayout.ctvCreateAmountInput.id
            }
        )

        val viewCouponWinLimitText =
            binding.couponWinLimitLayout.tfWiningCount.getText().toString()
        // The stored count is shown formatted, or empty when unset. It is written only when it
        // differs, so the count watcher isn't re-fired for the same text.
        val winLimit = coupon.winLimit?.let {
            viewModel.makeFormatNumber(value = it.toLong())
        } ?: ""

        if (viewCouponWinLimitText != winLimit) {
            binding.couponWinLimitLayout.tfWiningCount.updateData(text = winLimit)
        }

        // The unit suffix is set again on every redraw.
        binding.couponWinLimitLayout.tfWiningCount.endTrailingUnitText = getString(R.string.coupon_write_create_amount_unit)
    }

    private fun setupFragmentResultListener() {
        // A single handler serves both calendars on the "range-picker" key. Any stored result is
        // cleared first so an old one is not delivered on registration. The listener removes
        // itself on its first result, which is why it is registered again before each dialog.
        supportFragmentManager.clearFragmentResult("range-picker")
        supportFragmentManager.setFragmentResultListener(
            "range-picker",
            this
        ) { requestKey, bundle ->
            supportFragmentManager.clearFragmentResultListener(requestKey)
            val id = bundle.getInt("id")
            // The typed getSerializable overload exists from API 33; older versions use the
            // untyped call with a safe cast, so a missing or mismatched value becomes null.
            val result =
                if (Build.isAtLeastT()) {
                    bundle.getSerializable(
                        "result",
                        RangePickerCalendarDialogFragment.Result::class.java
                    )
                } else {
                    bundle.getSerializable("result") as? RangePickerCalendarDialogFragment.Result
                }
            val startDate =
                if (Build.isAtLeastT()) {
                    bundle.getSerializable(
                        "startDate",
                        LocalDate::class.java
                    ) as? LocalDate
                } else {
                    bundle.getSerializable("startDate") as? LocalDate
                }
            val endDate =
                if (Build.isAtLeastT()) {
                    bundle.getSerializable(
                        "endDate",
                        LocalDate::class.java
                    ) as? LocalDate
                } else {
                    bundle.getSerializable("endDate") as? LocalDate
                }

            if (id == CALENDAR_FOR_ENTRY) {
                when (result) {
                    // A null result does nothing.
                    null -> Unit
                    // Cancel tracks the close and re-sends the coupon's current start and end to
                    // setEntryPeriod.
                    RangePickerCalendarDialogFragment.Result.Cancel -> {
                        Tracker.track(CouponWriteEntryPeriodCloseEvent)
                        val coupon = viewModel.coupon
                        viewModel.setEntryPeriod(coupon.entryStartAt, coupon.entryEndAt)
                    }

                    RangePickerCalendarDialogFragment.Result.Success -> {
                        Tracker.track(CouponWriteEntryPeriodSelectClickEvent)
                        // The start is local midnight of the chosen start day, or 0 when no date
                        // was returned.
                        val startTimeMillis = startDate?.let {
                            it.atStartOfDay().atZone(ZoneId.systemDefault())
                                .toInstant().toEpochMilli()
                        } ?: 0

                        // The end is local midnight of the chosen end day (the start day when only
                        // one day was picked) plus 86,399,000 ms, which is 23:59:59.000 of that
                        // day. A single-day pick therefore never equals startTimeMillis, and the
                        // toast relies on getCalendarSelectedString's same-day check to show one
                        // date.
                        val endTimeMillis = (endDate?.let {
                            it.atStartOfDay().atZone(ZoneId.systemDefault())
                                .toInstant().toEpochMilli()
                        } ?: startTimeMillis).plus(86400_000 - 1_000) // 23:59:59까지

                        (endDate ?: startDate).also {
                            // The last day (the end, or the start when no end) must not be after
                            // today plus one year. For example, on the 10th, the 10th of the same
                            // month next year is accepted and the 11th is not. A rejection shows a
                            // toast and re-sends the coupon's current period.
                            if (it != null && it.isAfter(LocalDate.now().plusYears(1))) {
                                showToast(R.string.coupon_write_entry_period_end_over_date_msg)
                                viewModel.coupon.run {
                                    viewModel.setEntryPeriod(
                                        entryStartAt, entryEndAt
                                    )
                                }
                                return@setFragmentResultListener
                            }
                        }

                        // Custom is recorded first so that when the entry section is redrawn,
                        // setEntryPeriod keeps the custom option checked.
                        viewModel.setLastSelectedEntryPeriod(CouponWriteViewModel.EntryPeriodType.Custom)
                        viewModel.setEntryPeriod(startTimeMillis, endTimeMillis)

                        showToast(
                            getCalendarSelectedString(
                                startTimeMillis,
                                if (startTimeMillis == endTimeMillis) null else endTimeMillis
                            )
                        )
                    }
                }
            } else if (id == CALENDAR_FOR_END_EXPIRED) {
                when (result) {
                    null -> Unit
                    // Cancel re-sends the current expiry settings unchanged.
                    RangePickerCalendarDialogFragment.Result.Cancel -> {
                        val coupon = viewModel.coupon
                        viewModel.setUsedEndAt(coupon.isSameUsedEndAt, coupon.usedEndAt)
                    }

                    RangePickerCalendarDialogFragment.Result.Success -> {
                        // Expiry ends at the chosen day's local midnight plus 86,399,999 ms, which
                        // is 23:59:59.999; no date yields 0.
                        val endTimeMillis = startDate?.let {
                            it.atStartOfDay().atZone(ZoneId.systemDefault())
                                .toInstant().toEpochMilli() + (86400_000 - 1) // 23:59:59까지
                        } ?: 0

                        // The same one-year rule as the entry period; a rejection re-sends the
                        // coupon's current expiry settings.
                        if (startDate != null && startDate.isAfter(LocalDate.now().plusYears(1))) {
                            showToast(R.string.coupon_write_entry_period_end_over_date_msg)
                            viewModel.coupon.run {
                                viewModel.setUsedEndAt(isSameUsedEndAt, usedEndAt)
                            }
                            return@setFragmentResultListener
                        }

                        // A picked date unties expiry from the entry end (isSameUsedEndAt =
                        // false).
                        viewModel.setUsedEndAt(false, endTimeMillis)

                        showToast(getCalendarSelectedString(endTimeMillis))
                    }
                }
            }
        }
    }

    internal fun showErrorInput(binding: ActivityCouponWriteBinding, validationError: Int) {
        // validationError is a bit mask. Each VALIDATE_ERROR_* constant is tested with "and", and
        // each field shows or clears its error on its own. For example, a mask with the title and
        // serial bits set marks those two fields and clears the others. Any non-zero mask scrolls
        // to the top after pending layout and takes focus off the title.
        if (validationError > 0) {
            binding.couponWriteScrollView.post {
                binding.couponWriteScrollView.fullScroll(View.FOCUS_UP)
                binding.imageBenefitInclude.couponName.clearFocus()
            }
        }

        if ((viewModel.VALIDATE_ERROR_TITLE_INPUT and validationError) > 0) {
            binding.imageBenefitInclude.couponName.showError()
        } else {
            binding.imageBenefitInclude.couponName.hideError()
        }

        if ((viewModel.VALIDATE_ERROR_BENEFIT_VALUE_INPUT and validationError) > 0) {
            binding.imageBenefitInclude.couponBenefitValue.showError()
        } else {
            binding.imageBenefitInclude.couponBenefitValue.hideError()
        }

        if ((viewModel.VALIDATE_ERROR_WIN_LIMIT_INPUT and validationError) > 0) {
            binding.couponWinLimitLayout.tfWiningCount.showError()
            binding.couponWinLimitLayout.tfWiningCount.setHelpText(getString(R.string.coupon_create_win_count_input_error_message))
        } else {
            binding.couponWinLimitLayout.tfWiningCount.hideError()
            binding.couponWinLimitLayout.tfWiningCount.setHelpText("")
        }

        if ((viewModel.VALIDATE_ERROR_DESC_INPUT and validationError) > 0) {
            binding.userGuideLayout.userGuideEdit.showError()
            binding.userGuideLayout.userGuideEdit.setHelpText(getString(R.string.coupon_create_guide_input_error_message))
        } else {
            binding.userGuideLayout.userGuideEdit.hideError()
            binding.userGuideLayout.userGuideEdit.setHelpText("")
        }

        if ((viewModel.VALIDATE_ERROR_SERIAL_INPUT and validationError) > 0) {
            binding.couponSerialLayout.tfSerialInput.showError()
            binding.couponSerialLayout.tfSerialInput.setHelpText(getString(R.string.coupon_create_serial_input_error_message))
        } else {
            binding.couponSerialLayout.tfSerialInput.hideError()
            binding.couponSerialLayout.tfSerialInput.setHelpText("")
        }

        if ((viewModel.VALIDATE_ERROR_WIN_RATE_INPUT and validationError) > 0) {
            // An empty rate field gets the empty-value message, and a filled one gets the rate
            // message.
            val stringId =
                if (binding.couponWinningRateLayout.tfWiningRateInput.getText()
                        .isNullOrEmpty()
                ) {
                    R.string.coupon_write_usage_url_empty_error_msg
                } else {
                    R.string.coupon_create_win_percent_input_error_message
                }

            binding.couponWinningRateLayout.tfWiningRateInput.showError()
            binding.couponWinningRateLayout.tfWiningRateInput.setHelpText(
                getString(stringId)
            )
        } else {
            binding.couponWinningRateLayout.tfWiningRateInput.hideError()
            binding.couponWinningRateLayout.tfWiningRateInput.setHelpText("")
        }

        // The over-one-year error reuses the notice view with another text. It is hidden again
        // only when the period is editable, so a period that can't be edited keeps its notice.
        if ((viewModel.VALIDATE_ERROR_ENTRY_PERIOD_ONE_YEAR_OVER and validationError) > 0) {
            binding.entryPeriodInclude.tvUnmodifiable.isVisible = true
            binding.entryPeriodInclude.tvUnmodifiable.setText(R.string.coupon_write_entry_period_end_over_date_msg)
        } else if (viewModel.isEditableEntry()) {
            binding.entryPeriodInclude.tvUnmodifiable.isVisible = false
        }

        // An invalid online URL opens the usage-type sheet in verify mode instead of marking a
        // field.
        if ((viewModel.VALIDATE_ERROR_ONLINE_URL_INPUT and validationError) > 0) {
            CouponUsageTypeBottomSheet.newInstance(needVerify = true)
                .show(supportFragmentManager)
        }
    }

    /**
     * Formats a rate for the input. Whole numbers lose the fraction (15.0 becomes "15"), others
     * use toString (12.5 becomes "12.5"), and null gives empty text.
     */
    private fun Double?.toSmartString(): String {
        return if (this == null) {
            ""
        } else if (this % 1 == 0.0) {
            this.toLong().toString()
        } else {
            this.toString()
        }
    }

    internal fun updateActionButtonsUI() {
        val smallMarginSize = resources.getDimensionPixelSize(R.dimen.dp_16)
        val regularMarginSize = resources.getDimensionPixelSize(R.dimen.dp_4)
        
        // Editing a coupon whose original status code is "done" hides temporary save and turns the
        // main button into a gray edit button. Otherwise both buttons show, and the yellow
        // complete button gets its own start margin.
        if (viewModel.isEditMode && viewModel.editOriginalCoupon?.statusCode == "done") {
            binding.sbTempSave.isVisible = false
            
            binding.sbComplete.setText(R.string.edit_action)
            binding.sbComplete.setColor(SquareButton.SquareButtonColor.Gray)
            (binding.sbComplete.layoutParams as LinearLayout.LayoutParams).apply {
                marginStart = smallMarginSize
                marginEnd = smallMarginSize
                binding.sbComplete.layoutParams = this
            }
        } else {
            binding.sbTempSave.isVisible = true
            
            binding.sbComplete.setText(R.string.coupon_write_complete_btn)
            binding.sbComplete.setColor(SquareButton.SquareButtonColor.Yellow)
            (binding.sbComplete.layoutParams as LinearLayout.LayoutParams).apply {
                marginStart = regularMarginSize
                marginEnd = smallMarginSize
                binding.sbComplete.layoutParams = this
            }
        }
    }

    internal fun updateBackPressedCallback() {
        // Both conditions must hold; while the callback is off, back finishes the activity
        // directly.
        onBackPressedCallback.isEnabled = viewModel.isInitLoaded && viewModel.isChangedData()
    }

    /**
     * Applies only the arguments that are non-null and differ from the current state. Skipping
     * equal text matters because the TextWatchers above call this from afterTextChanged, and
     * rewriting the same text would fire them again.
     */
    private fun TextField.updateData(
        text: String? = null,
        isEnable: Boolean? = null,
        inputType: Int? = null,
        endTrailingUnitText: String? = null,
        placeHolder: String? = null,
    ) {
        text?.takeIf { getText().toString() != text }?.let {
            setText(it)
            // The cursor moves to the end of new non-empty text only after the initial load; any
            // exception from setSelection is swallowed.
            if (it.isNotEmpty()) {
                try {
                    if (viewModel.isInitLoaded) {
                        setSelection(it.length)
                    }
                } catch (_: Exception) {}
            }
        }

        isEnable?.takeIf { isEnabled != isEnable }?.let { isEnabled = it }
        inputType?.takeIf { this.inputType != inputType }?.let { this.inputType = it }
        endTrailingUnitText?.takeIf { this.endTrailingUnitText != endTrailingUnitText }?.let {
            this.endTrailingUnitText = it
        }
        placeHolder?.takeIf { placeholderText != placeHolder }?.let { placeholderText = it }
    }

    companion object {
        /**
         * Character limit for the shared serial input.
         */
        private const val MAX_INPUT_LENGTH = 24
        /**
         * Action key of the privacy-setting link in the exposure help sheet; matched in onClick.
         */
        private const val PROFILE_PRIVACY_SETTING = "PROFILE_PRIVACY_SETTING"
        /**
         * Calendar ids sent with the dialog and read back from the result bundle to route the
         * pick.
         */
        private const val CALENDAR_FOR_ENTRY = 1
        private const val CALENDAR_FOR_END_EXPIRED = 2

        /**
         * Builds the launch intent, always putting every extra with its default: coupon id 0, no
         * coupon or template, the current profile id, copy mode off and the bridge flag on.
         */
        fun getIntent(
            context: Context,
            coupon: Coupon? = null,
            couponId: Long = 0L,
            profileId: Long = ProfileManager.getCurrentProfileId(),
            copyMode: Boolean = false,
            template: TemplateCoupon? = null,
            isShowCouponBridge: Boolean = true
        ): Intent =
            Intent(context, CouponWriteActivity::class.java)
                .putExtra(StringKeySet.profile_id, profileId)
                .putExtra("coupon_id", couponId)
                .putExtra("coupon", coupon)
                .putExtra("copy_mode", copyMode)
                .putExtra("coupon_template", template)
                .putExtra("show_coupon_bridge", isShowCouponBridge)
    }

    /**
     * Registered during construction, since registerForActivityResult must be called before the
     * activity is started. On RESULT_OK with data, All sets both impression and map exposure, Talk
     * sets impression only, and anything else sets neither. Sharing is allowed only for
     * ShareMode.Allow, and a toast confirms the change.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let { data ->
                val mainService = (if (Build.isAtLeastT()) {
                    data.getSerializableExtra(
                        "visibility_service",
                        VisibilityService::class.java
                    )
                } else {
                    data.getSerializableExtra("visibility_service") as VisibilityService
                })
                val shareService =
                    (if (Build.isAtLeastT()) {
                        data.getSerializableExtra(
                            StringKeySet.share,
                            ShareMode::class.java
                        )
                    } else {
                        data.getSerializableExtra(StringKeySet.share) as ShareMode
                    })

                val impressionFlag =
                    mainService == VisibilityService.All || mainService == VisibilityService.Talk
                val shareFlag = shareService == ShareMode.Allow
                val allowImpressionKakaoMapFlag = mainService == VisibilityService.All

                viewModel.setShareAndImpression(
                    impression = impressionFlag,
                    share = shareFlag,
                    allowMyStore = allowImpressionKakaoMapFlag
                )
                Toast.makeText(
                    this,
                    R.string.coupon_write_display_share_apply_msg,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
