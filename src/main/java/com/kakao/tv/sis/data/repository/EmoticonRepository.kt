package com.kakao.tv.sis.data.repository

import com.kakao.tv.sis.bridge.viewer.original.emoticon.Emoticon

/**
 * 이모티콘 정보를 제공하는 저장소입니다.
 */
interface EmoticonRepository {

    /**
     * 이모티콘 정보를 취득합니다.
     *
     * @param itemIds 상품 ID 목록
     * @return 취득된 이모티콘 정보 목록
     */
    suspend fun bundleCacheEmoticonImage(itemIds: List<String>): List<Pair<String, Emoticon.AltImage?>?>

    /**
     * 이모티콘 정보를 취득합니다.
     *
     * @param itemId 상품 ID
     * @return 취득된 이모티콘 정보
     */
    suspend fun loadEmoticonImage(itemId: String): Emoticon.AltImage?
}
