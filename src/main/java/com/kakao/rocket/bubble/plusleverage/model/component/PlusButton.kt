/*
 * Serializable button model whose title and description getters trim the stored text and return
 * null when it is blank. The sendOrReceive value decides whether the sender or the receiver sees
 * the button, and the type name decides which fields validity needs.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import com.kakao.rocket.util.Strings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import java.util.Locale

@Serializable
class PlusButton(
    @SerialName("SR") var sendOrReceive: String? = null,
    @SerialName("TP") var type: PlusButtonType? = null,
    @SerialName("HL") var highlight: Boolean? = null,
    @SerialName("ICO") var icon: String? = null,
    @Transient val titleParam: String? = null,
    @Transient val descriptionParam: String? = null

) : PlusItemValidatable {

    // Trimmed value, or null when blank
    @SerialName("T")
    var title: String? = titleParam
        get() = if (Strings.isNotBlankOrNull(field)) field?.trim() else null

    /**
     * Seeded from the transient descriptionParam, with the same trim-or-null getter as title.
     */
    @SerialName("D")
    var description: String? = descriptionParam
        get() = if (Strings.isNotBlankOrNull(field)) field?.trim() else null

    var errorOnMessagePreview: Boolean? = null

    fun isDisplayableForReceiver(): Boolean {
        val sendOrReceive = sendOrReceive
        // A null or empty value shows the button to everyone; otherwise only receiver or both
        // match, ignoring case.
        if (sendOrReceive.isNullOrEmpty()) return true
        return Strings.equalsIgnoreCase(sendOrReceive, "receiver") || Strings.equalsIgnoreCase(sendOrReceive, "both")
    }

    fun isDisplayableForSender(): Boolean {
        val sendOrReceive = sendOrReceive
        // Same rule as the receiver check, with sender in place of receiver.
        if (Strings.isEmptyOrNull(sendOrReceive)) return true
        return Strings.equalsIgnoreCase(sendOrReceive, "sender") || Strings.equalsIgnoreCase(sendOrReceive, "both")
    }

    fun isRichButton(): Boolean {
        // Lowercasing with Locale.US lets RICH or Rich match as well.
        return type?.name?.lowercase(Locale.US) == "rich"
    }

    fun isTypeButton(): Boolean {
        return type?.name?.lowercase(Locale.US) == "addch" || type?.name?.lowercase(Locale.US) == "addch2"
    }

    override val isValid: Boolean
        get() {
        if (isTypeButton()) return true
        // The title getter has already turned whitespace-only text into null, so such a title
        // fails here.
        if (isRichButton()) return !title.isNullOrBlank() && !icon.isNullOrBlank()
        return !title.isNullOrBlank()
    }

}
