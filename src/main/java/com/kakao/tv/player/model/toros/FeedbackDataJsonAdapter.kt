/*
 * Converts FeedbackData to and from a JSON object keyed by pageView, event, viewImp and usage, and
 * hands each value to the Moshi adapter for that section type. While reading, it tracks which keys
 * appeared in a bit mask. When any key is absent, it builds the object through a reflected,
 * defaults-aware constructor that is cached after first use. Writing emits all four keys in a
 * fixed order.
 */
package com.kakao.tv.player.model.toros

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedbackDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeedbackData>() {
  /**
   * The index of each name here is the selectName result handled in fromJson, so this order must
   * match the when branches and the mask bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pageView", "event", "viewImp", "usage")

  private val nullablePageViewAdapter: JsonAdapter<FeedbackData.PageView?> =
    moshi.adapter<FeedbackData.PageView>(FeedbackData.PageView::class.java, emptySet(),
        "pageView")

  private val nullableEventAdapter: JsonAdapter<FeedbackData.Event?> =
    moshi.adapter<FeedbackData.Event>(FeedbackData.Event::class.java, emptySet(), "event")

  private val nullableViewImpAdapter: JsonAdapter<FeedbackData.ViewImp?> =
    moshi.adapter<FeedbackData.ViewImp>(FeedbackData.ViewImp::class.java, emptySet(), "viewImp")

  private val nullableUsageAdapter: JsonAdapter<FeedbackData.Usage?> =
    moshi.adapter<FeedbackData.Usage>(FeedbackData.Usage::class.java, emptySet(), "usage")

  @Volatile
  private var constructorRef: Constructor<FeedbackData>? = null

  override fun toString(): String {
    return "GeneratedJsonAdapter(FeedbackData)"
  }

  override fun fromJson(reader: JsonReader): FeedbackData {
    // Starts with all bits set. Bits 0 to 3 stand for pageView, event, viewImp and usage, and each
    // is cleared when its key is read, whatever value the section adapter returns. A repeated key
    // overwrites the earlier value.
    var mask0 = -1
    var pageView: FeedbackData.PageView? = null
    var event: FeedbackData.Event? = null
    var viewImp: FeedbackData.ViewImp? = null
    var usage: FeedbackData.Usage? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          pageView = nullablePageViewAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          event = nullableEventAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          viewImp = nullableViewImpAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          usage = nullableUsageAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
      }
    }
    reader.endObject()

    // All four properties were read: call the constructor directly, otherwise let the defaults apply
    if (mask0 == 0xfffffff0.toInt()) {
      return FeedbackData(pageView, event, viewImp, usage)
    } else {
      // Example: when only event is present, mask0 = -1 and not 2 = -3. Bits 0, 2 and 3 stay set,
      // so the constructor applies defaults to pageView, viewImp and usage and passes the read
      // event through.
      val localConstructor: Constructor<FeedbackData> = this.constructorRef ?:
          FeedbackData::class.java.getDeclaredConstructor(FeedbackData.PageView::class.java,
              FeedbackData.Event::class.java, FeedbackData.ViewImp::class.java,
              FeedbackData.Usage::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The trailing null fills the marker parameter that sets this defaults constructor apart
      // from the normal one.
      return localConstructor.newInstance(pageView, event, viewImp, usage, mask0, null)
    }
  }

  /**
   * A null FeedbackData is rejected. Null sections are still handed to their adapters, so all four
   * keys are written every time.
   */
  override fun toJson(writer: JsonWriter, value_: FeedbackData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("pageView")
    nullablePageViewAdapter.toJson(writer, value_.pageView)
    writer.name("event")
    nullableEventAdapter.toJson(writer, value_.event)
    writer.name("viewImp")
    nullableViewImpAdapter.toJson(writer, value_.viewImp)
    writer.name("usage")
    nullableUsageAdapter.toJson(writer, value_.usage)
    writer.endObject()
  }
}
