/*
 * Maps the codes S, A, B and C to PDLevel; convert falls back to C, not an unknown constant, for
 * null or unmatched input.
 */
package com.kakao.tv.player.models.enums

enum class PDLevel(val code: String) {
    S("S"),
    A("A"),
    B("B"),
    C("C");

    companion object {
        fun convert(value: String?): PDLevel {
            value?.let { status ->
                values().forEach { if (it.code == status) return it }
            }
            return C
        }
    }
}
