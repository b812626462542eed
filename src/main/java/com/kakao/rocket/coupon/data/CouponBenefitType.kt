package com.kakao.rocket.coupon.data

import android.content.Context
import androidx.annotation.StringRes
import com.kakao.rocket.R

/**
 * Benefit kinds of a coupon; the constant name is the server's benefitType string. type is the
 * label stored as benefitUnit, title follows the value in the benefit title, unit follows a
 * numeric value, and defaultValue is what a newly chosen type starts with.
 */
enum class CouponBenefitType(
    @StringRes val type: Int,
    @StringRes val title: Int,
    @StringRes val unit: Int,
    @StringRes private val suffix: Int,
    val defaultValue: Int?,
    private val number: Boolean,
) {
    discount(
        R.string.coupon_benefit_type_discount,
        R.string.coupon_benefit_type_discount_title,
        R.string.coupon_benefit_type_discount_unit,
        R.string.coupon_benefit_type_discount_suffix,
        1000,
        true
    ),
    discount_rate(
        R.string.coupon_benefit_type_discount_rate,
        R.string.coupon_benefit_type_discount_rate_title,
        R.string.coupon_write_benefit_type_rate_unit,
        R.string.coupon_benefit_type_discount_suffix,
        10,
        true
    ),
    free_gift(
        R.string.coupon_benefit_type_free_gift,
        R.string.coupon_benefit_type_free_gift_title,
        R.string.coupon_benefit_type_no_unit,
        R.string.coupon_benefit_type_free_gift_title,
        null,
        false
    ),
    upgrade(
        R.string.coupon_benefit_type_upgrade,
        R.string.coupon_benefit_type_upgrade_title,
        R.string.coupon_benefit_type_no_unit,
        R.string.coupon_benefit_type_upgrade_title,
        null,
        false
    ),
    discount_shipping_fee(
        R.string.coupon_benefit_type_discount_shipping_fee,
        R.string.coupon_benefit_type_discount_shipping_fee,
        R.string.coupon_benefit_type_no_unit,
        R.string.coupon_benefit_type_discount_shipping_fee,
        null,
        false
    ),
    ;

    /** Discount amount and rate take a number as their value; the others take text. */
    fun isNumber(): Boolean = number

    /**
     * Range a numeric value must lie in (both ends allowed); null for the types that take text. A
     * rate is a percentage.
     */
    val minValue: Long? = if (number) 1L else null
    val maxValue: Long? = when {
        !number -> null
        name == "discount_rate" -> 100L
        else -> 99_999_999L
    }

    /**
     * Longest text the text-valued types take; 0 for the numeric types and for free shipping,
     * which takes no value.
     */
    val maxInputLength: Int = if (number || name == "discount_shipping_fee") 0 else 10

    /** The word shown after the value, e.g. in the confirm sheet's "<value> <suffix>". */
    fun getSuffix(context: Context): String = context.getString(suffix)

    companion object {
        /** Matches the exact constant name; null or an unknown name gives null. */
        fun getType(benefitType: String?): CouponBenefitType? {
            return values().firstOrNull { it.name == benefitType }
        }
    }
}
