/*
 * Names eight business-hours sections, one constant per section kind.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.recyclerview

enum class MyStoreBusinessHoursPayload {
    Settings,
    Daily,
    DailyEarlyClosing,
    PublicHoliday,
    PublicHolidayOffday,
    Temporary,
    SpecificHoliday,
    ExtraInfo
}
