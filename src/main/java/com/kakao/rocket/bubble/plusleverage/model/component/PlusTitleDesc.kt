/*
 * Serializable title and description read from "T" and "D"; the raw values seed properties that
 * read back trimmed, or null when blank.
 */
package com.kakao.rocket.bubble.plusleverage.model.component

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PlusTitleDesc(
    @SerialName("T")
    val titleParam: String? = null,

    @SerialName("D")
    val descriptionParam: String? = null
) : PlusItemValidatable {

    /**
     * As a data class, equals and copy use only the raw constructor values, not later assignments
     * here.
     */
    var title: String? = titleParam
        get() = if (field.isNullOrBlank()) null else field?.trim()

    var description: String? = descriptionParam
        get() = if (field.isNullOrBlank()) null else field?.trim()

    override val isValid: Boolean
        get() {
        // One non-blank field is enough: title "x" with a null description is valid.
        return !title.isNullOrBlank() || !description.isNullOrBlank()
    }
}
