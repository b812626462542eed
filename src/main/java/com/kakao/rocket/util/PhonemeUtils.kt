package com.kakao.rocket.util

/**
 * Korean initial-consonant (choseong) helpers for name search, and the script group of a name's
 * first letter for FriendComparator's sort orders.
 */
object PhonemeUtils {
    private const val HANGUL_SYLLABLE_START = 0xAC00
    private const val HANGUL_SYLLABLE_END = 0xD7A3
    private const val SYLLABLES_PER_INITIAL = 21 * 28

    /** The 19 initial consonants as compatibility jamo, in syllable order. */
    private val INITIALS = charArrayOf(
        'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ',
        'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ'
    )

    const val GROUP_KOREAN = 1
    const val GROUP_JAPANESE = 2
    const val GROUP_ALPHABET = 3
    const val GROUP_CYRILLIC = 4
    const val GROUP_THAI = 5
    const val GROUP_ARABIC = 6
    const val GROUP_CHINESE = 7
    const val GROUP_DIGIT = 8
    const val GROUP_UNKNOWN = 9

    private fun isHangulSyllable(c: Char): Boolean = c.code in HANGUL_SYLLABLE_START..HANGUL_SYLLABLE_END

    /**
     * The initial consonant of a Hangul syllable; any other character as it is.
     */
    private fun initialOf(c: Char): Char =
        if (isHangulSyllable(c)) INITIALS[(c.code - HANGUL_SYLLABLE_START) / SYLLABLES_PER_INITIAL] else c

    /**
     * The name with every Hangul syllable replaced by its initial consonant, one character for
     * one, so an index in the result is the same index in the name: "카카오 a" gives "ㅋㅋㅇ a".
     */
    @JvmStatic
    fun getHangulFirstPhoneme(text: String?): String? = text?.map { initialOf(it) }?.joinToString("")

    /**
     * The code point the name sorts by: the initial consonant of a leading Hangul syllable,
     * otherwise the first character. 0 for an empty name.
     */
    @JvmStatic
    fun getFirstPhoneme(text: String?): Int {
        val first = text?.firstOrNull() ?: return 0
        return initialOf(first).code
    }

    /**
     * The script group of a code point (GROUP_ constants): the ranks FriendComparator's sort
     * orders compare.
     */
    @JvmStatic
    fun startsWith(codePoint: Int): Int {
        if (Character.isDigit(codePoint)) {
            return GROUP_DIGIT
        }
        if (!Character.isLetter(codePoint)) {
            return GROUP_UNKNOWN
        }
        return when (Character.UnicodeScript.of(codePoint)) {
            Character.UnicodeScript.HANGUL -> GROUP_KOREAN
            Character.UnicodeScript.HIRAGANA, Character.UnicodeScript.KATAKANA -> GROUP_JAPANESE
            Character.UnicodeScript.LATIN -> GROUP_ALPHABET
            Character.UnicodeScript.CYRILLIC -> GROUP_CYRILLIC
            Character.UnicodeScript.THAI -> GROUP_THAI
            Character.UnicodeScript.ARABIC -> GROUP_ARABIC
            Character.UnicodeScript.HAN -> GROUP_CHINESE
            else -> GROUP_UNKNOWN
        }
    }

    /**
     * The part of name a keyword matches: by initial consonants ("ㅋㅋ" finds "카카" in "카카오"),
     * else the keyword itself when the name contains it ignoring case; null when neither.
     */
    @JvmStatic
    fun searchFirstKeyword(name: String, keyword: String): String? {
        val initials = getHangulFirstPhoneme(name)
        if (initials != null && initials.contains(keyword)) {
            val index = initials.indexOf(keyword)
            return name.substring(index, index + keyword.length)
        }
        return if (name.contains(keyword, ignoreCase = true)) keyword else null
    }
}
