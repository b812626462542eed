/*
 * Converts the channel object to and from JSON with Moshi, using per-type adapters resolved once
 * at construction. While decoding, a bit mask records which of the seven keys appeared. When all
 * of them appeared, the primary constructor is called directly. Otherwise the Kotlin defaults
 * constructor is called reflectively, so that missing keys take their declared defaults. The
 * reflected constructor is cached in a volatile field and shared across calls.
 */
package com.kakao.tv.player.model.impression

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ChannelJsonAdapter(moshi: Moshi) : JsonAdapter<Channel>() {
    /**
     * The index of each name here is the selectName result handled in fromJson. It also fixes
     * which mask bit the key clears: bit n for index n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "name", "channelSkinData", "hasPlusFriend", "friendChannel", "friendCount",
            "plusFriendProfile")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
            "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableChannelSkinDataAdapter: JsonAdapter<ChannelSkinData?> =
            moshi.adapter(ChannelSkinData::class.java, emptySet(), "channelSkinData")

    /**
     * One boolean adapter serves both hasPlusFriend and friendChannel.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "hasPlusFriend")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "friendCount")

    private val nullablePlusFriendProfileAdapter: JsonAdapter<PlusFriendProfile?> =
            moshi.adapter(PlusFriendProfile::class.java, emptySet(), "plusFriendProfile")

    /**
     * Volatile, so a constructor looked up on one thread is visible to others. If two threads
     * race, the lookup simply runs twice and returns an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Channel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Channel)"

    override fun fromJson(reader: JsonReader): Channel {
        var id: Long = 0
        // Starts with every bit set; each key found clears its bit, so a bit left set marks a
        // property that must take its default.
        var mask: Int = -1
        var name: String? = null
        var channelSkinData: ChannelSkinData? = null
        var hasPlusFriend: Boolean = false
        var friendChannel: Boolean = false
        var friendCount: Int = 0
        var plusFriendProfile: PlusFriendProfile? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Primitive properties reject a JSON null with an error instead of falling
                    // back to the default; only a missing key uses the default.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    // An explicit null for a nullable property still clears the bit, so the null
                    // is kept rather than the default.
                    name = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    channelSkinData = nullableChannelSkinDataAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    hasPlusFriend = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "hasPlusFriend", "hasPlusFriend", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    friendChannel = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "friendChannel", "friendChannel", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    friendCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friendCount",
                            "friendCount", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    plusFriendProfile = nullablePlusFriendProfileAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff80 is the mask with the low seven bits cleared, meaning all seven keys were
        // read. Example: input with only id and name leaves the mask at 0xfffffffc, so the
        // reflective path runs and the other five properties get their defaults.
        return if (mask == 0xffffff80.toInt()) {
            // All constructor arguments are present, no defaults are set
            Channel(id, name, channelSkinData, hasPlusFriend, friendChannel, friendCount,
                    plusFriendProfile)
        } else {
            // At least one argument requires a default: pick the constructor reflectively

            val constructor = constructorRef ?: Channel::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, String::class.java,
                    ChannelSkinData::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    PlusFriendProfile::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The last two arguments are the mask, which tells the defaults constructor which
            // parameters to replace, and null for its marker parameter. They match the last two
            // types in the lookup above.
            constructor.newInstance(
                    id,
                    name,
                    channelSkinData,
                    hasPlusFriend,
                    friendChannel,
                    friendCount,
                    plusFriendProfile,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Channel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all seven keys in the options order; output has no mask, so default values are
        // written like any other.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("channelSkinData")
        nullableChannelSkinDataAdapter.toJson(writer, value_.channelSkinData)
        writer.name("hasPlusFriend")
        booleanAdapter.toJson(writer, value_.hasPlusFriend)
        writer.name("friendChannel")
        booleanAdapter.toJson(writer, value_.friendChannel)
        writer.name("friendCount")
        intAdapter.toJson(writer, value_.friendCount)
        writer.name("plusFriendProfile")
        nullablePlusFriendProfileAdapter.toJson(writer, value_.plusFriendProfile)
        writer.endObject()
    }
}
