/*
 * Room type converter that stores a list of longs as a JSON array string and parses it back, using
 * the shared RocketJson instance.
 */
package com.kakao.rocket.db.plusfriend

import androidx.room.TypeConverter

import com.kakao.rocket.core.serialization.RocketJson

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

class ChatRoomConverter {
	private val json = RocketJson.get()

	/**
	 * Malformed JSON is not caught here, so the decode exception reaches the caller.
	 */
	@TypeConverter
	fun fromJson2List(value: String): List<Long> = json.decodeFromString(ListSerializer(Long.serializer()), value)

	@TypeConverter
	fun fromList2Json(value: List<Long>): String = json.encodeToString(ListSerializer(Long.serializer()), value)
}
