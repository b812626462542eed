/*
 * Shows and dismisses bottom-sheet dialogs for channel alarms and turns the user's choice into a
 * subscribe call on SisViewModel. showAlarmSelector lists one checkable row per ChannelAlarm.Mode
 * and maps the picked row back to its mode by index. showDialog takes its title, texts and button
 * label from the alarm type, and on confirm it dispatches a subscribe call for that type. Each
 * sheet is shown under its own fixed tag, so hide can find and dismiss it later.
 */
package com.kakao.tv.sis.sheet

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.kakao.tv.sis.R
import com.kakao.tv.sis.bridge.viewer.original.SisViewModel
import com.kakao.tv.sis.bridge.viewer.original.ViewEvent
import com.kakao.tv.sis.domain.model.ChannelAlarm
import com.kakao.tv.sis.domain.model.ChannelAlarm.Mode.ALL
import com.kakao.tv.sis.domain.model.ChannelAlarm.Mode.OFF
import com.kakao.tv.sis.domain.model.ChannelAlarm.Mode.SMART
import com.kakao.tv.sis.domain.model.ChannelAlarm.Type.TALK_CALENDAR
import com.kakao.tv.sis.domain.model.ChannelAlarm.Type.TALK_CHANNEL
import com.kakao.tv.sis.domain.model.ChannelAlarm.Type.TV_APP
import com.kakao.tv.sis.sheet.data.MenuItem
import com.kakao.tv.sis.sheet.opacity.BottomSheetAlarmDialogFragment
import com.kakao.tv.sis.sheet.opacity.BottomSheetSelectorDialogFragment
import com.kakao.tv.tool.util.L

/**
 * fragmentManager may be null; in that case nothing is shown and hide finds nothing to dismiss.
 */
internal class AlarmDialogManager(
    private val context: Context,
    private val fragmentManager: FragmentManager?,
    private val viewModel: SisViewModel
) {

    companion object {
        /**
         * The two tags differ, so each sheet is found and dismissed separately.
         */
        private const val TAG_ALARM = "ktv_sis_alarm"
        private const val TAG_ALARM_SELECTOR = "ktv_sis_alarm_selector"
    }

    /**
     * dismissAllowingStateLoss still dismisses after the host has saved its state; tags with no
     * fragment, or with a non-DialogFragment, are skipped.
     */
    fun hide() {
        (fragmentManager?.findFragmentByTag(TAG_ALARM) as? DialogFragment)?.dismissAllowingStateLoss()
        (fragmentManager?.findFragmentByTag(TAG_ALARM_SELECTOR) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    fun showAlarmSelector(event: ViewEvent.Alarm.Selector) {
        val builder = MenuItem.Selector.ListBuilder()
        // Each row id is the mode's index in values(), which the click handler relies on to get
        // the mode back, e.g. id i maps to values()[i].
        ChannelAlarm.Mode.values().forEachIndexed { i, mode ->
            builder.add(
                id = i,
                title = context.getString(
                    when (mode) {
                        SMART -> R.string.ktv_sis_bottom_sheet_select_alarm_smart
                        ALL -> R.string.ktv_sis_bottom_sheet_select_alarm_all
                        OFF -> R.string.ktv_sis_bottom_sheet_select_alarm_off
                    }
                ),
                checked = event.checkAlarm == mode,
                icon = when (mode) {
                    SMART -> R.drawable.ktv_sis_ic_alarm_smart
                    ALL -> R.drawable.ktv_sis_ic_alarm_smart_all
                    OFF -> R.drawable.ktv_sis_ic_alarm_smart_off
                },
                value = context.getString(
                    when (mode) {
                        SMART -> R.string.ktv_sis_bottom_sheet_select_alarm_smart_desc
                        ALL -> R.string.ktv_sis_bottom_sheet_select_alarm_all_desc
                        OFF -> R.string.ktv_sis_bottom_sheet_select_alarm_off_desc
                    }
                )
            )
        }
        // The trailing lambda runs with the row the user picked.
        BottomSheetSelectorDialogFragment.newInstance(
            builder.build(),
            context.getString(R.string.ktv_sis_bottom_sheet_select_alarm_setting_title)
        ) {
            // getOrNull drops any id outside the mode range, so no subscribe call is made for it.
            ChannelAlarm.Mode.values().getOrNull(it.id)?.let { alarmMode ->
                viewModel.onNewAlarmSubscribe(
                    event.isTalkChannelSub,
                    when (alarmMode) {
                        // Each mode sends its own URL from the event, along with the chosen mode
                        // and the channel-subscription flag.
                        SMART -> event.urlAlarmSmart
                        ALL -> event.urlAlarmAll
                        OFF -> event.urlAlarmOff
                    },
                    alarmMode
                )
            }
        }.apply { this@AlarmDialogManager.fragmentManager?.let { show(it, TAG_ALARM_SELECTOR) } }
    }

    fun showDialog(event: ViewEvent.Alarm.Dialog) {
        // Button label per type: TV_APP gets an empty string, and TALK_CHANNEL switches its text
        // on whether the user is already subscribed.
        val checkAlarm = when (event.type) {
            TV_APP -> ""
            TALK_CALENDAR -> context.getString(R.string.ktv_sis_bottom_sheet_talk_calendar_alarm_button)
            TALK_CHANNEL -> if (event.isSubscribe) {
                context.getString(R.string.ktv_sis_bottom_sheet_tv_channel_old_alarm_button)
            } else {
                context.getString(R.string.ktv_sis_bottom_sheet_tv_channel_new_alarm_button)
            }
        }

        // The extra description appears only for a talk channel the user has not subscribed to;
        // otherwise it stays null.
        val subText = if (event.type == TALK_CHANNEL && !event.isSubscribe) {
            context.getString(R.string.ktv_sis_bottom_sheet_tv_channel_alarm_description)
        } else {
            null
        }

        // A calendar alarm uses a fixed string title; every other type uses the channel title.
        val titleText = if (event.type == TALK_CALENDAR) {
            context.getString(R.string.ktv_sis_bottom_sheet_talk_calendar_alarm_title)
        } else {
            event.channelTitle
        }

        // For types other than TALK_CALENDAR, event.channelTitle must not be null, or the !! on
        // the title throws a NullPointerException.
        BottomSheetAlarmDialogFragment.newInstance(
            title = titleText!!,
            description1 = event.alarmNotice,
            description2 = subText,
            button = checkAlarm
        ) {
            when (event.type) {
                // For TV_APP the click makes no subscribe call.
                TV_APP -> L.touch()
                // A talk channel is always subscribed in SMART mode, and the current subscription
                // state is passed along.
                TALK_CHANNEL -> viewModel.onNewAlarmSubscribe(
                    isChannelSub = event.isSubscribe,
                    url = event.subscribeUrl,
                    checkAlarm = SMART
                )
                // A calendar alarm subscribes with the URL alone and no mode.
                TALK_CALENDAR -> viewModel.onAlarmSubscribe(url = event.subscribeUrl)
            }
        }.apply { this@AlarmDialogManager.fragmentManager?.let { show(it, TAG_ALARM) } }
    }
}
