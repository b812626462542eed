/*
 * Converts `SisDataResult` to and from JSON by streaming one object's keys and delegating each
 * value to the adapter for that property's type. The nested adapters are looked up once in the
 * constructor and reused on every call. Reading collects the values into local variables and
 * builds the result only after the closing brace. Writing emits the seven keys in a fixed order.
 */
package com.kakao.tv.sis.domain.model

import com.kakao.tv.player.model.VideoMeta
import com.kakao.tv.sis.domain.model.SisDataResult.AdInfo
import com.kakao.tv.sis.domain.model.SisDataResult.Links
import com.kakao.tv.sis.domain.model.SisDataResult.LoginInfo
import com.kakao.tv.sis.domain.model.SisDataResult.Message
import com.kakao.tv.sis.domain.model.SisDataResult.ViewType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SisDataResultJsonAdapter(moshi: Moshi) : JsonAdapter<SisDataResult>() {
    /**
     * The position of each name is the index that `selectName` returns. The `when` branches in
     * `fromJson` depend on this order, so a reordered list must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("viewType", "video", "channel", "advertisement", "message",
            "loginInfo", "_links")

    /**
     * The third argument is the property name, passed to Moshi with the lookup.
     */
    private val nullableViewTypeAdapter: JsonAdapter<ViewType> = moshi.adapter(ViewType::class.java,
            emptySet(), "viewType")

    private val videoMetaAdapter: JsonAdapter<VideoMeta> = moshi.adapter(VideoMeta::class.java,
            kotlin.collections.emptySet(), "video")

    private val sisChannelAdapter: JsonAdapter<SisChannel> = moshi.adapter(SisChannel::class.java,
            kotlin.collections.emptySet(), "channel")

    private val nullableAdInfoAdapter: JsonAdapter<AdInfo> = moshi.adapter(AdInfo::class.java,
            emptySet(), "advertisement")

    private val nullableMessageAdapter: JsonAdapter<Message> = moshi.adapter(Message::class.java,
            emptySet(), "message")

    private val nullableLoginInfoAdapter: JsonAdapter<LoginInfo> = moshi.adapter(LoginInfo::class.java,
            emptySet(), "loginInfo")

    private val linksAdapter: JsonAdapter<Links> = moshi.adapter(Links::class.java, emptySet(),
            "_links")

    override fun toString(): String {
        return "GeneratedJsonAdapter(SisDataResult)"
    }

    /**
     * A repeated key overwrites the earlier value, so the last one wins. For example, two
     * `viewType` entries yield the second.
     */
    override fun fromJson(reader: JsonReader): SisDataResult? {
        var viewType: ViewType? = null
        var video: VideoMeta? = null
        var channel: SisChannel? = null
        var advertisement: AdInfo? = null
        var message: Message? = null
        var loginInfo: LoginInfo? = null
        var _links: Links? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // `selectName` returns -1 for any key not in `options`, so unknown keys fall through
            // to the skip branch.
            when (reader.selectName(options)) {
                0 -> viewType = nullableViewTypeAdapter.fromJson(reader)
                // An explicit JSON null for a required property fails immediately with
                // `unexpectedNull`. An absent key is only caught after the object ends, with
                // `missingProperty`.
                1 -> video = videoMetaAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("video", "video",
                                reader)
                2 -> channel = sisChannelAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("channel", "channel",
                                reader)
                3 -> advertisement = nullableAdInfoAdapter.fromJson(reader)
                4 -> message = nullableMessageAdapter.fromJson(reader)
                5 -> loginInfo = nullableLoginInfoAdapter.fromJson(reader)
                6 -> _links = linksAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("_links", "_links",
                                reader)
                -1 -> {
                    // Both the name and its whole value are consumed, including nested objects or
                    // arrays, so the loop stays aligned on the next key. For example,
                    // `"extra":{"a":1}` is passed over entirely.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required properties are checked here, after `endObject`, so the whole object has been
        // read. For example, input with `video` and `_links` but no `channel` throws
        // `missingProperty` for `channel`.
        return SisDataResult(
                viewType = viewType,
                video = video ?: throw Util.missingProperty("video", "video", reader),
                channel = channel ?: throw Util.missingProperty("channel", "channel", reader),
                advertisement = advertisement,
                message = message,
                loginInfo = loginInfo,
                _links = _links ?: throw Util.missingProperty("_links", "_links", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SisDataResult?) {
        // A null top-level value is rejected rather than written. Callers that need to write null
        // must wrap this adapter with `nullSafe()`.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including those whose nullable value is null.
        writer.beginObject()
        writer.name("viewType")
        nullableViewTypeAdapter.toJson(writer, value.viewType)
        writer.name("video")
        videoMetaAdapter.toJson(writer, value.video)
        writer.name("channel")
        sisChannelAdapter.toJson(writer, value.channel)
        writer.name("advertisement")
        nullableAdInfoAdapter.toJson(writer, value.advertisement)
        writer.name("message")
        nullableMessageAdapter.toJson(writer, value.message)
        writer.name("loginInfo")
        nullableLoginInfoAdapter.toJson(writer, value.loginInfo)
        writer.name("_links")
        linksAdapter.toJson(writer, value._links)
        writer.endObject()
    }
}
