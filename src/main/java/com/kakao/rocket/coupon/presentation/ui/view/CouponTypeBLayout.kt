/*
 * Fills a CouponTypeBLayout from a Coupon: the share button, the image, the highlighted benefit
 * title, the description, the remaining and limit counts, and a bottom area picked by coupon
 * status. setCouponData is the entry point. It hands the period and status rows to
 * displayBottomByStatusCode for most statuses. It also schedules updateCouponLayoutPunchHole,
 * which waits until just before drawing so that measured heights exist, then places the punch hole
 * and pushes the bottom section down. blendWith mixes white with black to get the shadow end of
 * the hole's gradient.
 */
package com.kakao.rocket.coupon.presentation.ui.view

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import com.bumptech.glide.Glide
import com.kakao.rocket.R
import com.kakao.rocket.core.common.util.DateUtil
import com.kakao.rocket.coupon.data.CouponStatus
import com.kakao.rocket.extension.getCompatColor
import com.kakao.rocket.extension.onClick
import com.kakao.rocket.model.Coupon
import com.kakao.rocket.util.setHighlightColor
import com.kakao.rocket.widget.CenterImageSpan
import java.text.NumberFormat
import kotlin.math.roundToInt

/**
 * Every child view is looked up by id on each call. isDetail keeps the title and description
 * multi-line and sends the fail status through the full period display, while shareCallback shows
 * the share icon only for "done" coupons.
 */
fun CouponTypeBLayout.setCouponData(coupon: Coupon, isDetail: Boolean = false, shareCallback: ((Long) -> Unit)? = null) {
    // The counts start as "0", so if formatting fails below, "0" is shown instead of an empty
    // value.
    var remainingWinCount = "0"
    var winLimit = "0"

    val errorIcon = findViewById<View>(R.id.img_error_icon)
    val errorDesc = findViewById<View>(R.id.tv_error_desc)
    val periodTitle = findViewById<TextView>(R.id.tv_period_title)
    val period = findViewById<TextView>(R.id.tv_period)
    val status = findViewById<TextView>(R.id.tv_status)
    val periodNextLine = findViewById<TextView>(R.id.tv_period_next_line)

    val statusRightDivider = findViewById<View>(R.id.v_status_right_divider)
    val shareIcon = findViewById<View>(R.id.iv_share)
    // Visibility is set on both branches, so a binding without a callback or with another status
    // hides an icon that an earlier binding showed.
    if (shareCallback != null && coupon.statusCode == "done") {
        statusRightDivider.visibility = View.VISIBLE
        shareIcon.visibility = View.VISIBLE
        shareIcon.onClick {
            shareCallback(coupon.id)
        }
    } else {
        statusRightDivider.visibility = View.GONE
        shareIcon.visibility = View.GONE
    }

    // A ratio of 0.02 makes the gradient's end colour 98% white and 2% black.
    updateCouponLayoutPunchHole(shadowAlpha = 0.02f)

    // A blank URL falls back to a flat gray drawable, so the image view never keeps an earlier
    // picture.
    if (coupon.postItemImageUrl.isNotBlank()) {
        Glide.with(this)
                .load(coupon.postItemImageUrl)
                .centerCrop()
                .into(findViewById<View>(R.id.iv_image) as ImageView)
    } else {
        (findViewById<View>(R.id.iv_image) as ImageView).setImageDrawable(android.graphics.drawable.ColorDrawable(ContextCompat.getColor(context, R.color.daynight_gray050s)))
    }

    // For draft coupons of the two discount types, a benefit value of "0" counts as not set
    // (null), so the title shows a placeholder; every other case uses benefitValueText as it is.
    val value: CharSequence? = if (coupon.statusCode == "draft" && listOf("discount_rate", "discount").contains(coupon.benefitType)) {
        if (coupon.benefitValue == "0") {
            null
        } else {
            coupon.benefitValueText
        }
    } else {
        coupon.benefitValueText
    }

    findViewById<TextView>(R.id.tv_title)?.run {
        if (!isDetail) {
            setSingleLine()
        }

        // An empty value shows the gray placeholder string for every benefit type except
        // discount_shipping_fee, which shows benefitTitle without colouring.
        if (value.isNullOrEmpty()) {
            if (coupon.benefitType != "discount_shipping_fee") {
                val temp = this@setCouponData.context.getString(R.string.coupon_detail_empty_benefit)
                val spanString = SpannableString(temp)
                spanString.setSpan(ForegroundColorSpan(this@setCouponData.context.getColor(R.color.dayonly_gray520s)), 0, temp.length, 0)
                text = spanString
            } else {
                text = coupon.benefitTitle
            }
        } else {
            // Passes benefitValueText as the part of benefitTitle to colour blue.
            setHighlightColor(coupon.benefitTitle.orEmpty(), coupon.benefitValueText.toString(), R.color.dayonly_blue500s)
        }
    }

    findViewById<TextView>(R.id.tv_desc)?.run {
        if (!isDetail) {
            setSingleLine()
        }

        text = if (coupon.title.isNullOrEmpty()) {
            val temp = this@setCouponData.context.getString(R.string.coupon_detail_empty_desc)
            val spanString = SpannableString(temp)
            spanString.setSpan(ForegroundColorSpan(this@setCouponData.context.getColor(R.color.dayonly_gray520s)), 0, temp.length, 0)
            spanString
        } else {
            coupon.title
        }
    }

    // Formatting errors are swallowed and the "0" default stays; for example, 12345 formats as
    // "12,345" under an English default locale.
    try {
        remainingWinCount = NumberFormat.getNumberInstance().format(coupon.remainingWinCount)
    } catch (e: Exception) {
    }

    try {
        winLimit = NumberFormat.getNumberInstance().format(coupon.winLimit)
    } catch (e: Exception) {
    }

    // Any status that CouponStatus.isCreated rejects shows "--" for both counts, whatever the
    // formatted numbers were.
    if (!CouponStatus.isCreated(coupon.statusCode)) {
        remainingWinCount = "--"
        winLimit = "--"
    }

    // Sizes the divider bar as 1dp wide and 12sp tall, using system display metrics rather than
    // the view's context.
    val dpToPix = (1 * Resources.getSystem().displayMetrics.density).toInt()
    val spToPix = (12 * Resources.getSystem().displayMetrics.scaledDensity).toInt()
    with(findViewById<TextView>(R.id.tv_count)) {
        val drawable = ColorDrawable(ContextCompat.getColor(context, R.color.dayonly_gray200a))
        drawable.setBounds(0, 0, dpToPix, spToPix)

        val prefixText = this@setCouponData.context.getString(R.string.coupon_type_b_limit, remainingWinCount)
        val suffixText = this@setCouponData.context.getString(R.string.coupon_type_b_count, winLimit)
        // Five spaces separate the two texts. The span covers only the third space, which the
        // divider drawable replaces, leaving two spaces on each side; with a prefix of length 10
        // the span is [12, 13).
        val spannableString = SpannableString("$prefixText     $suffixText")
        val span = CenterImageSpan(drawable)
        spannableString.setSpan(span, prefixText.length + 2, prefixText.length + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        text = spannableString
    }

    // Status codes that CouponStatus.getStatus cannot map are treated as fail.
    val statusCode = CouponStatus.getStatus(coupon.statusCode) ?: CouponStatus.fail

    when (statusCode) {
        // In list mode a failed coupon shows the error icon and description in place of the period
        // and status; detail mode shows the period like the other statuses.
        CouponStatus.fail -> {
            if (isDetail) {
                displayBottomByStatusCode(errorIcon, errorDesc, periodTitle, period, periodNextLine, status, this, coupon, statusCode)
            } else {
                errorIcon.visibility = View.VISIBLE
                errorDesc.visibility = View.VISIBLE

                periodTitle.visibility = View.GONE
                period.visibility = View.GONE
                periodNextLine.visibility = View.GONE
                status.visibility = View.GONE
            }
        }
        CouponStatus.end -> {
            errorIcon.visibility = View.GONE
            errorDesc.visibility = View.GONE

            periodTitle.visibility = View.VISIBLE
            period.visibility = View.GONE
            periodNextLine.visibility = View.GONE
            status.visibility = View.GONE

            // For an ended coupon, periodTitle alone shows the termination text, with modifiedAt
            // formatted as "yy.MM.dd. HH:mm".
            periodTitle.text = context.getString(R.string.coupon_immediate_termination_desc,
                    DateUtil.getDateString(coupon.modifiedAt, "yy.MM.dd. HH:mm"))
        }
        else -> {
            displayBottomByStatusCode(errorIcon, errorDesc, periodTitle, period, periodNextLine, status, this, coupon, statusCode)
        }
    }
}

/**
 * Shows the entry period and the coloured status label, and hides the error views.
 */
private fun displayBottomByStatusCode(errorIcon: View, errorDesc: View, periodTitle: TextView, period: TextView,
                                      periodNextLine: TextView, status: TextView, layout: CouponTypeBLayout, coupon: Coupon, statusCode: CouponStatus) {
    errorIcon.visibility = View.GONE
    errorDesc.visibility = View.GONE

    periodTitle.visibility = View.VISIBLE
    period.visibility = View.VISIBLE
    periodNextLine.visibility = View.VISIBLE
    status.visibility = View.VISIBLE

    periodTitle.text = layout.context.getString(R.string.coupon_entry_start_end_at)
    var stringValue = StringBuilder()
    // A timestamp of 0 renders as the "--.--.--." placeholder instead of a date.
    val startDateString = if (coupon.entryStartAt == 0L) "--.--.--." else DateUtil.getSimpleDate(coupon.entryStartAt, "yy.MM.dd.")
    val endDateString = if (coupon.entryEndAt == 0L) "--.--.--." else DateUtil.getSimpleDate(coupon.entryEndAt, "yy.MM.dd.")

    // When both dates format the same, including when both are unset, only one is shown instead of
    // a "start ~ end" range.
    if (startDateString == endDateString) {
        stringValue.append(startDateString)
    } else {
        stringValue.append(startDateString)
        stringValue.append(" ~ ")
        stringValue.append(endDateString)
    }

    val periodText = stringValue.toString()
    period.text = periodText
    periodNextLine.text = periodText
    // The next-line copy starts hidden so that only one copy shows. lineCount is only reliable
    // after layout, which is why the check runs in post.
    periodNextLine.visibility = View.GONE
    // Move the period to its own line when it doesn't fit on one line
    period.post {
        if (period.lineCount > 1) {
            period.text = ""
            periodNextLine.visibility = View.VISIBLE
        }
    }

    status.setText(statusCode.text)

    // Fail is red, done is blue, and every other status is gray.
    status.setTextColor(ContextCompat.getColor(layout.context, when (statusCode) {
        CouponStatus.fail -> R.color.daynight_red500s
        CouponStatus.done -> R.color.daynight_blue500s
        else -> R.color.daynight_gray550s
    }))
}

/**
 * doOnPreDraw runs once, after measuring and before the next draw, so measuredHeight of layout_top
 * is already known here.
 */
private fun CouponTypeBLayout.updateCouponLayoutPunchHole(@FloatRange(from = 0.0, to = 1.0) shadowAlpha: Float) {
    doOnPreDraw {
        val shadowColor = blendWith(
            color = ContextCompat.getColor(this.context, R.color.white),
            other = this.context.getCompatColor(R.color.black),
            ratio = shadowAlpha
        )

        setPunchHoleBackground(
            GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(ContextCompat.getColor(this.context, R.color.white), shadowColor)).apply {
                shape = GradientDrawable.OVAL
                setStroke(
                    (1 * Resources.getSystem().displayMetrics.density).toInt(),
                    ContextCompat.getColor(context, R.color.daynight_gray150a)
                )
                gradientType = GradientDrawable.RADIAL_GRADIENT
                gradientRadius = CouponTypeBLayout.RADIUS.toFloat()
            }
        )

        val layoutTop = findViewById<View>(R.id.layout_top)
        val layoutBottom = findViewById<View>(R.id.layout_bottom)

        // The hole's top is the top section's height plus its top margin; for example, 120px + 8px
        // gives 128.
        val top = layoutTop.measuredHeight + ((layoutTop.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        setPunchHoleTopMargin(top)

        (layoutBottom.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Leaves room for the hole's diameter plus 6dp; with RADIUS 20 and density 3 that is
            // 40 + 18 = 58px.
            topMargin = CouponTypeBLayout.RADIUS * 2 + (6 * Resources.getSystem().displayMetrics.density).roundToInt()
            layoutBottom.layoutParams = this
        }
    }
}

@FloatRange(from = 0.0, to = 1.0)
private fun blendWith(color: Int, other: Int, ratio: Float): Int {
    val inverseRatio = 1f - ratio
    val a = (Color.alpha(color) * inverseRatio) + (Color.alpha(other) * ratio)
    val r = (Color.red(color) * inverseRatio) + (Color.red(other) * ratio)
    val g = (Color.green(color) * inverseRatio) + (Color.green(other) * ratio)
    val b = (Color.blue(color) * inverseRatio) + (Color.blue(other) * ratio)
    return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
}
