/*
 * Supplies the phonetic name FriendComparator sorts by; null or blank sorts last.
 */
package com.kakao.rocket.util

interface NameComparable {
    val phoneticNameForSorting: String?

}
