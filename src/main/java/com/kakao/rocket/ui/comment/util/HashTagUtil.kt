/*
 * Finds hashtags in plain text, or at the cursor of a Compose text field, and returns them as
 * HashTagQuery values. extractHashTags splits the text into grapheme clusters with their char
 * offsets, then reads the run of valid clusters after each '#'. extractHashTagByCursorPosition
 * runs it on the slice from the nearest '#' before the cursor and shifts the ranges back into the
 * full text. Tag length is limited in graphemes, while ranges count UTF-16 chars like
 * String.substring.
 */
package com.kakao.rocket.ui.comment.util

import androidx.compose.ui.text.input.TextFieldValue
import java.text.BreakIterator
import kotlin.Pair

object HashTagUtil {

    private const val HASH_TAG_MAX_LENGTH = 50

    /**
     * position is a char index from 0 to text.length; StringBuilder.insert throws for any other
     * value.
     */
    fun addHashTag(text: String, position: Int) = StringBuilder()
        .append(text)
        .insert(position, "#")
        .toString()

    fun extractHashTagByCursorPosition(textFieldValue: TextFieldValue): HashTagQuery? {
        val cursorPosition = textFieldValue.selection.start
        // Searches backward from the char just before the cursor; with the cursor at 0 the start
        // index is -1 and no '#' is found.
        val start = textFieldValue.text.lastIndexOf('#', cursorPosition - 1)
        if (start < 0) {
            return null
        }
        val subStr = textFieldValue.text.substring(start, cursorPosition)
        val hashTag = extractHashTags(subStr).firstOrNull() ?: return null
        // For text "hi #abc" with the cursor at 7, start is 3 and the slice "#abc" yields range
        // 1..4; 4 + 3 = 7 passes, giving 4..7.
        if (hashTag.rangeEnd + start != cursorPosition) {
            // Only a tag that ends exactly at the cursor is identified.
            return null
        }
        return hashTag.copy(
            rangeStart = hashTag.rangeStart + start,
            rangeEnd = hashTag.rangeEnd + start,
        )
    }

    fun extractHashTags(text: String): List<HashTagQuery> {
        val hashTags = mutableListOf<HashTagQuery>()
        val segmentedList = text.graphemeClusters()

        val indexOfTag = mutableListOf<Int>()
        segmentedList.forEachIndexed { index, c ->
            if (c.first == "#") {
                indexOfTag.add(index)
            }
        }

        for (i: Int in indexOfTag) {
            var j = i + 1
            if (j >= segmentedList.size) {
                continue
            }
            val tagName = StringBuilder("")
            // Char offset of the first cluster after '#', so the range leaves out the '#' itself.
            val offset = segmentedList[j].second
            // Stops at whitespace or any listed symbol, including the next '#', so "#a#b" yields
            // "a" and "b".
            while (j < segmentedList.size && validCharacter(segmentedList[j].first)) {
                tagName.append(segmentedList[j].first)
                j += 1
            }
            val finalTagName = tagName.toString()
            // A lone or doubled '#' gives an empty run and is dropped, as is a tag over 50
            // graphemes.
            if (finalTagName.isBlank() || finalTagName.graphemeLength() > HASH_TAG_MAX_LENGTH) {
                continue
            }
            hashTags.add(HashTagQuery(finalTagName, offset, offset + finalTagName.length))
        }
        return hashTags
    }

    /**
     * Pairs each user-perceived character, such as a letter with combining marks, with its
     * starting char index, using the default locale's character boundaries.
     */
    fun String.graphemeClusters(): List<Pair<String, Int>> {
        val characterInstance = BreakIterator.getCharacterInstance(java.util.Locale.getDefault())
        characterInstance.setText(this)

        val resultList = mutableListOf<Pair<String, Int>>()
        var start = characterInstance.first()
        var end = characterInstance.next()
        while (end != BreakIterator.DONE) {
            resultList.add(Pair(this.substring(start, end), start))
            start = end
            end = characterInstance.next()
        }
        return resultList
    }

    fun CharSequence.graphemeLength(): Int {
        val characterInstance = BreakIterator.getCharacterInstance()
        characterInstance.setText(this.toString())
        var length = 0
        while (characterInstance.next() != BreakIterator.DONE) {
            length++
        }
        return length
    }

    fun validCharacter(c: String): Boolean {
        if (c.isEmpty()) {
            return false
        }
        if (c.isBlank()) {
            return false
        }
        val invalidCharacters = setOf(
            "~",
            "₩",
            "!",
            "@",
            "#",
            "$",
            "%",
            "^",
            "&",
            "*",
            "(",
            ")",
            "-",
            "+",
            "=",
            "|",
            "\\",
            "}",
            "]",
            "{",
            "[",
            ":",
            ";",
            ", ",
            "‛",
            "'",
            "\"",
            "'",
            "?",
            "/",
            ">",
            ".",
            "<",
            ",",
        )
        return !invalidCharacters.contains(c)
    }
}
