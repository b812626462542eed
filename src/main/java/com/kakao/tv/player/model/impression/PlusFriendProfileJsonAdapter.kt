/*
 * Converts PlusFriendProfile to and from the JSON keys id, uuid, name and profile_image. The Long,
 * String and nested image values go to adapters obtained from the same Moshi, so profile_image is
 * handled by whatever adapter Moshi returns for PlusFriendProfileImage. fromJson clears one mask
 * bit per key it reads. When all four keys are present it calls the constructor directly;
 * otherwise it passes the mask to Kotlin's default-arguments constructor, found once by reflection
 * and cached, so absent properties take the class's defaults. toJson always writes all four keys
 * in a fixed order.
 */
package com.kakao.tv.player.model.impression

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PlusFriendProfileJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PlusFriendProfile>() {

    /**
     * Positions 0 to 3 match the when branches in fromJson, and unmatched names give -1.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "uuid", "name", "profile_image")

    /**
     * A primitive Long adapter, so a JSON null for id ends in an exception rather than a null id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
            Long::class.javaPrimitiveType, emptySet(), "id")

    /**
     * The same adapter reads both uuid and name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java, emptySet(), "uuid")

    private val nullablePlusFriendProfileImageAdapter: JsonAdapter<PlusFriendProfileImage?> =
            moshi.adapter(PlusFriendProfileImage::class.java, emptySet(), "profileImage")

    @Volatile
    private var constructorRef: Constructor<PlusFriendProfile>? = null

    override fun fromJson(reader: JsonReader): PlusFriendProfile {
        // Starts as 0L rather than null because the reflective call passes it to a primitive long
        // parameter, where null would be rejected; while bit 0 is still set, the constructor uses
        // its own default instead.
        var id: Long? = 0L
        var uuid: String? = null
        var name: String? = null
        var profileImage: PlusFriendProfileImage? = null
        // Bits 0 to 3 track id, uuid, name and profile_image, and a set bit means that key has not
        // been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null from the adapter ends parsing with the exception built by
                    // Util.unexpectedNull, naming id.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id", "id", reader)
                    // Each branch clears only its own bit: 0xfffffffe clears bit 0, 0xfffffffd bit
                    // 1, 0xfffffffb bit 2 and 0xfffffff7 bit 3.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    uuid = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // The nested object is read by the image adapter, and a JSON null yields a
                    // null profileImage.
                    profileImage = nullablePlusFriendProfileImageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // -16 is -1 with the low four bits cleared, meaning every key was seen; an object lacking
        // name leaves bit 2 set, giving -12, and takes the reflective path.
        return if (mask0 == -16) {
            // id!! holds here because bit 0 is cleared only after id has been given a non-null
            // value.
            PlusFriendProfile(id!!, uuid, name, profileImage)
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PlusFriendProfile> =
                    this@PlusFriendProfileJsonAdapter.constructorRef ?: PlusFriendProfile::
                    class.java.getDeclaredConstructor(
                                    Long::class.javaPrimitiveType,
                                    String::class.java,
                                    String::class.java,
                                    PlusFriendProfileImage::class.java,
                                    Int::class.javaPrimitiveType,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER
                            ).also { this@PlusFriendProfileJsonAdapter.constructorRef = it}
            // id is boxed for the reflective call and unboxed again for the primitive long
            // parameter.
            localConstructor.newInstance(
                    id,
                    uuid,
                    name,
                    profileImage,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PlusFriendProfile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("uuid")
        nullableStringAdapter.toJson(writer, value_.uuid)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("profile_image")
        nullablePlusFriendProfileImageAdapter.toJson(writer, value_.profileImage)
        writer.endObject()
    }

    /**
     * 39 is the length of "GeneratedJsonAdapter(PlusFriendProfile)": 21 + 17 + 1.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PlusFriendProfile").append(')')
    }
}
