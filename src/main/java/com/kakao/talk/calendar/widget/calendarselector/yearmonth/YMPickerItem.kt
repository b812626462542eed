/*
 * Describes one cell of a year or month picker list.
 */
package com.kakao.talk.calendar.widget.calendarselector.yearmonth

data class YMPickerItem(val year: Int, val month: Int = -1, val yearItem: Boolean, val selected: Boolean, val lunar: Boolean = false, val leap: Boolean = false)
