/*
 * Runs a screen for editing consult operation hours, either as one time range shared by every day
 * or as separate ranges per day, and then saving them. onCreate inflates the binding. initView
 * connects the day checkboxes and the two mode toggles to VM and adds a hidden row view for each
 * WeekOfDay. observeViewModel then registers callbacks that switch visibility and push
 * ConsultTimeRow values into those views. After that, the intent's consult info is passed to VM,
 * or the screen closes if there is none; the save menu item asks VM to save, and a confirmed save
 * returns RESULT_OK.
 */
package com.kakao.rocket.v3.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.forEach
import com.kakao.rocket.R
import com.kakao.rocket.chat.ConsultTimeRow
import com.kakao.rocket.chat.PfProfileConsult
import com.kakao.rocket.chat.WeekOfDay
import com.kakao.rocket.databinding.ActivityChatOperationTimeSettingBinding
import com.kakao.rocket.extension.Views
import com.kakao.rocket.v3.ui.viewmodel.ChatOperationTimeSettingViewModel
import com.kakao.rocket.widget.WeekOfDayOperationTimeLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref

@AndroidEntryPoint
class ChatOperationTimeSettingActivity : Hilt_ChatOperationTimeSettingActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context, consultInfo: PfProfileConsult?): Intent {
            return Intent(context, ChatOperationTimeSettingActivity::class.java).apply {
                consultInfo?.let {
                    putExtra("consultInfo", it)
                }
            }
        }
    }

    private lateinit var VB: ActivityChatOperationTimeSettingBinding
    /**
     * A fresh empty Ref is passed, so the view model is built on the first read of VM, which
     * happens in observeViewModel.
     */
    override val VM: ChatOperationTimeSettingViewModel by ChatOperationTimeSettingViewModelDelegate(Ref.ObjectRef(), this)

    /**
     * This is null when the extra is missing or is not a PfProfileConsult.
     */
    private val consultInfo: PfProfileConsult? by lazy {
        intent.getSerializableExtra("consultInfo") as? PfProfileConsult
    }

    enum class ConsultType {
        SINGLE,
        WEEK
    }

    /**
     * The map is lazy because VB is only assigned in onCreate, and reading it earlier would throw.
     */
    private val weekOfDayStatusMap by lazy {
        mapOf(
            WeekOfDay.MON to VB.monday,
            WeekOfDay.TUE to VB.tuesday,
            WeekOfDay.WED to VB.wednesday,
            WeekOfDay.THU to VB.thursday,
            WeekOfDay.FRI to VB.friday,
            WeekOfDay.SAT to VB.saturday,
            WeekOfDay.SUN to VB.sunday,
        )
    }

    private fun initView() {
        VB.weekOfDayEqualTimeAllDays.consultType = ConsultType.SINGLE
        weekOfDayStatusMap.forEach { item ->
            item.value.setOnCheckedChangeListener { _, isSelected ->
                VM.changedWeekOfDay(item.key, isSelected)
            }
        }

        // Both toggles are set on every click so that exactly one of the pair stays checked.
        VB.equalTimeAllDayOfWeek.setOnClickListener {
            VB.equalTimeAllDayOfWeek.isChecked = true
            VB.eachDayOfWeek.isChecked = false
            VM.setConsultType(ConsultType.SINGLE)
        }
        VB.eachDayOfWeek.setOnClickListener {
            VB.equalTimeAllDayOfWeek.isChecked = false
            VB.eachDayOfWeek.isChecked = true
            VM.setConsultType(ConsultType.WEEK)
        }

        // One row view is added for each WeekOfDay in enum order, and each row starts hidden.
        // ConsultTimeRow(it) tags every view with its day, and later updates find the matching
        // view by that day.
        WeekOfDay.values().forEach {
            VB.llEachDayOfWeek.addView(
                WeekOfDayOperationTimeLayout(this).apply {
                    Views.gone(this)
                    consultType = ConsultType.WEEK
                    consultTimeRow = ConsultTimeRow(it)
                }
            )
        }
    }

    private fun observeViewModel() = VM.run {
        // This only syncs the toggles and the shared view, and llEachDayOfWeek is left unchanged
        // here.
        onInitConsultType(this@ChatOperationTimeSettingActivity) {
            when (it) {
                ConsultType.SINGLE -> {
                    VB.equalTimeAllDayOfWeek.isChecked = true
                    VB.eachDayOfWeek.isChecked = false
                    Views.visible(VB.weekOfDayEqualTimeAllDays)
                }
                ConsultType.WEEK -> {
                    VB.equalTimeAllDayOfWeek.isChecked = false
                    VB.eachDayOfWeek.isChecked = true
                    Views.gone(VB.weekOfDayEqualTimeAllDays)
                }
            }
        }

        // Listed days are checked, but days missing from the list are never unchecked.
        onSelectedWeekOfDay(this@ChatOperationTimeSettingActivity) {
            it.forEach { activeWeekOfDay ->
                weekOfDayStatusMap[activeWeekOfDay]?.isChecked = true
            }
        }

        // The current toggle decides the branch. In per-day mode, each row view shows its matching
        // row or is hidden; for example, rows for only MON and FRI leave just those two visible.
        onWeekTimeTableChanged(this@ChatOperationTimeSettingActivity) { updateRows ->
            if (VB.eachDayOfWeek.isChecked) {
                VB.llEachDayOfWeek.forEach { child ->
                    (child as? WeekOfDayOperationTimeLayout)?.let { timeSettingView ->
                        updateRows.firstOrNull { it.day == timeSettingView.consultTimeRow.day }?.let { matchedRow ->
                            Views.visible(timeSettingView)
                            timeSettingView.consultTimeRow = matchedRow
                        } ?: Views.gone(timeSettingView)
                    }
                }
            } else {
                // Only the first row is used, and its day is dropped. If its times are not valid,
                // the shared view keeps its current startAt and endAt.
                updateRows.firstOrNull()?.let { updateRow ->
                    VB.weekOfDayEqualTimeAllDays.consultTimeRow = if (updateRow.isValidTimeAt) {
                        ConsultTimeRow(day = null, startAt = updateRow.startAt, endAt = updateRow.endAt)
                    } else {
                        ConsultTimeRow(day = null, startAt = VB.weekOfDayEqualTimeAllDays.consultTimeRow.startAt, endAt = VB.weekOfDayEqualTimeAllDays.consultTimeRow.endAt)
                    }
                }
            }
        }

        // In single-time mode, the shared view shows the given row and the per-day list is hidden.
        showSingleTimeSettingView(this@ChatOperationTimeSettingActivity) {
            Views.visible(VB.weekOfDayEqualTimeAllDays)
            VB.weekOfDayEqualTimeAllDays.consultTimeRow = it
            Views.gone(VB.llEachDayOfWeek)
        }

        showWeekTimeSettingView(this@ChatOperationTimeSettingActivity) { rows ->
            Views.gone(VB.weekOfDayEqualTimeAllDays)
            Views.visible(VB.llEachDayOfWeek)

            // A new ConsultTimeRow is built from the matched row's day and times, and a view with
            // no matching row is hidden.
            VB.llEachDayOfWeek.forEach { child ->
                (child as? WeekOfDayOperationTimeLayout)?.let { weekOfDayOperationTimeLayout ->
                    rows.firstOrNull {
                        it.day == weekOfDayOperationTimeLayout.consultTimeRow.day
                    }?.let { matchedRow ->
                        weekOfDayOperationTimeLayout.consultTimeRow =
                            ConsultTimeRow(
                                day = matchedRow.day,
                                startAt = matchedRow.startAt,
                                endAt = matchedRow.endAt
                            )
                        Views.visible(weekOfDayOperationTimeLayout)
                    } ?: Views.gone(weekOfDayOperationTimeLayout)
                }
            }
        }

        // After the save finishes, the screen returns RESULT_OK with no data and closes.
        onChatsConsultInfo(this@ChatOperationTimeSettingActivity) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VB = ActivityChatOperationTimeSettingBinding.inflate(layoutInflater)
        setContentView(VB.root)

        initView()
        observeViewModel()

        // This runs after initView and observeViewModel, so the row views and callbacks already
        // exist when VM starts from the consult info.
        consultInfo?.let {
            VM.initRequestParam(it)
        } ?: run {
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The item uses group, id and order 0, and the listener returns true, so the click is not
        // passed on to onOptionsItemSelected.
        menu.add(0, 0, 0, getString(R.string.save))?.run {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            setOnMenuItemClickListener {
                VM.saveOperationTime()
                true // return if event is consumed
            }
        }

        return super.onCreateOptionsMenu(menu)
    }
}
