/*
 * Holds one tab record that kotlinx.serialization maps from snake_case JSON keys and that Android
 * can pass between components as a Parcelable.
 */
package com.kakao.rocket.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class LeverageTab (
    @SerialName("type_name") var typeName: String,
    @SerialName("profile_id") var profileId: Long,
    @SerialName("created_at") var createdAt: Long,
    @SerialName("id") var id: Long,
    @SerialName("sort") var sort: Int,
    @SerialName("type") var type: String,
    @SerialName("title") var title: String?,
    @SerialName("status") var status: Status = Status.deactivated
): Parcelable {

    @Serializable
    enum class Status {
        /**
         * Constant names serve as the serialized values as written, and JSON without a status key
         * decodes as deactivated.
         */
        activated, deactivated
    }
}
