/*
 * Reads and writes UserToken JSON objects with Moshi, collecting each of the eight keys into a
 * nullable local. grant_type, scope, active, authorities and client_id are required, while
 * user_view and exp may be absent or null. UserToken is constructed first and jit is set
 * afterwards, because jit is not a constructor parameter. toJson writes all eight keys in options
 * order.
 */
package com.kakao.tv.comment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UserTokenJsonAdapter(moshi: Moshi) : JsonAdapter<UserToken>() {

    /**
     * Index order here must match the when branches 0 to 7 in fromJson; "jit" sits last at index
     * 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "user_view", "grant_type", "scope", "active", "exp", "authorities", "client_id", "jit"
    )

    private val nullableUserViewAdapter: JsonAdapter<UserView?> = moshi.adapter(UserView::class.java,
            emptySet(), "userView")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "grantType")

    /**
     * Elements are typed as any subtype of Object, so scope entries can be strings, numbers, maps,
     * lists or null, however Moshi's object adapter reads them.
     */
    private val listOfNullableAnyAdapter: JsonAdapter<List<Any?>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.subtypeOf(Any::class.java)), emptySet(), "scope")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "active")

    /**
     * Uses the boxed Long type so a JSON null comes back as null instead of failing, matching
     * exp's nullable declaration.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "exp")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "authorities")

    override fun toString(): String = "GeneratedJsonAdapter(UserToken)"

    override fun fromJson(reader: JsonReader): UserToken {
        var userView: UserView? = null
        var grantType: String? = null
        var scope: List<Any?>? = null
        var active: Boolean? = null
        var exp: Long? = null
        var authorities: List<String>? = null
        var clientId: String? = null
        var jit: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check: an explicit null and an absent key both leave userView
                // null, and neither throws.
                0 -> userView = nullableUserViewAdapter.fromJson(reader)
                1 -> {
                    grantType = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("grantType",
                                    "grant_type", reader)
                }
                2 -> {
                    scope = listOfNullableAnyAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("scope", "scope", reader)
                }
                3 -> {
                    active = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("active", "active", reader)
                }
                // Like userView, exp has no check, so null and absence both give null.
                4 -> exp = nullableLongAdapter.fromJson(reader)
                5 -> {
                    authorities = listOfStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("authorities", "authorities", reader)
                }
                6 -> {
                    clientId = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("clientId", "client_id", reader)
                }
                // A JSON null for jit is an error, even though leaving jit out entirely is
                // allowed.
                7 -> {
                    jit = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("jit", "jit", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each error names both the Kotlin property and the JSON key, e.g. grantType and
        // grant_type, so a maintainer can search for either spelling.
        return UserToken(userView,
                grantType ?: throw Util.missingProperty("grantType", "grant_type", reader),
                scope ?: throw Util.missingProperty("scope", "scope", reader),
                active ?: throw Util.missingProperty("active", "active", reader),
                exp,
                authorities ?: throw Util.missingProperty("authorities", "authorities", reader),
                clientId ?: throw Util.missingProperty("clientId", "client_id", reader)).apply {
            // The unqualified jit here is the local variable, because locals take precedence over
            // receiver members inside apply. When the key was absent, that local is null and the
            // property keeps its default.
            this.jit = jit ?: this.jit
        }
    }

    /**
     * jit is always written, so a token read without that key comes back out carrying its default
     * jit. userView and exp are passed to their nullable adapters even when null.
     */
    override fun toJson(writer: JsonWriter, value: UserToken?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("user_view")
        nullableUserViewAdapter.toJson(writer, value.userView)
        writer.name("grant_type")
        stringAdapter.toJson(writer, value.grantType)
        writer.name("scope")
        listOfNullableAnyAdapter.toJson(writer, value.scope)
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        writer.name("exp")
        nullableLongAdapter.toJson(writer, value.exp)
        writer.name("authorities")
        listOfStringAdapter.toJson(writer, value.authorities)
        writer.name("client_id")
        stringAdapter.toJson(writer, value.clientId)
        writer.name("jit")
        stringAdapter.toJson(writer, value.jit)
        writer.endObject()
    }
}
