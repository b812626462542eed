/*
 * Builds the viewer list from a SIS data result by fetching three playlists at once and then
 * awaiting them in the order sub, main, recommend. Each result feeds its paginator, view-model
 * state and an optional analytics page view. The sub playlist item goes first in the list and the
 * recommended items follow, and the list is published in one call to _itemList.setItems. The
 * advertisement content loads last, and only when its fields are present and marked used.
 */
package com.kakao.tv.sis.bridge.viewer.original

import com.kakao.tv.player.model.onChannel
import com.kakao.tv.player.utils.TiaraUtils
import com.kakao.tv.sis.bridge.viewer.list.SisListItem
import com.kakao.tv.sis.domain.model.SisDataResult
import com.kakao.tv.sis.extension.toListItemWithTitle
import com.kakao.tv.sis.extension.toPlaylistItem
import com.kakao.tv.sis.utils.asyncIO
import kotlinx.coroutines.coroutineScope

internal suspend fun SisViewModel.loadSisDataContent(sisData: SisDataResult) = coroutineScope {
    val list = mutableListOf<SisListItem>()

    val links = sisData._links

    // All three loads start before any await, so they overlap.
    val mainDeffer = asyncIO {
        loadPlaylist(links.mainPlaylist)
    }
    val subDeffer = asyncIO {
        loadPlaylist(links.subPlaylist)
    }
    val recommendDeffer = asyncIO {
        loadPlaylist(links.videoRecommend)
    }

    val subList = subDeffer.await()
    sublistFeedbackData = subList?.feedbackData

    val customPropsSub = sublistFeedbackData?.pageView?.customProps
    // The page view is logged only when the playlist has items and custom props exist.
    if (!subList?.list.isNullOrEmpty() && !customPropsSub.isNullOrEmpty()) {
        TiaraUtils.pageView(
            "player_sdk",
            "hotclip",
            "전용 뷰어 핫클립 추천 조회",
            customPropsSub
        )
    }

    subPlaylistPaginator.setLinks(subList?._links)

    subList?.toPlaylistItem(currentVideoId)?.also {
        list.add(it)
    }

    val mainList = mainDeffer.await()

    _visibleIndicator.value = mainList != null

    mainPlaylistViewModel.update(
        sisData.video,
        mainList
    )

    val listModel = recommendDeffer.await()
    feedbackData = listModel?.feedbackData

    val customProps = feedbackData?.pageView?.customProps
    if (!listModel?.list.isNullOrEmpty() && !customProps.isNullOrEmpty()) {
        TiaraUtils.pageView(
            "player_sdk",
            "listing",
            "전용 뷰어 추천 영역 조회",
            customProps
        )
    }

    // This is reset first, so a null recommend result leaves it false instead of keeping an older
    // value.
    relatedVideoOnChannel = false

    if (listModel != null) {
        relatedVideoOnChannel = isLive && listModel.onChannel(currentChannelId)

        listModel.toListItemWithTitle(currentVideoId, !relatedVideoOnChannel)?.also {
            list.addAll(it)
        }
    }

    listPaginator.setLinks(listModel?._links)

    _itemList.setItems(list)

    // A null json or isUsed ends the block without loading, while data and url are passed on as
    // they are.
    sisData.advertisement?.let { item ->
        val json = item.component1()
            ?: return@let

        val isUsed = item.component2()
            ?: return@let

        if (isUsed) {
            val data = item.component3()
            val url = item.component4()

            _adContent.loadAdContent(
                json,
                data,
                url
            )
        }
    }
}
