/*
 * Converts JSON objects to and from Post with Moshi. fromJson matches each key against a fixed
 * options table and reads its value with one of three shared value adapters. It also tracks in an
 * int mask which of the two defaultable fields, url and icon, appeared. When both appeared it
 * calls the Post constructor directly; otherwise it looks up Post's defaults constructor once by
 * reflection, caches it, and passes the mask so that absent fields take their declared defaults.
 * toJson writes every field back in the same fixed key order.
 */
package com.kakao.tv.comment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostJsonAdapter(moshi: Moshi) : JsonAdapter<Post>() {

    /**
     * selectName returns the index of a name in this table, and the when branches in fromJson
     * match on those indexes, so inserting or reordering names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "forumId", "userId", "postKey",
        "type", "status", "flags", "createdAt",
        "updatedAt", "title", "url", "icon",
        "commentCount", "childCount", "officialCount")

    /**
     * Shared by all seven Long fields, each of which rejects a JSON null.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    /**
     * Shared by the six required String fields.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "postKey")

    /**
     * Only url and icon use this adapter, so a JSON null for either is stored rather than
     * rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<Post>? = null

    override fun fromJson(reader: JsonReader): Post {
        var id: Long? = null
        var forumId: Long? = null
        var userId: Long? = null
        var postKey: String? = null
        var type: String? = null
        var status: String? = null
        var flags: Long? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var title: String? = null
        var url: String? = null
        var icon: String? = null
        var commentCount: Long? = null
        var childCount: Long? = null
        var officialCount: Long? = null
        // All bits start set. Bit 10 (0x400) is cleared once url is read and bit 11 (0x800) once
        // icon is read, matching their parameter positions in Post's constructor.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys are handled in whatever order they arrive, and a repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra keys do not fail
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                // Required fields reject an explicit JSON null here with unexpectedNull; a key
                // that is absent instead fails later with missingProperty.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> forumId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forumId", "forumId", reader)
                2 -> userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
                3 -> postKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postKey", "postKey", reader)
                4 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                5 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                6 -> flags = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flags", "flags", reader)
                7 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                8 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                9 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                10 -> {
                    // The bit is cleared even when the value is JSON null, so an explicit null
                    // replaces url's default while an absent key keeps it.
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> commentCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentCount", "commentCount", reader)
                13 -> childCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childCount", "childCount", reader)
                14 -> officialCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("officialCount", "officialCount", reader)
            }
        }
        reader.endObject()
        // 0xFFFFF3FF is -1 with bits 10 and 11 cleared, meaning both url and icon were present; no
        // defaults are needed, so the plain constructor is used.
        if (mask0 == 0xFFFFF3FF.toInt()) {
            return Post(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                forumId = forumId ?: throw Util.missingProperty("forumId", "forumId", reader),
                userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
                postKey = postKey ?: throw Util.missingProperty("postKey", "postKey", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                status = status ?: throw Util.missingProperty("status", "status", reader),
                flags = flags ?: throw Util.missingProperty("flags", "flags", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
                updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                url = url,
                icon = icon,
                commentCount = commentCount ?: throw Util.missingProperty("commentCount", "commentCount", reader),
                childCount = childCount ?: throw Util.missingProperty("childCount", "childCount", reader),
                officialCount = officialCount ?: throw Util.missingProperty("officialCount", "officialCount", reader)
            )
        }
        // Example: JSON with url but no icon leaves mask0 at 0xFFFFFBFF, so execution reaches
        // here. The lookup asks for the 15 property types plus the int mask and the marker
        // parameter.
        val constructor = this.constructorRef ?:
        Post::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            Long::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Long::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // Required values are still checked before the call. In the example, the still-set bit 11
        // tells the constructor to substitute icon's default, and the trailing null fills the
        // marker slot.
        return constructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            forumId ?: throw Util.missingProperty("forumId", "forumId", reader),
            userId ?: throw Util.missingProperty("userId", "userId", reader),
            postKey ?: throw Util.missingProperty("postKey", "postKey", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            status ?: throw Util.missingProperty("status", "status", reader),
            flags ?: throw Util.missingProperty("flags", "flags", reader),
            createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
            updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            url,
            icon,
            commentCount ?: throw Util.missingProperty("commentCount", "commentCount", reader),
            childCount ?: throw Util.missingProperty("childCount", "childCount", reader),
            officialCount ?: throw Util.missingProperty("officialCount", "officialCount", reader),
            mask0,
            null
        )
    }

    /**
     * A null Post is refused instead of written; callers who want null output wrap this adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Post?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, in the same order as the options table, regardless of
        // which keys the source JSON had.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("forumId")
        longAdapter.toJson(writer, value.forumId)
        writer.name("userId")
        longAdapter.toJson(writer, value.userId)
        writer.name("postKey")
        stringAdapter.toJson(writer, value.postKey)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("flags")
        longAdapter.toJson(writer, value.flags)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("commentCount")
        longAdapter.toJson(writer, value.commentCount)
        writer.name("childCount")
        longAdapter.toJson(writer, value.childCount)
        writer.name("officialCount")
        longAdapter.toJson(writer, value.officialCount)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Post)"
    }
}
