/*
 * Lets the user choose how a post is published: now, as a draft, or at a scheduled time. It also
 * handles the per-post switches: exposure end time, private, comments off, unlisted, adult-only
 * and store dual-post. The incoming PostWriteSettings are parsed once into the view model. After
 * that, every change goes through the view model. Its observers drive the radio rows, the
 * date/time row and the adapter's list. On finish, the view model's values are packed into the
 * result intent. After recreation the rows are rebuilt, because their lambdas capture the activity
 * that created them.
 */
package com.kakao.rocket.v3.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.kakao.rocket.PhaseConfig
import com.kakao.rocket.R
import com.kakao.rocket.channelmanagement.detail.ui.PublicSettingActivity
import com.kakao.rocket.core.designsystem.component.dialog.RocketDialog
import com.kakao.rocket.databinding.PostWriteSettingsActivityBinding
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.repeatOnStarted
import com.kakao.rocket.extension.visible
import com.kakao.rocket.model.PostStatus
import com.kakao.rocket.model.PostWriteSettings
import com.kakao.rocket.model.PublishType
import com.kakao.rocket.model.hasExposureEndAt
import com.kakao.rocket.ui.activity.ToPublishTo
import com.kakao.rocket.ui.decoration.RocketDividerItemDecoration
import com.kakao.rocket.util.isAfter30MinutesFrom
import com.kakao.rocket.util.isAfterOrEqual
import com.kakao.rocket.util.isBeforeOrEqual
import com.kakao.rocket.util.isWithin30DaysFrom
import com.kakao.rocket.util.max
import com.kakao.rocket.util.toMilliseconds
import com.kakao.rocket.util.toMinute
import com.kakao.rocket.v3.ui.base.SkipLoadingOnApiCall
import com.kakao.rocket.v3.ui.base.plusViewModels
import com.kakao.rocket.v3.ui.viewmodel.PostWriteSettingItem
import com.kakao.rocket.v3.ui.viewmodel.PostWriteSettingType
import com.kakao.rocket.v3.ui.viewmodel.PostWriteSettingsViewModel
import com.kakao.rocket.v3.ui.viewmodel.WebViewNavEvent
import com.kakao.talk.calendar.util.Formatter
import com.kakao.talk.calendar.widget.calendarselector.CalendarDateTimeSelector
import com.kakao.talk.calendar.widget.calendarselector.DateSelectListener
import com.kakao.talk.toSimpleFormat
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Leaves only the row for the given publish type enabled, so the type cannot be changed.
 */
private fun PostWriteSettingsActivityBinding.disableRadioButtons(publishType: PublishType) {
    when (publishType) {
        PublishType.NOW -> {
            disableRadioButtons(now = true)
        }
        PublishType.DRAFT -> {
            disableRadioButtons(draft = true)
        }
        PublishType.SCHEDULE -> {
            disableRadioButtons(reservation = true)
        }
    }
}

/**
 * Each flag enables both the row and its radio button. The defaults are false, so passing one true
 * disables the other two. For example, (false, false, true) leaves only the reservation row
 * usable.
 */
private fun PostWriteSettingsActivityBinding.disableRadioButtons(
    now: Boolean = false,
    draft: Boolean = false,
    reservation: Boolean = false
) {
    itemNow.isEnabled = now
    rbNow.isEnabled = now
    itemDraft.isEnabled = draft
    rbDraft.isEnabled = draft
    itemReservation.isEnabled = reservation
    rbReservation.isEnabled = reservation
}

/**
 * Re-enables the row for the type (not its radio button) and selects it. It is used for the
 * initial type and to roll back after a rejected or cancelled schedule pick.
 */
private fun PostWriteSettingsActivityBinding.checkPublishType(publishType: PublishType) {
    when (publishType) {
        PublishType.NOW -> {
            itemNow.isEnabled = true
            selectPublishType(PublishType.NOW)
        }
        PublishType.DRAFT -> {
            itemDraft.isEnabled = true
            selectPublishType(PublishType.DRAFT)
        }
        PublishType.SCHEDULE -> {
            itemReservation.isEnabled = true
            selectPublishType(PublishType.SCHEDULE)
        }
    }
}

/**
 * Exactly one radio button ends up checked. The date/time row is visible only for SCHEDULE.
 */
private fun PostWriteSettingsActivityBinding.selectPublishType(publishType: PublishType) {
    rbNow.isChecked = publishType == PublishType.NOW
    rbDraft.isChecked = publishType == PublishType.DRAFT
    rbReservation.isChecked = publishType == PublishType.SCHEDULE

    if (publishType == PublishType.SCHEDULE) {
        pickerLayout.visible()
    } else {
        pickerLayout.gone()
    }
}

@AndroidEntryPoint
class PostWriteSettingsActivity : Hilt_PostWriteSettingsActivity(), SkipLoadingOnApiCall {

    override val VM: PostWriteSettingsViewModel by plusViewModels()
    private lateinit var viewBinding: PostWriteSettingsActivityBinding

    /**
     * One adapter per activity instance. After recreation it starts empty until the view model's
     * flow resubmits the list.
     */
    private val postWriteSettingAdapter = PostWriteSettingItemsAdapter()

    /**
     * The picker opens at the later of the stored schedule and now plus 40 minutes, which is
     * beyond the 30-minute minimum checked below. For example, at 10:00 with a stored 10:20, it
     * opens at 10:40. With no stored time, it also opens at 10:40.
     */
    private fun showDateTimePicker() {
        val dateTime = VM.dateTime.value()?.let {
            max(it, ZonedDateTime.now().plusMinutes(40))
        } ?: ZonedDateTime.now().plusMinutes(40)
        // The checks run in this order: not earlier than uploadedPublishAt, more than 30 minutes
        // ahead, within 30 days, and before the exposure end when one is set. A failure shows a
        // toast and leaves the stored time untouched. If no time was stored yet, the publish type
        // is also reverted. Only a pick that passes every check is stored.
        showDateTimePicker(dateTime, onChangedCallback = { selectedDateTime, _ ->
            val current = ZonedDateTime.now()
            val selectedSeconds = selectedDateTime.toEpochSecond()
            if (selectedSeconds.toMilliseconds() < VM.uploadedPublishAt) {
                // The selection is in epoch seconds and is converted with toMilliseconds before it
                // is compared with uploadedPublishAt.
                Toast.makeText(this, R.string.msg_limit_after_previous_time, Toast.LENGTH_SHORT).show()
                // With no stored schedule, staying on SCHEDULE would leave a schedule type without
                // a time. So the previous type is restored in both the view model and the radio
                // rows.
                if (VM.dateTime.value() == null) {
                    // 기존에 정해진 예약 시간이 없었다면 기존 작성 타입으로 되돌린다.
                    // 기존에 정해진 예약 시간이 있었다면 예약 시간을 오른쪽 피커에 표시하는 상태로 둔다.
                    val prevPublishType = VM.prevPublishType
                    VM.setPublishType(prevPublishType)
                    viewBinding.checkPublishType(prevPublishType)
                }
                return@showDateTimePicker
            }
            if (!selectedDateTime.isAfter30MinutesFrom(current)) {
                Toast.makeText(this, getString(R.string.msg_limit_after_30_minute), Toast.LENGTH_SHORT).show()
                if (VM.dateTime.value() == null) {
                    val prevPublishType = VM.prevPublishType
                    VM.setPublishType(prevPublishType)
                    viewBinding.checkPublishType(prevPublishType)
                }
                return@showDateTimePicker
            }
            if (!selectedDateTime.isWithin30DaysFrom(current)) {
                Toast.makeText(this, getString(R.string.msg_limit_befor_30_day_current), Toast.LENGTH_SHORT).show()
                if (VM.dateTime.value() == null) {
                    val prevPublishType = VM.prevPublishType
                    VM.setPublishType(prevPublishType)
                    viewBinding.checkPublishType(prevPublishType)
                }
                return@showDateTimePicker
            }
            if (VM.isExposureEndAt && selectedDateTime.toMinute().isAfterOrEqual(VM.exposureEndAt?.toMinute())) {
                Toast.makeText(this, getString(R.string.msg_limit_after_exposure_end_time), Toast.LENGTH_SHORT).show()
                if (VM.dateTime.value() == null) {
                    val prevPublishType = VM.prevPublishType
                    VM.setPublishType(prevPublishType)
                    viewBinding.checkPublishType(prevPublishType)
                }
                return@showDateTimePicker
            }
            VM.setDateTime(selectedDateTime)
        }, onCanceledCallback = {
            if (VM.dateTime.value() == null) {
                // Cancelling follows the same rollback rule. An already stored schedule is kept as
                // it is.
                val prevPublishType = VM.prevPublishType
                VM.setPublishType(prevPublishType)
                viewBinding.checkPublishType(prevPublishType)
            }
        })
    }

    /**
     * Wraps the calendar selector and adapts its listener to two lambdas. Both the schedule picker
     * and the exposure-end picker use it.
     */
    private fun showDateTimePicker(
        dateTime: ZonedDateTime,
        onChangedCallback: (ZonedDateTime, Boolean) -> Unit,
        onCanceledCallback: () -> Unit
    ) {
        CalendarDateTimeSelector.newInstance(
            context = this,
            date = dateTime,
            listener = object : DateSelectListener {
                override fun onCanceled() {
                    onCanceledCallback()
                }

                override fun onChanged(dateTime: ZonedDateTime, isStart: Boolean) {
                    onChangedCallback(dateTime, isStart)
                }
            },
            minuteInterval = 10
        ).apply {
            // Not cancelable, so back and outside taps cannot dismiss it. The listener's callbacks
            // then handle the rollback.
            isCancelable = false
            show(supportFragmentManager, "TalkCalendarSelector")
        }
    }

    /**
     * Turns off change animations so a row rebound after a switch change is redrawn in place
     * instead of cross-fading.
     */
    private fun clearChangeAnimation(recyclerView: RecyclerView) {
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    /**
     * Builds the rows in a fixed order: exposure end, private, comments off and unlisted. The
     * adult row is added only for non-adult profiles, and the store row only when
     * showMyStoreOption is true. Every callback writes to the view model and captures this
     * activity.
     */
    private fun getPostWriteSettingItems(postWriteSettings: PostWriteSettings): List<PostWriteSettingItem> {
        val exposureEndAtItem = PostWriteSettingItem(
            type = PostWriteSettingType.EXPOSURE_END_AT,
            title = getString(R.string.plus_post_settings_public_period),
            enabled = true,
            description = if (postWriteSettings.hasExposureEndAt()) {
                // exposureEndAt holds epoch milliseconds and is shown in the device's zone.
                ZonedDateTime.ofInstant(Instant.ofEpochMilli(postWriteSettings.exposureEndAt!!), ZoneId.systemDefault()).let {
                    VM.getExposureEndText(this@PostWriteSettingsActivity, it)
                }
            } else {
                // Without an end time, the description is the empty-period explanation.
                SpannableString("- ${getString(R.string.plus_post_settings_public_period_empty_desc)}")
            },
            checked = postWriteSettings.hasExposureEndAt(),
            onCheckChanged = { originIsChecked ->
                if (originIsChecked) {
                    // The row is marked checked first. If the post is private, a dialog decides:
                    // confirm turns private off and opens the end-time picker, and cancel clears
                    // the end time and unchecks the row. An end time and private are kept
                    // exclusive.
                    VM.setPostWriteSettingItemCheckedByType(PostWriteSettingType.EXPOSURE_END_AT, true)
                    if (VM.isPrivate) {
                        RocketDialog.with(this@PostWriteSettingsActivity).apply {
                            setMessage(R.string.plus_post_settings_public_period_popup)
                            setPositiveButton(R.string.confirm) { _, _ ->
                                VM.setPostWriteSettingItemCheckedByType(PostWriteSettingType.PRIVATE, false)
                                showDateTimePickerForExposureEndAt()
                            }
                            setNegativeButton(R.string.cancel) { _, _ ->
                                VM.exposureEndAt = null
                                VM.setPostWriteSettingItemCheckedByType(PostWriteSettingType.EXPOSURE_END_AT, false)
                            }
                            // Not cancelable, so one of the two buttons must run and the switch
                            // never stays checked without a decision.
                            setCancelable(false)
                            show()
                        }
                    } else {
                        showDateTimePickerForExposureEndAt()
                    }
                } else {
                    // Unchecking discards any chosen end time.
                    VM.exposureEndAt = null
                    VM.setPostWriteSettingItemCheckedByType(PostWriteSettingType.EXPOSURE_END_AT, false)
                }
            }
        )

        // Disabled when the settings do not allow it or when the post already goes to the store.
        val privateItem = PostWriteSettingItem(type = PostWriteSettingType.PRIVATE,
            title = getString(R.string.plus_post_settings_private),
            description = SpannableString(
                "- ${getString(R.string.plus_post_settings_private_post_desc)}\n" +
                    "- ${getString(R.string.plus_post_settings_private_post_desc2)}\n" +
                    "- ${getString(R.string.plus_post_settings_private_post_desc3)}"
            ),
            checked = postWriteSettings.isPrivate,
            enabled = postWriteSettings.isPrivatePostSwitchEnabled
                    && !postWriteSettings.publishTo.hasDualPostOnKakaoMapStoreOption(),
            onCheckChanged = { originIsChecked ->
                VM.setPostWriteSettingItemCheckedByType(PostWriteSettingType.PRIVATE, originIsChecked)
                if (VM.isExposureEndAt) {
                    // While an end time is set, the dialog decides again: confirm clears the end
                    // time, and cancel turns private back off.
                    RocketDialog.with(this@PostWriteSettingsActivity).apply {
                        setMessage(R.string.plus_post_settings_private_popup)
                        setPositiveButton(R.string.confirm) { _, _ ->
                            VM.exposureEndAt = null
                            VM.setPostWriteSettingItemCheckedByType(PostWriteSettingType.EXPOSURE_END_AT, false)
                        }
                        setNegativeButton(R.string.cancel) { _, _ ->
                            VM.setPostWriteSettingItemCheckedByType(PostWriteSettingType.PRIVATE, false)
                        }
                        setCancelable(false)
                        show()
                    }
                }
            })
        // The row is titled as "comments off", so it shows the inverse of isCommentable. A null
        // value counts as commentable and leaves the switch off.
        val commentableItem = PostWriteSettingItem(PostWriteSettingType.COMMENTABLE, getString(R.string.plus_post_settings_no_commentable),
            description = SpannableString(
                "- ${getString(R.string.plus_post_settings_commentable_desc)}\n" +
                    "- ${getString(R.string.plus_post_settings_commentable_desc2)}\n" +
                    getString(R.string.plus_post_settings_commentable_desc3)),
            enabled = postWriteSettings.isCommentableSwitchEnabled,
            checked = postWriteSettings.isCommentable?.not() ?: false,
            onCheckChanged = { originIsChecked ->
                VM.setPostWriteSettingItemCheckedByType(PostWriteSettingType.COMMENTABLE, originIsChecked)
            })
        // A null isUnlisted shows as off. Like private, this row is disabled when publishing to
        // the store.
        val unlistedItem = PostWriteSettingItem(PostWriteSettingType.UNLISTED, getString(R.string.plus_post_settings_message_only_post),
            enabled = postWriteSettings.isMessageOnlySwitchEnabled
                    && !postWriteSettings.publishTo.hasDualPostOnKakaoMapStoreOption(),
            description = SpannableString(
                "- ${getString(R.string.plus_post_settings_message_only_desc)}\n" +
                    "- ${getString(R.string.plus_post_settings_message_only_desc2)}\n" +
                    "- ${getString(R.string.plus_post_settings_message_only_desc3)}"),
            checked = postWriteSettings.isUnlisted ?: false,
            onCheckChanged = { originIsChecked ->
                VM.setPostWriteSettingItemCheckedByType(PostWriteSettingType.UNLISTED, originIsChecked)
            })

        // These four rows are always present, whatever the settings.
        val items = mutableListOf(exposureEndAtItem, privateItem, commentableItem, unlistedItem)
        // The adult row is left out for adult profiles. refreshPostWriteSettingItems later reads
        // that absence back as isAdultProfile. Its title icon opens the age guide page in a web
        // view.
        if (!postWriteSettings.isAdultProfile) {
            val adultPostItem = PostWriteSettingItem(type = PostWriteSettingType.ADULT_POST,
                title = getString(R.string.plus_post_settings_adult_only_post),
                titleIcon = R.drawable.icon_bang,
                description = SpannableString(
                    "- ${getString(R.string.plus_post_settings_adult_only_desc)}\n" +
                        getString(R.string.plus_post_settings_adult_only_desc2)),
                checked = postWriteSettings.isAdultPost ?: false,
                enabled = postWriteSettings.isAuthenticatedPostSwitchEnabled
                        && !postWriteSettings.publishTo.hasDualPostOnKakaoMapStoreOption(),
                titleClick = {
                    startActivity(
                        PlusFriendWebViewActivity.newIntent(
                            this@PostWriteSettingsActivity, PhaseConfig.ROCKET_AGE_GUIDE_POST,
                            Conditions(Condition(uiEvent = WebViewNavEvent.Finish)), "", getString(R.string.age_authentication)
                        )
                    )
                },
                onCheckChanged = { originIsChecked ->
                    VM.setPostWriteSettingItemCheckedByType(PostWriteSettingType.ADULT_POST, originIsChecked)
                })
            items.add(adultPostItem)
        }
        // The store row appears only when showMyStoreOption is set. When the settings already
        // publish to the store, the private, unlisted and adult rows above are built disabled.
        if (postWriteSettings.showMyStoreOption) {
            val dualPostOnKakaoMapStoreOptionItem = PostWriteSettingItem(type = PostWriteSettingType.DUAL_POST_ON_KAKAO_MAP_STORE,
                title = getString(R.string.plus_post_settings_dual_post_on_kakao_map_store), description = getPublishKakaoMapDescription(),
                checked = postWriteSettings.publishTo.hasDualPostOnKakaoMapStoreOption(),
                enabled = postWriteSettings.isMyStoreOptionSwitchEnabled, onCheckChanged = { isChecked ->
                    VM.setPostWriteSettingItemCheckedByType(PostWriteSettingType.DUAL_POST_ON_KAKAO_MAP_STORE, isChecked)
                })
            items.add(dualPostOnKakaoMapStoreOptionItem)
        }
        return items
    }

    /**
     * Four bullet lines, with the link text turned into a clickable span. The click works because
     * the row's subtitle uses LinkMovementMethod.
     */
    private fun getPublishKakaoMapDescription(): SpannableString = SpannableString(
        "- ${getString(R.string.plus_post_settings_dual_post_on_kakao_map_store_desc)}\n" +
            "- ${getString(R.string.plus_post_settings_dual_post_on_kakao_map_store_desc2)}\n" +
            "- ${getString(R.string.plus_post_settings_dual_post_on_kakao_map_store_desc3)}\n" +
            "- ${getString(R.string.plus_post_settings_dual_post_on_kakao_map_store_desc4)}"
    ).apply {
        val linkText = getString(R.string.coupon_write_display_share_desc3_link)
        // lastIndexOf puts the span on the last occurrence of the link text in the description.
        val startIndex = this.lastIndexOf(linkText)
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Clicking loads the profile and its setup through the view model, then opens the
                // public settings screen with them.
                VM.getProfileSetup { profile, setup ->
                    startActivity(PublicSettingActivity.newIntent(this@PostWriteSettingsActivity, profile, setup))
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Underlined gray text marks the link, since a plain ClickableSpan would use the
                // default link styling.
                ds.isUnderlineText = true
                ds.color = ContextCompat.getColor(this@PostWriteSettingsActivity, R.color.dayonly_gray500s)
            }
        }, startIndex, startIndex + linkText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Sets up the static views. It runs before observeViewModel and parseIntent, so the
     * placeholders are in place before any stored time is shown.
     */
    private fun initView() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.post_settings)
        showDefaultDateTime()
        // Reopening the picker from the date/time row goes through the same validation as the
        // first pick.
        viewBinding.pickerLayout.onClick { showDateTimePicker() }
        // Each row updates its radio buttons directly and also tells the view model, whose
        // publishType observer then handles the date/time row.
        viewBinding.itemNow.setOnClickListener {
            viewBinding.selectPublishType(PublishType.NOW)
            VM.setPublishType(PublishType.NOW)
        }
        viewBinding.itemDraft.setOnClickListener {
            viewBinding.selectPublishType(PublishType.DRAFT)
            VM.setPublishType(PublishType.DRAFT)
        }
        viewBinding.itemReservation.setOnClickListener {
            viewBinding.selectPublishType(PublishType.SCHEDULE)
            VM.setPublishType(PublishType.SCHEDULE)
        }

        viewBinding.settingItemList.adapter = postWriteSettingAdapter

        // Skips the divider below the last item
        val lastItemDecoration = object : RocketDividerItemDecoration(this,
            R.color.gray_e6e6e6, marginHorizontalDp = 12f) {
            override fun interceptDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State, child: View): Boolean {
                // For example, with five rows only position 4 equals itemCount - 1. Other rows
                // fall back to the base decision.
                return parent.getChildAdapterPosition(child) == state.itemCount - 1
                        || super.interceptDraw(c, parent, state, child)
            }
        }
        viewBinding.settingItemList.addItemDecoration(lastItemDecoration)
        clearChangeAnimation(viewBinding.settingItemList)
    }

    /**
     * Registers the observers that turn view model state into views. They are registered before
     * parseIntent writes the initial values.
     */
    private fun observeViewModel() {
        // A null time resets the row to gray placeholders, and a set time shows it in dark text.
        VM.dateTime(this) { dateTime ->
            if (dateTime != null) {
                showDateTime(dateTime)
            } else {
                showDefaultDateTime()
            }
        }
        // NOW and DRAFT clear the scheduled time, which resets the date/time row through the
        // dateTime observer. SCHEDULE opens the picker only when no time is stored, so going back
        // to a stored schedule does not prompt again.
        VM.publishType(this) { publishType ->
            when (publishType) {
                PublishType.NOW -> {
                    VM.setDateTime(null)
                    viewBinding.pickerLayout.gone()
                }
                PublishType.DRAFT -> {
                    VM.setDateTime(null)
                    viewBinding.pickerLayout.gone()
                }
                PublishType.SCHEDULE -> {
                    viewBinding.pickerLayout.visible()
                    if (VM.dateTime.value() == null) {
                        showDateTimePicker()
                    }
                }
            }
        }
        // A scheduled post can stay only scheduled. A published post keeps only its current type
        // and also locks the date/time row. Drafts and other statuses leave the rows as they are.
        VM.postStatus(this) { postStatus ->
            when (postStatus) {
                PostStatus.draft -> {}
                PostStatus.scheduled -> {
                    viewBinding.disableRadioButtons(false, false, true)
                }
                PostStatus.published -> {
                    viewBinding.disableRadioButtons(VM.publishType.value())
                    viewBinding.pickerLayout.isEnabled = false
                }
                else -> {}
            }
        }

        // Each new list goes to the adapter, where the type-based diff rebinds only the rows that
        // changed. collectLatest drops a list still being handled when a newer one arrives.
        repeatOnStarted {
            VM.postWriteSettingItems.collectLatest { settingItems ->
                postWriteSettingAdapter.submitList(settingItems)
            }
        }
    }

    /**
     * Runs once per view model. If the "postWriteSettings" extra is missing or has another type,
     * nothing is initialized and the flag stays false.
     */
    @Suppress("DEPRECATION")
    private fun parseIntent() {
        if (VM.isIntentParsed) return
        (intent.extras?.getSerializable("postWriteSettings") as? PostWriteSettings)?.let { postWriteSettings ->
            VM.initPostWriteSettingItems(getPostWriteSettingItems(postWriteSettings))
            postWriteSettings.postStatus?.let { VM.setPostStatus(it) }
            postWriteSettings.publishAt?.let { publishAt ->
                if (publishAt.toLong() > 0) {
                    VM.setDateTime(ZonedDateTime.ofInstant(Instant.ofEpochSecond(publishAt.toLong()), ZoneId.systemDefault()))
                }

            }
            // A missing type falls back to NOW. The scheduled time was set just before this, so a
            // SCHEDULE type with a stored time does not make the observer open the picker.
            val publishType = postWriteSettings.publishType ?: PublishType.NOW
            viewBinding.checkPublishType(publishType)
            VM.setPublishType(publishType, true)
            postWriteSettings.exposureEndAt?.let { exposureEndAt ->
                if (exposureEndAt.toLong() > 0) {
                    // Unlike publishAt, exposureEndAt is read as epoch milliseconds.
                    VM.exposureEndAt = ZonedDateTime.ofInstant(Instant.ofEpochMilli(exposureEndAt.toLong()), ZoneId.systemDefault())
                }
            }
            VM.uploadedPublishAt = postWriteSettings.uploadedPublishAt
            VM.profileId = postWriteSettings.profileId
            // The flag is set last, after every field has been copied.
            VM.isIntentParsed = true
        }
    }

    /**
     * Rebuilds the rows from the current view model state after recreation, so that row callbacks
     * capture the new activity. Switch-enabled flags are copied from the existing rows, and a
     * missing row defaults to true. showMyStoreOption and isAdultProfile come from whether the
     * store and adult rows exist. For example, a list with no ADULT_POST row gives isAdultProfile
     * = true, so the adult row stays left out.
     */
    private fun refreshPostWriteSettingItems() {
        val items = VM.postWriteSettingItems.value
        val postWriteSettings = PostWriteSettings(
            profileId = VM.profileId,
            publishType = VM.publishType.value(),
            publishAt = VM.dateTime.value()?.toEpochSecond(),
            isAdultPost = VM.isAdultPost,
            isCommentable = VM.isCommentable, isUnlisted = VM.isUnlisted, isPrivate = VM.isPrivate,
            publishTo = ToPublishTo(1).setDualPostOnKakaoMapStoreOption(VM.isPublishToStore),
            exposureEndAt = VM.exposureEndAt?.toInstant()?.toEpochMilli(),
            isMyStoreOptionSwitchEnabled = items.find { it.type == PostWriteSettingType.DUAL_POST_ON_KAKAO_MAP_STORE }?.enabled ?: true,
            showMyStoreOption = items.any { it.type == PostWriteSettingType.DUAL_POST_ON_KAKAO_MAP_STORE},
            postStatus = VM.postStatus.value(),
            uploadedPublishAt = VM.uploadedPublishAt,
            isPrivatePostSwitchEnabled = items.find { it.type == PostWriteSettingType.PRIVATE }?.enabled ?: true,
            isCommentableSwitchEnabled = items.find { it.type == PostWriteSettingType.COMMENTABLE }?.enabled ?: true,
            isMessageOnlySwitchEnabled = items.find { it.type == PostWriteSettingType.UNLISTED }?.enabled ?: true,
            isAuthenticatedPostSwitchEnabled = items.find { it.type == PostWriteSettingType.ADULT_POST }?.enabled ?: true,
            isAdultProfile = !items.any { it.type == PostWriteSettingType.ADULT_POST }
        )
        VM.initPostWriteSettingItems(getPostWriteSettingItems(postWriteSettings))
    }

    /**
     * Dark text marks a chosen time. "a h:mm" formats the am/pm marker, the 12-hour hour and the
     * minutes.
     */
    private fun showDateTime(dateTime: ZonedDateTime) {
        val colorDark = ContextCompat.getColor(this@PostWriteSettingsActivity, R.color.black_333333)
        viewBinding.run {
            datePicker.tvHint.setTextColor(colorDark)
            datePicker.ivDropdown.imageTintList = ColorStateList.valueOf(colorDark)
            timePicker.tvHint.setTextColor(colorDark)
            timePicker.ivDropdown.imageTintList = ColorStateList.valueOf(colorDark)
            datePicker.tvHint.text = dateTime.toSimpleFormat(Formatter.getSimpleDateFormat("MMMMyd"))
            timePicker.tvHint.text = dateTime.format(DateTimeFormatter.ofPattern("a h:mm"))
        }
    }

    /**
     * The picker opens 10 minutes after the later of the schedule and now. For example, at 10:00
     * with a 12:00 schedule it opens at 12:10. Every rejection and a cancel clear the end time and
     * uncheck the row. A valid pick stores the time, checks the row and turns private off.
     */
    private fun showDateTimePickerForExposureEndAt() {
        // 해당 날짜/시간가 발행 시간보다 10분이상 이후에 있어야 하는데 현재 상태가 그렇지 않다면 발행 시간에 맞춰서 현재 10분이상 이후 시간으로 바꿔준다.
        val dateTime = VM.dateTime.value()?.let {
            max(it.plusMinutes(10), ZonedDateTime.now().plusMinutes(10))
        } ?: ZonedDateTime.now().plusMinutes(10)
        showDateTimePicker(dateTime, onChangedCallback = { selectedDateTime, _ ->
            if (selectedDateTime.toMinute().isBeforeOrEqual(ZonedDateTime.now().toMinute())) { // 노출 종료 시간이 현재보다 이전인 경우
                Toast.makeText(this, getString(R.string.msg_limit_after_exposure_end_time_now), Toast.LENGTH_SHORT).show()
                VM.exposureEndAt = null
                VM.setPostWriteSettingItemCheckedByType(PostWriteSettingType.EXPOSURE_END_AT, false)
                return@showDateTimePicker
            }
            if (selectedDateTime.isAfter(ZonedDateTime.now().plusYears(1).withHour(23).withMinute(59).withSecond(59))) { // 1년 이상의 시간을 선택한 경우
                Toast.makeText(this, getString(R.string.msg_limit_before_exposure_end_time_1_year), Toast.LENGTH_SHORT).show()
                VM.exposureEndAt = null
                VM.setPostWriteSettingItemCheckedByType(PostWriteSettingType.EXPOSURE_END_AT, false)
                return@showDateTimePicker
            }
            if (VM.publishType.value() == PublishType.SCHEDULE
                && selectedDateTime.toMinute().isBeforeOrEqual(VM.dateTime.value()?.toMinute())
            ) { // 노출 종료 시간이 예약 시간보다 이전인 경우
                // This check applies only to scheduled posts, at minute precision. A pick in the
                // same minute as the schedule is rejected.
                Toast.makeText(this, getString(R.string.msg_limit_before_schedule_time), Toast.LENGTH_SHORT).show()
                VM.exposureEndAt = null
                VM.setPostWriteSettingItemCheckedByType(PostWriteSettingType.EXPOSURE_END_AT, false)
                return@showDateTimePicker
            }
            VM.exposureEndAt = selectedDateTime
            VM.setPostWriteSettingItemCheckedByType(PostWriteSettingType.EXPOSURE_END_AT, true)
            VM.setPostWriteSettingItemCheckedByType(PostWriteSettingType.PRIVATE, false)
        }, onCanceledCallback = {
            VM.exposureEndAt = null
            VM.setPostWriteSettingItemCheckedByType(PostWriteSettingType.EXPOSURE_END_AT, false)
        })
    }

    /**
     * Gray placeholders with the generic date and time labels mean no scheduled time is set.
     */
    private fun showDefaultDateTime() {
        viewBinding.run {
            val color = ContextCompat.getColor(this@PostWriteSettingsActivity, R.color.gray_888888)
            datePicker.tvHint.setTextColor(color)
            datePicker.ivDropdown.imageTintList = ColorStateList.valueOf(color)
            timePicker.tvHint.setTextColor(color)
            timePicker.ivDropdown.imageTintList = ColorStateList.valueOf(color)
            datePicker.tvHint.text = getString(R.string.date)
            timePicker.tvHint.text = getString(R.string.time)
        }
    }

    /**
     * Every finish, including back and up, returns RESULT_OK with the view model's current values.
     * dateTime and exposureEndAt are added only when set, and exposureEndAt is sent as epoch
     * milliseconds.
     */
    override fun finish() {
        val intent = Intent().apply {
            putExtra("publishType", VM.publishType.value())
            putExtra("isAdultPost", VM.isAdultPost)
            VM.dateTime.value()?.let { putExtra("dateTime", it) }
            putExtra("isUnlisted", VM.isUnlisted)
            putExtra("isCommentable", VM.isCommentable)
            putExtra("isPrivate", VM.isPrivate)
            putExtra("publishToStore", VM.isPublishToStore)
            VM.exposureEndAt?.let { putExtra("exposureEndAt", it.toInstant().toEpochMilli()) }
        }
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = PostWriteSettingsActivityBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // This is read before parseIntent runs. It is true only when the activity is recreated
        // with a view model that was already initialized, and only then are the rows rebuilt.
        val restoredSettings = savedInstanceState != null && VM.isIntentParsed
        initView()
        observeViewModel()
        parseIntent()
        if (restoredSettings) {
            // Posting defers the rebuild until after onCreate has finished and the views and
            // observers are in place.
            viewBinding.root.post {
                refreshPostWriteSettingItems()
            }
        }
    }

    companion object {
        /**
         * The extra key must match the one parseIntent reads.
         */
        fun newIntent(context: Context, postWriteSettings: PostWriteSettings): Intent {
            return Intent(context, PostWriteSettingsActivity::class.java).apply {
                putExtra("postWriteSettings", postWriteSettings)
            }
        }
    }
}
