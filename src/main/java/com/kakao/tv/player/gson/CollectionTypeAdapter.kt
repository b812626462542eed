/*
 * Gson deserializer for collection-typed values. It takes the element type from the generic type
 * and parses each JSON array item into an ArrayList.
 */
package com.kakao.tv.player.gson

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class CollectionTypeAdapter : JsonDeserializer<Collection<*>> {

    /**
     * For a List<Video> field, actualTypeArguments[0] is the Video class, which becomes the
     * per-item target type.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Collection<*> =
            parseAsArrayList(json, (typeOfT as ParameterizedType).actualTypeArguments[0])

    private fun <T : Any> parseAsArrayList(element: JsonElement, classOfT: T?): List<T?> {
        val arrayList = ArrayList<T?>()
        // A fresh Gson is used for items, so adapters registered on the calling Gson or context
        // are not applied to them.
        val gson = Gson()
        element.asJsonArray.forEach {
            arrayList.add(gson.fromJson(it, classOfT as Class<*>) as T?)
        }
        return arrayList
    }
}
