/*
 * Models a serializable button, read from short wire keys, that decides which side of a chat can
 * see it and whether its content is complete. Title and description are trimmed when read, and
 * blank text becomes null, so validation sees only real text. Validation depends on the type:
 * addch kinds always pass, rich needs a title and an icon, and every other button needs a title.
 */
package com.kakao.rocket.bubble.leverage.model.component

import com.kakao.rocket.util.Strings
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Button(@SerialName("SR") var sendOrReceive: String? = null,
             @SerialName("TP") var type: ButtonType? = null,
             @SerialName("HL") var highlight: Boolean? = null,
             @SerialName("ICO") var icon: String? = null,
             @SerialName("T") val titleParam: String? = null,
             @SerialName("D") val descriptionParam: String? = null
) : ItemValidatable {
    // Blank values read as null; others are returned trimmed.
    var title: String? = titleParam
        get() = if (Strings.isNotBlankOrNull(field)) field?.trim() else null

    var description: String? = descriptionParam
        get() = if (Strings.isNotBlankOrNull(field)) field?.trim() else null

    @SerialName("ERRMSG")
    var errorOnMessagePreview: Boolean? = null

    /**
     * A null or empty "SR" shows the button to both sides; otherwise only "receiver" or "both"
     * qualify, ignoring case.
     */
    fun isDisplayableForReceiver(): Boolean {
        val sendOrReceive = sendOrReceive
        return sendOrReceive == null || sendOrReceive.isEmpty() || Strings.equalsIgnoreCase(sendOrReceive, "receiver") || Strings.equalsIgnoreCase(sendOrReceive, "both")
    }

    /**
     * Mirrors the receiver check, using "sender" in place of "receiver".
     */
    fun isDisplayableForSender(): Boolean {
        val sendOrReceive = sendOrReceive
        return if (Strings.isEmptyOrNull(sendOrReceive)) true else (Strings.equalsIgnoreCase(sendOrReceive, "sender")
                || Strings.equalsIgnoreCase(sendOrReceive, "both"))
    }

    val isRichButton: Boolean
        get() = type?.name?.lowercase(Locale.US) == "rich"

    /**
     * Compares the lowercased enum constant name, so both ADDCH and ADDCH2 match here.
     */
    val isTypeButton: Boolean
        get() = type?.name?.lowercase(Locale.US) == "addch" || type?.name?.lowercase(Locale.US) == "addch2"

    /**
     * The type checks come first, so an addch button needs no title.
     */
    override fun isValid(): Boolean {
        return when {
            isTypeButton -> {
                true
            }
            isRichButton -> {
                !(title.isNullOrBlank() || icon.isNullOrBlank())
            }
            else -> {
                !title.isNullOrBlank()
            }
        }
    }
}
