/*
 * Maps quiz option labels to the drawable shown beside each option. Each state pairs a label with
 * an icon resource, and the companion lookup turns a numeric label into its numbered state.
 */
package com.kakao.rocket.bubble.plusleverage.view

import com.kakao.rocket.R

sealed class PlusOptionIconState private constructor(private val text: String, val icon: Int) {

    data object No1 : PlusOptionIconState("1", R.drawable.plus_leverage_quiz_option_icon_no1)
    data object No2 : PlusOptionIconState("2", R.drawable.plus_leverage_quiz_option_icon_no2)
    data object No3 : PlusOptionIconState("3", R.drawable.plus_leverage_quiz_option_icon_no3)
    data object No4 : PlusOptionIconState("4", R.drawable.plus_leverage_quiz_option_icon_no4)
    data object No5 : PlusOptionIconState("5", R.drawable.plus_leverage_quiz_option_icon_no5)
    data object No6 : PlusOptionIconState("6", R.drawable.plus_leverage_quiz_option_icon_no6)

    data object O : PlusOptionIconState("O", R.drawable.plus_leverage_quiz_option_icon_correct)
    data object ActiveX : PlusOptionIconState("X", R.drawable.plus_leverage_quiz_option_icon_incorrect)
    /**
     * ActiveX and InActiveX carry the same "X" text and differ only in icon, so the text alone
     * cannot tell them apart.
     */
    data object InActiveX : PlusOptionIconState("X", R.drawable.plus_leverage_quiz_option_icon_inactive_incorrect)

    companion object {
        /**
         * Only "1" to "6" resolve, to No1 to No6. Any other text, including "O" and "X", throws
         * IllegalArgumentException, so O, ActiveX and InActiveX are not reachable through this
         * lookup.
         */
        fun from(text: String): PlusOptionIconState = when (text) {
            "1" -> No1
            "2" -> No2
            "3" -> No3
            "4" -> No4
            "5" -> No5
            "6" -> No6
            else -> throw IllegalArgumentException("Unknown text: $text")
        }
    }
}
