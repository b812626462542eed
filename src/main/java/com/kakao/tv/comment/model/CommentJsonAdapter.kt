/*
 * Converts Comment objects to and from JSON objects with Moshi. Reading walks the object's keys,
 * matches each one against a fixed name table and passes the value to one of several shared
 * per-type adapters held in fields. Writing emits every property in a fixed order through the same
 * adapters. A non-null property that is missing or null makes reading fail, while icon, group,
 * user and post may be absent or null.
 */
package com.kakao.tv.comment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentJsonAdapter(moshi: Moshi) : JsonAdapter<Comment>() {
  /**
   * Each name's position here is the number matched by the when branches in fromJson, so
   * "likeCount" at index 14 lands in branch 14. Reordering or inserting names means renumbering
   * those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "userId", "postId", "forumId", "parentId", "type", "status", "flags", "content",
      "icon", "group", "createdAt", "updatedAt", "childCount", "likeCount", "dislikeCount",
      "recommendCount", "screenedByKeeper", "user", "post")

  /**
   * One instance serves all nine Long fields (id, userId, postId, forumId, parentId and the four
   * counts), not only id.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Shared by the five non-null String fields: type, status, content, createdAt and updatedAt.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "flags")

  /**
   * Used for icon and group, which may be null or absent and then stay null in the Comment.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "icon")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "screenedByKeeper")

  private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(),
      "user")

  private val nullablePostAdapter: JsonAdapter<Post?> = moshi.adapter(Post::class.java,
      emptySet(), "post")

  /**
   * Each property starts as null, so a key that never appeared can be told apart after the loop. A
   * repeated key simply overwrites the earlier value. After the object closes, any non-null
   * property that is still unset raises missingProperty, so a payload lacking childCount fails
   * instead of defaulting to 0.
   */
  override fun fromJson(reader: JsonReader): Comment {
    reader.beginObject()
    var id: Long? = null
    var userId: Long? = null
    var postId: Long? = null
    var forumId: Long? = null
    var parentId: Long? = null
    var type: String? = null
    var status: String? = null
    var flags: Int? = null
    var content: String? = null
    var icon: String? = null
    var group: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var childCount: Long? = null
    var likeCount: Long? = null
    var dislikeCount: Long? = null
    var recommendCount: Long? = null
    var screenedByKeeper: Boolean? = null
    var user: User? = null
    var post: Post? = null
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the key is unknown, and in that
      // case it leaves the key unconsumed.
      when (reader.selectName(options)) {
        // A null from a non-null field's adapter is reported through unexpectedNull, separately
        // from the missingProperty check that runs after the loop.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> userId =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId", reader)
        2 -> postId =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postId", "postId", reader)
        3 -> forumId =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("forumId", "forumId", reader)
        4 -> parentId =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parentId", "parentId", reader)
        5 -> type =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        6 -> status =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        7 -> flags =
            intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flags", "flags", reader)
        8 -> content =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
        // Nullable fields take the adapter result as is, so an explicit JSON null and an absent
        // key both leave null.
        9 -> icon = nullableStringAdapter.fromJson(reader)
        10 -> group = nullableStringAdapter.fromJson(reader)
        11 -> createdAt =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt", "createdAt",
                reader)
        12 -> updatedAt =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updatedAt",
                reader)
        13 -> childCount =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("childCount", "childCount",
                reader)
        14 -> likeCount =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likeCount", "likeCount",
                reader)
        15 -> dislikeCount =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dislikeCount", "dislikeCount",
                reader)
        16 -> recommendCount =
            longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recommendCount",
                "recommendCount", reader)
        17 -> screenedByKeeper =
            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("screenedByKeeper",
                "screenedByKeeper", reader)
        18 -> user = nullableUserAdapter.fromJson(reader)
        19 -> post = nullablePostAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace before the required-property checks run.
    reader.endObject()
    return Comment(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
        postId = postId ?: throw Util.missingProperty("postId", "postId", reader),
        forumId = forumId ?: throw Util.missingProperty("forumId", "forumId", reader),
        parentId = parentId ?: throw Util.missingProperty("parentId", "parentId", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        flags = flags ?: throw Util.missingProperty("flags", "flags", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        icon = icon,
        group = group,
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
        childCount = childCount ?: throw Util.missingProperty("childCount", "childCount", reader),
        likeCount = likeCount ?: throw Util.missingProperty("likeCount", "likeCount", reader),
        dislikeCount = dislikeCount ?: throw Util.missingProperty("dislikeCount", "dislikeCount",
            reader),
        recommendCount = recommendCount ?: throw Util.missingProperty("recommendCount",
            "recommendCount", reader),
        screenedByKeeper = screenedByKeeper ?: throw Util.missingProperty("screenedByKeeper",
            "screenedByKeeper", reader),
        user = user,
        post = post)
  }

  /**
   * Rejects a null Comment outright, so callers that need to write null must wrap the adapter with
   * nullSafe(). Every property is written in the same order as the options table. Whether a null
   * icon, group, user or post appears as a JSON null or is left out depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Comment?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("userId")
    longAdapter.toJson(writer, value.userId)
    writer.name("postId")
    longAdapter.toJson(writer, value.postId)
    writer.name("forumId")
    longAdapter.toJson(writer, value.forumId)
    writer.name("parentId")
    longAdapter.toJson(writer, value.parentId)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("status")
    stringAdapter.toJson(writer, value.status)
    writer.name("flags")
    intAdapter.toJson(writer, value.flags)
    writer.name("content")
    stringAdapter.toJson(writer, value.content)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.name("group")
    nullableStringAdapter.toJson(writer, value.group)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value.updatedAt)
    writer.name("childCount")
    longAdapter.toJson(writer, value.childCount)
    writer.name("likeCount")
    longAdapter.toJson(writer, value.likeCount)
    writer.name("dislikeCount")
    longAdapter.toJson(writer, value.dislikeCount)
    writer.name("recommendCount")
    longAdapter.toJson(writer, value.recommendCount)
    writer.name("screenedByKeeper")
    booleanAdapter.toJson(writer, value.screenedByKeeper)
    writer.name("user")
    nullableUserAdapter.toJson(writer, value.user)
    writer.name("post")
    nullablePostAdapter.toJson(writer, value.post)
    writer.endObject()
  }

  /**
   * Capacity 29 is exactly the length of "GeneratedJsonAdapter(Comment)": 21 characters for the
   * prefix, 7 for the name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("Comment").append(')') }
}
