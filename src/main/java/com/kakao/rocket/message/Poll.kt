/*
 * Models a serializable poll or quiz message whose parts all sit in one contents list, each tagged
 * with a PollContentType. Every getter scans that list on each call and picks entries by type, so
 * the order of entries decides which one find returns first. Text getters build display strings
 * and styled spans from the same entries, reading string and color resources through
 * GlobalApplication.getInstance(). That means an application instance must exist before any of
 * these getters run.
 */
package com.kakao.rocket.message

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.kakao.rocket.R
import com.kakao.rocket.application.GlobalApplication
import com.kakao.rocket.util.Strings
import com.kakao.rocket.util.isNotBlankOrNull
import java.text.SimpleDateFormat
import kotlinx.serialization.Serializable

@Serializable
class Poll(
    private val endAt: Long,
    private val statusCode: StatusCode?,
    private val terminatedAt: Long?,
    val layoutType: LayoutType,
    private val contents: List<PollContent>
) {

    val description: String
        get() {
            // Falls back to the localized "none" string both when no description entry exists and
            // when that entry's text is null.
            return contents.find { it.type == PollContentType.description }?.text
                ?: GlobalApplication.getInstance().getString(R.string.message_content_setting_none)
        }

    val hint: PollContent?
        get() {
            return contents.find { it.type == PollContentType.hint }
        }

    val joinCommentary: PollContent?
        get() {
            return contents.find { it.type == PollContentType.join_commentary }
        }

    val joinButtons: List<PollContent>
        get() {
            return contents.filter { it.type == PollContentType.join_button_connection }
        }

    val joinReward: PollContent?
        get() {
            return contents.find { it.type == PollContentType.join_button_reward }
        }

    val quizDate: String
        get() {
            // When statusCode carries text, the date comes from terminatedAt rather than endAt.
            // The text is parsed with toInt() and used as a string resource id for the suffix in
            // parentheses.
            return statusCode?.text?.let {
                "~" + SimpleDateFormat("yyyy.MM.dd(E) HH:mm").format(terminatedAt) + "까지 (" + GlobalApplication.getInstance().getString(it.toInt()) + ")"
            } ?: ("~" + SimpleDateFormat("yyyy.MM.dd(E) HH:mm").format(endAt) + "까지")
        }

    val quizOptionImage: List<ImageOption>
        get() {
            // Options are numbered by their position among answer entries (index + 1), whereas
            // quizOptionList numbers them by seq + 1.
            return contents.filter {
                it.type == PollContentType.answer
            }.mapIndexed { index, pollContent ->
                val text = "${index + 1}. " + (if (Strings.isBlankOrNull(pollContent.text)) GlobalApplication.getInstance().getString(R.string.message_content_not_exist) else pollContent.text)
                val description = SpannableStringBuilder(text).apply {
                    if (pollContent.isCorrect) {
                        append(" (정답)")
                        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. Here both spans cover the whole
                        // option text, including the appended suffix.
                        setSpan(StyleSpan(Typeface.BOLD), 0, length, 33)
                        setSpan(ForegroundColorSpan(GlobalApplication.getInstance().getColor(R.color.dayonly_blue500s)), 0, length, 33)
                    }
                }
                ImageOption(pollContent.thumbnailUrl, description)
            }
        }

    val quizOptionList: CharSequence
        get() {
            return SpannableStringBuilder().apply {
                contents.filter {
                    it.type == PollContentType.answer
                }.forEach {
                    // The non-null assertion relies on the fallback branch whenever the text is
                    // null or blank.
                    val optionText = (if (Strings.isBlankOrNull(it.text)) GlobalApplication.getInstance().getString(R.string.message_content_not_exist) else it.text)!!
                    if (it.isCorrect) {
                        // The start offset is recorded before appending, so the bold and color
                        // spans cover only this option's line and not the earlier ones. For
                        // example, if 10 characters are already present, the spans begin at 10.
                        val start = length
                        // With seq 0 the line reads "1. " followed by the option text.
                        append("${it.seq + 1}. $optionText (정답)")
                        setSpan(StyleSpan(Typeface.BOLD), start, length, 33)
                        setSpan(ForegroundColorSpan(GlobalApplication.getInstance().getColor(R.color.dayonly_blue500s)), start, length, 33)
                    } else {
                        append("${it.seq + 1}. $optionText")
                    }
                    append("\n")
                }
                // drop the trailing line break, if any answer was listed
                if (isNotEmpty()) delete(length - 1, length)
            }
        }

    val isListLayout: Boolean
        get() {
            return layoutType == LayoutType.list
        }

    val thumbnail: PollContent?
        get() {
            return contents.find { it.type == PollContentType.thumbnail }
        }

    val title: String?
        get() {
            // result stays null unless a title entry has text and the isNotBlankOrNull callback
            // runs. When it does, the text is prefixed with "Q. ".
            var result: String? = null
            contents.find { it.type == PollContentType.title }?.let { content ->
                content.text?.let { text ->
                    text.isNotBlankOrNull {
                        result = "Q. " + content.text
                    }
                }
            }
            return result
        }

    val winButtons: List<PollContent>
        get() {
            return contents.filter { it.type == PollContentType.win_button_connection }
        }

    val winCommentary: PollContent?
        get() {
            return contents.find { it.type == PollContentType.win_commentary }
        }

    val winReward: PollContent?
        get() {
            return contents.find { it.type == PollContentType.win_button_reward }
        }

    val hasCommentary: Boolean
        get() {
            // True if either a win or a join commentary entry is present, regardless of which
            // layout is used.
            return contents.any {
                it.type == PollContentType.win_commentary || it.type == PollContentType.join_commentary
            }
        }

    /**
     * Pairs an answer's thumbnail URL, which may be null, with its numbered and possibly styled
     * label for image layouts.
     */
    data class ImageOption(
        val imageUrl: String?,
        val description: CharSequence
    )
}
