/*
 * Singleton Page for the global search message tab, giving GlobalSearchSection plus fixed page and
 * page-view names, with equals, hashCode and toString pinned to this one object.
 */
package com.kakao.rocket.tracker

object SearchMessagePage : Page {
    override val section: Section = GlobalSearchSection
    override val page = "글로벌검색_메시지탭"
    override val pageView = "검색_메시지탭_조회"

    override fun equals(other: Any?): Boolean {
        if (other is SearchMessagePage) {
            return true
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return -2009209514
    }

    override fun toString(): String {
        return "SearchMessagePage"
    }
}
