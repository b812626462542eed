package com.kakao.rocket.util

import androidx.emoji2.text.EmojiCompat

/**
 * Emoji checks for names and status messages, and colour rendering of emoji in labels.
 */
object EmojiUtils {

    /**
     * True when any code point of text is an emoji: pictographs, symbols and dingbats, regional
     * indicators, and the variation selector or joiner that build emoji sequences.
     */
    @JvmStatic
    fun containsEmoji(text: CharSequence?): Boolean {
        if (text.isNullOrEmpty()) {
            return false
        }
        var i = 0
        while (i < text.length) {
            val codePoint = Character.codePointAt(text, i)
            if (isEmoji(codePoint)) {
                return true
            }
            i += Character.charCount(codePoint)
        }
        return false
    }

    private fun isEmoji(codePoint: Int): Boolean =
        codePoint in 0x1F000..0x1FAFF ||
            codePoint in 0x2600..0x27BF ||
            codePoint in 0x2B00..0x2BFF ||
            codePoint in 0x1F1E6..0x1F1FF ||
            codePoint == 0x200D ||
            codePoint == 0xFE0F ||
            codePoint == 0x3030 ||
            codePoint == 0x303D ||
            codePoint == 0x00A9 ||
            codePoint == 0x00AE

    /**
     * text with its emoji drawn by EmojiCompat once it has loaded; text as it is before that.
     */
    @JvmStatic
    fun toColored(text: CharSequence?): CharSequence? {
        if (text == null || !EmojiCompat.isConfigured() || EmojiCompat.get().loadState != EmojiCompat.LOAD_STATE_SUCCEEDED) {
            return text
        }
        return EmojiCompat.get().process(text)
    }
}
