/*
 * Converts Purchasable to and from a JSON object whose only key is purchase. fromJson clears bit 0
 * of a mask when that key appears. With the key present it calls the constructor directly; without
 * it, a reflected defaults constructor cached in constructorRef leaves purchase at its default.
 */
package com.kakao.tv.player.model.katz

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class PurchasableJsonAdapter(moshi: Moshi) : JsonAdapter<Purchasable>() {
    private val options: JsonReader.Options = JsonReader.Options.of("purchase")

    private val nullablePurchaseDataAdapter: JsonAdapter<PurchaseData?> = moshi.adapter(PurchaseData::class.java, emptySet(), "purchase")

    @Volatile
    private var constructorRef: Constructor<Purchasable>? = null

    override fun toString(): String {
        return buildString(33) {
            append("GeneratedJsonAdapter(").append("Purchasable").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Purchasable {
        var purchase: PurchaseData? = null

        reader.beginObject()
        var flag = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys other than purchase are skipped, both name and value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    purchase = nullablePurchaseDataAdapter.fromJson(reader)
                    flag = flag and 1.inv()
                }
            }
        }
        reader.endObject()

        // 0xfffffffe means bit 0 is cleared, so purchase was present, even if its value was JSON
        // null.
        return if (flag == 0xfffffffe.toInt()) {
            Purchasable(purchase)
        } else {
            val localConstructor = constructorRef ?: Purchasable::class.java.getDeclaredConstructor(PurchaseData::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }

            // Here flag is still -1, so the set bit 0 tells the constructor to use the default
            // null for purchase.
            localConstructor.newInstance(purchase, flag, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Purchasable?) {
        // Null values are refused; callers who need JSON null must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("purchase")
        nullablePurchaseDataAdapter.toJson(writer, value_.purchase)
        writer.endObject()
    }
}
