/*
 * NonCrashLogException whose message is the given report string.
 */
package com.kakao.rocket.log

class DeviceSettingReport(report: String?) : NonCrashLogException(report)
