/*
 * Converts NewTokens to and from a JSON object with the keys id, status and tokens. fromJson reads
 * these keys in any order and skips unknown ones. It also records each key it sees by clearing one
 * bit in a mask. That mask then chooses between the plain constructor and a reflective constructor
 * that fills in defaults, which is looked up once and cached. toJson writes the three names in a
 * fixed order, passing each value to the matching delegate adapter.
 */
package com.kakao.tv.player.model.edge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewTokensJsonAdapter(moshi: Moshi) : JsonAdapter<NewTokens>() {
  /**
   * The order of these names sets the selectName results 0, 1 and 2 that fromJson branches on, so
   * they must stay aligned.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "tokens")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableListOfTokenAdapter: JsonAdapter<List<Token>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, Token::class.java), emptySet(),
        "tokens")

  /**
   * Volatile so that a constructor cached by one thread is seen by others; if two threads race,
   * both just repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<NewTokens>? = null

  @Suppress("NullableProblems")
  override fun fromJson(reader: JsonReader): NewTokens {
    var id: String? = null
    var status: String? = null
    var tokens: List<Token>? = null
    // Starts with every bit set; reading id, status or tokens clears bit 0, 1 or 2, so a key given
    // an explicit JSON null still counts as present.
    var _mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 1.inv()
        }
        1 -> {
          status = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 2.inv()
        }
        2 -> {
          tokens = nullableListOfTokenAdapter.fromJson(reader)
          _mask = _mask and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every property was present, so the primary constructor can be used directly
    return if (_mask == 0xfffffff8.toInt()) {
      NewTokens(
        id = id,
        status = status,
        tokens = tokens
      )
    } else {
      // Missing keys take their Kotlin defaults through the constructor that receives the mask;
      // for example, seeing only tokens leaves mask -5, so id and status fall back to null.
      val localConstructor: Constructor<NewTokens> = this.constructorRef ?:
          NewTokens::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              List::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          id,
          status,
          tokens,
          _mask,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: NewTokens?) {
    // Null values must be handled by a nullSafe wrapper, because this adapter refuses them.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("tokens")
    nullableListOfTokenAdapter.toJson(writer, value_.tokens)
    writer.endObject()
  }

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("NewTokens").append(')') }
}
