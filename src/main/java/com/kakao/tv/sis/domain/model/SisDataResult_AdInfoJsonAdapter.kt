/*
 * Converts the advertisement block of a SIS response to and from JSON. All four properties are
 * optional, so `fromJson` never fails for a missing key and returns an `AdInfo` with nulls for
 * absent fields. Two shared adapters cover all values: one for strings and one for the boxed
 * boolean.
 */
package com.kakao.tv.sis.domain.model

import com.kakao.tv.sis.domain.model.SisDataResult.AdInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SisDataResult_AdInfoJsonAdapter(moshi: Moshi) : JsonAdapter<AdInfo>() {
    /**
     * The indices 0–3 in the `when` branches of `fromJson` follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adUnitID", "isVisible", "adChannel", "adCp")

    /**
     * One string adapter serves `adUnitID`, `adChannel` and `adCp`. The name passed here is only
     * the first property that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "adUnitID")

    /**
     * `javaObjectType` selects the boxed `java.lang.Boolean`, which lets `isVisible` hold null
     * instead of a primitive.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isVisible")

    override fun toString(): String {
        return "GeneratedJsonAdapter(SisDataResult.AdInfo)"
    }

    override fun fromJson(reader: JsonReader): AdInfo? {
        var adUnitID: String? = null
        var isVisible: Boolean? = null
        var adChannel: String? = null
        var adCp: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and any value may decode to null
            // without error.
            when (reader.selectName(options)) {
                0 -> adUnitID = nullableStringAdapter.fromJson(reader)
                1 -> isVisible = nullableBooleanAdapter.fromJson(reader)
                2 -> adChannel = nullableStringAdapter.fromJson(reader)
                3 -> adCp = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped together with their full value, so new server
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AdInfo(
                adUnitID = adUnitID,
                isVisible = isVisible,
                adChannel = adChannel,
                adCp = adCp
        )
    }

    /**
     * A null `AdInfo` throws here. The outer adapter uses a nullable adapter for `advertisement`,
     * which it obtains from Moshi rather than this class directly.
     */
    override fun toJson(writer: JsonWriter, value: AdInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adUnitID")
        nullableStringAdapter.toJson(writer, value.adUnitID)
        writer.name("isVisible")
        nullableBooleanAdapter.toJson(writer, value.isVisible)
        writer.name("adChannel")
        nullableStringAdapter.toJson(writer, value.adChannel)
        writer.name("adCp")
        nullableStringAdapter.toJson(writer, value.adCp)
        writer.endObject()
    }
}
