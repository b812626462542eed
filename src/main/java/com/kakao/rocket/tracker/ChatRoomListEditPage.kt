/*
 * Singleton Page that files ChatRoomListEditPage under ChatRoomSection with fixed page and
 * page-view names.
 */
package com.kakao.rocket.tracker

data object ChatRoomListEditPage : Page {
    override val section = ChatRoomSection
    override val page = "채팅_목록_편집"
    override val pageView = "채팅_목록_편집_조회"
}
