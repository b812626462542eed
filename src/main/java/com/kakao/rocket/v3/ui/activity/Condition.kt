/*
 * Wraps a serializable predicate over a URL's scheme, host, path segments and query params
 * together with a UI event, and makes the pair parcelable.
 */
package com.kakao.rocket.v3.ui.activity

import android.os.Parcel
import android.os.Parcelable

import com.kakao.rocket.v3.ui.viewmodel.WebViewUiEvent

/**
 * With no arguments, the condition matches nothing and the event is None.
 */
class Condition(val condition: SerializableCondition = SerializableCondition { _, _, _, _ -> false }, val uiEvent: WebViewUiEvent = WebViewUiEvent.None) : Parcelable {
    // The scheme defaults to null, and the result is whatever the wrapped predicate returns.
    operator fun invoke(scheme: String? = null, host: String, paths: List<String>, params: Map<String, String>): Boolean {
        return condition.check(scheme, host, paths, params)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(condition)
        dest.writeParcelable(uiEvent, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Condition> = object : Parcelable.Creator<Condition> {
            override fun createFromParcel(parcel: Parcel): Condition {
                // Reads the fields in the same order writeToParcel wrote them, and the event must
                // not be null.
                return Condition(
                    parcel.readSerializable() as SerializableCondition,
                    parcel.readParcelable<WebViewUiEvent>(Condition::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<Condition?> {
                return Array(size) { null }
            }
        }
    }
}
