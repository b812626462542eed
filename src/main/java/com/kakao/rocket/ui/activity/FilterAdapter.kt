/*
 * Renders a list of filter entries in a RecyclerView and picks one of three row layouts from each
 * item's type: a date range with an on/off switch, a radio group, or a tappable picker label.
 * Bound rows write the user's choices back into the shared item objects, so the caller reads
 * results from the same list it passed in. For date rows, the adapter wraps each item's start and
 * end callbacks once per position so that the range is clamped before the caller's callback runs.
 * The view holder then calls these wrapped callbacks from the calendar dialog and from the switch.
 * Picker rows only forward clicks, and the caller reports the choice back through onItemPicked.
 */
package com.kakao.rocket.ui.activity

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.core.designsystem.component.RadioButton
import com.kakao.rocket.databinding.FilterItemPickerViewBinding
import com.kakao.rocket.databinding.FilterRadioViewBinding
import com.kakao.rocket.databinding.FilterTimePickerViewBinding
import com.kakao.rocket.core.designsystem.util.getActivity
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.extension.visibleOrGone
import com.kakao.rocket.model.FilterItem
import com.kakao.rocket.model.FilterItemViewType
import com.kakao.rocket.model.ItemPickerData
import com.kakao.rocket.model.RadioData
import com.kakao.rocket.model.TimePickerData
import com.kakao.rocket.util.MetricsUtils
import com.kakao.rocket.util.calendar.toLocalizedFormat
import com.kakao.talk.calendar.widget.calendarselector.CalendarDateTimeSelector
import com.kakao.talk.calendar.widget.calendarselector.DateSelectListener
import com.kakao.talk.util.DimenUtils
import com.kakao.rocket.util.RocketDialogUtils
import org.threeten.bp.ZonedDateTime

class FilterAdapter(val context: Context, val items: List<FilterItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Positions whose time-picker callbacks are already wrapped. Without this set, each rebind
     * (including those from notifyItemChanged) would wrap the wrapped callback again and nest the
     * clamping and toasts.
     */
    private val wrappedPositions = mutableSetOf<Int>()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal serves as the view type, and onCreateViewHolder maps it back by
        // ordinal.
        return items[position].type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RadioGroupViewHolder -> {
                val radioData = items[position] as RadioData
                // Puts this action first so checkedIndex is stored before other actions see the
                // change. The checked id equals the candidate index because bind assigns button
                // ids from indices.
                radioData.checkedChangeActions?.add(0) { checkedId -> radioData.checkedIndex = checkedId }
                holder.bind(context, radioData)
            }
            is ItemPickerViewHolder -> {
                holder.bind(context, items[position] as ItemPickerData)
            }
            is TimePickerViewHolder -> {
                val timePickerData = items[position] as TimePickerData
                // add returns true only the first time a position is seen, so the wrapping happens
                // once per position.
                if (wrappedPositions.add(position)) {
                    timePickerData.onStartPicked = getStartPickedAction(position, timePickerData.onStartPicked)
                    timePickerData.onEndPicked = getEndPickedAction(position, timePickerData.onEndPicked)
                }
                holder.bind(context, timePickerData)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // first throws if no ordinal matches, but only values returned by getItemViewType reach
        // this point.
        return when (FilterItemViewType.values().first { it.ordinal == viewType }) {
            FilterItemViewType.TIME_PICKER -> TimePickerViewHolder.newInstance(parent)
            FilterItemViewType.RADIO_GROUP -> RadioGroupViewHolder.newInstance(parent)
            FilterItemViewType.ITEM_PICKER -> ItemPickerViewHolder.newInstance(parent)
        }
    }

    /**
     * Builds the start-date callback, which clamps the pick against the current end. With a limit
     * of 12 months, an end at day D and a pick 15 months before D, the pick plus 12 months is
     * still before D, so start becomes D minus 12 months plus one day.
     */
    private fun getStartPickedAction(position: Int, topAction: ((ZonedDateTime) -> Unit)? = null): ((ZonedDateTime) -> Unit) {
        return { pickStartAt ->
            val timePickerData = items[position] as TimePickerData
            val endAt = timePickerData.endAt
            val isEnabled = timePickerData.isEnabled
            when {
                // 시작만 달라졌는데 시작시간이 끝 시간보다 나중
                endAt < pickStartAt -> {
                    // The warning shows only while the filter is enabled, but the value is clamped
                    // either way.
                    if (isEnabled) {
                        Toast.makeText(context, R.string.filter_time_picker_warning, Toast.LENGTH_SHORT).show()
                    }
                    // Collapses the range so start equals end.
                    timePickerData.startAt = endAt
                }

                pickStartAt.plusMonths(TimePickerViewHolder.TIME_DIFFERENCE_LIMIT) < endAt -> {
                    if (isEnabled) {
                        Toast.makeText(context, R.string.filter_date_interval_error, Toast.LENGTH_SHORT).show()
                    }
                    timePickerData.startAt = endAt.minusMonths(TimePickerViewHolder.TIME_DIFFERENCE_LIMIT).plusDays(1)
                }

                // 정상적인 경우
                else -> timePickerData.startAt = pickStartAt
            }
            // Rebinds the row so it shows the clamped value rather than the raw pick.
            notifyItemChanged(position)
            // The caller's original callback receives the clamped start, not the picked one.
            topAction?.invoke(timePickerData.startAt)
        }
    }

    /**
     * Mirror of the start callback that clamps the end against the current start.
     */
    private fun getEndPickedAction(position: Int, topAction: ((ZonedDateTime) -> Unit)? = null): ((ZonedDateTime) -> Unit) {
        return { pickEndAt ->
            val timePickerData = items[position] as TimePickerData
            val startAt = timePickerData.startAt
            val isEnabled = timePickerData.isEnabled
            when {
                // 끝만 달라졌는데 끝 시간이 시작 시간보다 이전
                pickEndAt < startAt -> {
                    if (isEnabled) {
                        Toast.makeText(context, R.string.filter_time_picker_warning, Toast.LENGTH_SHORT).show()
                    }
                    timePickerData.endAt = startAt
                }

                // For a start S and a pick 13 months later, the pick minus 12 months is still
                // after S, so end becomes S plus 12 months minus one day.
                pickEndAt.minusMonths(TimePickerViewHolder.TIME_DIFFERENCE_LIMIT) > startAt -> {
                    if (isEnabled) {
                        Toast.makeText(context, R.string.filter_date_interval_error, Toast.LENGTH_SHORT).show()
                    }
                    timePickerData.endAt = startAt.plusMonths(TimePickerViewHolder.TIME_DIFFERENCE_LIMIT).minusDays(1)
                }
                // 정상적인 경우
                else -> timePickerData.endAt = pickEndAt
            }

            notifyItemChanged(position)
            topAction?.invoke(timePickerData.endAt)
        }

    }

    /**
     * The caller invokes this after handling onPickerClicked. Positions that do not hold an
     * ItemPickerData are ignored.
     */
    fun onItemPicked(position: Int, picked: String) {
        (items[position] as? ItemPickerData)?.let {
            it.selectedName = picked
            notifyItemChanged(position)
        }
    }

    /**
     * Shows the stored range and switch state. It routes calendar picks and switch toggles through
     * the item's callbacks, which the adapter has replaced with clamping wrappers.
     */
    class TimePickerViewHolder(val binding: FilterTimePickerViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context, timePickerData: TimePickerData) {
            with(binding) {
                startAt.text = timePickerData.startAt.toLocalizedFormat()
                endAt.text = timePickerData.endAt.toLocalizedFormat()
                enableSwitch.isChecked = timePickerData.isEnabled
                pickedTimeView.visibleOrGone(timePickerData.isEnabled)
                enableSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
                    if (!buttonView.isPressed) {
                        // Ignores changes not made by touch, such as the isChecked assignment
                        // during a rebind, which would otherwise fire the listener left over from
                        // the view's previous item.
                        return@setOnCheckedChangeListener
                    }
                    pickedTimeView.visibleOrGone(isChecked)
                    timePickerData.isEnabled = isChecked
                    if (timePickerData.isEnabled) {
                        // Re-running the wrapped callbacks re-applies clamping to the kept range
                        // and notifies the caller.
                        timePickerData.onStartPicked?.invoke(timePickerData.startAt)
                        timePickerData.onEndPicked?.invoke(timePickerData.endAt)
                    }
                    else {
                        // Disabling resets the range to run from one month ago plus one day up to
                        // now.
                        val defaultStart = ZonedDateTime.now().minusMonths(1).plusDays(1)
                        val defaultEnd = ZonedDateTime.now()
                        timePickerData.startAt = defaultStart
                        timePickerData.endAt = defaultEnd
                        timePickerData.onStartPicked?.invoke(defaultStart)
                        timePickerData.onEndPicked?.invoke(defaultEnd)
                    }
                    // Reports the final range together with the new switch state.
                    timePickerData.onEnabledChange?.invoke(timePickerData.startAt, timePickerData.endAt, isChecked)
                }

                // The lambda reads the stored start when clicked, so the dialog opens on the
                // current value and not the one present at bind time.
                startAt.onClick { showDateTimePicker(context, true, timePickerData.startAt, timePickerData.onStartPicked) }
                endAt.onClick { showDateTimePicker(context, false, timePickerData.endAt, timePickerData.onEndPicked) }
            }
        }

        private fun showDateTimePicker(context: Context, isStart: Boolean, datetime: ZonedDateTime, onDateSelected: ((ZonedDateTime) -> Unit)? = null){
            val selectListener = object : DateSelectListener {
                override fun onCanceled() {
                    // do nothing
                }

                override fun onChanged(dateTime: ZonedDateTime, isStartDateSelector: Boolean) {
                    // 현재 시간 이후는 선택 불가.
                    if (dateTime.isAfter(ZonedDateTime.now())) {
                        RocketDialogUtils.showDialog(
                            context,
                            context.getString(R.string.filter_time_picker_select_after_time_warning)
                        )
                    }
                    else {
                        onDateSelected?.invoke(dateTime)
                    }
                }
            }

            val selector = CalendarDateTimeSelector.newInstance(
                context, datetime, false, true,
                isStart, false, selectListener
            )
            // The selector can only close through its listener actions.
            selector.isCancelable = false
            val activity = context.getActivity()
            // The dialog is shown only when the context resolves to an AppCompatActivity;
            // otherwise the click does nothing.
            if (activity is AppCompatActivity) {
                selector.show(activity.supportFragmentManager, "TalkCalendarSelector")
            }

        }

        companion object {
            /**
             * Maximum range length in months, shared by both clamping callbacks.
             */
            const val TIME_DIFFERENCE_LIMIT: Long = 12 // month

            fun newInstance(parent: ViewGroup) = TimePickerViewHolder(
                FilterTimePickerViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    class RadioGroupViewHolder(val binding: FilterRadioViewBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context, radioData: RadioData) {
            with(binding) {
                rgTitle.text = context.getString(radioData.titleId)
                // The listener is detached first so that removing views and clearCheck do not fire
                // the actions and overwrite checkedIndex.
                rgContent.setOnCheckedChangeListener(null)
                rgContent.removeAllViews()
                rgContent.clearCheck()
                // Every action receives the checked button's id, which is the candidate index.
                rgContent.setOnCheckedChangeListener { _, checkedId ->
                    radioData.checkedChangeActions?.forEach { action -> action.invoke(checkedId) }
                }

                radioData.candidates.forEachIndexed { index, stringId ->
                    val radioButton = RadioButton(context)
                    // Using the index as the id lets checkedIndex map directly to a candidate.
                    radioButton.id = index
                    radioButton.setPadding(MetricsUtils.dipToPixel(8F), 0, 0, 0)
                    radioButton.text = context.getString(stringId)
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.font_14))
                    radioButton.includeFontPadding = false

                    // 버튼 여백 처리
                    val layoutParams = RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.topMargin = DimenUtils.dpToPx(context, 20F)
                    // Only the last button gets a bottom margin, so the spacing is 20dp between
                    // buttons and below the last one.
                    if (index == radioData.candidates.size - 1) {
                        layoutParams.bottomMargin = DimenUtils.dpToPx(context, 20F)
                    }
                    rgContent.addView(radioButton, layoutParams)
                }
                // The listener is already attached, so restoring the selection also runs the
                // actions with checkedIndex. An index outside the candidate range leaves the group
                // unchecked.
                rgContent.check(radioData.checkedIndex)
            }
        }

        companion object {
            fun newInstance(parent: ViewGroup) = RadioGroupViewHolder(
                FilterRadioViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    class ItemPickerViewHolder(val binding: FilterItemPickerViewBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(context: Context, itemPickerData: ItemPickerData) {
            with(binding){
                itemPickerTitle.text = context.getString(itemPickerData.titleId)
                itemPickerLabel.text = context.getString(itemPickerData.label)
                itemPickerSelected.text = itemPickerData.selectedName
                // The row only forwards the click; the selection returns through onItemPicked.
                itemPickerSelected.setOnClickListener { itemPickerData.onPickerClicked?.invoke() }
            }
        }

        companion object {
            fun newInstance(parent: ViewGroup) = ItemPickerViewHolder(
                FilterItemPickerViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }
}
