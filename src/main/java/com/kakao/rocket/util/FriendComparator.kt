/*
 * Orders friends by their phonetic sorting names for the device's first system locale. Each name's
 * first character is mapped by PhonemeUtils to a group id, and the locale's SortOrderable ranks
 * that group. Names with the same rank fall back to that locale's Collator. sortOrder and collator
 * are chosen at construction and change only in resetSortOrder, which rebuilds both from the
 * current system locale.
 */
package com.kakao.rocket.util

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.text.Collator
import java.util.Comparator
import java.util.Locale

class FriendComparator : Comparator<NameComparable> {

    companion object {
        private const val FIRST = 1
        private const val SECOND = 2
        private const val THIRD = 3
        private const val FOURTH = 4
        private const val UNKNOWN = 5

        private const val RUSSIAN = "ru"
        private const val ARABIC = "ar"
        private const val THAI = "th"
    }

    private var sortOrder: SortOrderable = getSortOrder()
    private var collator: Collator = sortOrder.collator()

    override fun compare(s1: NameComparable?, s2: NameComparable?): Int {
        // A null friend yields a null name, which the String overload sorts last.
        val now = s1?.phoneticNameForSorting?.trimZeroWidthChars()
        val next = s2?.phoneticNameForSorting?.trimZeroWidthChars()

        return compare(now, next)
    }

    fun compare(s1: String?, s2: String?): Int {
        // Null or blank names sort after every non-blank name, and two of them compare equal.
        if ((s1.isNullOrBlank() && s2.isNullOrBlank())) {
            return 0
        }

        if (s1.isNullOrBlank()) {
            return 1
        }

        if (s2.isNullOrBlank()) {
            return -1
        }

        // A leading surrogate is read as a full code point, so the pair is classified as one
        // character.
        val now = if (Character.isSurrogate(s1.first())) {
            val first = Character.codePointAt(s1, 0)
            PhonemeUtils.startsWith(first)
        } else {
            val first = PhonemeUtils.getFirstPhoneme(s1)
            PhonemeUtils.startsWith(first)
        }

        val next = if (Character.isSurrogate(s2.first())) {
            val first = Character.codePointAt(s2, 0)
            PhonemeUtils.startsWith(first)
        } else {
            val first = PhonemeUtils.getFirstPhoneme(s2)
            PhonemeUtils.startsWith(first)
        }

        // Example with KoreanSortOrder: group 3 ranks 2 and group 1 ranks 1, so 2 - 1 = 1 and the
        // group-1 name sorts first.
        val order = sortOrder.order(now) - sortOrder.order(next)

        if (order == 0) {
            return collator.compare(s1, s2)
        }

        return order
    }

    private fun getSortOrder(): SortOrderable {
        // Uses only the first system locale. With an empty list, or a language that is null or not
        // listed below, the result is alphabetical; for an unlisted language the collator follows
        // that language.
        val locales = androidx.core.os.ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration())
        if (locales.isEmpty) {
            return AlphabeticalSortOrder()
        }

        val firstLocale = locales.get(0)
        val langCode = firstLocale?.language
        return when {
            langCode == Locale.KOREAN.language -> KoreanSortOrder()
            langCode == Locale.JAPANESE.language -> JapaneseSortOrder()
            langCode == RUSSIAN -> RussianSortOrder()
            langCode == THAI -> ThaiSortOrder()
            langCode == ARABIC -> ArabicSortOrder()
            langCode == Locale.CHINESE.language -> ChineseSortOrder()
            langCode == null -> AlphabeticalSortOrder()
            else -> AlphabeticalSortOrder(Locale(langCode))
        }
    }

    interface SortOrderable {
        fun first(): Int
        fun second(): Int

        // origin is a phoneme group id as returned by PhonemeUtils.startsWith
        fun order(origin: Int): Int {
            return when (origin) {
                first() -> FIRST
                second() -> SECOND
                8 -> FOURTH
                9 -> UNKNOWN
                else -> THIRD
            }
        }

        val locale: Locale
        fun collator(): Collator = Collator.getInstance(locale)
    }

    class KoreanSortOrder : SortOrderable {
        override fun first(): Int = 1
        override fun second(): Int = 3
        override val locale: Locale = Locale.KOREAN
    }

    class JapaneseSortOrder : SortOrderable {
        override fun first(): Int = 2
        override fun second(): Int = 1
        override val locale: Locale = Locale.JAPANESE
    }

    class ChineseSortOrder : SortOrderable {
        override fun first(): Int = 7
        override fun second(): Int = 1
        override val locale: Locale = Locale.CHINESE
    }

    class RussianSortOrder : SortOrderable {
        override fun first(): Int = 4
        override fun second(): Int = 1
        override val locale: Locale = Locale("ru")
    }

    class ArabicSortOrder : SortOrderable {
        override fun first(): Int = 6
        override fun second(): Int = 1
        override val locale: Locale = Locale("ar")
    }

    class ThaiSortOrder : SortOrderable {
        override fun first(): Int = 5
        override fun second(): Int = 1
        override val locale: Locale = Locale("th")
    }

    /**
     * Defaults to English collation when no locale is given.
     */
    class AlphabeticalSortOrder(
        override val locale: Locale = Locale.ENGLISH
    ) : SortOrderable {
        override fun first(): Int = 3
        override fun second(): Int = 1
    }

    fun locale(): Locale = sortOrder.locale

    /**
     * Must be called for a locale change to take effect; both fields are replaced together so rank
     * and collator agree.
     */
    fun resetSortOrder() {
        sortOrder = getSortOrder()
        collator = sortOrder.collator()
    }
}
