/*
 * Converts Clip to and from a JSON object with seventeen keys. fromJson reads each known key by
 * its options index and records the keys it saw as cleared bits in mask0. If all seventeen were
 * seen, it calls Clip's constructor directly. Otherwise it calls Clip's defaults-taking
 * constructor, found by reflection and cached in constructorRef, so absent keys get Clip's own
 * defaults. toJson writes every property back in the same key order.
 */
package com.kakao.tv.player.model.impression

import com.kakao.tv.player.model.Output
import com.kakao.tv.player.model.enums.AgeType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ClipJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Clip>() {
  /**
   * Cached lookup of the defaults constructor; Volatile makes a stored value visible to other
   * threads, and two threads racing here both look it up, with either result kept.
   */
  @Volatile
  private var constructorRef: Constructor<Clip>? = null

  /**
   * The position of each name is both its case number in fromJson and the bit that case clears in
   * mask0: id is bit 0 and isPaidProductPlacementNotify is bit 16.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "description", "duration", "thumbnailUrl",
      "coverThumbnailUrl", "ageLimit", "playCount", "commentCount", "wasLive", "createTime",
      "isVertical", "clipChapterThumbnailList", "tagList", "videoOutputList", "adultThumbnail",
      "isPaid", "isPaidProductPlacementNotify")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "description")

  private val nullableAgeTypeAdapter: JsonAdapter<AgeType?> = moshi.adapter(AgeType::class.java,
      emptySet(), "ageLimit")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "wasLive")

  /**
   * List adapters are obtained from Moshi by parameterized type, so ClipChapterThumbnail elements
   * go through that class's own adapter and Output elements through the adapter Moshi has for
   * Output.
   */
  private val nullableListOfClipChapterThumbnailAdapter: JsonAdapter<List<ClipChapterThumbnail>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ClipChapterThumbnail::class.java),
      emptySet(), "clipChapterThumbnailList")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tagList")

  private val nullableListOfOutputAdapter: JsonAdapter<List<Output>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Output::class.java), emptySet(),
      "videoOutputList")

  /**
   * Boxed Boolean adapter because this property is nullable, unlike the primitive booleanAdapter
   * used for wasLive, isVertical, adultThumbnail and isPaid.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isPaidProductPlacementNotify")

  override fun toString(): String = "GeneratedJsonAdapter(" + "Clip" + ")"

  override fun fromJson(reader: JsonReader): Clip {
    reader.beginObject()
    // Primitive-typed properties start at 0L or false rather than null. When their key is absent,
    // the value still goes through reflection to a primitive parameter of the defaults
    // constructor, and a null there cannot be unboxed. The constructor then ignores the value and
    // uses Clip's default.
    var id: Long? = 0L
    var description: String? = null
    var duration: Long? = 0L
    var thumbnailUrl: String? = null
    var coverThumbnailUrl: String? = null
    var ageLimit: AgeType? = null
    var playCount: Long? = 0L
    var commentCount: Long? = 0L
    var wasLive: Boolean? = false
    var createTime: String? = null
    var isVertical: Boolean? = false
    var clipChapterThumbnailList: List<ClipChapterThumbnail>? = null
    var tagList: List<String>? = null
    var videoOutputList: List<Output>? = null
    var adultThumbnail: Boolean? = false
    var isPaid: Boolean? = false
    var isPaidProductPlacementNotify: Boolean? = null
    // Each cleared bit marks a parameter that was read from the JSON.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          // Clearing bit 0 marks id as seen; each later case clears the bit matching its index,
          // e.g. case 2 clears 0x4 and case 16 clears 0x10000.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // For nullable properties, an explicit JSON null still clears the bit, so it replaces
          // Clip's default with null, whereas an absent key keeps the default.
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // Non-null properties such as duration reject an explicit JSON null with unexpectedNull
          // instead of falling back to the default.
          duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration",
              "duration", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          thumbnailUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          coverThumbnailUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          ageLimit = nullableAgeTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          playCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("playCount",
              "playCount", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          commentCount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentCount",
              "commentCount", reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          wasLive = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wasLive",
              "wasLive", reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          createTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          isVertical = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isVertical",
              "isVertical", reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          clipChapterThumbnailList =
              nullableListOfClipChapterThumbnailAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          tagList = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          videoOutputList = nullableListOfOutputAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          adultThumbnail = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("adultThumbnail", "adultThumbnail", reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          isPaid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPaid",
              "isPaid", reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          isPaidProductPlacementNotify = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before building the Clip, so a malformed object fails before any
    // constructor runs.
    reader.endObject()
    // Bits 0 through 16 cleared with the upper fifteen still set gives 0xfffe0000, which happens
    // only when all seventeen keys were read; a JSON with only id and description gives 0xfffffffc
    // and takes the else branch.
    if (mask0 == 0xfffe0000.toInt()) {
      // Every parameter was present, so the primary constructor can be called directly.
      return Clip(
          id = id as Long,
          description = description,
          duration = duration as Long,
          thumbnailUrl = thumbnailUrl,
          coverThumbnailUrl = coverThumbnailUrl,
          ageLimit = ageLimit,
          playCount = playCount as Long,
          commentCount = commentCount as Long,
          wasLive = wasLive as Boolean,
          createTime = createTime,
          isVertical = isVertical as Boolean,
          clipChapterThumbnailList = clipChapterThumbnailList,
          tagList = tagList,
          videoOutputList = videoOutputList,
          adultThumbnail = adultThumbnail as Boolean,
          isPaid = isPaid as Boolean,
          isPaidProductPlacementNotify = isPaidProductPlacementNotify
      )
    } else {
      // Missing parameters take their defaults through the synthetic defaults constructor.
      val localConstructor: Constructor<Clip> = this.constructorRef
          ?: Clip::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
              String::class.java, Long::class.javaPrimitiveType, String::class.java,
              String::class.java, AgeType::class.java, Long::class.javaPrimitiveType,
              Long::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
              Boolean::class.javaPrimitiveType, List::class.java, List::class.java,
              List::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
              Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments must match the parameter types above one for one: the seventeen values, then
      // mask0, whose set bits tell the constructor which arguments to replace with defaults, then
      // null for the DefaultConstructorMarker slot. Adding, removing or reordering a Clip
      // parameter requires changing both lists and the bit masks, or getDeclaredConstructor fails
      // on the first partial object.
      return localConstructor.newInstance(
          id,
          description,
          duration,
          thumbnailUrl,
          coverThumbnailUrl,
          ageLimit,
          playCount,
          commentCount,
          wasLive,
          createTime,
          isVertical,
          clipChapterThumbnailList,
          tagList,
          videoOutputList,
          adultThumbnail,
          isPaid,
          isPaidProductPlacementNotify,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all seventeen names in the same order as options; the null check means a nullable Clip
   * must go through nullSafe(), and whether null-valued properties appear in the output depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Clip?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("duration")
    longAdapter.toJson(writer, value_.duration)
    writer.name("thumbnailUrl")
    nullableStringAdapter.toJson(writer, value_.thumbnailUrl)
    writer.name("coverThumbnailUrl")
    nullableStringAdapter.toJson(writer, value_.coverThumbnailUrl)
    writer.name("ageLimit")
    nullableAgeTypeAdapter.toJson(writer, value_.ageLimit)
    writer.name("playCount")
    longAdapter.toJson(writer, value_.playCount)
    writer.name("commentCount")
    longAdapter.toJson(writer, value_.commentCount)
    writer.name("wasLive")
    booleanAdapter.toJson(writer, value_.wasLive)
    writer.name("createTime")
    nullableStringAdapter.toJson(writer, value_.createTime)
    writer.name("isVertical")
    booleanAdapter.toJson(writer, value_.isVertical)
    writer.name("clipChapterThumbnailList")
    nullableListOfClipChapterThumbnailAdapter.toJson(writer, value_.clipChapterThumbnailList)
    writer.name("tagList")
    nullableListOfStringAdapter.toJson(writer, value_.tagList)
    writer.name("videoOutputList")
    nullableListOfOutputAdapter.toJson(writer, value_.videoOutputList)
    writer.name("adultThumbnail")
    booleanAdapter.toJson(writer, value_.adultThumbnail)
    writer.name("isPaid")
    booleanAdapter.toJson(writer, value_.isPaid)
    writer.name("isPaidProductPlacementNotify")
    nullableBooleanAdapter.toJson(writer, value_.isPaidProductPlacementNotify)
    writer.endObject()
  }
}
