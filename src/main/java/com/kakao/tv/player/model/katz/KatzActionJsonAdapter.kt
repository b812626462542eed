/*
 * Converts KatzAction to and from the JSON keys id, contentType and actionButton. It uses a
 * primitive Long adapter, a nullable String adapter and, for the nested button, the adapter Moshi
 * supplies for KatzActionButton. fromJson records in a bit mask which keys appeared. When all
 * three appeared it calls the constructor directly; otherwise it passes the mask to Kotlin's
 * default-arguments constructor, found by reflection on first need and cached, so omitted
 * properties keep their defaults. toJson emits all three keys in a fixed order.
 */
package com.kakao.tv.player.model.katz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class KatzActionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<KatzAction>() {

    /**
     * Index 0 is id, 1 is contentType and 2 is actionButton, matching the when branches.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "contentType", "actionButton")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
            Long::class.javaPrimitiveType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
            String::class.java, emptySet(), "contentType")

    private val nullableKatzActionButtonAdapter: JsonAdapter<KatzActionButton?> =
            moshi.adapter(KatzActionButton::class.java, emptySet(), "actionButton")

    @Volatile
    private var constructorRef: Constructor<KatzAction>? = null

    override fun fromJson(reader: JsonReader): KatzAction {
        // Starts as 0L rather than null because the reflective call passes it to a primitive long
        // parameter; while bit 0 is still set, the constructor uses its own default instead.
        var id: Long? = 0L
        var contentType: String? = null
        var actionButton: KatzActionButton? = null
        // Bit 0 tracks id, bit 1 tracks contentType and bit 2 tracks actionButton.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for id ends parsing with the exception from Util.unexpectedNull
                    // instead of producing a null id.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    contentType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A JSON null here still clears bit 2, so actionButton becomes an explicit
                    // null rather than taking its default, which is also null.
                    actionButton = nullableKatzActionButtonAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared; {"id":5} leaves -2, so KatzAction is built
        // reflectively with defaults for contentType and actionButton.
        return if (mask0 == -8) {
            KatzAction(
                    id!!,
                    contentType,
                    actionButton
            )
        } else {
            // Cached after the first lookup; concurrent first calls may each perform the lookup
            // and store equivalent constructors.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<KatzAction> = this@KatzActionJsonAdapter.constructorRef ?: KatzAction::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    KatzActionButton::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this@KatzActionJsonAdapter.constructorRef = it}
            localConstructor.newInstance(
                    id,
                    contentType,
                    actionButton,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: KatzAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value_.contentType)
        writer.name("actionButton")
        // The nested button is written through the KatzActionButton adapter obtained from Moshi.
        nullableKatzActionButtonAdapter.toJson(writer, value_.actionButton)
        writer.endObject()
    }

    /**
     * 32 is the length of "GeneratedJsonAdapter(KatzAction)": 21 + 10 + 1.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("KatzAction").append(')')
    }
}
