/*
 * Converts KatzVideoLocation to and from JSON with Moshi. fromJson tracks whether the single key
 * appeared: if it did, the model is built through its ordinary constructor; if not, the Kotlin
 * synthetic defaults constructor is found by reflection, cached, and called so that the declared
 * default applies. toJson always writes the videoLocation key and rejects a null model.
 */
package com.kakao.tv.player.model.katz

import com.kakao.tv.player.model.VideoLocation
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [KatzVideoLocation].
 */
public class KatzVideoLocationJsonAdapter(moshi: Moshi) : JsonAdapter<KatzVideoLocation>() {
    public override fun toString(): String {
       return buildString(39) {  
         append("GeneratedJsonAdapter(").append("KatzVideoLocation").append(')') }
    }

    /**
     * The reflective constructor is looked up lazily, only when an object lacks the key. It is
     * then shared across threads through this volatile field, and concurrent first calls at worst
     * repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<KatzVideoLocation>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("videoLocation")

    private val nullableVideoLocationAdapter: JsonAdapter<VideoLocation?> =
        moshi.adapter<VideoLocation?>(VideoLocation::class.java, emptySet(), "videoLocation")

    public override fun fromJson(reader: JsonReader): KatzVideoLocation {
        var videoLocation: VideoLocation? = null
        // Bit mask of parameters that still need their default value.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    videoLocation = this.nullableVideoLocationAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2, marking parameter 0 as supplied. This holds
                    // even for an explicit JSON null, which is then passed as null rather than
                    // treated as the default.
                    mask = -2
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means every parameter was supplied, so the plain constructor can be used and no
        // reflection is needed.
        if (mask == -2) {
            return KatzVideoLocation(
                videoLocation = videoLocation
            )
        }
        // Use the synthetic defaults constructor so missing values take their declared defaults.
        val localConstructor: Constructor<KatzVideoLocation> = this.constructorRef
            ?: KatzVideoLocation::class.java.getDeclaredConstructor(VideoLocation::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The mask -1 keeps bit 0 set, so the synthetic constructor ignores the passed null and
        // uses the declared default for videoLocation. The final null fills the marker parameter.
        return localConstructor.newInstance(videoLocation, mask, null)
    }

    public override fun toJson(writer: JsonWriter, value_: KatzVideoLocation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("videoLocation")
        this.nullableVideoLocationAdapter.toJson(writer, value_.videoLocation)
        writer.endObject()
    }
}
