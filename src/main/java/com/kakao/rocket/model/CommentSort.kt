/*
 * Maps the lowercase strings asc and desc to sort order constants.
 */
package com.kakao.rocket.model

enum class CommentSort(val value: String) {
    ASC("asc"),
    DESC("desc");

    companion object {
        /**
         * Null or any other string, such as "DESC", falls back to ASC.
         */
        fun fromString(value: String?): CommentSort {
            return when (value) {
                DESC.value -> DESC
                ASC.value -> ASC
                else -> ASC
            }
        }
    }
}
