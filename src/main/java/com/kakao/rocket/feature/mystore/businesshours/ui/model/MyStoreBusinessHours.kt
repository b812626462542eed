/*
 * Models the rows of a store business-hours screen: one Settings row and six hours rows, each with
 * an OpenHour and an isInitialState flag. Every hours row also implements MyStoreVisibilityAware,
 * and filterByVisibility keys on that to decide what appears beside Settings.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model

import com.kakao.rocket.feature.mystore.core.model.OpenHour

sealed interface MyStoreBusinessHours {

    /**
     * Each subtype defaults this to its own enum entry, but the constructor accepts any value, so
     * type and class can disagree if a caller overrides it.
     */
    val type: Type

    data class Settings(
        override val type: Type = Type.Settings,
        val isSettingsEnabled: Boolean = true,
    ) : MyStoreBusinessHours

    data class Daily(
        override val type: Type = Type.Daily,
        val isInitialState: Boolean,
        val openHour: OpenHour,
    ) : MyStoreBusinessHours, MyStoreVisibilityAware

    data class PublicHoliday(
        override val type: Type = Type.PublicHoliday,
        val isInitialState: Boolean,
        val openHour: OpenHour,
    ) : MyStoreBusinessHours, MyStoreVisibilityAware

    data class PublicHolidayOffday(
        override val type: Type = Type.PublicHolidayOffday,
        val isInitialState: Boolean,
        val openHour: OpenHour,
    ) : MyStoreBusinessHours, MyStoreVisibilityAware

    data class Temporary(
        override val type: Type = Type.Temporary,
        val isInitialState: Boolean,
        val openHour: OpenHour,
    ) : MyStoreBusinessHours, MyStoreVisibilityAware

    data class SpecificHoliday(
        override val type: Type = Type.SpecificHoliday,
        val isInitialState: Boolean,
        val openHour: OpenHour,
    ) : MyStoreBusinessHours, MyStoreVisibilityAware

    data class ExtraInfo(
        override val type: Type = Type.ExtraInfo,
        val isInitialState: Boolean,
        val openHour: OpenHour,
    ) : MyStoreBusinessHours, MyStoreVisibilityAware

    enum class Type {
        Settings,
        Daily,
        PublicHoliday,
        PublicHolidayOffday,
        Temporary,
        SpecificHoliday,
        ExtraInfo,
    }
}
