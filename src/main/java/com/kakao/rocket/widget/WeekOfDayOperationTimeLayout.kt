/*
 * Edits one day's consultation hours held in a ConsultTimeRow. Assigning consultTimeRow redraws
 * the day label, the start and end texts and the 24-hour switch, then sends the row to the hosting
 * activity's view model. Toggling the switch swaps in a new row for the same day. Tapping start or
 * end opens a time-only picker, and the picked time is written into a row as "HHmm". consultType
 * must be set before anything reaches postViewModel while the view is visible.
 */
package com.kakao.rocket.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.kakao.rocket.R
import com.kakao.rocket.chat.ConsultTimeRow
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.databinding.WeekOfDayOperationTimeLayoutBinding
import com.kakao.rocket.extension.activity
import com.kakao.rocket.extension.gone
import com.kakao.rocket.extension.isVisible
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visible
import com.kakao.rocket.v3.ui.activity.ChatOperationTimeSettingActivity
import com.kakao.rocket.v3.ui.activity.PlusFriendBaseActivity
import com.kakao.rocket.v3.ui.viewmodel.ChatOperationTimeSettingViewModel
import com.kakao.talk.calendar.widget.calendarselector.CalendarDateTimeSelector
import com.kakao.talk.calendar.widget.calendarselector.DateSelectListener
import kotlin.properties.Delegates
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class WeekOfDayOperationTimeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Read only by postViewModel; because it is lateinit, reading it before it is assigned throws.
     */
    lateinit var consultType: ChatOperationTimeSettingActivity.ConsultType


    val binding: WeekOfDayOperationTimeLayoutBinding =
        WeekOfDayOperationTimeLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    // Lazily resolves the view model owned by the hosting PlusFriendBaseActivity
    private val VM: ChatOperationTimeSettingViewModel by object :
        ReadOnlyProperty<ViewGroup, ChatOperationTimeSettingViewModel> {
        // Caches the first lookup so the activity is resolved only once. The host must be a
        // PlusFriendBaseActivity whose viewModel is a ChatOperationTimeSettingViewModel, otherwise
        // the cast throws.
        private var viewModel: ChatOperationTimeSettingViewModel? = null

        override fun getValue(thisRef: ViewGroup, property: KProperty<*>): ChatOperationTimeSettingViewModel =
            viewModel ?: createViewModel(thisRef).also { viewModel = it }

        private fun createViewModel(thisRef: ViewGroup): ChatOperationTimeSettingViewModel =
            (thisRef.context.activity as? PlusFriendBaseActivity)?.viewModel as ChatOperationTimeSettingViewModel
    }

    /**
     * Fires on every assignment, even of an equal row. Changing startAt or endAt on the current
     * object does not fire it, so the pick handlers call postViewModel themselves in that case.
     */
    var consultTimeRow: ConsultTimeRow by Delegates.observable(ConsultTimeRow()) { _, _, newValue ->
        updateByConsultTimeRow(newValue)
        postViewModel()
    }

    private fun updateByConsultTimeRow(value: ConsultTimeRow) {
        value.day?.let {
            binding.tvLabelWeekOfDay.visible()
            binding.tvLabelWeekOfDay.text = context.getString(it.resText)
        } ?: binding.tvLabelWeekOfDay.gone()

        binding.settingTime.layStart1.textView.text = PfProfileConsult.toTimeFormat(value.startAt)
        binding.settingTime.layEnd1.textView.text = PfProfileConsult.toTimeFormat(value.endAt)

        binding.settingTime.root.isEnabled = !value.is24Hours
        // Setting isChecked here can trigger the switch listener, which then returns early because
        // the state already matches is24Hours.
        binding.allDayAvailable.isChecked = value.is24Hours
    }

    init {
        binding.allDayAvailable.setOnCheckedChangeListener { _, isChecked ->
            setTimeSettingEnabled(isChecked.not())
            // This guard stops a redraw-triggered toggle from assigning a new row and looping back
            // through the observer.
            if (isChecked == consultTimeRow.is24Hours) return@setOnCheckedChangeListener
            consultTimeRow = if (isChecked) {
                // For example, checking the switch gives the same day with "0000" to "0000", and
                // unchecking it gives "0900" to "1800".
                ConsultTimeRow(consultTimeRow.day, "0000", "0000")
            } else {
                ConsultTimeRow(consultTimeRow.day, "0900", "1800")
            }
        }

        binding.settingTime.layStart1.root.onClick {
            var consultTimeRow = consultTimeRow
            // If either start or end is empty, a fresh row for the same day is used, so the picker
            // opens on that row's default hour and minute; the callback then assigns that row to
            // the property.
            if (consultTimeRow.startAt.isNotEmpty().and(consultTimeRow.endAt.isNotEmpty()).not()) {
                consultTimeRow = ConsultTimeRow(consultTimeRow.day)
            }
            // Only the hour and minute matter, since the picker is time-only. Today's date and UTC
            // just build the ZonedDateTime it needs.
            val localDateTime = ZonedDateTime.of(
                LocalDateTime.of(
                    LocalDate.now(),
                    LocalTime.of(consultTimeRow.startHour(), consultTimeRow.startMin())
                ), ZoneId.of("UTC")
            )
            // The captured row may be the fresh one from above rather than the property.
            // onStartTimePicked tells them apart by identity.
            showDateTimePicker(localDateTime) { onStartTimePicked(consultTimeRow, it) }
        }
        binding.settingTime.layEnd1.root.onClick {
            var consultTimeRow = consultTimeRow
            if (consultTimeRow.startAt.isNotEmpty().and(consultTimeRow.endAt.isNotEmpty()).not()) {
                consultTimeRow = ConsultTimeRow(consultTimeRow.day)
            }
            val localDateTime = ZonedDateTime.of(
                LocalDateTime.of(
                    LocalDate.now(),
                    LocalTime.of(consultTimeRow.endHour(), consultTimeRow.endMin())
                ), ZoneId.of("UTC")
            )
            showDateTimePicker(localDateTime) { onEndTimePicked(consultTimeRow, it) }
        }
    }

    private fun setTimeSettingEnabled(isEnabled: Boolean) {
        val textColor = ContextCompat.getColor(
            context,
            if (isEnabled) R.color.dayonly_gray900s else R.color.dayonly_gray300s
        )
        binding.settingTime.root.isEnabled = isEnabled
        binding.settingTime.layStart1.root.isClickable = isEnabled
        binding.settingTime.layStart1.textView.setTextColor(textColor)
        binding.settingTime.layEnd1.root.isClickable = isEnabled
        binding.settingTime.layEnd1.textView.setTextColor(textColor)
    }


    private fun showDateTimePicker(
        currentDateTime: ZonedDateTime,
        onPicked: (ZonedDateTime) -> Unit
    ) {
        val dialog: DialogFragment = CalendarDateTimeSelector.newInstance(
            context,
            currentDateTime,
            false,
            false,
            false,
            isOnlyTime = true,
            listener = object : DateSelectListener {
                override fun onChanged(dateTime: ZonedDateTime, isStart: Boolean) {
                    onPicked.invoke(dateTime)
                }
            },
            minuteInterval = 1,
        )
        // The picker can only be closed by picking. If the context does not resolve to a
        // FragmentActivity, no dialog is shown and the tap does nothing.
        dialog.isCancelable = false
        val activity = context?.activity
        if (activity is FragmentActivity) {
            dialog.show(
                activity.supportFragmentManager,
                "TalkCalendarSelector"
            )
        }
    }

    private fun onEndTimePicked(consultTimeRow: ConsultTimeRow, now: ZonedDateTime) {
        // For example, 9:05 becomes "0905", the same "HHmm" form as the "0900" defaults.
        val hhMM = String.format("%02d%02d", now.hour, now.minute)
        consultTimeRow.endAt = hhMM
        binding.settingTime.layEnd1.textView.text =
            PfProfileConsult.toOperationTimeFormat(now)
        // If the row is the current property object, it was changed in place and the observer did
        // not fire, so the row is posted directly. A fresh row is assigned instead, which triggers
        // the redraw and the post through the observer.
        if (consultTimeRow === this.consultTimeRow) postViewModel() else this.consultTimeRow = consultTimeRow
    }

    private fun onStartTimePicked(
        consultTimeRow: ConsultTimeRow,
        now: ZonedDateTime
    ) {
        val hhMM = String.format("%02d%02d", now.hour, now.minute)
        consultTimeRow.startAt = hhMM
        binding.settingTime.layStart1.textView.text =
            PfProfileConsult.toOperationTimeFormat(now)
        // Same as the end handler: post the mutated current row, or assign the fresh row so the
        // observer redraws and posts.
        if (consultTimeRow === this.consultTimeRow) postViewModel() else this.consultTimeRow = consultTimeRow
    }

    fun postViewModel() {
        // A row whose view is not reported visible sends nothing, so the view model keeps its
        // previous value for that consultType.
        if (isVisible()) {
            VM.changedConsultTimeRow(consultType, consultTimeRow)
        }
    }

}
