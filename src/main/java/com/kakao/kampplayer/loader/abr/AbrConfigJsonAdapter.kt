/*
 * Converts AbrConfig to and from a JSON object with the keys kampabr_config, hls, dash, ll_hls and
 * ll_dash, handing each value to a Moshi adapter for Settings or NullableSettings. While reading,
 * a bit mask records which keys appeared. When all five appear, the normal constructor is called
 * directly. Otherwise a reflective defaults constructor is looked up once, cached, and called with
 * the mask so absent properties take their declared defaults; writing emits all five keys.
 */
package com.kakao.kampplayer.loader.abr

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ABR Config JSON Parsing을 수행.
 */
internal class AbrConfigJsonAdapter(moshi: Moshi) : JsonAdapter<AbrConfig>() {
	/**
	 * selectName returns the index of the matched name in this list, so the when branches 0 to 4
	 * in fromJson depend on this exact order.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("kampabr_config", "hls", "dash", "ll_hls", "ll_dash")
	private val settingsAdapter: JsonAdapter<Settings> = moshi.adapter(Settings::class.java, setOf(), "kampAbrConfig")
	private val nullableSettingsAdapter: JsonAdapter<NullableSettings?> = moshi.adapter(NullableSettings::class.java, setOf(), "hls")

	/**
	 * Volatile so that a constructor cached by one thread is visible to others; if threads race,
	 * each may look it up before it is stored.
	 */
	@Volatile
	private var constructorRef: Constructor<AbrConfig>? = null

	override fun toString(): String = "GeneratedJsonAdapter(AbrConfig)"

	override fun fromJson(reader: JsonReader): AbrConfig? {
		var kampAbrConfig: Settings? = null
		var hls: NullableSettings? = null
		var dash: NullableSettings? = null
		var llHls: NullableSettings? = null
		var llDash: NullableSettings? = null
		// A cleared bit marks a property read from the JSON; set bits fall back to the constructor defaults.
		var mask0 = -1

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				0 -> {
					// A JSON null under a known key throws unexpectedNull instead of falling back
					// to the default; only a missing key leads to the default.
					kampAbrConfig = this.settingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kampAbrConfig", "kampabr_config", reader)
					mask0 = mask0 and 0x1.inv()
				}
				1 -> {
					hls = this.nullableSettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hls", "hls", reader)
					mask0 = mask0 and 0x2.inv()
				}
				2 -> {
					dash = this.nullableSettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dash", "dash", reader)
					mask0 = mask0 and 0x4.inv()
				}
				3 -> {
					llHls = this.nullableSettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("llHls", "ll_hls", reader)
					mask0 = mask0 and 0x8.inv()
				}
				4 -> {
					llDash = this.nullableSettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("llDash", "ll_dash", reader)
					mask0 = mask0 and 0x10.inv()
				}
				-1 -> {
					// Unknown keys are skipped together with their values, so extra fields in the
					// document do not make parsing fail.
					reader.skipName()
					reader.skipValue()
					continue
				}
			}
		}
		reader.endObject()

		// Clearing all five bits 0x1 to 0x10 turns -1 into -32 (0xFFFFFFE0), so every property was
		// read and none of the casts below meets a null.
		if (mask0 == -32) {
			return AbrConfig(
				kampAbrConfig as Settings,
				hls as NullableSettings,
				dash as NullableSettings,
				llHls as NullableSettings,
				llDash as NullableSettings,
			)
		}

		// The trailing Int and marker parameters select the synthetic constructor Kotlin generates
		// for default arguments. For example, if only hls was read, mask0 is -3, and the other
		// four properties take their defaults.
		val localConstructor: Constructor<AbrConfig> = this.constructorRef ?: AbrConfig::class.java.getDeclaredConstructor(
			Settings::class.java,
			NullableSettings::class.java,
			NullableSettings::class.java,
			NullableSettings::class.java,
			NullableSettings::class.java,
			Int::class.javaPrimitiveType,
			Util.DEFAULT_CONSTRUCTOR_MARKER,
		).also { this.constructorRef = it }

		// The marker slot receives null; its type is needed only to pick the constructor.
		return localConstructor.newInstance(
			kampAbrConfig,
			hls,
			dash,
			llHls,
			llDash,
			mask0,
			null,
		)
	}

	override fun toJson(writer: JsonWriter, value_: AbrConfig?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Every property is written, even one that still holds its default value.
		writer.beginObject()
		writer.name("kampabr_config")
		this.settingsAdapter.toJson(writer, value_.kampAbrConfig)
		writer.name("hls")
		this.nullableSettingsAdapter.toJson(writer, value_.hls)
		writer.name("dash")
		this.nullableSettingsAdapter.toJson(writer, value_.dash)
		writer.name("ll_hls")
		this.nullableSettingsAdapter.toJson(writer, value_.llHls)
		writer.name("ll_dash")
		this.nullableSettingsAdapter.toJson(writer, value_.llDash)
		writer.endObject()
	}
}
