/*
 * Converts AlexToken to and from a JSON object with four snake_case keys, reusing one String
 * adapter and one primitive Long adapter obtained from the Moshi instance. fromJson fills a
 * nullable local per key while scanning the object, skips unknown keys, and builds the token only
 * after the object is closed. toJson writes the same four keys in a fixed order. createdTime is
 * neither read nor written, so every parsed token starts with createdTime 0 until createTime() is
 * called.
 */
package com.kakao.tv.comment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class AlexTokenJsonAdapter(moshi: Moshi) : JsonAdapter<AlexToken>() {
  @Volatile
  private var constructorRef: Constructor<AlexToken>? = null

  /**
   * selectName returns the index of a key in this list, so this order must match the when
   * branches: 0 is access_token through 3 is jti.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "token_type",
      "expires_in", "jti")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "expiresIn")

  override fun fromJson(reader: JsonReader): AlexToken {
    var accessToken: String? = null
    var tokenType: String? = null
    var expiresIn: Long? = null
    var jti: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice and the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while a key that never appears fails only
        // after the loop, in the constructor call below.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "accessToken", "access_token", reader)
        1 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "tokenType", "token_type", reader)
        2 -> expiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "expiresIn", "expires_in", reader)
        3 -> jti = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jti", "jti",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing-key checks run in argument order, so the error names the first absent field,
    // checking accessToken before tokenType, expiresIn and jti.
    return AlexToken(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "token_type", reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader),
        jti = jti ?: throw Util.missingProperty("jti", "jti", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AlexToken?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("token_type")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.name("expires_in")
    longAdapter.toJson(writer, value_.expiresIn)
    writer.name("jti")
    stringAdapter.toJson(writer, value_.jti)
    writer.endObject()
  }

  /**
   * 31 is the exact length of the result: 21 characters for the prefix, 9 for AlexToken and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(31) {
    append("GeneratedJsonAdapter(").append("AlexToken").append(')')
  }
}
