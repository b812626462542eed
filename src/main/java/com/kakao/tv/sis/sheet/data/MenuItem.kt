/*
 * Defines the menu entries that bottom sheets show, as two `Parcelable` variants: a plain
 * `Content` row and a checkable `Selector` row. Each variant writes its fields to a `Parcel` in a
 * fixed order, and its `CREATOR` reads them back in that same order. Icons are kept as drawable
 * resource ids and are only turned into a `Drawable` when asked for. `ListBuilder` collects
 * `Selector` rows that all share one `visibleCheck` setting.
 */
package com.kakao.tv.sis.sheet.data

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.kakao.tv.player.KakaoTVSDK

sealed interface MenuItem : Parcelable {
    val id: Int
    val title: String

    data class Content(
        override val id: Int,
        override val title: String,
        @DrawableRes val icon: Int? = null,
        val value: String? = null
    ) : MenuItem {
        /**
         * Looks up the drawable from the SDK application context on every read, and gives null
         * when no icon id is set.
         */
        val iconDrawable: Drawable?
            get() =
                if (icon == null) null
                else ContextCompat.getDrawable(KakaoTVSDK.applicationContext, icon)

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order here is a contract with `createFromParcel`, so any field added or moved
         * must change both places.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(title)

            // Presence flag, followed by the icon only when it is set
            if (icon == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(icon)
            }

            // `value` may be null, and `writeString` keeps that null so it reads back as null.
            dest.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Content> {
                override fun createFromParcel(parcel: Parcel): Content {
                    // Reads in write order: id, title, icon flag, icon only if the flag is
                    // nonzero, then value. Title is forced non-null because the constructor never
                    // lets it be null.
                    return Content(
                        parcel.readInt(),
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                    )
                }

                override fun newArray(size: Int): Array<Content?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Selector(
        override val id: Int,
        override val title: String,
        val checked: Boolean,
        @DrawableRes val icon: Int? = null,
        val value: String? = null,
        val visibleCheck: Boolean = true,
    ) : MenuItem {
        val iconDrawable: Drawable?
            get() =
                if (icon == null) null
                else ContextCompat.getDrawable(KakaoTVSDK.applicationContext, icon)

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeString(title)

            // Booleans go over the parcel as 0 or 1, and any nonzero value reads back as true.
            dest.writeInt(if (checked) 1 else 0)

            // Presence flag, followed by the icon only when it is set
            if (icon == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(icon)
            }

            dest.writeString(value)

            // `visibleCheck` is written last, so it must also be read last.
            dest.writeInt(if (visibleCheck) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Selector> {
                override fun createFromParcel(parcel: Parcel): Selector {
                    // Example: `Selector(3, "HD", true, null, null, false)` writes 3, "HD", 1, 0,
                    // null, 0. No icon int follows the 0 flag, so value and `visibleCheck` line up
                    // on read.
                    return Selector(
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<Selector?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * The constructor's `visibleCheck` is stamped onto every `Selector` added through this
         * builder.
         */
        class ListBuilder(private val visibleCheck: Boolean = true) {
            private val list = mutableListOf<Selector>()

            fun add(
                id: Int,
                title: String,
                checked: Boolean = false,
                @DrawableRes icon: Int? = null,
                value: String? = null
            ) =
                apply {
                    // `apply` returns the builder, so `add` calls can be chained.
                    list.add(Selector(id, title, checked, icon, value, visibleCheck))
                }

            fun build(): List<Selector> {
                // Returns a copy, so later `add` calls do not change lists that were already
                // built.
                return list.toList()
            }
        }
    }
}
