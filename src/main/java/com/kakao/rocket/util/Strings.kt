/*
 * Null-tolerant string checks and edits: blank, empty and digit tests, case-insensitive equality,
 * code-point-safe truncation and zero-width character handling. The Strings object forwards most
 * of them as static methods.
 */
package com.kakao.rocket.util

private const val ZWSP = '\u200B'
private const val ZWNJ = '\u200C'
private const val ZWJ = '\u200D'
private const val MVS = '\u180E'
private const val WJ = '\u2060'

private val ZERO_WIDTH_CHARS = charArrayOf(MVS, ZWSP, ZWNJ, ZWJ, WJ)

fun CharSequence?.isNotBlankOrNull(): Boolean = !this.isNullOrBlank()

fun CharSequence?.isNotBlankOrNull(action: (CharSequence) -> Unit) {
  if (this.isNotBlankOrNull()) {
    action(this!!)
  }
}

fun String?.equalsIgnoreCase(string: String?): Boolean = this.equals(string, ignoreCase = true)

/**
 * Keeps at most limit UTF-16 units without splitting a surrogate pair. It walks code points and
 * returns the prefix before the first one that would pass limit. Example: "ab", a two-unit emoji
 * and "c" with limit 3 give ends 1, 2, 4, so the result is "ab".
 */
fun String?.getLimitString(limit: Int): String? {
  if (this == null || this.length <= limit) return this
  val codePointCount = this.codePointCount(0, this.length)
  var currentLen = 0
  var i = 0
  var lastIdx = 0
  while (i < codePointCount) {
    lastIdx = currentLen
    currentLen += Character.charCount(this.codePointAt(currentLen))
    if (currentLen > limit) {
      return this.substring(0, lastIdx)
    }
    i++
  }
  return this
}

fun CharSequence?.isBlankOrNull(): Boolean = this == null || this.isBlank()

fun CharSequence?.isEmptyOrNull(): Boolean = this == null || this.isEmpty()
fun CharSequence?.isNotEmptyOrNull(): Boolean = !this.isEmptyOrNull()

/**
 * Character.isDigit accepts any Unicode digit, not only 0-9. Null, "", or any sign or point gives
 * false.
 */
fun String?.isNumeric(): Boolean {
  if (this.isNotEmptyOrNull()) {
    for (i in 0 until this!!.length) {
      if (!Character.isDigit(this[i])) {
        return false
      }
    }
    return true
  }
  return false
}

/**
 * U+200B after every character lets wrapping break between any two characters instead of moving
 * whole words. Null or blank gives "".
 */
fun String?.preventAutoLineBreak(): String {
  if (this == null || this.isBlank()) return ""
  return buildString(this.length * 2) {
    for (i in 0 until this@preventAutoLineBreak.length) {
      this.append(this@preventAutoLineBreak[i])
      this.append(ZWSP)
    }
  }
}

/**
 * Trims only leading and trailing ZERO_WIDTH_CHARS; those inside the text stay.
 */
fun String.trimZeroWidthChars(): String = trim(*ZERO_WIDTH_CHARS)

/** Callers name these helpers as members of Strings (Strings.isNotBlankOrNull(s)). */
object Strings {
    @JvmStatic fun isNotBlankOrNull(s: CharSequence?): Boolean = s.isNotBlankOrNull()
    @JvmStatic fun isBlankOrNull(s: CharSequence?): Boolean = s.isBlankOrNull()
    @JvmStatic fun isNotEmptyOrNull(s: CharSequence?): Boolean = s.isNotEmptyOrNull()
    @JvmStatic fun isEmptyOrNull(s: CharSequence?): Boolean = s.isEmptyOrNull()
    @JvmStatic fun equalsIgnoreCase(s: String?, string: String?): Boolean = s.equalsIgnoreCase(string)
    @JvmStatic fun getLimitString(s: String?, limit: Int): String? = s.getLimitString(limit)
    @JvmStatic fun isNumeric(s: String?): Boolean = s.isNumeric()
}
