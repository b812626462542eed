/*
 * Binding helpers that set an ImageView's visibility and drawable from nullable model values.
 */
package com.kakao.tv.sis.binding

import android.view.View
import android.widget.ImageView
import com.kakao.tv.sis.R
import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.sis.domain.model.ChannelAlarm
import com.kakao.tv.sis.utils.setVisible

/**
 * A null header leaves the view untouched; otherwise it is visible only for a logged-in header not
 * marked to hide. A null channelAlarm keeps the previous drawable, and any mode besides ALL or
 * SMART shows the off icon.
 */
internal fun ImageView.bindAlarm(header: SisListItem.Header?) =
    header?.let {
        setVisible(it.isLogin && !it.shouldHide)
        val alarm = it.channelAlarm
        if (alarm != null) {
            setImageResource(
                when (alarm.mode) {
                    ChannelAlarm.Mode.ALL -> R.drawable.ktv_sis_ic_alarm_smart_all
                    ChannelAlarm.Mode.SMART -> R.drawable.ktv_sis_ic_alarm_smart
                    else -> R.drawable.ktv_sis_ic_alarm_smart_off
                }
            )
        }
    }

internal fun ImageView.bindImageResource(imageRes: Int?) {
    // Zero counts as no resource and hides the view with GONE.
    if (imageRes == null || imageRes == 0) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        setImageResource(imageRes)
    }
}
