package com.kakao.rocket.core.designsystem.component.calendar

enum class RangePickerSelectionMode {
    /**
     * 클릭 시 기간 선택 기간으로 동작
     */
    Range,

    /**
     * 클릭 시 선택 기능으로 동작
     */
    Single;
}

/**
 * True only for Single; in Range mode taps build a two-date span.
 */
fun RangePickerSelectionMode.isSingleSelection(): Boolean {
    return this == RangePickerSelectionMode.Single
}
