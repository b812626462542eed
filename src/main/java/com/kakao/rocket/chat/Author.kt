/*
 * Holds a chat author's profile and moves it through kotlinx JSON, Java serialization and Android
 * Parcel. JSON fields use snake_case names through SerialName, and every property has a default,
 * so a missing field becomes 0 or null. writeToParcel and Creator.createFromParcel must handle the
 * same seven fields in the same order: id, nickname, uuid, the three image URLs, then
 * deactivatedAt. Changing one side without the other shifts every later field.
 */
package com.kakao.rocket.chat

import android.os.Parcel
import android.os.Parcelable
import com.kakao.rocket.db.plusfriend.entity.AuthorEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Author(
    var id: Long = 0L,
    var nickname: String? = null,
    var uuid: String? = null,

    @SerialName("profile_image_url")
    var profileImageUrl: String? = null,

    @SerialName("full_profile_image_url")
    var fullProfileImageUrl: String? = null,

    @SerialName("original_profile_image_url")
    var originalProfileImageUrl: String? = null,

    @SerialName("deactivated_at")
    var deactivatedAt: Long = 0
) : java.io.Serializable, Parcelable {

    constructor() : this(0L, null, null, null, null, null, 0L)

    constructor(id: Long) : this(id, null, null, null, null, null, 0L)

    /**
     * Copies only id, nickname and profile image URL from the entity; uuid, the other two image
     * URLs and deactivatedAt keep their null or 0 defaults.
     */
    constructor(authorEntity: AuthorEntity) : this(
        id = authorEntity.id,
        nickname = authorEntity.nickname,
        profileImageUrl = authorEntity.profileImageUrl
    )

    override fun describeContents(): Int = 0

    /**
     * Wraps the strings and deactivatedAt in single quotes, so a null nickname prints as 'null'.
     */
    override fun toString(): String {
        return "Author{" +
                "id=" + id +
                ", nickname='" + nickname + '\'' +
                ", uuid='" + uuid + '\'' +
                ", profileImageUrl='" + profileImageUrl + '\'' +
                ", fullProfileImageUrl='" + fullProfileImageUrl + '\'' +
                ", originalProfileImageUrl='" + originalProfileImageUrl + '\'' +
                ", deactivatedAt='" + deactivatedAt + '\'' +
                '}'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(nickname)
        dest.writeString(uuid)
        dest.writeString(profileImageUrl)
        dest.writeString(fullProfileImageUrl)
        dest.writeString(originalProfileImageUrl)
        dest.writeLong(deactivatedAt)
    }

    class Creator : Parcelable.Creator<Author> {
        override fun createFromParcel(source: Parcel): Author {
            val id = source.readLong()
            val nickname = source.readString()
            val uuid = source.readString()
            val profileImageUrl = source.readString()
            val fullProfileImageUrl = source.readString()
            val originalProfileImageUrl = source.readString()
            val deactivatedAt = source.readLong()

            return Author(
                id,
                nickname,
                uuid,
                profileImageUrl,
                fullProfileImageUrl,
                originalProfileImageUrl,
                deactivatedAt
            )
        }

        override fun newArray(size: Int): Array<Author?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which the Android Parcel framework looks up by
         * that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Author> = Creator()
    }
}
