/*
 * Holds one push message built from a string map of push data, passes it between Android
 * components as a Parcelable, and is also kotlinx-serializable. `create` fills every field from
 * the map with fallback defaults. `writeToParcel` and `CREATOR` write and read the same ten fields
 * in the same order. `notiType` and `countPayload` are recomputed from `scheme` and
 * `countPayloadStr` on every read.
 */
package com.kakao.rocket.push

import android.os.Parcel
import android.os.Parcelable
import com.kakao.rocket.constant.StringKeySet
import com.kakao.rocket.core.serialization.RocketJson
import kotlinx.serialization.Serializable

@Serializable
data class PushMessageModel(
    var isRead: Boolean = false,
    var title: String? = null,
    var message: String? = null,
    var badgeCount: Int = 0,
    var scheme: String? = null,
    var sentTime: Long = 0,
    var messageId: String? = null,
    var collapseKey: String? = null,
    var silent: Boolean = false,
    var countPayloadStr: String? = null
) : Parcelable {

    val notiType: PushManager.NotiType
        get() {
            // A null or empty scheme gives none. Otherwise, a scheme containing the chats key
            // gives chats and any other scheme gives action.
            if (scheme == null || scheme?.length!! <= 0) return PushManager.NotiType.none
            return if (scheme!!.contains(StringKeySet.chats))
                PushManager.NotiType.chats
            else
                PushManager.NotiType.action
        }

    /**
     * Parses the JSON again on every access, and a null string yields null. Malformed JSON makes
     * `decodeFromString` throw rather than return null.
     */
    val countPayload: NotificationCountPayload?
        get() = countPayloadStr
            ?.let { RocketJson.get().decodeFromString(NotificationCountPayload.serializer(), it) }

    companion object {
        @JvmStatic
        fun create(data: Map<String, String>): PushMessageModel = PushMessageModel(
            isRead = data[StringKeySet.is_read]?.toBoolean() ?: false,
            title = data[StringKeySet.title],
            message = data[StringKeySet.message],
            scheme = data[StringKeySet.scheme],
            badgeCount = data[StringKeySet.badge_count]?.toIntOrNull() ?: 0,
            sentTime = data[StringKeySet.android_sent_time]?.toLongOrNull() ?: 0L,
            messageId = data[StringKeySet.android_message_id],
            collapseKey = data[StringKeySet.collapse_key],
            silent = data[StringKeySet.silent]?.toBoolean() ?: false,
            countPayloadStr = data["count_payload"]
        )

        /**
         * Reads fields positionally, so this order must match `writeToParcel` exactly. Booleans
         * arrive as ints, and any nonzero value counts as true.
         */
        @JvmField val CREATOR: Parcelable.Creator<PushMessageModel> = object : Parcelable.Creator<PushMessageModel> {
            override fun createFromParcel(parcel: Parcel): PushMessageModel = PushMessageModel(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString()
            )

            override fun newArray(size: Int): Array<PushMessageModel?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as 1 or 0 because `createFromParcel` reads them back with
        // `readInt`.
        dest.writeInt(if (isRead) 1 else 0)
        dest.writeString(title)
        dest.writeString(message)
        dest.writeInt(badgeCount)
        dest.writeString(scheme)
        dest.writeLong(sentTime)
        dest.writeString(messageId)
        dest.writeString(collapseKey)
        dest.writeInt(if (silent) 1 else 0)
        dest.writeString(countPayloadStr)
    }
}
