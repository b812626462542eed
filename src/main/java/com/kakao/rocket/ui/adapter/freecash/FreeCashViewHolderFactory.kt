/*
 * Builds the view holders for a free cash list: a header whose text highlights one phrase, normal
 * rows bound to one BizSpaceWalletFreeCash each, a tail row and an empty row. The abstract classes
 * group holders by role (header, normal, tail), and only the normal role has a bind step that runs
 * per item. Every date shown in a row goes through the private toDisplayDate, which turns
 * ISO-style date-time strings into "yyyy. MM. dd" text, or into an empty string when it cannot.
 */
package com.kakao.rocket.ui.adapter.freecash

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.databinding.FreeCashEmptyItemBinding
import com.kakao.rocket.databinding.FreeCashReadyHeaderItemBinding
import com.kakao.rocket.databinding.FreeCashReadyNormalItemBinding
import com.kakao.rocket.databinding.FreeCashReadyTailItemBinding
import com.kakao.rocket.v4.domain.model.BizSpaceWalletFreeCash
import java.text.DecimalFormat
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object FreeCashViewHolderFactory {

    abstract class FreeCashViewHolder(view: View) : RecyclerView.ViewHolder(view)

    abstract class FreeCashNormalViewHolder(view: View) : FreeCashViewHolder(view) {
        abstract fun bind(item: BizSpaceWalletFreeCash)
    }

    abstract class FreeCashHeaderViewHolder(view: View) : FreeCashViewHolder(view)

    class FreeCashReadyHeaderViewHolder(val binding: FreeCashReadyHeaderItemBinding) : FreeCashHeaderViewHolder(binding.root) {
        /**
         * The header text depends only on string resources, so it is styled once when the holder
         * is created rather than on each bind.
         */
        init {
            val app = GlobalApplication.getInstance()
            val fullText = app.getString(R.string.free_cash_ready_header_text)
            val subText = app.getString(R.string.free_cash_ready_header_point_text)

            with(binding.headerContent) {
                val spannableString = SpannableString(fullText).apply {
                    // Colour and bold cover only the first occurrence of the point text inside the
                    // full header text.
                    val start = fullText.indexOf(subText)
                    val end = start + subText.length
                    setSpan(ForegroundColorSpan(ContextCompat.getColor(app, R.color.point_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                text = spannableString
            }
        }
    }

    class FreeCashReadyNormalViewHolder(private val binding: FreeCashReadyNormalItemBinding, private val onClickListener: (Long) -> Unit) : FreeCashNormalViewHolder(binding.root) {
        override fun bind(item: BizSpaceWalletFreeCash) {
            with(binding) {
                createDateContent.text = FreeCashViewHolderFactory.toDisplayDate(item.createAt)
                descriptionContent.text = item.description.orEmpty()
                // The amount is cut to a whole number by toLong and grouped with commas, so
                // 1234567.9 becomes "1,234,567" before it goes into the cash postfix string; a
                // null amount leaves the field empty.
                amountContent.text = item.amount?.toLong()?.let { GlobalApplication.getInstance().getString(R.string.management_cash_postfix, DecimalFormat("#,###,###").format(it)) }.orEmpty()

                val beginDate = FreeCashViewHolderFactory.toDisplayDate(item.createAt)
                val endDate = FreeCashViewHolderFactory.toDisplayDate(item.endAt)
                // Shows "begin ~ end" when both dates format, otherwise whichever one did, and an
                // empty string when neither did.
                endDateContent.text = if (beginDate.isNotEmpty() && endDate.isNotEmpty()) {
                    "$beginDate ~ $endDate"
                } else if (beginDate.isNotEmpty()) beginDate else endDate

                // The status id is used as a string resource id; a missing status gives empty
                // text.
                statusContent.text = item.displayStatus?.id?.let { GlobalApplication.getInstance().getString(it) }.orEmpty()
                // Use is offered only when usable is exactly true and an id exists; the else
                // branch also clears the listener, so a recycled holder cannot fire a click for an
                // earlier item.
                if (item.usable == true && item.id != null) {
                    useButton.setText(R.string.free_cash_use_text)
                    useButton.isEnabled = true
                    useButton.setOnClickListener {
                        onClickListener(item.id)
                    }
                } else {
                    useButton.setText(R.string.free_cash_use_enable_text)
                    useButton.isEnabled = false
                    useButton.setOnClickListener(null)
                }
            }
        }
    }

    abstract class FreeCashTailViewHolder(view: View) : FreeCashViewHolder(view)

    class FreeCashReadyTailViewHolder(val binding: FreeCashReadyTailItemBinding) : FreeCashTailViewHolder(binding.root)

    class FreeCashEmptyViewHolder(val binding: FreeCashEmptyItemBinding) : FreeCashViewHolder(binding.root)

    /**
     * Shared by all rows; the pattern gives dotted year, month and day with two-digit month and
     * day.
     */
    private val displayDateFormatter = DateTimeFormatter.ofPattern("yyyy. MM. dd")

    /**
     * Tries an offset date-time first and converts it to the device zone, so an instant late in
     * the UTC day can show as the next day in a zone ahead of UTC. If that parse fails, it tries a
     * date-time without an offset as-is. Null, blank or unparsable input yields "".
     */
    private fun toDisplayDate(d: String?): String {
        if (d.isNullOrBlank()) return ""

        val result = runCatching { OffsetDateTime.parse(d).atZoneSameInstant(ZoneId.systemDefault()).format(displayDateFormatter) }
        val formatString = if (result.isFailure) {
            // Fall back to a date-time without an offset
            runCatching { LocalDateTime.parse(d).format(displayDateFormatter) }
        } else result
        return if (formatString.isSuccess) {
            formatString.getOrThrow()
        } else ""
    }
}
