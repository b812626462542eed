/*
 * Converts Token objects to and from JSON objects with Moshi. fromJson matches keys against a
 * fixed option list. It reads status through a nullable adapter and the other four through a
 * non-null one, and records in a bit mask whether status appeared. When status appeared, Token is
 * built directly; otherwise a reflective defaults constructor supplies status's default, and that
 * constructor is looked up once and cached in constructorRef. toJson always writes all five keys
 * in the same order.
 */
package com.kakao.tv.player.model.edge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TokenJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Token>() {
    /**
     * selectName returns each key's index in this list, so the order here fixes the branch numbers
     * 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "name", "param",
        "protocol", "profile")

    /**
     * Only status goes through the nullable adapter; the required fields use stringAdapter, and a
     * null result from it makes fromJson throw.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "name")

    /**
     * This is filled on the first read that lacks status; two threads may both look it up, and
     * each stores the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Token>? = null

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Token").append(')')
    }

    override fun fromJson(reader: JsonReader): Token {
        var status: String? = null
        // Bit 0 stays set while status has not been read, so its default value is used
        var mask0 = -1

        reader.beginObject()
        var name: String? = null
        var param: String? = null
        var protocol: String? = null
        var profile: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2, so even an explicit JSON null for status
                    // counts as present.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // A JSON null here throws at once; a key that never appears is caught after the
                // loop by missingProperty.
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                    reader)
                2 -> param = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("param_",
                    "param", reader)
                3 -> protocol = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("protocol",
                    "protocol", reader)
                4 -> profile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile",
                    "profile", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only -2 means status was read, so for example an object carrying a status key takes this
        // direct path.
        if (mask0 == 0xfffffffe.toInt()) {
            return Token(
                status = status,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                param = param ?: throw Util.missingProperty("param_", "param", reader),
                protocol = protocol ?: throw Util.missingProperty("protocol", "protocol", reader),
                profile = profile ?: throw Util.missingProperty("profile", "profile", reader)
            )
        } else {
            // Use the synthetic defaults constructor so the missing status gets its default value
            val localConstructor: Constructor<Token> = this.constructorRef
                ?: Token::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Passes the mask -1 so the constructor applies status's default, and null for the
            // marker parameter; required fields still throw if absent.
            return localConstructor.newInstance(
                status,
                name ?: throw Util.missingProperty("name", "name", reader),
                param ?: throw Util.missingProperty("param_", "param", reader),
                protocol ?: throw Util.missingProperty("protocol", "protocol", reader),
                profile ?: throw Util.missingProperty("profile", "profile", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Token?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("param")
        stringAdapter.toJson(writer, value_.param)
        writer.name("protocol")
        stringAdapter.toJson(writer, value_.protocol)
        writer.name("profile")
        stringAdapter.toJson(writer, value_.profile)
        writer.endObject()
    }
}
