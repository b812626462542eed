/*
 * Converts PlusFriendProfileImage to and from a JSON object whose only recognised key is
 * small_url, read and written through a nullable-String adapter from the supplied Moshi. fromJson
 * records in a bit mask whether the key was seen. If it was, fromJson calls the one-argument
 * constructor directly. Otherwise it calls Kotlin's default-arguments constructor by reflection so
 * that the class's own default is used. That reflective constructor is looked up once and kept in
 * constructorRef for later calls.
 */
package com.kakao.tv.player.model.impression

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlusFriendProfileImageJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PlusFriendProfileImage>() {

    /**
     * Index 0 of this table is small_url, and selectName returns -1 for any other name, which is
     * then skipped.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("small_url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java, emptySet(), "profileImageUrl")

    /**
     * Filled by the first call that needs the reflective path; concurrent first calls may each
     * look it up, and any of them stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PlusFriendProfileImage>? = null

    override fun fromJson(reader: JsonReader): PlusFriendProfileImage {
        var profileImageUrl: String? = null
        // Bit 0 set means profileImageUrl has not been read yet, and -1 starts with every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    profileImageUrl = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0 (-1 and -2 = -2) even when the JSON value is null, so an
                    // explicit null replaces the default.
                    mask0 = mask0 and -2
                }
            }
        }
        reader.endObject()
        // -2 means the key appeared, so {"small_url":null} takes this branch and {} takes the
        // reflective one.
        return if (mask0 == -2) {
            PlusFriendProfileImage(profileImageUrl)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PlusFriendProfileImage> =
                    this.constructorRef ?: PlusFriendProfileImage::class.java.getDeclaredConstructor(
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it}
            // With mask -1, bit 0 is still set, so the constructor applies its own default; the
            // trailing null fills the marker parameter.
            localConstructor.newInstance(
                    profileImageUrl,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlusFriendProfileImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The key is always written; whether a null value appears in the output depends on the
        // writer's serializeNulls setting.
        writer.name("small_url")
        nullableStringAdapter.toJson(writer, value_.profileImageUrl)
        writer.endObject()
    }

    /**
     * Capacity 44 is the exact length of "GeneratedJsonAdapter(PlusFriendProfileImage)": 21 + 22 +
     * 1.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PlusFriendProfileImage").append(')')
    }
}
