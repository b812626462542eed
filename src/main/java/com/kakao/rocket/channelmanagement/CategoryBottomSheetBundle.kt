/*
 * Carries the parent-or-child flag, the category choices and the current selection into the
 * category bottom sheet as a Parcelable. writeToParcel writes the flag as 1 or 0, then the list
 * size followed by each Category, then selectedId. Creator.createFromParcel must read the fields
 * back in exactly that order, or every later value is misread.
 */
package com.kakao.rocket.channelmanagement

import android.os.Parcel
import android.os.Parcelable
import com.kakao.rocket.model.Category

data class CategoryBottomSheetBundle(
    val isParent: Boolean,
    val categoryList: List<Category>,
    val selectedId: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(if (isParent) 1 else 0)
            writeInt(categoryList.size)
            // The size written just before this tells createFromParcel how many Category entries
            // to read back before selectedId.
            categoryList.forEach { it.writeToParcel(dest, flags) }
            writeInt(selectedId)
        }
    }

    class Creator : Parcelable.Creator<CategoryBottomSheetBundle> {
        override fun createFromParcel(parcel: Parcel): CategoryBottomSheetBundle {
            val isParent = parcel.readInt() != 0
            val categoryListSize = parcel.readInt()
            val categoryList = ArrayList<Category>(categoryListSize)
            repeat(categoryListSize) {
                categoryList.add(Category.CREATOR.createFromParcel(parcel))
            }
            val selectedId = parcel.readInt()
            return CategoryBottomSheetBundle(isParent, categoryList, selectedId)
        }

        override fun newArray(size: Int): Array<CategoryBottomSheetBundle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryBottomSheetBundle> =
            Creator()
    }
}
