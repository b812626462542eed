package com.kakao.rocket.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.kakao.rocket.application.GlobalApplication
import java.util.Locale

object KStringUtils {

    /**
     * Seconds to m:ss, or h:mm:ss from an hour on: 125 gives "2:05", 3725 gives "1:02:05".
     */
    @JvmStatic
    fun displayDurationHHMMSS(duration: Int): String {
        val hours = duration / 3600
        val minutes = duration % 3600 / 60
        val seconds = duration % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%d:%02d", minutes, seconds)
        }
    }

    /**
     * Seconds to m:ss, e.g. 125 gives "2:05".
     */
    @JvmStatic
    fun displayDuration(duration: Int): String =
        String.format(Locale.US, "%01d:%02d", duration / 60, duration % 60)

    /**
     * Bytes in the largest unit that keeps the number at 1 or more: "512B", "1.5KB", "2.0MB",
     * "1.2GB" (one decimal from KB on).
     */
    @JvmStatic
    fun displayBytesSize(size: Long): String = StringUtils.displayBytesSize(size)

    /**
     * Progress of a transfer as "downloaded / total", each in displayBytesSize's form.
     */
    @JvmStatic
    fun displayByteSize(downloadedSize: Long, totalSize: Long): String =
        "${displayBytesSize(downloadedSize)} / ${displayBytesSize(totalSize)}"

    /**
     * An http or https link.
     */
    @JvmStatic
    fun isWebScheme(text: String?): Boolean = StringUtils.checkWebSchemeFormat(text)

    /**
     * text with the first occurrence of subString in colorRes; text as it is when subString is
     * not in it.
     */
    @JvmStatic
    fun getStringOfColoredSubString(text: String, subString: String, @ColorRes colorRes: Int): CharSequence {
        val start = text.indexOf(subString)
        if (start < 0 || subString.isEmpty()) {
            return text
        }
        val color = ContextCompat.getColor(GlobalApplication.getInstance(), colorRes)
        return SpannableString(text).apply {
            setSpan(ForegroundColorSpan(color), start, start + subString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
