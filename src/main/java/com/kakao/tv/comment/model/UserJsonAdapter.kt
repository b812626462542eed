/*
 * Converts the User model to and from a JSON object with Moshi. One long adapter handles id, flags
 * and commentCount, and one string adapter handles the other eight properties. fromJson reads the
 * object once and matches each key by its position in the options table. It builds User only after
 * the object is closed, so all eleven properties must be present and non-null. toJson writes the
 * same eleven keys back in the table's fixed order.
 */
package com.kakao.tv.comment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {

    /**
     * Positions in this list are the indexes selectName returns, so the when branches 0 to 10 in
     * fromJson depend on this order; inserting a key in the middle shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id", "status", "type", "flags", "icon", "username", "roles",
            "providerId", "providerUserId", "displayName", "commentCount"
    )

    /**
     * Built for Kotlin's primitive Long class and reused for every long-valued property; the
     * trailing "id" is only a label for lookup errors, so sharing it with flags and commentCount
     * changes nothing.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    /**
     * This single String adapter serves all eight string properties, not only status.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "status")

    override fun toString(): String = "GeneratedJsonAdapter(User)"

    /**
     * A later value for the same key replaces an earlier one, so with a duplicated "id" the last
     * one wins. A JSON null on a known key fails at once via unexpectedNull. A key that never
     * appears fails only after endObject, via missingProperty, which reports the first absent
     * property in constructor order.
     */
    override fun fromJson(reader: JsonReader): User {
        // Null here means the key has not been seen yet, which is exactly what the missingProperty
        // checks at the end test.
        var id: Long? = null
        var status: String? = null
        var type: String? = null
        var flags: Long? = null
        var icon: String? = null
        var username: String? = null
        var roles: String? = null
        var providerId: String? = null
        var providerUserId: String? = null
        var displayName: String? = null
        var commentCount: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For example, "username" maps to 5, while a key such as "avatar" is not in options,
            // so it returns -1 and falls to the skip branch.
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                }
                1 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                }
                2 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }
                3 -> {
                    flags = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flags",
                            "flags", reader)
                }
                4 -> {
                    icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon",
                            "icon", reader)
                }
                5 -> {
                    username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
                            "username", reader)
                }
                6 -> {
                    roles = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("roles",
                            "roles", reader)
                }
                7 -> {
                    providerId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("providerId", "providerId", reader)
                }
                8 -> {
                    providerUserId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("providerUserId", "providerUserId", reader)
                }
                9 -> {
                    displayName = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("displayName", "displayName", reader)
                }
                10 -> {
                    commentCount = longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("commentCount", "commentCount", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name, or the next
                    // hasNext/selectName would try to read that value as a key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return User(id ?: throw Util.missingProperty("id", "id", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                flags ?: throw Util.missingProperty("flags", "flags", reader),
                icon ?: throw Util.missingProperty("icon", "icon", reader),
                username ?: throw Util.missingProperty("username", "username", reader),
                roles ?: throw Util.missingProperty("roles", "roles", reader),
                providerId ?: throw Util.missingProperty("providerId", "providerId", reader),
                providerUserId ?: throw Util.missingProperty("providerUserId",
                        "providerUserId", reader),
                displayName ?: throw Util.missingProperty("displayName",
                        "displayName", reader),
                commentCount ?: throw Util.missingProperty("commentCount",
                        "commentCount", reader))
    }

    /**
     * Keys come out in options order whatever order the source used, and keys dropped by fromJson
     * are not restored, so a read-then-write round trip loses unknown keys.
     */
    override fun toJson(writer: JsonWriter, value: User?) {
        // A null User is rejected here rather than written as JSON null; callers that need null
        // output must wrap the adapter with nullSafe().
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("flags")
        longAdapter.toJson(writer, value.flags)
        writer.name("icon")
        stringAdapter.toJson(writer, value.icon)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("roles")
        stringAdapter.toJson(writer, value.roles)
        writer.name("providerId")
        stringAdapter.toJson(writer, value.providerId)
        writer.name("providerUserId")
        stringAdapter.toJson(writer, value.providerUserId)
        writer.name("displayName")
        stringAdapter.toJson(writer, value.displayName)
        writer.name("commentCount")
        longAdapter.toJson(writer, value.commentCount)
        writer.endObject()
    }
}
