/*
 * Loads preview items from two database queries that run one after the other, each on the io
 * scheduler with its result handled on the main thread. findChatLog turns stored chat logs of the
 * chosen type into items and passes that list to findSendingChatLog. findSendingChatLog appends
 * items from matching sending logs and publishes the combined list in itemList. A failure in
 * either query logs the error and emits doFinish.
 */
package com.kakao.rocket.v3.ui.viewmodel

import com.kakao.rocket.api.ApiSingle
import com.kakao.rocket.chat.ChatMessageType
import com.kakao.rocket.chat.attachment.SendingAttachment
import com.kakao.rocket.db.plusfriend.ChatLogParamsForFind
import com.kakao.rocket.db.plusfriend.PlusFriendDaoHelper
import com.kakao.rocket.db.plusfriend.SendingChatLogParamsForFind
import com.kakao.rocket.log.Logger
import com.kakao.rocket.ui.preview.PreviewActivity
import com.kakao.rocket.ui.preview.model.BasePreviewItem
import com.kakao.rocket.ui.preview.model.PreviewItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class PreviewViewModel @Inject constructor(): PlusFriendBaseViewModel() {
    /**
     * Starts empty, so getItem returns null and getInitialPosition returns -1 (or -1 plus
     * childPosition) until a query or setItemList fills it.
     */
    val itemList: PlusFriendLiveData<List<BasePreviewItem>> =
            PlusFriendLiveData.create(arrayListOf())

    val doFinish: PlusFriendNullableLiveData<Unit> = PlusFriendNullableLiveData.create()
    var previewMode: PreviewActivity.Companion.PreviewMode = PreviewActivity.Companion.PreviewMode.CHAT
    var previewType: PreviewItem.PreviewType = PreviewItem.PreviewType.PHOTO

    var currentPosition: PlusFriendLiveData<Int> = PlusFriendLiveData.create(0)

    fun setCurrentPosition(position: Int) {
        currentPosition.set(position)
    }

    fun findChatLog(itemIdList: List<Long>, chatId: Long) {
        previewType.run {
            // PHOTO also matches multi-photo logs, while the photo filter in findSendingChatLog
            // matches Photo only.
            val subTypeIds = when (this) {
                PreviewItem.PreviewType.PHOTO -> {
                    intArrayOf(ChatMessageType.Photo.id, ChatMessageType.MultiPhoto.id)
                }
                PreviewItem.PreviewType.VIDEO -> {
                    intArrayOf(ChatMessageType.Video.id)
                }
                PreviewItem.PreviewType.AUDIO -> {
                    intArrayOf(ChatMessageType.Audio.id)
                }
            }

            // itemIdList must not be empty, and only its first id reaches the query parameters.
            PlusFriendDaoHelper.findForPreview(ChatLogParamsForFind(chatId, 0, null, itemIdList[0], subTypeIds)).map {
                val itemList = arrayListOf<BasePreviewItem>()
                // Attachments that are not a PreviewItem are dropped, and createPreviewItem can
                // turn one attachment into several items.
                val previewItems = it.mapNotNull { (chatLogId, attachment) ->
                    (attachment as? PreviewItem)?.let { previewItem -> chatLogId to previewItem }
                }
                previewItems.forEach { (chatLogId, previewItem) ->
                    itemList.addAll(BasePreviewItem.createPreviewItem(chatLogId, previewItem))
                }
                itemList
            }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(ApiSingle.result({
                        // previewType here is the property, read when this result arrives rather
                        // than when the first query started.
                        findSendingChatLog(it, previewType, chatId)
                    }, {
                        Logger.e(it)
                        doFinish.post(Unit)
                    }))
        }
    }

    private fun findSendingChatLog(list: MutableList<BasePreviewItem>, previewType: PreviewItem.PreviewType, chatId: Long) {
        PlusFriendDaoHelper.find(SendingChatLogParamsForFind(chatId)).map {
            it.filter {
                // VIDEO falls to else and gets an empty array, so no sending log passes the filter
                // for video previews.
                val subType = when (previewType) {
                    PreviewItem.PreviewType.PHOTO -> {
                        arrayOf(ChatMessageType.Photo.id)
                    }
                    PreviewItem.PreviewType.AUDIO -> {
                        arrayOf(ChatMessageType.Audio.id)
                    }
                    else -> {
                        arrayOf<Int>()
                    }
                }
                subType.contains(it.type)
            }.map {
                it.id to (it.attachmentObj as SendingAttachment)
            }
        }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(ApiSingle.result({
                    val previewItemList = it.map { (id, item) ->
                        BasePreviewItem.createPreviewItem(id, item)
                    }
                    // Sending items go after the stored ones, and the combined list is published
                    // once.
                    list.addAll(previewItemList.flatten())
                    itemList.set(list)
                }, {
                    Logger.e(it)
                    doFinish.post(Unit)
                }))
    }

    fun getInitialPosition(id: Long, childPosition: Int): Int {
        val position = itemList.value().indexOfFirst { it.id == id }
        // Example: for ids [5, 7, 9] and id 7 the base is 1, so childPosition 2 gives 3 and -1
        // keeps 1. An id that is not found gives a base of -1.
        return if (childPosition > -1) position + childPosition else position
    }

    fun getItem(position: Int): BasePreviewItem? {
        return itemList.value().getOrNull(position)
    }

    fun setItemList(list: List<BasePreviewItem>) {
        itemList.post(list)
    }
}
