/*
 * Holds a quiz, the index of its right option and optional feedback for right and wrong picks, and
 * checks that these parts fit together before the content is used.
 */
package com.kakao.rocket.bubble.plusleverage.model.content

import com.kakao.rocket.bubble.plusleverage.model.PlusContent
import com.kakao.rocket.bubble.plusleverage.model.component.PlusQuiz
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class PlusQuizContent(
        @SerialName("QUIZ")
        var quiz: PlusQuiz? = null,
        @SerialName("ANSWER")
        val answer: Int = -1,
        @SerialName("CORRECT")
        val correctItem: PlusFeedContent? = null,
        @SerialName("INCORRECT")
        val incorrectItem: PlusFeedContent? = null
) : PlusContent() {
    override fun isValid(): Boolean {
        val q = quiz
        if (q == null || !q.isValid) {
            return false
        }
        // The answer must index one of the quiz options
        val optionCount = quiz?.optionList?.size ?: 0
        // With three options only answers 0 to 2 pass, so the default of -1, used when ANSWER is
        // absent, always fails.
        if (answer < 0 || answer >= optionCount) {
            return false
        }
        // Feedback items may be absent; only one that is present must itself be valid.
        if (correctItem != null && !correctItem.isValid()) {
            return false
        }
        if (incorrectItem != null && !incorrectItem.isValid()) {
            return false
        }
        return true
    }
}
