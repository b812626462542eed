package com.kakao.rocket.ui.comment.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.kakao.rocket.ui.comment.R

/**
 * 텍스트의 라인 수가 5줄을 초과하는 경우에만 "더보기" 버튼을 붙여 축약하고, 펼친 뒤에는 "접기" 버튼을 표시하는 커스텀 TextView입니다.
 */
class ExpandableCommentTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * 원본 전체 텍스트입니다. "더보기" 동작에 사용됩니다.
     */
    private var originalText: CharSequence = ""

    /**
     * 텍스트가 축약되어야 하는지 (즉, 5줄보다 긴지) 여부를 저장합니다.
     */
    private var needsTruncate = false

    /**
     * 무한 루프를 방지하기 위한 플래그입니다.
     * 내부에서 텍스트를 바꾸는 동안 true로 설정되어, 그 사이의 `setText` 호출은 override 로직을 거치지 않고 기본 동작대로 수행되도록 합니다.
     */
    private var inSettingProgressFlag = false

    /**
     * 뷰가 처음 초기화될 때 호출됩니다.
     * [LinkMovementMethod]를 설정하여 "더보기" 등의 클릭 가능한 스팬(Span)이 동작하도록 합니다.
     */
    init {
        // ClickableSpan을 사용하기 위해 MovementMethod를 설정합니다.
        movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * 텍스트가 설정될 때 호출되는 메서드를 오버라이드하여 TextView의 동작을 커스터마이즈합니다.
     * @param text 설정할 텍스트
     * @param type BufferType
     */
    override fun setText(text: CharSequence?, type: BufferType) {
        // 내부에서 강제로 setText를 호출할 때(무한 루프 방지), 이 오버라이드된 메서드를 우회하여 상위 클래스의 메서드를 직접 호출합니다.
        if (inSettingProgressFlag) {
            // The flag is up while collapse() or expand() swap the text, so this call only
            // displays it and leaves originalText and needsTruncate as they are.
            super.setText(text, type)
            return
        }

        // Null becomes an empty string, and the flag is cleared so each new text is measured
        // afresh.
        this.originalText = text ?: ""
        needsTruncate = false

        // 텍스트를 설정하기 위해 TextView의 기본 setText 메서드를 호출합니다.
        // 이 과정에서 레이아웃이 계산됩니다.
        super.setText(this.originalText, type)

        // 레이아웃 계산이 완료된 후 `collapse()`를 호출하기 위해 post를 사용합니다.
        // 이렇게 해야 `lineCount`를 정확히 알 수 있습니다.
        post {
            // This runs on a later frame, after layout, so lineCount reflects the full text.
            collapse()
        }
    }

    /**
     * 텍스트를 "더보기" 버튼이 포함된 축약된 상태로 만듭니다.
     */
    private fun collapse() {
        // super.setText(CharSequence) calls back into the override, and this flag sends that call
        // straight through.
        inSettingProgressFlag = true
        // Exactly five lines stays as is, with no button.
        if (lineCount > COLLAPSED_MAX_LINES) {
            needsTruncate = true

            // 텍스트를 5줄로 제한합니다.
            maxLines = COLLAPSED_MAX_LINES

            // 자른 텍스트와 "더보기" 버튼을 포함한 새 텍스트를 생성하여 설정합니다.
            val textWithButton = createTextWithButton(getTruncatedText(), MORE_TEXT) {
                expand()
            }
            // The truncated text comes from getTruncatedText(), which builds a plain String, so
            // spans in originalText are not kept here.
            super.setText(textWithButton)
        }
        inSettingProgressFlag = false
    }

    /**
     * 기존 텍스트에 클릭 가능한 버튼 텍스트를 추가하고 색상을 설정합니다.
     * @param text 기존 텍스트
     * @param buttonText 추가할 버튼 텍스트 ("더보기" 또는 "접기")
     * @param onClick 버튼 클릭 시 실행될 람다
     * @return 수정된 SpannableStringBuilder
     */
    private fun createTextWithButton(
        text: CharSequence,
        buttonText: String,
        onClick: () -> Unit,
    ): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder(text)
        // This is the length before the append, so both spans cover only the button text.
        val start = spannableString.length
        spannableString.append(buttonText)
        val end = spannableString.length

        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick.invoke()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // This drops the underline ClickableSpan draws by default.
                ds.isUnderlineText = false
            }
        }

        val textColor = ContextCompat.getColor(context, R.color.daynight_gray570s)
        spannableString.setSpan(clickSpan, start, end, 0)
        spannableString.setSpan(ForegroundColorSpan(textColor), start, end, 0)

        return spannableString
    }

    /**
     * 텍스트를 전체 내용이 보이는 확장된 상태로 만듭니다.
     */
    private fun expand() {
        inSettingProgressFlag = true
        // Int.MAX_VALUE removes the five-line cap set by collapse().
        maxLines = Int.MAX_VALUE

        // 축약이 필요한 텍스트라면 "접기" 버튼을 붙입니다.
        if (needsTruncate) {
            val textWithButton = createTextWithButton(originalText, LESS_TEXT) {
                collapse()
            }
            super.setText(textWithButton)
        } else {
            super.setText(originalText)
        }
        inSettingProgressFlag = false
    }

    /**
     * 텍스트를 지정된 줄(5번째 줄)에서 "더보기" 버튼이 들어갈 자리만큼 남기고 자릅니다.
     *
     * @return 자른 문자열. 자를 필요가 없으면 원본 텍스트를 반환합니다.
     */
    private fun getTruncatedText(): CharSequence {
        // Layout is null until the view is measured, so the whole text is returned.
        val layout = layout ?: return originalText

        // 5번째 줄이 없는 경우(텍스트가 매우 짧은 경우) 원본 텍스트를 반환합니다.
        if (COLLAPSED_MAX_LINES - 1 >= layout.lineCount) {
            return originalText
        }

        // "더보기" 버튼이 차지할 너비를 계산합니다.
        val buttonTextWidth = paint.measureText(MORE_TEXT)

        // 버튼을 제외하고 5번째 줄에 텍스트를 그릴 수 있는 너비를 계산합니다.
        val availableWidth = measuredWidth - compoundPaddingLeft - compoundPaddingRight - buttonTextWidth

        // 5번째 줄의 시작과 끝 인덱스를 가져옵니다.
        val start = layout.getLineStart(4)
        val end = layout.getLineVisibleEnd(4)
        var endIndex = start

        // 5번째 줄에서 텍스트를 하나씩 추가해보면서 너비를 초과하는 지점을 찾습니다.
        while (endIndex < end) {
            // This measures the prefix from the line start through endIndex, so the loop stops at
            // the first character that would overflow.
            val nextChar = originalText.subSequence(start, endIndex + 1)
            if (paint.measureText(nextChar, 0, nextChar.length) > availableWidth) {
                break
            }
            endIndex++
        }

        // 앞의 4줄과 잘린 5번째 줄을 조합합니다.
        val firstPart = originalText.subSequence(0, start)
        val lastPart = originalText.subSequence(start, endIndex.coerceAtMost(originalText.length))

        return "$firstPart$lastPart"
    }

    companion object {
        /**
         * 축약 상태에서 보여줄 최대 줄 수입니다.
         */
        private const val COLLAPSED_MAX_LINES = 5

        /**
         * "더보기" 버튼 텍스트입니다.
         */
        private const val MORE_TEXT = "   더보기"

        /**
         * "접기" 버튼 텍스트입니다.
         */
        private const val LESS_TEXT = " 접기"
    }
}
