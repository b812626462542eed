/*
 * Compares dates field by field: year decides first, month breaks ties, then day.
 */
package com.kakao.rocket.feature.mystore.businesshours.ui.model.validation

internal data class DateTriple(
    val year: Int,
    val month: Int,
    val day: Int,
) : Comparable<DateTriple> {
    override fun compareTo(other: DateTriple): Int =
        compareValuesBy(this, other, DateTriple::year, DateTriple::month, DateTriple::day)
}
