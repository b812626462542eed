/*
 * Reads and writes a purchase description of five optional fields: an item type enum, a contract
 * status enum and three strings. Each key index from options selects one of three nullable
 * adapters. The two enum adapters are fetched from Moshi by class, and one string adapter serves
 * all three text keys. No key is required, so any subset, even an empty object, yields a
 * PurchaseInfo with the rest left null. toJson writes all five names in the order of options.
 */
package com.kakao.tv.player.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VideoMeta_PurchaseInfoJsonAdapter(moshi: Moshi) : JsonAdapter<VideoMeta.PurchaseInfo>() {
    /**
     * The order sets the indices 0 to 4 matched in fromJson, so inserting a name means renumbering
     * the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("itemType", "contractStatus",
        "preReleaseText", "appScheme", "purchaseInfoText")

    private val nullableTypeAdapter: JsonAdapter<VideoMeta.PurchaseInfo.Type?> =
        moshi.adapter(VideoMeta.PurchaseInfo.Type::class.java, emptySet(), "itemType")

    private val nullableStatusAdapter: JsonAdapter<VideoMeta.PurchaseInfo.Status?> =
        moshi.adapter(VideoMeta.PurchaseInfo.Status::class.java, emptySet(), "contractStatus")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "preReleaseText")

    /**
     * 44 is the exact length: 21 for the prefix, 22 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("VideoMeta.PurchaseInfo").append(')')
    }

    override fun fromJson(reader: JsonReader): VideoMeta.PurchaseInfo {
        var itemType: VideoMeta.PurchaseInfo.Type? = null
        var contractStatus: VideoMeta.PurchaseInfo.Status? = null
        var preReleaseText: String? = null
        var appScheme: String? = null
        var purchaseInfoText: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> itemType = nullableTypeAdapter.fromJson(reader)
                1 -> contractStatus = nullableStatusAdapter.fromJson(reader)
                2 -> preReleaseText = nullableStringAdapter.fromJson(reader)
                3 -> appScheme = nullableStringAdapter.fromJson(reader)
                4 -> purchaseInfoText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Any other key is skipped together with its value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments are positional, so their order must match the PurchaseInfo constructor's.
        return VideoMeta.PurchaseInfo(itemType, contractStatus, preReleaseText, appScheme,
            purchaseInfoText)
    }

    /**
     * Null fields are passed to the nullable adapters as JSON null, which JsonWriter drops along
     * with the name unless serializeNulls is set.
     */
    override fun toJson(writer: JsonWriter, value_: VideoMeta.PurchaseInfo?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("itemType")
        nullableTypeAdapter.toJson(writer, value_.itemType)
        writer.name("contractStatus")
        nullableStatusAdapter.toJson(writer, value_.contractStatus)
        writer.name("preReleaseText")
        nullableStringAdapter.toJson(writer, value_.preReleaseText)
        writer.name("appScheme")
        nullableStringAdapter.toJson(writer, value_.appScheme)
        writer.name("purchaseInfoText")
        nullableStringAdapter.toJson(writer, value_.purchaseInfoText)
        writer.endObject()
    }
}
