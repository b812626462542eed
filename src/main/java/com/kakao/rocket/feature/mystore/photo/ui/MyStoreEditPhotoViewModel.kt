/*
 * Backs a store photo editing screen whose list always starts with a placeholder entry at index 0,
 * followed by the real photos. Remote photos are loaded once and kept as the unedited baseline for
 * change checks. Adding, reordering and removing photos all rebuild the list through the update
 * helper. Saving uploads any local photos, swaps them for the returned remote URLs, then sends the
 * old and new photo sets to the repository and emits a finish event on success.
 */
package com.kakao.rocket.feature.mystore.photo.ui

import androidx.lifecycle.SavedStateHandle
import com.kakao.rocket.feature.mystore.core.ItemType
import com.kakao.rocket.feature.mystore.core.MyStoreModifyRequestBody
import com.kakao.rocket.feature.mystore.core.model.AddInfo
import com.kakao.rocket.feature.mystore.core.model.MyStoreRemoteFileList
import com.kakao.rocket.feature.mystore.core.model.MyStoreUploadFileType
import com.kakao.rocket.feature.mystore.core.model.PhotoData
import com.kakao.rocket.feature.mystore.core.model.Store
import com.kakao.rocket.feature.mystore.data.MyStoreRepository
import com.kakao.rocket.feature.mystore.domain.GetInformationUseCase
import com.kakao.rocket.log.Logger
import com.kakao.rocket.manager.BizSpaceManager
import com.kakao.rocket.ui.picker.model.MediaItem
import com.kakao.rocket.ui.picker.model.toMultipartBody
import com.kakao.rocket.v4.BaseViewModel
import com.kakao.rocket.v4.Result
import com.kakao.rocket.v4.handleError
import com.kakao.rocket.v4.onFailure
import com.kakao.rocket.v4.onSuccess
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

class MyStoreEditPhotoViewModel @Inject constructor(
    @Suppress("UNUSED_PARAMETER") private val savedStateHandle: SavedStateHandle,
    private val getInformationUseCase: GetInformationUseCase,
    private val repository: MyStoreRepository,
) : BaseViewModel() {

    // 수정하지 않은 원본 데이터
    private var oldData: List<MyStorePhoto>? = null

    /**
     * Starts with only the placeholder, so every method treats index 0 as not a photo.
     */
    internal val imageList = MutableStateFlow<List<MyStorePhoto>>(listOf(MyStorePhoto.Local(MediaItem())))
    internal val finishEvent = MutableSharedFlow<Unit>()

    /**
     * Only Remote entries become PhotoData, and a null or empty list gives an empty photo list.
     */
    private fun List<MyStorePhoto>?.toStore(): Store {
        return if (!isNullOrEmpty()) {
            Store(addInfo = AddInfo(photoList = filterIsInstance<MyStorePhoto.Remote>().map { PhotoData(url = it.url, tag = it.tag) }))
        } else {
            Store(addInfo = AddInfo(photoList = emptyList()))
        }
    }

    /**
     * Every change goes through here, so the representative flag is recomputed after each edit and
     * the ids survive the copies.
     */
    internal fun MutableStateFlow<List<MyStorePhoto>>.update(
        value: List<MyStorePhoto>,
    ) {
        this.value = value.mapIndexed { index, item ->
            when (item) {
                is MyStorePhoto.Local -> item.copy()
                is MyStorePhoto.Remote -> item.copy()
            }.apply {
                this.id = item.id
                // 0번은 자리표시 항목이므로 1번이 대표 사진
                isRepresentative = index == 1
            }
        }
    }

    fun addImages(images: List<MediaItem>) {
        imageList.update(imageList.value.toMutableList().apply {
            images.forEach {
                add(
                    MyStorePhoto.Local(
                        mediaItem = it
                    )
                )
            }
        })
    }

    fun changePosition(fromPosition: Int, toPosition: Int) {
        // A -1 position is treated as no valid position, and equal positions need no change.
        if (fromPosition == -1 || toPosition == -1 || fromPosition == toPosition) {
            return
        }
        imageList.update(
            imageList.value.toMutableList().apply {
                val item = removeAt(fromPosition)
                add(toPosition, item)
            }
        )
    }

    suspend fun collectFinishEvent(collector: FlowCollector<Unit>) {
        finishEvent.collect(collector)
    }

    suspend fun collectImageList(collector: FlowCollector<List<MyStorePhoto>>) {
        imageList.collect(collector)
    }

    /**
     * For example, a list holding the placeholder and two picked images counts three Local
     * entries, so this returns 2.
     */
    fun getLocalImageCount(): Int {
        val count = imageList.value.count { it is MyStorePhoto.Local }
        // 맨 앞 자리표시 항목 제외
        val selectedCount = count - 1
        return selectedCount
    }

    /**
     * Both limits are applied: with the placeholder, 5 local and 70 remote photos, the size is 76,
     * so this gives min(30 - 5, 101 - 76) = 25.
     */
    fun getMaxSelectableCount(): Int {
        val localImageCount = 30 - getLocalImageCount()
        val maxSelectableCount = 101 - imageList.value.size
        return min(localImageCount, maxSelectableCount)
    }

    fun getRemotePhoto() = launchWithLoading {
        getInformationUseCase.invoke(BizSpaceManager.currentStoreId, *arrayOf(ItemType.PHOTO)).onSuccess {
            // Entries with a null URL are dropped, and the results are appended after the entries
            // already in the list.
            it.addInfo?.photoList?.let { photoList ->
                val list = photoList.mapNotNull { data ->
                    data.url?.let { url ->
                        MyStorePhoto.Remote(url, data.tag)
                    }
                }
                // Stored without the placeholder so it lines up with subList(1, size) in
                // isModified and savePhoto.
                oldData = list
                imageList.update(imageList.value + list)
            }
        }.onFailure {
            error.emit(it)
        }
    }

    fun isModified(): Boolean {
        // With no baseline and only the placeholder present there is nothing to compare, so this
        // counts as unmodified.
        return if (!oldData.isNullOrEmpty() || imageList.value.size != 1) {
            oldData != imageList.value.subList(1, imageList.value.size)
        } else {
            false
        }
    }

    fun removeImage(image: MyStorePhoto) {
        imageList.update(imageList.value.toMutableList().apply {
            // Removes the first entry equal to the given photo.
            remove(image)
        })
    }

    fun savePhoto() = launchWithLoading {
        // The sub-list is a view over a fresh copy, so the replacements below change the copy and
        // not imageList.
        val photoList = imageList.value.toMutableList().subList(1, imageList.value.size)

        val uploadList = mutableListOf<MyStoreRemotePhotoCandidate>()
        // Each candidate keeps its position in photoList so its upload result can be written back
        // to that slot. A Local item whose multipart body is null is skipped and stays Local.
        photoList.forEachIndexed { index, item ->
            if (item is MyStorePhoto.Local) {
                item.mediaItem.toMultipartBody()?.let { multipartBody ->
                    uploadList.add(MyStoreRemotePhotoCandidate(index, multipartBody))
                }
            }
        }
        if (uploadList.isNotEmpty()) {
            val uploadResult: Result<MyStoreRemoteFileList> = try {
                Result.Success(repository.uploadFiles(ArrayList(uploadList.map { it.multiPartBody }), MyStoreUploadFileType.PUBLIC))
            } catch (e: Exception) {
                Logger.e(e)
                Result.Fail(handleError(e))
            }
            uploadResult.onSuccess {
                // Pairs the i-th returned file with the i-th upload candidate, and a null URL
                // becomes an empty string.
                it.fileList.forEachIndexed { index, item ->
                    photoList[uploadList[index].index] = MyStorePhoto.Remote(url = item.url.orEmpty())
                }
            }.onFailure {
                error.emit(it)
            }
        }
        // Stops without saving if any entry is still not Remote, such as after a failed upload or
        // a skipped item.
        if (photoList.any { it !is MyStorePhoto.Remote }) {
            return@launchWithLoading
        }
        repository.modifyInformation(
            BizSpaceManager.currentStoreId,
            MyStoreModifyRequestBody(
                itemList = listOf(ItemType.PHOTO),
                oldData = oldData.toStore(),
                newData = photoList.toStore()
            )
        ).onSuccess {
            // The screen collects this through collectFinishEvent.
            finishEvent.emit(Unit)
        }.onFailure {
            error.emit(it)
        }
    }
}
