package com.kakao.tv.player.util

/**
 * 영문자, 숫자, '_'로 이루어진 32자 랜덤 ID 생성
 */
object KampUuidGenerator {
    private val CHARS = ('a'..'z') + ('A'..'Z') + ('0'..'9') + '_'

    fun generate(): String {
        return StringBuilder(UUID_LENGTH).apply {
            repeat(UUID_LENGTH) {
                append(CHARS.random())
            }
        }.toString()
    }

    private const val UUID_LENGTH = 32
}
