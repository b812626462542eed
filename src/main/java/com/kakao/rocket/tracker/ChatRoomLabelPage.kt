/*
 * Singleton Page that files ChatRoomLabelPage under ChatRoomSection with fixed page and page-view
 * names.
 */
package com.kakao.rocket.tracker

data object ChatRoomLabelPage : Page {
    override val section = ChatRoomSection
    override val page = "채팅방_라벨_관리"
    override val pageView = "채팅방_라벨_관리_조회"
}
