/*
 * Wraps the activity as a function; each call returns activity.myBusinessLog() at that moment.
 */
package com.kakao.rocket.channelmanagement.ui

import com.kakao.rocket.tracker.MyBusinessLog

private class BizSpaceSummaryFunction(private val activity: ChannelManagementActivity) : () -> MyBusinessLog {
    override fun invoke(): MyBusinessLog = activity.myBusinessLog()
}
