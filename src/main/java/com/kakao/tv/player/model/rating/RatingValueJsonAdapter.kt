/*
 * Reads and writes RatingValue as a JSON object of seven nullable grades, all sharing one
 * RatingGrade adapter. While parsing, a bitmask records which keys appeared. If every key was
 * seen, the normal constructor is used. Otherwise a reflective constructor that fills absent
 * parameters with their declared defaults is looked up once and cached. Writing emits all seven
 * keys in declaration order, nulls included.
 */
package com.kakao.tv.player.model.rating

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RatingValueJsonAdapter(moshi: Moshi) : JsonAdapter<RatingValue>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subject", "dialogue",
      "imitation", "sexual", "drug", "fear", "violence")

  private val nullableRatingGradeAdapter: JsonAdapter<RatingGrade?> =
      moshi.adapter(RatingGrade::class.java, emptySet(), "subject")

  /**
   * Filled on first need. If two threads race, each finds an equivalent constructor, and either
   * one can be kept.
   */
  @Volatile
  private var constructorRef: Constructor<RatingValue>? = null

  override fun fromJson(reader: JsonReader): RatingValue {
    var subject: RatingGrade? = null
    var dialogue: RatingGrade? = null
    var imitation: RatingGrade? = null
    var sexual: RatingGrade? = null
    var drug: RatingGrade? = null
    var fear: RatingGrade? = null
    var violence: RatingGrade? = null
    // Bit i stays set while the key at option index i is unseen; starting from -1 marks all 32
    // bits as unseen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          subject = nullableRatingGradeAdapter.fromJson(reader)
          // Clearing bit 0 marks subject as supplied even when its JSON value is null; the
          // following branches clear bits 1 through 6 in the same way.
          mask0 = mask0 and 0xfffffffeu.toInt()
        }
        1 -> {
          dialogue = nullableRatingGradeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffdu.toInt()
        }
        2 -> {
          imitation = nullableRatingGradeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffbu.toInt()
        }
        3 -> {
          sexual = nullableRatingGradeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7u.toInt()
        }
        4 -> {
          drug = nullableRatingGradeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffefu.toInt()
        }
        5 -> {
          fear = nullableRatingGradeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdfu.toInt()
        }
        6 -> {
          violence = nullableRatingGradeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbfu.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 means the low seven bits are all cleared. For example, if only subject and fear
    // are present, bits 0 and 5 are cleared, giving 0xffffffde, so the reflective path runs.
    return if (mask0 == 0xffffff80u.toInt()) {
      // All parameters with default values are present, invoke the constructor directly
      RatingValue(
          subject = subject,
          dialogue = dialogue,
          imitation = imitation,
          sexual = sexual,
          drug = drug,
          fear = fear,
          violence = violence
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      val localConstructor: Constructor<RatingValue> = this.constructorRef ?:
          RatingValue::class.java.getDeclaredConstructor(RatingGrade::class.java,
              RatingGrade::class.java, RatingGrade::class.java, RatingGrade::class.java,
              RatingGrade::class.java, RatingGrade::class.java, RatingGrade::class.java,
              Integer.TYPE,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments are the seven grades, then mask0, where each set bit makes the constructor use
      // that parameter's default instead of the passed null, then a null marker.
      localConstructor.newInstance(
          subject,
          dialogue,
          imitation,
          sexual,
          drug,
          fear,
          violence,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Null values are rejected; callers that want null output must wrap this adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: RatingValue?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subject")
    nullableRatingGradeAdapter.toJson(writer, value.subject)
    writer.name("dialogue")
    nullableRatingGradeAdapter.toJson(writer, value.dialogue)
    writer.name("imitation")
    nullableRatingGradeAdapter.toJson(writer, value.imitation)
    writer.name("sexual")
    nullableRatingGradeAdapter.toJson(writer, value.sexual)
    writer.name("drug")
    nullableRatingGradeAdapter.toJson(writer, value.drug)
    writer.name("fear")
    nullableRatingGradeAdapter.toJson(writer, value.fear)
    writer.name("violence")
    nullableRatingGradeAdapter.toJson(writer, value.violence)
    writer.endObject()
  }

  /**
   * Capacity 33 is the exact text length: 21 for the prefix, 11 for RatingValue and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("RatingValue").append(')')
    }
}
