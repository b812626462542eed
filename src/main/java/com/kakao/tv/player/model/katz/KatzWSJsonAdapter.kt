/*
 * Converts KatzWS to and from JSON with Moshi, using one String adapter for url and
 * connectionTiming and a List adapter for the subscription entries. fromJson matches keys by index
 * against the options table, skips unknown keys, and builds the model from whatever was found.
 * Because all three properties are nullable and have no defaults, an absent key and a JSON null
 * both produce null. toJson writes the three keys in a fixed order and rejects a null model.
 */
package com.kakao.tv.player.model.katz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * A `JsonAdapter` for [KatzWS].
 */
public class KatzWSJsonAdapter(moshi: Moshi) : JsonAdapter<KatzWS>() {
    public override fun toString(): String {
       return buildString(28) {  
         append("GeneratedJsonAdapter(").append("KatzWS").append(')') }
    }

    /**
     * The positions here drive the when branches in fromJson: index 2 is the JSON key subscribe,
     * which fills the property subscribes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "connectionTiming",
        "subscribe")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "url")

    /**
     * The element type comes from the parameterized List type, so each array entry is decoded
     * through Moshi's adapter for Subscribe.
     */
    private val nullableListOfSubscribeAdapter: JsonAdapter<List<Subscribe>?> =
        moshi.adapter<List<Subscribe>?>(Types.newParameterizedType(MutableList::class.java, Subscribe::class.java),
        emptySet(), "subscribes")

    /**
     * No field is required, so this never throws a missing-property error, and an empty object
     * yields a KatzWS with all three properties null.
     */
    public override fun fromJson(reader: JsonReader): KatzWS {
        var url: String? = null
        var connectionTiming: String? = null
        var subscribes: List<Subscribe>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> url = this.nullableStringAdapter.fromJson(reader)
                1 -> connectionTiming = this.nullableStringAdapter.fromJson(reader)
                2 -> subscribes = this.nullableListOfSubscribeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return KatzWS(
            url = url,
            connectionTiming = connectionTiming,
            subscribes = subscribes
        )
    }

    /**
     * Even a null list is written under the key subscribe, keeping the JSON name symmetric with
     * fromJson.
     */
    public override fun toJson(writer: JsonWriter, value_: KatzWS?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.name("connectionTiming")
        this.nullableStringAdapter.toJson(writer, value_.connectionTiming)
        writer.name("subscribe")
        this.nullableListOfSubscribeAdapter.toJson(writer, value_.subscribes)
        writer.endObject()
    }
}
