/*
 * String codes grouped under two nested sealed classes, used only as namespaces for companion
 * constants. A VodStatus code is a lowercase word, and an HttpStatus code is a four-digit string
 * rather than an integer.
 */
package com.kakao.tv.player.common.constants

internal sealed class EdgeErrorCode {
    sealed class VodStatus : EdgeErrorCode() {
        companion object {
            const val Encoding = "encoding"
            /**
             * The deprecated values name the constant to use instead.
             */
            @Deprecated(message = "unused", replaceWith = ReplaceWith("Encoding"))
            const val Preparing = "preparing"
            @Deprecated(message = "unused", replaceWith = ReplaceWith("Encoding"))
            const val Processing = "processing"
            const val Error = "error"
            const val Illegal = "illegal"
            @Deprecated(message = "unused", replaceWith = ReplaceWith("Illegal"))
            const val Blocked = "blocked"
            const val Violation = "violation"
            const val Deleted = "deleted"
            const val Service = "service"
            @Deprecated(message = "unused", replaceWith = ReplaceWith("Service"))
            const val Complete = "complete"
        }
    }

    /**
     * These codes are strings, so they must be compared as text, not parsed as numbers.
     */
    sealed class HttpStatus : EdgeErrorCode() {
        companion object {
            const val HTTP_4011 = "4011"

            const val HTTP_4012 = "4012"

            const val HTTP_4031 = "4031"

            const val HTTP_4032 = "4032"

            const val HTTP_4041 = "4041"

            const val HTTP_4001 = "4001"

            const val HTTP_4002 = "4002"

            const val HTTP_4003 = "4003"

            const val HTTP_4042 = "4042"

            const val HTTP_4043 = "4043"

            const val HTTP_4044 = "4044"

            const val HTTP_5001 = "5001"
        }
    }
}
