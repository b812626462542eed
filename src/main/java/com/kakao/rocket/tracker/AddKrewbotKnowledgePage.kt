/*
 * Defines a Page object that supplies fixed page and page-view labels under ChatSection.
 */
package com.kakao.rocket.tracker

data object AddKrewbotKnowledgePage : Page {
    override val page = "말풍선_지식등록"
    override val pageView = "말풍선_지식등록_조회"
    override val section = ChatSection
}
