/*
 * Fixed names for tracking recommendation areas, made of a section name and, for each area, a page
 * name, a page action name and a click layer plus click action name. The action names are Korean
 * text and must be kept exactly as written.
 */
package com.kakao.tv.player.common.constants

internal object TiaraConstants {
    const val SECTION_NAME_PLAYER_SDK = "player_sdk"
    const val PAGE_NAME_LISTING = "listing"
    const val PAGE_ACTION_NAME_LISTING = "전용 뷰어 추천 영역 조회"
    /**
     * All four CLICK_LAYER1 constants share this value, which also equals
     * PctConst.Click.RECOMMEND_VIDEO.
     */
    const val CLICK_LAYER1_LISTING_RECOMMEND_VIDEO = "recommend_video"
    const val CLICK_ACTION_NAME_LISTING = "전용 뷰어 > 추천 리스트 클릭"
    const val PAGE_NAME_PLAYING = "player_playing"
    const val PAGE_ACTION_NAME_PLAYING = "플레이어 플레잉뷰 추천 영역 조회"
    const val CLICK_LAYER1_PLAYING_RECOMMEND_VIDEO = "recommend_video"
    const val CLICK_ACTION_NAME_PLAYING = "플레잉뷰 > 추천 리스트 클릭"
    const val PAGE_NAME_FINISHED = "player_finished"
    const val PAGE_ACTION_NAME_FINISHED = "플레이어 종료뷰 추천 영역 조회"
    const val CLICK_LAYER1_FINISHED_RECOMMEND_VIDEO = "recommend_video"
    const val CLICK_ACTION_NAME_FINISHED = "종료뷰 > 추천 리스트 클릭"
    const val PAGE_NAME_HOT_CLIP = "hotclip"
    const val PAGE_ACTION_NAME_HOT_CLIP = "전용 뷰어 핫클립 추천 조회"
    const val CLICK_LAYER1_HOT_CLIP_RECOMMEND_VIDEO = "recommend_video"
    const val CLICK_ACTION_NAME_HOT_CLIP = "전용 뷰어 > 핫클립 리스트 클릭"
    /**
     * This area has a page name and page action name but no click constants.
     */
    const val PAGE_NAME_PLAYER_RECOMMEND = "player_recommend"
    const val PAGE_ACTION_NAME_PLAYER_RECOMMEND = "플레이어 추천 영역 체류"
    const val UNDEFINED_NAME = "undefined"
    const val TOROS_CLICK_ORDNUM = "toros_click_ordnum"
}
