/*
 * Tracks an ordered list of chosen LocalMedia items, plus a set holding those whose media type is
 * GIF, and a maxCount. add skips items already in the list and records GIFs, while remove and
 * clear keep the list and the set in step, so hasGif reflects the current selection. asUriList
 * turns the list into URIs. writeToParcel and Creator must agree on one field order: list count
 * and items, then GIF count and items, then maxCount.
 */
package com.kakao.rocket.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.google.common.collect.Sets
import com.google.common.net.MediaType

class MediaSelectionInfo(
    var selection: ArrayList<LocalMedia> = ArrayList(),
    var gifSet: MutableSet<LocalMedia> = LinkedHashSet(),
    var maxCount: Int = 0,
) : Parcelable {

    /**
     * Unlike the primary constructor's LinkedHashSet, this uses a Guava HashSet, so GIF iteration
     * order, and with it parcel order, is unspecified.
     */
    constructor(maxCount: Int) : this() {
        selection = ArrayList()
        gifSet = Sets.newHashSet<LocalMedia>()
        this.maxCount = maxCount
    }

    fun getTotalSelected(): Int {
        return selection.size
    }

    fun hasGif(): Boolean {
        return !gifSet.isEmpty()
    }

    operator fun get(position: Int): LocalMedia? {
        return selection.getOrNull(position)
    }

    fun add(item: LocalMedia) {
        // Duplicate checks use LocalMedia equality against the list only, so an item already
        // present is not added to the GIF set a second time.
        if (!contains(item)) {
            if (item.mediaType.`is`(MediaType.GIF)) {
                gifSet.add(item)
            }

            selection.add(item)
        }
    }

    fun contains(item: LocalMedia?): Boolean {
        // The !! throws a NullPointerException for a null item instead of returning false.
        return selection.contains(item!!)
    }

    fun indexOf(item: LocalMedia): Int {
        return selection.indexOf(item)
    }

    fun remove(item: LocalMedia) {
        selection.remove(item)
        if (item.mediaType.`is`(MediaType.GIF)) {
            gifSet.remove(item)
        }
    }

    fun clear() {
        selection.clear()
        gifSet.clear()
    }

    fun asUriList(): ArrayList<Uri> {
        // Capacity is the selection size, but items with a null uri are skipped, so three selected
        // items with one null uri give two URIs.
        val uriList = ArrayList<Uri>(getTotalSelected())
        for (media in selection) {
            media.uri?.let { uriList.add(it) }
        }
        return uriList
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each count is written before its items, so createFromParcel knows how many
        // readParcelable calls to make.
        dest.writeInt(selection.size)
        for (media in selection) {
            dest.writeParcelable(media, flags)
        }
        dest.writeInt(gifSet.size)
        for (gif in gifSet) {
            dest.writeParcelable(gif, flags)
        }
        dest.writeInt(maxCount)
    }

    class Creator : Parcelable.Creator<MediaSelectionInfo> {
        override fun createFromParcel(parcel: Parcel): MediaSelectionInfo {
            val selectionCount = parcel.readInt()
            val selection = ArrayList<LocalMedia?>(selectionCount)
            for (i in 0..<selectionCount) {
                // Each item is read with this class's class loader, and readParcelable may return
                // null.
                selection.add(parcel.readParcelable(MediaSelectionInfo::class.java.getClassLoader()))
            }

            val gifCount = parcel.readInt()
            val gifSet = LinkedHashSet<LocalMedia?>(gifCount)
            for (i in 0..<gifCount) {
                gifSet.add(parcel.readParcelable(MediaSelectionInfo::class.java.getClassLoader()))
            }
            // maxCount is read last because writeToParcel writes it after both collections.
            val maxCount = parcel.readInt()
            // Items are passed on as read, without null checks
            @Suppress("UNCHECKED_CAST")
            return MediaSelectionInfo(
                selection as ArrayList<LocalMedia>,
                gifSet as MutableSet<LocalMedia>,
                maxCount
            )
        }

        override fun newArray(size: Int): Array<MediaSelectionInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaSelectionInfo> = Creator()

        @JvmStatic
        fun createWithSingleItem(item: LocalMedia, maxCount: Int): MediaSelectionInfo {
            // Goes through add, so a GIF item is also recorded in the GIF set.
            val instance = MediaSelectionInfo(maxCount)
            instance.add(item)
            return instance
        }
    }
}
