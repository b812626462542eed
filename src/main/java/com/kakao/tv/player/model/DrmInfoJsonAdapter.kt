/*
 * Reads and writes DrmInfo as a JSON object with token, licenseUrl and provider keys, all through
 * one nullable string adapter. Unknown keys are skipped, and a missing token simply stays null.
 * licenseUrl and provider have declared defaults, so their presence is tracked in a bit mask, and
 * absent ones get their defaults through the cached reflective defaults constructor. toJson writes
 * all three keys every time.
 */
package com.kakao.tv.player.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DrmInfoJsonAdapter(moshi: Moshi) : JsonAdapter<DrmInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "licenseUrl", "provider")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), "token")

    @Volatile
    private var constructorRef: Constructor<DrmInfo>? = null

    override fun fromJson(reader: JsonReader): DrmInfo? {
        // Only bits 1 and 2 are used, for licenseUrl and provider; token has no default and
        // therefore no bit.
        var mask = -1
        var token: String? = null
        var licenseUrl: String? = null
        var provider: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    token = this.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    licenseUrl = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    provider = this.nullableStringAdapter.fromJson(reader)
                    // An explicit null for provider clears bit 2 as well, so the result holds null
                    // rather than "kakaotv".
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffff9 is -1 with bits 1 and 2 cleared. Example: JSON with only token and licenseUrl
        // leaves 0xfffffffd, bit 2 still set, so the defaults constructor fills provider with
        // "kakaotv".
        if (mask == 0xfffffff9.toInt()) {
            return DrmInfo(
                token,
                licenseUrl,
                provider
            )
        } else {
            val localConstructor: Constructor<DrmInfo>? = this.constructorRef
            val constructor: Constructor<DrmInfo> = if (localConstructor == null) {
                val authoritative = DrmInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = authoritative
                authoritative
            } else localConstructor
            // The mask tells the defaults constructor which parameters to replace, and the
            // trailing null fills its marker parameter.
            return constructor.newInstance(
                    token,
                    licenseUrl,
                    provider,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DrmInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        this.nullableStringAdapter.toJson(writer, value_.token)
        writer.name("licenseUrl")
        this.nullableStringAdapter.toJson(writer, value_.licenseUrl)
        writer.name("provider")
        this.nullableStringAdapter.toJson(writer, value_.provider)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(").append("DrmInfo").append(')')
        return sb.toString()
    }
}
