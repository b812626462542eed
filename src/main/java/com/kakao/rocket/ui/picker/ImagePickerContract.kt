/*
 * Declares the two sides of the media picker screen. The View displays a paged list of media items
 * and is handed its Controller. The Controller owns that list, the current selection, per-item
 * edit data and preview matrices, and sending. Several Controller members have empty or true
 * defaults, so an implementation overrides only what it uses. The companion holds short string
 * codes passed as tracker info.
 */
package com.kakao.rocket.ui.picker

import android.content.res.Configuration
import android.graphics.Matrix

import androidx.paging.PagedList

import com.kakao.rocket.ui.picker.model.EditedMediaData
import com.kakao.rocket.ui.picker.model.MediaItem

import java.util.ArrayList

interface ImagePickerContract {
    interface View {
        /**
         * The body is empty, so a View that never shows the paged list need not override it.
         */
        fun showImageItems(mediaItems: PagedList<MediaItem>) {}

        fun <T : Controller> setImagePickerController(controller: T)
    }

    interface Controller {
        fun start()

        fun destroy()

        fun send()

        val selectedItems: ArrayList<MediaItem>

        val selectedItemCount: Int

        val maxSelectableCount: Int

        val maxSize: Long

        val supportGif: Boolean

        var mediaItems: PagedList<MediaItem>?

        val imageEditConfig:ImageEditConfig

        fun hasOrder():Boolean

        val isCropForProfileImage:Boolean

        val hasPostOptions:Boolean

        val isSendablePhotoToFile:Boolean

        val useSentMedia:Boolean

        fun useCameraSection():Boolean = true

        fun useSpreadView():Boolean = true

        fun onClickCamera(){}

        /**
         * referrerInfoForTracker has no default but follows parameters that do. A caller that
         * leaves out any of the defaulted ones must therefore pass it by name.
         */
        fun showDetail(initialItem: MediaItem, selectedItems: ArrayList<MediaItem> = ArrayList(), initialFilterListOpened: Boolean = false, openInfoForTracker: String = "", referrerInfoForTracker: String)

        fun checkSelectValidation(mediaItem: MediaItem, handleErrorToast: Boolean): Boolean

        fun updateSelection(mediaItem: MediaItem)

        fun clearSelection(){}

        fun clearSelectionQuietly(){}

        fun refresh()

        val isShowEditPreviewFragment:Boolean

        val stickerPreviewWidth:Int

        val stickerPreviewHeight:Int

        fun onActivityConfigurationChanged(newConfig: Configuration){}

        /**
         * Pairs with getAndRemoveOriginalPath, which is keyed by the cropped path. Its nullable
         * result is treated by ImageSendHelper.cancelEditInfo as a signal to keep the current
         * path.
         */
        fun addOriginalImagePath(croppedPath:String, originalPath:String)

        fun getAndRemoveOriginalPath(croppedPath:String):String?

        fun onStickerViewSizeChanged(width:Int,height:Int)

        fun getEditedImageData(item:MediaItem):EditedMediaData?

        fun onPreviewImageMatrixChanged(item:MediaItem, matrix: Matrix)

        fun updateEditedImageData(item:MediaItem, editedMediaData:EditedMediaData)

        fun getPreviewMatrix(item:MediaItem):Matrix?

        val isNeedImageQuality:Boolean

        val isSingleSelection: Boolean

        fun addLoadFailedImageItem(item:MediaItem)

        fun isLoadFailedImage(currentItem: MediaItem): Boolean

        companion object{

            const val REFERRER_INFO_PROFILE_BACKGROUND = "bg"
            const val REFERRER_INFO_CHAT_ROOM_BACKGROUND = "cbg"
            const val REFERRER_INFO_POST = "b"
            const val REFERRER_INFO_COVER = "n"
            const val REFERRER_INFO_PROFILE = "p"
            const val REFERRER_INFO_ACCOUNT = "a"
            const val REFERRER_INFO_CHATROOM_PROFILE = "cp"
            const val REFERRER_INFO_SEND_MULTI_IMAGE = "m"
            const val REFERRER_INFO_OPEN_CHAT_PROFILE = "op"
            const val REFERRER_INFO_QUICK_PICKER = "q"
            const val REFERRER_INFO_MMS_SEND = "mms"

            /**
             * The REFERRER_INFO_ and OPEN_INFO_ sets reuse codes: both "i" and "p" appear in each.
             * A code therefore has a meaning only together with the set it came from.
             */
            const val REFERRER_INFO_PREVIEW_EDIT = "i"
            const val REFERRER_INFO_PICKER_CAMERA = "c"
            const val REFERRER_INFO_OTHER = "e"

            const val OPEN_INFO_EDIT = "i"
            const val OPEN_INFO_SPREAD = "p"
        }
    }
}
