/*
 * Lists the comment sort orders, each carrying a code string equal to its name.
 */
package com.kakao.tv.comment.model

enum class SortType(val code: String) {
    LATEST("LATEST"), RECOMMEND("RECOMMEND"), CHRONOLOGICAL("CHRONOLOGICAL")
}
