/*
 * Converts between the edge JSON object and EdgeInfo with Moshi, using snake_case names on the
 * wire and handing each nested value to an adapter obtained once from the Moshi instance. fromJson
 * walks the object's names and matches each against options by index. For each match it stores the
 * decoded value in a local and clears that field's bit in a mask. Once the object closes, a fully
 * cleared low 21 bits select the plain constructor; otherwise the mask goes to the Kotlin
 * synthetic defaults constructor, which is looked up by reflection and cached in constructorRef.
 * toJson writes all 21 names back in the same order as options.
 */
package com.kakao.tv.player.model.edge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATED_JAVA_ANNOTATION")
class EdgeInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EdgeInfo>() {
  /**
   * The index selectName returns is the position in this list, and the same index picks the when
   * branch and the mask bit (index i clears bit 1 shl i), so a new name must be added here, in the
   * when, and at matching positions in both constructor calls.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uniq_id", "vid", "thumbnail",
      "profiles", "streams", "message", "status", "time_left", "process", "review_code", "seeking",
      "is_drm", "drm", "refresh_token", "encoding_base_time", "ontime", "stat", "uuid", "snowpeak",
      "kamp_abr", "player_cache")

  /**
   * One String adapter serves every String field; the last argument only labels the property in
   * Moshi's lookup errors, so that one label covers all of them.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "uniqId")

  /**
   * Built as the parameterized type List<Profile> so Moshi supplies a collection adapter that
   * decodes each element with the Profile adapter.
   */
  private val nullableListOfProfileAdapter: JsonAdapter<List<Profile>?> =
      moshi.adapter<List<Profile>?>(Types.newParameterizedType(List::class.java,
      Profile::class.java), emptySet(), "profiles")

  private val nullableListOfStreamAdapter: JsonAdapter<List<Stream>?> =
      moshi.adapter<List<Stream>?>(Types.newParameterizedType(List::class.java, Stream::class.java),
      emptySet(), "streams")

  /**
   * javaObjectType asks for java.lang.Integer rather than int, so a JSON null decodes to null
   * instead of failing; time_left and process share this adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "timeLeft")

  private val nullableSeekingAdapter: JsonAdapter<Seeking?> =
      moshi.adapter<Seeking?>(Seeking::class.java, emptySet(), "seeking")

  /**
   * Unlike the other adapters this one is for a non-null Boolean, and fromJson refuses a null
   * result from it for is_drm.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isDrm")

  private val nullableDrmAdapter: JsonAdapter<Drm?> = moshi.adapter<Drm?>(Drm::class.java,
      emptySet(), "drm")

  /**
   * Shared by encoding_base_time and ontime; as with the Int adapter, the boxed Long type lets
   * null through.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "encodingBaseTime")

  private val nullableStatAdapter: JsonAdapter<Stat?> = moshi.adapter<Stat?>(Stat::class.java,
      emptySet(), "stat")

  private val nullableSnowpeakAdapter: JsonAdapter<Snowpeak?> =
      moshi.adapter<Snowpeak?>(Snowpeak::class.java, emptySet(), "snowpeak")

  private val nullableKampAbrAdapter: JsonAdapter<KampAbr?> =
      moshi.adapter<KampAbr?>(KampAbr::class.java, emptySet(), "kampAbr")

  private val nullablePlayerCacheAdapter: JsonAdapter<PlayerCache?> =
      moshi.adapter<PlayerCache?>(PlayerCache::class.java, emptySet(), "playerCache")

  @Volatile
  private var constructorRef: Constructor<EdgeInfo>? = null

  /**
   * Capacity 30 is the exact result length: 21 characters of the prefix, 8 of EdgeInfo and 1 for
   * the closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("EdgeInfo").append(')') }

  /**
   * Expects the reader at a JSON object; absent keys keep their local starting values (null, or
   * false for isDrm), and a key given twice overwrites the earlier value while its bit stays
   * cleared.
   */
  override fun fromJson(reader: JsonReader): EdgeInfo? {
    var uniqId: String? = null
    var vid: String? = null
    var thumbnail: String? = null
    var profiles: List<Profile>? = null
    var streams: List<Stream>? = null
    var message: String? = null
    var status: String? = null
    var timeLeft: Int? = null
    var process: Int? = null
    var reviewCode: String? = null
    var seeking: Seeking? = null
    // Starts as false rather than null, and a present key can only replace it with a non-null
    // value, so the non-null assertion below never meets null.
    var isDrm: Boolean? = false
    var drm: Drm? = null
    var refreshToken: String? = null
    var encodingBaseTime: Long? = null
    var onTime: Long? = null
    var stat: Stat? = null
    var uuid: String? = null
    var snowpeak: Snowpeak? = null
    var kampAbr: KampAbr? = null
    var playerCache: PlayerCache? = null
    // All 32 bits start set and each decoded field clears its own bit, so a bit still set
    // afterwards means that key was absent from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // uniqId
          uniqId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1).inv()
        }
        1 -> {
          // vid
          vid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (2).inv()
        }
        2 -> {
          // thumbnail
          thumbnail = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (4).inv()
        }
        3 -> {
          // profiles
          profiles = nullableListOfProfileAdapter.fromJson(reader)
          mask0 = mask0 and (8).inv()
        }
        4 -> {
          // streams
          streams = nullableListOfStreamAdapter.fromJson(reader)
          mask0 = mask0 and (16).inv()
        }
        5 -> {
          // message
          message = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (32).inv()
        }
        6 -> {
          // status
          status = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (64).inv()
        }
        7 -> {
          // timeLeft
          timeLeft = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (128).inv()
        }
        8 -> {
          // process
          process = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (256).inv()
        }
        9 -> {
          // reviewCode
          reviewCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (512).inv()
        }
        10 -> {
          // seeking
          seeking = nullableSeekingAdapter.fromJson(reader)
          mask0 = mask0 and (1024).inv()
        }
        // A JSON null for is_drm throws through Util.unexpectedNull, naming both the property and
        // the JSON key, instead of storing null.
        11 -> {
          // isDrm
          isDrm = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDrm", "is_drm",
              reader)
          mask0 = mask0 and (2048).inv()
        }
        12 -> {
          // drm
          drm = nullableDrmAdapter.fromJson(reader)
          mask0 = mask0 and (4096).inv()
        }
        13 -> {
          // refreshToken
          refreshToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (8192).inv()
        }
        14 -> {
          // encodingBaseTime
          encodingBaseTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (16384).inv()
        }
        15 -> {
          // onTime
          onTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and (32768).inv()
        }
        16 -> {
          // stat
          stat = nullableStatAdapter.fromJson(reader)
          mask0 = mask0 and (65536).inv()
        }
        17 -> {
          // uuid
          uuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (131072).inv()
        }
        18 -> {
          // snowpeak
          snowpeak = nullableSnowpeakAdapter.fromJson(reader)
          mask0 = mask0 and (262144).inv()
        }
        19 -> {
          // kampAbr
          kampAbr = nullableKampAbrAdapter.fromJson(reader)
          mask0 = mask0 and (524288).inv()
        }
        20 -> {
          // playerCache
          playerCache = nullablePlayerCacheAdapter.fromJson(reader)
          mask0 = mask0 and (1048576).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader is positioned for whatever encloses this object.
    reader.endObject()
    // 0xffe00000 has only bits 21 to 31 set, which is what remains when all field bits 0 to 20
    // were cleared, meaning every key appeared. Example: a payload with only uniq_id and vid gives
    // mask0 = -1 and not 1 and not 2 = 0xfffffffc, so the reflective branch runs.
    if (mask0 == 0xffe00000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return EdgeInfo(
          uniqId = uniqId,
          vid = vid,
          thumbnail = thumbnail,
          profiles = profiles,
          streams = streams,
          message = message,
          status = status,
          timeLeft = timeLeft,
          process = process,
          reviewCode = reviewCode,
          seeking = seeking,
          isDrm = isDrm!!,
          drm = drm,
          refreshToken = refreshToken,
          encodingBaseTime = encodingBaseTime,
          onTime = onTime,
          stat = stat,
          uuid = uuid,
          snowpeak = snowpeak,
          kampAbr = kampAbr,
          playerCache = playerCache
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<EdgeInfo> = this.constructorRef ?:
          EdgeInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java,
          List::class.java,
          List::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, Seeking::class.java, Boolean::class.javaPrimitiveType, Drm::class.java,
          String::class.java,
          Long::class.javaObjectType,
          Long::class.javaObjectType,
          Stat::class.java, String::class.java, Snowpeak::class.java, KampAbr::class.java,
          PlayerCache::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // The defaults constructor takes the 21 values, then the mask, then null for the marker
      // parameter; for each parameter whose bit is still set it uses the declared default and
      // ignores the passed value, so in the example above only uniqId and vid come from the JSON.
      // isDrm is passed boxed and reflection unboxes it for the primitive parameter.
      return localConstructor.newInstance(
          uniqId,
          vid,
          thumbnail,
          profiles,
          streams,
          message,
          status,
          timeLeft,
          process,
          reviewCode,
          seeking,
          isDrm,
          drm,
          refreshToken,
          encodingBaseTime,
          onTime,
          stat,
          uuid,
          snowpeak,
          kampAbr,
          playerCache,
          mask0,
          null
      )
    }
  }

  /**
   * Requires a non-null value; null properties go to the nullable adapters, which write them as
   * JSON null, and whether those names reach the output is left to the writer's settings.
   */
  override fun toJson(writer: JsonWriter, value_: EdgeInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names are written as literals in the same order as options, so a renamed key must be changed
    // both here and in options.
    writer.name("uniq_id")
    nullableStringAdapter.toJson(writer, value_.uniqId)
    writer.name("vid")
    nullableStringAdapter.toJson(writer, value_.vid)
    writer.name("thumbnail")
    nullableStringAdapter.toJson(writer, value_.thumbnail)
    writer.name("profiles")
    nullableListOfProfileAdapter.toJson(writer, value_.profiles)
    writer.name("streams")
    nullableListOfStreamAdapter.toJson(writer, value_.streams)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.name("time_left")
    nullableIntAdapter.toJson(writer, value_.timeLeft)
    writer.name("process")
    nullableIntAdapter.toJson(writer, value_.process)
    writer.name("review_code")
    nullableStringAdapter.toJson(writer, value_.reviewCode)
    writer.name("seeking")
    nullableSeekingAdapter.toJson(writer, value_.seeking)
    writer.name("is_drm")
    booleanAdapter.toJson(writer, value_.isDrm)
    writer.name("drm")
    nullableDrmAdapter.toJson(writer, value_.drm)
    writer.name("refresh_token")
    nullableStringAdapter.toJson(writer, value_.refreshToken)
    writer.name("encoding_base_time")
    nullableLongAdapter.toJson(writer, value_.encodingBaseTime)
    writer.name("ontime")
    nullableLongAdapter.toJson(writer, value_.onTime)
    writer.name("stat")
    nullableStatAdapter.toJson(writer, value_.stat)
    writer.name("uuid")
    nullableStringAdapter.toJson(writer, value_.uuid)
    writer.name("snowpeak")
    nullableSnowpeakAdapter.toJson(writer, value_.snowpeak)
    writer.name("kamp_abr")
    nullableKampAbrAdapter.toJson(writer, value_.kampAbr)
    writer.name("player_cache")
    nullablePlayerCacheAdapter.toJson(writer, value_.playerCache)
    writer.endObject()
  }
}
